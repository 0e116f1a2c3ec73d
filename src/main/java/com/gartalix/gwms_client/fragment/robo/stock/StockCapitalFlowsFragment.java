/*
 * Shows a stock's capital-flow breakdown in two bar charts and a table, all filled from one API
 * response. onFirstShow sets the no-data text on both charts and starts loadCapitalFlows, which
 * stores the Context and subscribes to the fund-flow request. On a success message, onNext passes
 * the same row list to renderLatestDayChart, renderCapitalFlowsTable and renderFiveDaysChart, in
 * that order. The first two read rows.get(0) as the latest day. The last reverses the list in
 * place, so it must stay last. Every renderer reads the context field for colours, so each one
 * depends on loadCapitalFlows having set it first.
 */
package com.gartalix.gwms_client.fragment.robo.stock;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import butterknife.BindView;

import com.gartalix.cicc_commonlib.util.SpanUtils;
import com.gartalix.gwms_client.R;
import com.gartalix.gwms_client.R2;
import com.gartalix.gwms_client.api.model.JsonRows;
import com.gartalix.gwms_client.api.model.generic.ApiBaseMessage;
import com.gartalix.gwms_client.api.model.stock.StockFundFlowItem;
import com.gartalix.gwms_client.biz.ServiceLocator;
import com.gartalix.gwms_client.cell.stock.CapitalFlowsHeaderCell;
import com.gartalix.gwms_client.cell.stock.StockCapitalFlowsTableCell;
import com.gartalix.gwms_client.fragment.robo.stock.value.StockChartMarkerView;
import com.gartalix.gwms_client.reactive.SchedulerTransformers;
import com.gartalix.gwms_client.util.DateUtils;
import com.gartalix.gwms_client.util.NumberFormatter;
import com.gartalix.gwms_client.util.NumberParser;
import com.gartalix.gwms_client.util.StockColors;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.DefaultValueFormatter;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;
import com.jaychang.srv.SimpleRecyclerView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.Subscriber;

/**
 * 资金流向tab
 */
public class StockCapitalFlowsFragment extends StockBaseFragment {
  @BindView(R2.id.latest_day_title)
  TextView vLatestDayTitle;
  @BindView(R2.id.latest_day_chart)
  BarChart vLatestDayChart;
  @BindView(R2.id.capital_flows_table)
  SimpleRecyclerView vCapitalFlowsTable;
  @BindView(R2.id.five_days_chart)
  BarChart vFiveDaysChart;
  @BindView(R2.id.amt_text)
  TextView vAmtText;

  /**
   * Set in loadCapitalFlows before the request is sent; the render methods resolve colours through
   * it rather than calling getContext() again.
   */
  private Context context;

  @Override
  public void onFirstShow() {
    super.onFirstShow();
    vLatestDayChart.setNoDataText(getString(R.string.base_no_data));
    vFiveDaysChart.setNoDataText(getString(R.string.base_no_data));
    // The strings returned by trackPage() and releaseResources() are passed as the start and end
    // date of the request.
    loadCapitalFlows(trackPage(), releaseResources());
  }

  @Override
  protected int getLayoutId() {
    return R.layout.stock_capital_flows_main;
  }

  // 加载资金流向
  private void loadCapitalFlows(String startDate, String endDate) {
    // With no attached context no request is made, so both charts keep the no-data text set in
    // onFirstShow.
    if (getContext() == null) return;
    context = getContext();
    // Errors and completion are ignored by the subscriber, so a failed call leaves every view as
    // it was.
    addSubscription(ServiceLocator.getInstance().getSettingsApi()
        .getStockFundFlows(startDate, endDate)
        .compose(SchedulerTransformers.getApiTransformer())
        .subscribe(new Subscriber<ApiBaseMessage<JsonRows<StockFundFlowItem>>>() {
          @Override
          public void onCompleted() {

          }

          @Override
          public void onError(Throwable e) {

          }

          @Override
          public void onNext(ApiBaseMessage<JsonRows<StockFundFlowItem>> apiBaseMessage) {
            // Non-success messages are dropped without any change to the views.
            if (apiBaseMessage.isSuccess()) {
              renderLatestDayChart(apiBaseMessage.getData().getRows());
              renderCapitalFlowsTable(apiBaseMessage.getData().getRows());
              renderFiveDaysChart(apiBaseMessage.getData().getRows());
            }
          }
        }));
  }

