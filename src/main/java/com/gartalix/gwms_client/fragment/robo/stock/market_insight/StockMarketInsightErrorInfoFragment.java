/*
 * Shows a bar chart of how many stocks crossed above each of eight moving averages, a headline
 * count for the longest one, and a short tappable stock list. The chart and the list are refreshed
 * from the settings API by two separate timers. onViewCreated styles the chart once and starts
 * both pollers. Each poller ticks on the main thread, cancels its previous request and starts a
 * new one; a successful result redraws the chart or rebuilds the list. The two timer subscriptions
 * are kept in fields so onInvisible can stop polling and refreshIfAccountChanged can stop and
 * restart it.
 */
package com.gartalix.gwms_client.fragment.robo.stock.market_insight;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatTextView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gartalix.gwms_client.R;
import com.gartalix.gwms_client.activity.stock.StockErrorTableActivity;
import com.gartalix.gwms_client.activity.stock.quotation.detail.StockAllFactorActivity;
import com.gartalix.gwms_client.api.model.generic.ApiBaseMessage;
import com.gartalix.gwms_client.api.model.generic.JsonModelGeneric;
import com.gartalix.gwms_client.api.model.stock.StockErrorCount;
import com.gartalix.gwms_client.api.model.stock.StockErrorCountMsg;
import com.gartalix.gwms_client.api.model.stock.StockErrorList;
import com.gartalix.gwms_client.biz.ServiceLocator;
import com.gartalix.gwms_client.cell.stock.CommonHeaderCell;
import com.gartalix.gwms_client.cell.stock.StockErrorCell;
import com.gartalix.gwms_client.fragment.LazyBaseFragment;
import com.gartalix.gwms_client.fragment.robo.stock.value.StockChartMarkerView;
import com.gartalix.gwms_client.reactive.SchedulerTransformers;
import com.gartalix.gwms_client.util.NumberFormatter;
import com.gartalix.gwms_client.util.NumberParser;
import com.gartalix.gwms_client.util.StockColors;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.DefaultValueFormatter;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;
import com.jaychang.srv.SimpleRecyclerView;
import com.jaychang.srv.SimpleCell;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;

/**
 * Relies on the base class for the layout hook, the visibility and account-change callbacks, and
 * addSubscription, which receives every subscription created here.
 */
public class StockMarketInsightErrorInfoFragment extends LazyBaseFragment {

    /**
     * These fields are set by the generated binding class and set back to null on unbind, so they
     * are usable only between binding and unbind.
     */
    @BindView(R.id.bar_chart)
    BarChart vBarChart;

    @BindView(R.id.table_name)
    TextView vTableName;

    @BindView(R.id.img_more)
    ImageView vImgMore;

    @BindView(R.id.common_list)
    SimpleRecyclerView vErrorList;

    @BindView(R.id.up_note)
    AppCompatTextView vUpNote;

    @BindView(R.id.down_note)
    AppCompatTextView vDownNote;

    /**
     * Holds the outer timer of the count poll. Each loadErrorCount call overwrites it, so the
     * running timer must be unsubscribed first, as refreshIfAccountChanged does.
     */
    private Subscription errorCountSubscription;
    private Subscription errorListSubscription = null;

    /**
     * Bar labels in chart order, from the 500-day line at index 0 to the 5-day line at index 7.
     * showErrorCountChart depends on this order matching the avg500 to avg5 fields it reads.
     */
    private String[] maLabels = {"上破500日均线", "上破250日均线", "上破90日均线", "上破60日均线",
            "上破30日均线", "上破20日均线", "上破10日均线", "上破5日均线"};

