/*
 * Styles and fills the two-series stock value charts used by the fragments. The style methods set
 * fixed zoom, axis and legend options, and should run before any bind call. The bind methods fill
 * the header view, turn each row's per-day and all-per-day values into two entry series, label the
 * x axis with row dates and attach a marker that formats the touched point. Rows are plotted in
 * reverse list order, and the series loop and the marker both use rows.get(size - 1 - i), so the
 * two must change together. Binding null or row-less data does nothing.
 */
package com.gartalix.gwms_client.fragment.robo.stock.value;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.gartalix.gwms_client.R;
import com.gartalix.gwms_client.api.model.stock.StockRankingParam;
import com.gartalix.gwms_client.api.model.stock.StockValueChart;
import com.gartalix.gwms_client.util.DateUtils;
import com.gartalix.gwms_client.util.NumberFormatter;
import com.gartalix.gwms_client.view.StockDiagnoseInfoView;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;

import java.util.ArrayList;
import java.util.List;

public class StockValueChartHelper {

    /**
     * Disables zoom, the description, the right axis and bar shadows, and shows values above the
     * bars. It also adds a limit line at zero on the left axis, drawn over the data. The no-data
     * text is emptied, so an unbound chart shows nothing.
     */
    public static void styleBarChart(BarChart chart) {
        chart.setScaleEnabled(false);
        chart.setPinchZoom(false);
        chart.getDescription().setEnabled(false);
        chart.setHighlightFullBarEnabled(false);
        chart.setDrawBarShadow(false);
        chart.setDrawGridBackground(false);

        chart.getAxisRight().setEnabled(false);

        chart.setDrawValueAboveBar(true);

        chart.setNoDataText("");

        // limit line at zero on the left axis
        LimitLine l1 = new LimitLine(0f, "");
        l1.setLineWidth(0.5f);
        // A dash length of 10 with a zero gap draws the limit line as a solid line.
        l1.enableDashedLine(10f, 0f, 0f);
        l1.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_TOP);
        l1.setTextSize(10f);
        l1.setLineColor(R.color.black_default);