  /**
   * Draws eight bars for rows.get(0). Each order size gets an inflow bar followed by its outflow
   * as a negative value, so inflows rise above the axis and outflows fall below it. Expects a
   * non-empty list; an empty one throws at rows.get(0). Each bar's x index is the shared key into
   * entries, labels and colors, and the marker relies on it.
   */
  private void renderLatestDayChart(List<StockFundFlowItem> rows) {
    vLatestDayChart.setScaleEnabled(false);
    vLatestDayChart.setPinchZoom(false);
    vLatestDayChart.getDescription().setEnabled(false);
    vLatestDayChart.setHighlightFullBarEnabled(false);
    vLatestDayChart.setDrawBarShadow(false);
    vLatestDayChart.setDrawGridBackground(false);
    vLatestDayChart.getAxisRight().setEnabled(false);
    vLatestDayChart.animateY(1000);

    XAxis xAxis = vLatestDayChart.getXAxis();
    xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
    xAxis.setDrawGridLines(true);
    xAxis.setDrawAxisLine(true);
    xAxis.setLabelRotationAngle(-60f);
    xAxis.setGranularityEnabled(true);
    xAxis.setCenterAxisLabels(false);

    YAxis axisLeft = vLatestDayChart.getAxisLeft();
    axisLeft.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
    axisLeft.setDrawGridLines(true);
    axisLeft.setDrawAxisLine(true);

    vLatestDayChart.getLegend().setEnabled(false);

    StockFundFlowItem latestDayItem = rows.get(0);
    vLatestDayTitle.setText("资金流向（万元） " + DateUtils.formatDate(latestDayItem.getDate()));
    vLatestDayTitle.setTextColor(ContextCompat.getColor(context, R.color._333333));

    ArrayList<BarEntry> entries = new ArrayList<>();
    final List<String> labels = new ArrayList<>();

    // Two identical colours per tier, so colour index i matches bar index i: 0-1 super, 2-3 large,
    // 4-5 middle, 6-7 small.
    final List<Integer> colors = new ArrayList<>();
    colors.add(ContextCompat.getColor(context, R.color._37435B));
    colors.add(ContextCompat.getColor(context, R.color._37435B));

    colors.add(ContextCompat.getColor(context, R.color._8CA0C2));
    colors.add(ContextCompat.getColor(context, R.color._8CA0C2));

    colors.add(ContextCompat.getColor(context, R.color._BE8C4B));
    colors.add(ContextCompat.getColor(context, R.color._BE8C4B));

    colors.add(ContextCompat.getColor(context, R.color._D5B998));
    colors.add(ContextCompat.getColor(context, R.color._D5B998));

    float superInflow = latestDayItem.getSuper_inflow_amount();
    float superOutflow = latestDayItem.getSuper_outflow_amount();

    entries.add(new BarEntry(0, superInflow));
    // Outflows arrive as positive amounts and are negated for plotting, e.g. 120.5 becomes a bar
    // at -120.5. Zero is mapped to 0f explicitly so no -0f entry is created.
    superOutflow = superOutflow == 0f ? 0f : -superOutflow;
    entries.add(new BarEntry(1, superOutflow));

    float largeInflow = latestDayItem.getLarge_inflow_amount();
    float largeOutflow = latestDayItem.getLarge_outflow_amount();
    entries.add(new BarEntry(2, largeInflow));
    largeOutflow = largeOutflow == 0f ? 0f : -largeOutflow;
    entries.add(new BarEntry(3, largeOutflow));

    float middleInflow = latestDayItem.getMiddle_inflow_amount();
    float middleOutflow = latestDayItem.getMiddle_outflow_amount();
    entries.add(new BarEntry(4, middleInflow));
    middleOutflow = middleOutflow == 0f ? 0f : -middleOutflow;
    entries.add(new BarEntry(5, middleOutflow));

    float smallInflow = latestDayItem.getSmall_inflow_amount();
    float smallOutflow = latestDayItem.getSmall_outflow_amount();
    entries.add(new BarEntry(6, smallInflow));
    smallOutflow = smallOutflow == 0f ? 0f : -smallOutflow;
    entries.add(new BarEntry(7, smallOutflow));

    labels.add("超大单流入");
    labels.add("超大单流出");
    labels.add("大单流入");
    labels.add("大单流出");
    labels.add("中单流入");
    labels.add("中单流出");
    labels.add("小单流入");
    labels.add("小单流出");

    // IndexAxisValueFormatter maps the integer x values 0..7 to these labels, so labels must stay
    // in the same order as entries.
    IndexAxisValueFormatter formatter = new IndexAxisValueFormatter(labels);
    vLatestDayChart.getXAxis().setValueFormatter(formatter);

    BarDataSet set = new BarDataSet(entries, "");
    set.setColors(colors);
    // Value text reuses the bar colours; DefaultValueFormatter(2) below prints two decimal places.
    set.setValueTextColors(colors);

    BarData data = new BarData(set);
    data.setValueFormatter(new DefaultValueFormatter(2));
    data.setBarWidth(0.5f);

    vLatestDayChart.setData(data);
    vLatestDayChart.setFitBars(true);

    // One SpannableString is shared by every marker call. Each call sets a span with the touched
    // bar's colour before appending it.
    final SpannableString square = new SpannableString("■");

    final StockChartMarkerView marker = new StockChartMarkerView(getActivity(), new StockChartMarkerView.ContentFormatter() {
      @Override
      public CharSequence format(Entry e) {
        // The highlighted entry's x is the bar index. For example, touching the large-outflow bar
        // gives x 3, the label 大单流出 and the negated amount stored in entries.
        int index = (int) e.getX();
        BarEntry entry = entries.get(index);
        square.setSpan(new ForegroundColorSpan(colors.get(index)), 0, "■".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        String labelSpan = labels.get(index) + "\n";
        String dataSpan = "资金流向（万元）:" + NumberFormatter.toFixed2DecimalNonNull(entry.getY());
        SpannableStringBuilder spannable = new SpannableStringBuilder();
        spannable.append(labelSpan);
        spannable.append(square);
        spannable.append(dataSpan);
        return spannable;
      }
    });
    marker.setChartView(vLatestDayChart);
    vLatestDayChart.setMarker(marker);
    vLatestDayChart.invalidate();
  }

  /**
   * Fills the table for the latest day with a header cell, then one row per order size holding
   * inflow, outflow and net = inflow - outflow. For example, inflow 300 and outflow 120 give a net
   * of 180. removeAllCells runs first so a reload replaces the rows rather than appending to them.
   * Requires rows to be non-empty.
   */
  private void renderCapitalFlowsTable(List<StockFundFlowItem> rows) {
    StockFundFlowItem latestDayItem = rows.get(0);
    vCapitalFlowsTable.removeAllCells();
    final CapitalFlowsHeaderCell headerCell = new CapitalFlowsHeaderCell(0, new CapitalFlowsHeaderCell.CapitalFlowsData());
    vCapitalFlowsTable.addCell(headerCell);
    StockCapitalFlowsTableCell superCell = new StockCapitalFlowsTableCell(1, new StockCapitalFlowsTableCell.CapitalFlowItem("超大单",
        latestDayItem.getSuper_inflow_amount(), latestDayItem.getSuper_outflow_amount(),
        latestDayItem.getSuper_inflow_amount() - latestDayItem.getSuper_outflow_amount()));
    vCapitalFlowsTable.addCell(superCell);
    StockCapitalFlowsTableCell bigCell = new StockCapitalFlowsTableCell(2, new StockCapitalFlowsTableCell.CapitalFlowItem("大单",
        latestDayItem.getLarge_inflow_amount(), latestDayItem.getLarge_outflow_amount(),
        latestDayItem.getLarge_inflow_amount() - latestDayItem.getLarge_outflow_amount()));
    vCapitalFlowsTable.addCell(bigCell);
    StockCapitalFlowsTableCell middleCell = new StockCapitalFlowsTableCell(3, new StockCapitalFlowsTableCell.CapitalFlowItem("中单",
        latestDayItem.getMiddle_inflow_amount(), latestDayItem.getMiddle_outflow_amount(),
        latestDayItem.getMiddle_inflow_amount() - latestDayItem.getMiddle_outflow_amount()));
    vCapitalFlowsTable.addCell(middleCell);
    StockCapitalFlowsTableCell smallCell = new StockCapitalFlowsTableCell(4, new StockCapitalFlowsTableCell.CapitalFlowItem("小单",
        latestDayItem.getSmall_inflow_amount(), latestDayItem.getSmall_outflow_amount(),
        latestDayItem.getSmall_inflow_amount() - latestDayItem.getSmall_outflow_amount()));
    vCapitalFlowsTable.addCell(smallCell);
  }

  /**
   * Plots the combined super-plus-large net inflow for each of five days, with a dashed line at
   * the five-day average. A list that is not exactly five rows long returns at once, leaving the
   * chart on its no-data text. The sum below is divided by a fixed 5, which is correct only
   * because of this check.
   */
  private void renderFiveDaysChart(List<StockFundFlowItem> rows) {
    if (rows.size() != 5) return;
    vFiveDaysChart.setScaleEnabled(false);
    vFiveDaysChart.setPinchZoom(false);
    vFiveDaysChart.getDescription().setEnabled(false);
    vFiveDaysChart.setHighlightFullBarEnabled(false);
    vFiveDaysChart.setDrawBarShadow(false);
    vFiveDaysChart.setDrawGridBackground(false);

    vFiveDaysChart.getAxisRight().setEnabled(false);

    XAxis xAxis = vFiveDaysChart.getXAxis();
    xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
    xAxis.setDrawGridLines(true);
    xAxis.setDrawAxisLine(true);
    xAxis.setGranularityEnabled(true);
    xAxis.setCenterAxisLabels(false);

    vFiveDaysChart.getLegend().setEnabled(false);

    // Bar colours come from resources, while the average line below takes its colours from
    // StockColors.
    final int red = context.getResources().getColor(R.color._D6433B);
    final int green = context.getResources().getColor(R.color._61AB10);

    ArrayList<BarEntry> entries = new ArrayList<>();
    final ArrayList<String> labels = new ArrayList<>();
    final ArrayList<Integer> colors = new ArrayList<>();

    // Reverses the caller's list in place. The row at index 0, which the other renderers treat as
    // the latest day, moves to index 4, the rightmost bar.
    Collections.reverse(rows);
    float netInflowSum = 0f;
    for (int i = 0; i < rows.size(); i++) {
      BigDecimal largeInflowAbs = new BigDecimal(rows.get(i).getLarge_inflow_amount());
      BigDecimal largeOutflowAbs = new BigDecimal(rows.get(i).getLarge_outflow_amount());
      BigDecimal superInflowAbs = new BigDecimal(rows.get(i).getSuper_inflow_amount());
      BigDecimal superOutflowAbs = new BigDecimal(rows.get(i).getSuper_outflow_amount());

      // 超大单与大单的净流入之和，保留两位小数
      double netValue = superInflowAbs.subtract(superOutflowAbs).add(largeInflowAbs).subtract(largeOutflowAbs).doubleValue();
      // Rounds through the two-decimal string form and parses back. A rounded result equal to zero
      // becomes a plain 0, so no negative zero reaches the bar or the sign test. For example,
      // super 500/300 and large 200/150 give 250, a red bar; a net of exactly 0 is not > 0 and is
      // coloured green.
      netValue = NumberParser.parseFloat(NumberFormatter.toFixed2Decimal(netValue)) == 0
          ? 0 : NumberParser.parseFloat(NumberFormatter.toFixed2Decimal(netValue));
      entries.add(new BarEntry(i, NumberParser.parseFloat(NumberFormatter.toFixed2Decimal(netValue))));
      colors.add(netValue > 0d ? red : green);

      labels.add(rows.get(i).getDate());
      // The total is built from the rounded per-day values, so the displayed sum and average
      // follow the bars' two-decimal figures.
      netInflowSum = (float) (netInflowSum + netValue);
    }
    vAmtText.setText(SpanUtils.concat("5日净流入：" + SpanUtils.foregroundColor(R.color.text_orange_default,
        NumberFormatter.toThousandSeparate2Decimal(netInflowSum)) + "万元"));

    // Daily nets of 250, -50, 100, 0 and 200 sum to 500, giving an average line at 100 drawn red.
    // Unlike the bars, an average of exactly 0 is drawn red, because the test here is >= 0.
    float avg = netInflowSum / 5f;
    final LimitLine avgLine = new LimitLine(avg, "5日均值：" + NumberFormatter.toThousandSeparate2Decimal(avg));
    avgLine.setLineWidth(0.5f);
    avgLine.enableDashedLine(10f, 2f, 0f);
    avgLine.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_TOP);
    avgLine.setTextSize(10f);
    if (avg >= 0f) {
      avgLine.setLineColor(StockColors.getRedColor());
    } else {
      avgLine.setLineColor(StockColors.getGreenColor());
    }

    YAxis axisLeft = vFiveDaysChart.getAxisLeft();
    axisLeft.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
    axisLeft.setDrawGridLines(true);
    axisLeft.addLimitLine(avgLine);
    // The limit line is drawn over the bars rather than behind them.
    axisLeft.setDrawLimitLinesBehindData(false);
    axisLeft.setDrawAxisLine(true);

    IndexAxisValueFormatter formatter = new IndexAxisValueFormatter(labels);
    vFiveDaysChart.getXAxis().setValueFormatter(formatter);

    BarDataSet set = new BarDataSet(entries, "金额（万元）");
    set.setColors(colors);
    set.setValueTextColors(colors);

    BarData data = new BarData(set);
    data.setValueFormatter(new DefaultValueFormatter(2));
    data.setBarWidth(0.3f);

    vFiveDaysChart.setData(data);
    vFiveDaysChart.setFitBars(true);

    // Both squares are built once. The marker picks one using the same > 0 rule as the bar
    // colours, so a zero day shows a green square.
    final SpannableString squareRed = new SpannableString("■");
    squareRed.setSpan(new ForegroundColorSpan(red), 0, "■".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    final SpannableString squareGreen = new SpannableString("■");
    squareGreen.setSpan(new ForegroundColorSpan(green), 0, "■".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

    final StockChartMarkerView marker = new StockChartMarkerView(getActivity(), new StockChartMarkerView.ContentFormatter() {
      @Override
      public CharSequence format(Entry e) {
        int index = (int) e.getX();
        BarEntry entry = entries.get(index);
        String labelSpan = labels.get(index) + "\n";
        String dataSpan = "金额（万元）:" + NumberFormatter.toFixed2DecimalNonNull(entry.getY());
        SpannableStringBuilder spannable = new SpannableStringBuilder();
        spannable.append(labelSpan);
        spannable.append(entry.getY() > 0f ? squareRed : squareGreen);
        spannable.append(dataSpan);
        return spannable;
      }
    });
    marker.setChartView(vFiveDaysChart);
    vFiveDaysChart.setMarker(marker);
    vFiveDaysChart.invalidate();
  }

}