    @OnClick(R.id.img_more)
    public void onViewClicked(View v) {
        if (v.getId() == R.id.img_more) {
            // Opens the full table screen with no extras.
            startActivity(new Intent(getActivity(), StockErrorTableActivity.class));
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Chart styling comes first; showErrorCountChart only sets data, formatter and marker and
        // relies on the axes and legend already being set up here.
        initChart();
        loadErrorCount();
        loadErrorList();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.stock_market_insight_common_main;
    }

    /**
     * Sets the title and the static chart look: no zoom, no description, no legend, and both y
     * axes off. Only the bars, their value labels and the x labels show.
     */
    private void initChart() {
        vTableName.setText("异动捕捉");

        vBarChart.setScaleEnabled(false);
        vBarChart.setPinchZoom(false);
        vBarChart.getDescription().setEnabled(false);

        vBarChart.setHighlightFullBarEnabled(false);

        vBarChart.setDrawBarShadow(false);

        vBarChart.setDrawGridBackground(false);

        YAxis rightAxis = vBarChart.getAxisRight();
        rightAxis.setEnabled(false);

        // setNoDataText gives the message shown until the first successful count response supplies
        // data.
        vBarChart.animateY(1000);
        vBarChart.setNoDataText(getString(R.string.base_no_data));

        XAxis xl = vBarChart.getXAxis();
        xl.setPosition(XAxis.XAxisPosition.BOTTOM);
        xl.setDrawGridLines(false);
        xl.setDrawAxisLine(false);
        // Rotating by -70 degrees lets the eight long labels fit side by side. With granularity
        // enabled at its default step of 1, there is one label per bar index.
        xl.setLabelRotationAngle(-70f);
        xl.setGranularityEnabled(true);
        xl.setCenterAxisLabels(false);

        YAxis leftAxis = vBarChart.getAxisLeft();
        leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        leftAxis.setEnabled(false);
        vBarChart.getLegend().setEnabled(false);
    }

    @Override
    public void refreshIfAccountChanged() {
        super.refreshIfAccountChanged();

        // Both pollers are cancelled before restarting. Without this, the old timers would keep
        // firing alongside the new ones and each request would be made twice.
        if (errorCountSubscription != null && !errorCountSubscription.isUnsubscribed()) {
            errorCountSubscription.unsubscribe();
        }
        if (errorListSubscription != null && !errorListSubscription.isUnsubscribed()) {
            errorListSubscription.unsubscribe();
        }

        loadErrorCount();
        loadErrorList();
    }

    @Override
    public void onInvisible() {
        // Polling stops while the fragment is hidden. Nothing in this class restarts it except
        // refreshIfAccountChanged or a new onViewCreated.
        super.onInvisible();

        if (errorCountSubscription != null && !errorCountSubscription.isUnsubscribed()) {
            errorCountSubscription.unsubscribe();
        }
        if (errorListSubscription != null && !errorListSubscription.isUnsubscribed()) {
            errorListSubscription.unsubscribe();
        }
    }

    // Polls the moving-average breakout counts every 10 seconds.
    private void loadErrorCount() {
        // Emits the first tick after one second and then one every ten seconds, each delivered on
        // the main thread.
        errorCountSubscription = Observable.interval(1, 10, TimeUnit.SECONDS, rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Subscriber() {
                    // Holds the request started by the previous tick. Unsubscribing it on the next
                    // tick drops a slow reply, so an older result cannot overwrite a newer one.
                    Subscription subscription;

                    @Override
                    public void onNext(Object o) {
                        // The tick number itself is unused; each tick only triggers a request.
                        onTick((Long) o);
                    }

                    public void onTick(Long i) {
                        if (subscription != null) {
                            subscription.unsubscribe();
                        }
                        subscription = ServiceLocator.getInstance().getSettingsApi()
                                .getStockErrorCount()
                                .compose(SchedulerTransformers.<ApiBaseMessage<StockErrorCountMsg<StockErrorCount>>>getApiTransformer())
                                .subscribe(new Subscriber() {
                                    @Override
                                    public void onNext(Object o) {
                                        handleErrorCount((ApiBaseMessage<StockErrorCountMsg<StockErrorCount>>) o);
                                    }

                                    public void handleErrorCount(ApiBaseMessage<StockErrorCountMsg<StockErrorCount>> message) {
                                        // An unsuccessful message is ignored, and the chart keeps
                                        // its last contents.
                                        if (message.isSuccess()) {
                                            showErrorCountChart(message.getData().getData());
                                        }
                                    }

                                    @Override
                                    public void onCompleted() {

                                    }

                                    // An error ends only this request; the next tick issues a
                                    // fresh one.
                                    @Override
                                    public void onError(Throwable e) {

                                    }
                                });
                        // Each per-tick request is also registered with addSubscription, alongside
                        // the outer timer.
                        addSubscription(subscription);
                    }

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }
                });
        // The field is assigned before this call, so onInvisible and refreshIfAccountChanged can
        // cancel the same timer directly.
        addSubscription(errorCountSubscription);
    }