        // X axis
        XAxis xAxis = chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);

        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(false);
        // A granularity of 1 keeps x labels on whole steps, matching the one-unit-per-row layout
        // that the bind methods produce.
        xAxis.setGranularity(1f);
        xAxis.setGranularityEnabled(true);
        xAxis.setCenterAxisLabels(true);

        // Y axis (Left)
        YAxis leftAxis = chart.getAxisLeft();
        leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        leftAxis.setDrawGridLines(true);
        leftAxis.setDrawAxisLine(false);
        leftAxis.addLimitLine(l1);
        leftAxis.setDrawLimitLinesBehindData(false);

        Legend l = chart.getLegend();
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
    }

    /**
     * Uses the same base options as the bar style, but with vertical grid lines, three requested x
     * labels and no limit line.
     */
    public static void styleLineChart(LineChart chart) {
        chart.setScaleEnabled(false);
        chart.setPinchZoom(false);
        chart.getDescription().setEnabled(false);
        chart.setDrawGridBackground(false);

        chart.getAxisRight().setEnabled(false);

        // X axis
        XAxis xAxis = chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);

        xAxis.setDrawGridLines(true);
        xAxis.setDrawAxisLine(false);
        xAxis.setGranularity(1f);
        xAxis.setGranularityEnabled(true);
        xAxis.setCenterAxisLabels(true);
        xAxis.setLabelCount(3);

        // Y axis (Left)
        YAxis leftAxis = chart.getAxisLeft();
        leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        leftAxis.setDrawGridLines(true);
        leftAxis.setDrawAxisLine(false);

        Legend l = chart.getLegend();
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
    }

    /**
     * Shorthand for the bar binding with rawPercent false and no ranking parameter.
     */
    public static void bindBarChart(final Context context, BarChart chart, StockValueChart data, StockDiagnoseInfoView diagnoseTitleView, String valueTag) {
        bindBarChart(context, chart, data, diagnoseTitleView, valueTag, false);
    }

    /**
     * Shorthand with no ranking parameter, so a header click hands null to the arrow handler.
     */
    public static void bindBarChart(final Context context, BarChart chart, StockValueChart data, final StockDiagnoseInfoView diagnoseTitleView, String valueTag, boolean rawPercent) {
        bindBarChart(context, chart, data, diagnoseTitleView, valueTag, rawPercent, null);
    }

    /**
     * Fills the header, then builds two bar series from the rows, groups them one x unit per row
     * and attaches the marker. It ends with invalidate so the new data is drawn.
     */
    public static void bindBarChart(final Context context, BarChart chart, final StockValueChart data, final StockDiagnoseInfoView diagnoseTitleView, String valueTag, boolean rawPercent, StockRankingParam param) {
        // Null data or zero rows returns before the header or chart is touched, so any earlier
        // binding stays on screen.
        if(null==data || (data.getRows().size()<=0)) {
            return;
        }

        // rawPercent picks which formatter renders the current index value in the header.
        String indexValue = rawPercent ? NumberFormatter.formatRawPercent(data.getCurIndexValue())
                : NumberFormatter.formatIndexValue(data.getCurIndexValue());
        diagnoseTitleView.setData(valueTag, String.format("%s", DateUtils.formatDate(data.getTradeDate())),
                indexValue,
                data.getRankNumStr() + "/" + data.getAllNumStr());

        // Copied into a final local so the anonymous listener can capture it; the click passes it,
        // possibly null, to the header's arrow handler.
        final StockRankingParam fParam=param;
        diagnoseTitleView.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                diagnoseTitleView.onRightArrowClick(context, fParam);
            }
        } );

        List<StockValueChart.RowsBean> rows = data.getRows();

        ArrayList<BarEntry> yVals1 = new ArrayList<>();
        ArrayList<BarEntry> yVals2 = new ArrayList<>();
        final List<String> xVals = new ArrayList<String>();
        for (int i = 0; i < rows.size(); i++) {
            // With 3 rows, x values 0, 1 and 2 take rows[2], rows[1] and rows[0], so the list's
            // last row is drawn leftmost.
            StockValueChart.RowsBean rowsBean = rows.get(rows.size() - 1 - i);
            yVals1.add(new BarEntry(i, rowsBean.getPerDay()));
            yVals2.add(new BarEntry(i, rowsBean.getAllPerDay()));
            // The axis starts at zero only while every row so far has both values positive.
            if (rowsBean.getPerDay() > 0 && rowsBean.getAllPerDay() > 0) {
                // For values (5,3), (2,-1), (4,4): row 0 pins the minimum at 0, row 1 resets it to
                // automatic, and row 2 cannot pin it again because only i == 0 sets it.
                if (i == 0) chart.getAxisLeft().setAxisMinimum(0f);
            } else {
                chart.getAxisLeft().resetAxisMinimum();
            }


            String date = DateUtils.formatDate(rowsBean.getStatisticDate());
            xVals.add(date);
        }

        // Axis value n shows xVals[n], which holds the date of the row plotted at x = n.
        IndexAxisValueFormatter formatter = new IndexAxisValueFormatter(xVals);
        chart.getXAxis().setValueFormatter(formatter);

        int col1= ContextCompat.getColor(context, R.color._54698D);
        int col2=ContextCompat.getColor(context, R.color._D5B998);

        // Only the first set carries a legend label; the second set's label is empty.
        BarDataSet set1 = new BarDataSet(yVals1, valueTag);
        set1.setColor(col1);
        set1.setDrawValues(true);

        BarDataSet set2 = new BarDataSet(yVals2, "");
        set2.setColor(col2);
        set2.setDrawValues(true);

        BarData data2 = new BarData(set1, set2);
        chart.setData(data2);

        float barSpace = 0.1f;

        data2.setBarWidth(0.2f);
        chart.setFitBars(true);
        chart.getXAxis().setAxisMinimum(0.0f);
        // (barSpace + barWidth) * 2 + groupSpace = 1.00 -> interval per "group"
        chart.getXAxis().setAxisMaximum(0.0f + data2.getGroupWidth(0.4f, barSpace) * rows.size());
        // groupBars works on the data already set, so it must follow setData. It moves each
        // entry's x inside its group: row 0's bars land at 0.35 and 0.65, which the marker
        // truncates back to index 0.
        chart.groupBars(0.0f, 0.4f, barSpace);

        // marker showing the values of the selected entry
        final String their = "";
        final String current = valueTag;
        final SpannableString sLevel1 = new SpannableString("");
        sLevel1.setSpan(new ForegroundColorSpan(col1), 0, "".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        final SpannableString sLevel2 = new SpannableString("");
        sLevel2.setSpan(new ForegroundColorSpan(col2), 0, "".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);


        StockChartMarkerView mv = new StockChartMarkerView(context, new StockChartMarkerView.ContentFormatter() {
            @Override
            public CharSequence format(Entry e) {
                // The cast truncates a grouped x such as 1.35 or 1.65 to row index 1. The same
                // reversed mapping as the loop then finds the row.
                int i = (int) e.getX();
                StockValueChart.RowsBean rowsBean = rows.get(rows.size() - 1 - i);

                // The marker text has three lines: the row date, then the series tag with the
                // per-day value, then the all-per-day value.
                String date = DateUtils.formatDate(rowsBean.getStatisticDate())+"\n";
                String curtValue = NumberFormatter.formatValue(Float.valueOf(rowsBean.getPerDay())) + "\n";
                String allValue = NumberFormatter.formatValue(Float.valueOf(rowsBean.getAllPerDay()));

                SpannableStringBuilder builder = new SpannableStringBuilder();
                builder.append(date);
                builder.append(sLevel1);
                builder.append(current + ":");
                builder.append(curtValue);

                builder.append(sLevel2);
                builder.append(their + "");
                builder.append(allValue);

                return builder;
            }
        });

        // The marker is given its chart so it can position itself against the chart's bounds when
        // drawn.
        mv.setChartView(chart);
        chart.setMarker(mv);

        chart.invalidate();
    }

    /**
     * Shorthand for the line binding with no ranking parameter.
     */
    public static void bindLineChart(final Context context, LineChart chart, StockValueChart data, final StockDiagnoseInfoView diagnoseTitleView, String valueTag) {
        bindLineChart(context, chart, data, diagnoseTitleView, valueTag, null);
    }

    /**
     * Works like the bar binding for the header, listener, reversed row order, date labels and
     * marker. It differs by using plain entries at whole x values, hiding dots and value labels,
     * and doing no grouping or axis-minimum handling.
     */
    public static void bindLineChart(final Context context, LineChart chart, StockValueChart data, final StockDiagnoseInfoView diagnoseTitleView, String valueTag, StockRankingParam param) {
        if(null==data || (data.getRows().size()<=0)) {
            return;
        }

        diagnoseTitleView.setData(valueTag, String.format("%s", DateUtils.formatDate(data.getTradeDate())) + "",
                NumberFormatter.formatIndexValue(data.getCurIndexValue()),
                data.getRankNumStr() + "/" + data.getAllNumStr());

        final StockRankingParam fParam=param;
        diagnoseTitleView.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                diagnoseTitleView.onRightArrowClick(context, fParam);
            }
        } );

        // Final because the marker formatter below captures it.
        final List<StockValueChart.RowsBean> rows = data.getRows();

        ArrayList<Entry> yVals1 = new ArrayList<>();
        ArrayList<Entry> yVals2 = new ArrayList<>();
        final List<String> xVals = new ArrayList<String>();
        for (int i = 0; i < rows.size(); i++) {
            StockValueChart.RowsBean rowsBean = rows.get(rows.size() - 1 - i);
            yVals1.add(new Entry(i, rowsBean.getPerDay()));
            yVals2.add(new Entry(i, rowsBean.getAllPerDay()));

            String date = DateUtils.formatDate(rowsBean.getStatisticDate());
            xVals.add(date);
        }

        IndexAxisValueFormatter formatter = new IndexAxisValueFormatter(xVals);
        chart.getXAxis().setValueFormatter(formatter);

        int col1= ContextCompat.getColor(context, R.color._54698D);
        int col2=ContextCompat.getColor(context, R.color._D5B998);

        LineDataSet set1 = new LineDataSet(yVals1, valueTag);
        set1.setColor(col1);
        set1.setDrawCircles(false);
        set1.setLineWidth(1.0f);
        set1.setDrawValues(false);

        LineDataSet set2 = new LineDataSet(yVals2, "");
        set2.setColor(col2);
        set2.setDrawCircles(false);
        set2.setLineWidth(1.0f);
        set2.setDrawValues(false);

        LineData data2 = new LineData(set1, set2);

        chart.setData(data2);



        // marker showing the values of the selected entry
        final String their = "";
        final String current = valueTag;
        final SpannableString sLevel1 = new SpannableString("");
        sLevel1.setSpan(new ForegroundColorSpan(col1), 0, "".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        final SpannableString sLevel2 = new SpannableString("");
        sLevel2.setSpan(new ForegroundColorSpan(col2), 0, "".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        StockChartMarkerView mv = new StockChartMarkerView(context, new StockChartMarkerView.ContentFormatter() {
            @Override
            public CharSequence format(Entry e) {
                // Line entries sit at whole x values, so the cast is exact: x = 2 reads rows[size
                // - 3].
                int i = (int) e.getX();
                StockValueChart.RowsBean rowsBean = rows.get(rows.size() - 1 - i);

                String date = String.format("%s\n", DateUtils.formatDate(rowsBean.getStatisticDate()));
                String curtValue = NumberFormatter.formatValue(Float.valueOf(rowsBean.getPerDay())) + "\n";
                String allValue = NumberFormatter.formatValue(Float.valueOf(rowsBean.getAllPerDay()));

                SpannableStringBuilder builder = new SpannableStringBuilder();
                builder.append(date);
                builder.append(sLevel1);
                builder.append(current + ":");
                builder.append(curtValue);

                builder.append(sLevel2);
                builder.append(their + "");
                builder.append(allValue);

                return builder;
            }
        });

        mv.setChartView(chart);
        chart.setMarker(mv);

        chart.invalidate();
    }
}