    // Polls the list of stocks breaking above the 500-day average every 10 seconds.
    private void loadErrorList() {
        // Uses the same polling scheme as loadErrorCount. The request passes "avg" and "+500" and
        // asks for page 1 with 5 rows.
        errorListSubscription = Observable.interval(1, 10, TimeUnit.SECONDS, rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Subscriber() {
                    Subscription subscription;

                    @Override
                    public void onNext(Object o) {
                        onTick((Long) o);
                    }

                    public void onTick(Long i) {
                        if (subscription != null) {
                            subscription.unsubscribe();
                        }
                        subscription = ServiceLocator.getInstance().getSettingsApi()
                                .getStockErrorList("avg", "+500", 1, 5)
                                .compose(SchedulerTransformers.<ApiBaseMessage<JsonModelGeneric<StockErrorList>>>getApiTransformer())
                                .subscribe(new Subscriber() {
                                    @Override
                                    public void onNext(Object o) {
                                        handleErrorList((ApiBaseMessage<JsonModelGeneric<StockErrorList>>) o);
                                    }

                                    public void handleErrorList(ApiBaseMessage<JsonModelGeneric<StockErrorList>> message) {
                                        // Only a successful, non-empty row list replaces the
                                        // table. An empty or failed response leaves the previous
                                        // rows visible.
                                        if (message.isSuccess()
                                                && message.getData() != null
                                                && message.getData().getRows() != null
                                                && !message.getData().getRows().isEmpty()) {
                                            showErrorList(message.getData().getRows());
                                        }
                                    }

                                    @Override
                                    public void onCompleted() {

                                    }

                                    @Override
                                    public void onError(Throwable e) {

                                    }
                                });
                        addSubscription(subscription);
                    }

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }
                });
        addSubscription(errorListSubscription);
    }

    /**
     * Rebuilds the table from scratch on every successful poll. The header takes index 0 and data
     * rows are numbered from 1, so five rows show as 1 to 5.
     */
    private void showErrorList(final List<StockErrorList> dtoList) {
        vErrorList.removeAllCells();
        int index = 0;
        // 表头
        vErrorList.addCell(new CommonHeaderCell(index, new CommonHeaderCell.CommonHeaderData()));

        for (; index < dtoList.size(); index++) {
            StockErrorCell cell = new StockErrorCell(index + 1, dtoList.get(index));
            cell.setOnCellClickListener2(new SimpleCell.OnCellClickListener2<StockErrorCell, StockErrorCell.ViewHolder, StockErrorList>() {
                @Override
                public void onCellClicked(StockErrorCell cell, StockErrorCell.ViewHolder viewHolder, StockErrorList errorList) {
                    // Passes the stock code, the first two characters of the full code, and the
                    // name. The full code must have at least two characters or substring throws.
                    StockAllFactorActivity.Companion.launchActivity(getActivity(),
                            errorList.getStockCode(),
                            errorList.getFullStockCode().substring(0, 2),
                            errorList.getStockName());
                }
            });
            vErrorList.addCell(cell);
        }
    }

    /**
     * Reads only the first element of the list. The headline count string is shown as returned,
     * with its digits drawn twice as large.
     */
    private void showErrorCountChart(List<StockErrorCount> errorCountList) {
        String avg500 = errorCountList.get(0).getAvg500();
        String noremark = "今日上破500日均线：";
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(noremark);
        spannableStringBuilder.append(avg500 + "只");
        // The span covers exactly the count digits. The prefix has 11 characters, so for a count
        // of "37" it spans positions 11 to 13 and leaves the trailing unit character at normal
        // size.
        spannableStringBuilder.setSpan(new RelativeSizeSpan(2f), noremark.length(), noremark.length() + avg500.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        vUpNote.setText(spannableStringBuilder);
        vUpNote.setTextColor(StockColors.getRedColor());
        // Only the upward note is used by this screen; the downward note is hidden.
        vDownNote.setVisibility(View.GONE);

        // All eight bars and their value labels share one color. The lists values, labels and
        // valueColor stay index-aligned, and each bar's x equals its list index.
        int barColor = ContextCompat.getColor(getActivity(), R.color.colorPrimaryDark_default);
        List<BarEntry> values = new ArrayList<>();
        List<String> labels = new ArrayList<>();
        List<Integer> valueColor = new ArrayList<>();
        // NumberParser turns each count string into an int. Bars at x 0 to 7 hold the 500, 250,
        // 90, 60, 30, 20, 10 and 5 day counts in that order.
        values.add(new BarEntry(0, NumberParser.parseInt(errorCountList.get(0).getAvg500())));
        valueColor.add(barColor);
        labels.add(maLabels[0]);

        values.add(new BarEntry(1, NumberParser.parseInt(errorCountList.get(0).getAvg250())));
        valueColor.add(barColor);
        labels.add(maLabels[1]);

        values.add(new BarEntry(2, NumberParser.parseInt(errorCountList.get(0).getAvg90())));
        valueColor.add(barColor);
        labels.add(maLabels[2]);

        values.add(new BarEntry(3, NumberParser.parseInt(errorCountList.get(0).getAvg60())));
        valueColor.add(barColor);
        labels.add(maLabels[3]);

        values.add(new BarEntry(4, NumberParser.parseInt(errorCountList.get(0).getAvg30())));
        valueColor.add(barColor);
        labels.add(maLabels[4]);

        values.add(new BarEntry(5, NumberParser.parseInt(errorCountList.get(0).getAvg20())));
        valueColor.add(barColor);
        labels.add(maLabels[5]);

        values.add(new BarEntry(6, NumberParser.parseInt(errorCountList.get(0).getAvg10())));
        valueColor.add(barColor);
        labels.add(maLabels[6]);

        values.add(new BarEntry(7, NumberParser.parseInt(errorCountList.get(0).getAvg5())));
        valueColor.add(barColor);
        labels.add(maLabels[7]);

        // Maps a bar's x value to the label at that index; for example, x 3 shows the 60-day
        // label.
        vBarChart.getXAxis().setValueFormatter(new IndexAxisValueFormatter(labels));

        BarDataSet dataSet = new BarDataSet(values, "");
        dataSet.setColors(valueColor);
        dataSet.setValueTextColors(valueColor);

        BarData data = new BarData(dataSet);
        // Zero decimal places, so a count of 42 is drawn as 42 rather than 42.0.
        data.setValueFormatter(new DefaultValueFormatter(0));
        // Each bar slot is one x unit wide, so a width of 0.5 leaves half of it as space between
        // neighbouring bars.
        data.setBarWidth(0.5f);

        // A colored square drawn in the bar color, used as a swatch inside the marker text.
        SpannableString markFormatMark = new SpannableString("■");
        final int color = barColor;
        markFormatMark.setSpan(new ForegroundColorSpan(color), 0, "■".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        StockChartMarkerView mv = new StockChartMarkerView(getActivity(), new StockChartMarkerView.ContentFormatter() {
            @Override
            public CharSequence format(Entry e) {
                // The entry's x is the list index. Tapping bar 2 shows a "数量" line and then the
                // swatch, the 90-day label, a colon and its count, such as 15.
                int index = (int) e.getX();
                String keyvalue = labels.get(index) + ":" + NumberFormatter.toFixedIntFromFloat(values.get(index).getY());
                SpannableStringBuilder result = new SpannableStringBuilder();
                result.append("数量\n");
                result.append(markFormatMark);
                result.append(keyvalue);

                return result;
            }
        });
        // The marker gets the chart reference so it can place itself within the chart bounds.
        mv.setChartView(vBarChart);
        vBarChart.setMarker(mv);

        vBarChart.setData(data);
        // setFitBars pads the x range by half a bar on each side so the end bars are not clipped;
        // invalidate then redraws with the new data.
        vBarChart.setFitBars(true);
        vBarChart.invalidate();
    }
}
