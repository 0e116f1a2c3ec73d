/*
 * Shows a live market profit panel made of a bar chart of values per profit range, a summary line
 * above it, and a clickable list of stock counts. Two pollers feed it: trackPage fills the list
 * through showMarketCounts, and isParentHidden fills the chart and summary through
 * showProfitSummary. refreshIfAccountChanged stops and restarts both pollers, and onInvisible only
 * stops them. initChartData styles the chart once when the view is created, so each later update
 * only supplies entries, labels and the tap marker. The more icon opens a separate table screen.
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
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gartalix.gwms_client.R;
import com.gartalix.gwms_client.activity.stock.StockMarketProfitTableActivity;
import com.gartalix.gwms_client.activity.stock.quotation.detail.StockAllFactorActivity;
import com.gartalix.gwms_client.api.model.generic.ApiBaseMessage;
import com.gartalix.gwms_client.api.model.generic.JsonModelGeneric;
import com.gartalix.gwms_client.api.model.stock.StockErrorCountMsg;
import com.gartalix.gwms_client.api.model.stock.StockMarketCount;
import com.gartalix.gwms_client.api.model.stock.StockProfit;
import com.gartalix.gwms_client.biz.ServiceLocator;
import com.gartalix.gwms_client.cell.stock.CommonHeaderCell;
import com.gartalix.gwms_client.cell.stock.StockMarketProfitCell;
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
import rx.android.schedulers.AndroidSchedulers;

public class StockMarketInsightProfitFragment extends LazyBaseFragment {

    /**
     * These views are assigned by the generated binding class, so they are null until binding runs
     * and after unbind.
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
     * Holds the interval that drives the list poller; it stays null until trackPage first runs and
     * is checked before each stop.
     */
    private Subscription marketCountSubscription = null;
    /**
     * Holds the interval that drives the profit chart poller started in isParentHidden.
     */
    private Subscription errorCountSubscription;

    @Override
    protected int getLayoutId() {
        return R.layout.stock_market_insight_common_main;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle bundle) {
        super.onViewCreated(view, bundle);
        initChartData();
    }

    // Polls the market count list every 10 seconds, cancelling the previous request on each tick.
    private void trackPage() {
        // The first tick comes after 1 second and the next ones every 10 seconds, all on the main
        // thread, so later UI work needs no thread switch.
        marketCountSubscription = Observable.interval(1, 10, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
            .subscribe(new Subscriber<Object>() {
                // Only the request of the current tick is kept here, and each tick overwrites it.
                private Subscription subscription;

                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {

                }

                @Override
                public void onNext(Object tick) {
                    onTick((Long) tick);
                }

                public void onTick(Long tick) {
                    // Dropping the older request first keeps at most one pending request per
                    // poller, so a late reply cannot replace newer rows.
                    if (subscription != null) {
                        subscription.unsubscribe();
                    }

                    subscription = ServiceLocator.getInstance2().getSettingsApi()
                        .getStockMarketCounts(1, 5)
                        .compose(SchedulerTransformers.getApiTransformer())
                        .subscribe(new Subscriber<Object>() {


                            @Override
                            public void onCompleted() {

                            }

                            // Request errors are ignored; the outer interval keeps ticking, so the
                            // next tick simply tries again.
                            @Override
                            public void onError(Throwable e) {

                            }

                            @Override
                            public void onNext(Object value) {
                                handleResult((ApiBaseMessage<JsonModelGeneric<StockMarketCount>>) value);
                            }

                            public void handleResult(ApiBaseMessage<JsonModelGeneric<StockMarketCount>> result) {
                                // A reply that is not successful leaves the list as it was.
                                if (result.isSuccess()) {
                                    showMarketCounts(result.getData().getRows());
                                }
                            }
                        });
                    // Each request is registered with the base fragment as well as with the outer
                    // interval.
                    addSubscription(subscription);
                }
            });
        addSubscription(marketCountSubscription);
    }

    private void showMarketCounts(List<StockMarketCount> rows) {
        // The list is rebuilt from nothing on every reply: a header cell with id 0, then one cell
        // per row with ids 1..n, so 5 rows give cells 0 to 5.
        vErrorList.removeAllCells();
        vErrorList.addCell(new CommonHeaderCell( 0, new CommonHeaderCell.CommonHeaderData()));
        for (int i=0; i<rows.size(); i++) {
            StockMarketProfitCell stockMarketProfitCell = new StockMarketProfitCell(i + 1, rows.get(i));
            stockMarketProfitCell.setOnCellClickListener2(new SimpleCell.OnCellClickListener2<StockMarketProfitCell, StockMarketProfitCell.ViewHolder, StockMarketCount>() {
                @Override
                public void onCellClicked(StockMarketProfitCell stockProfitCell, StockMarketProfitCell.ViewHolder viewHolder, StockMarketCount stockMarketCount) {
                    // The second argument is the first two characters of the full stock code.
                    StockAllFactorActivity.Companion.launchActivity(getActivity(), stockMarketCount.getStockCode(), stockMarketCount.getFullStockCode().substring(0, 2), stockMarketCount.getStockName());
                }
            });
            vErrorList.addCell(stockMarketProfitCell);
        }
    }

    /**
     * Only styling is set here; no data is attached until showProfitSummary runs, so the no-data
     * text shows until then.
     */
    private void initChartData() {
        vTableName.setText("今日市场获利持仓");
        vBarChart.setScaleEnabled(false);
        vBarChart.setPinchZoom(false);
        vBarChart.getDescription().setEnabled(false);
        vBarChart.setHighlightFullBarEnabled(false);
        vBarChart.setDrawBarShadow(false);
        vBarChart.setDrawGridBackground(false);
        vBarChart.getAxisRight().setEnabled(false);
        // Bars grow upward over 1000 ms when data is first set.
        vBarChart.animateY(1000);
        vBarChart.setNoDataText(getString(R.string.base_no_data));

        XAxis xAxis = vBarChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(false);
        xAxis.setLabelRotationAngle(-60f);
        // With granularity on, each integer x index gets at most one label, which matches the
        // whole-number x values used for bars.
        xAxis.setGranularityEnabled(true);
        xAxis.setCenterAxisLabels(false);

        YAxis leftAxis = vBarChart.getAxisLeft();
        leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        // The left axis is hidden and the right one is disabled, so values appear only as text on
        // the bars and in the tap marker.
        leftAxis.setEnabled(false);
        vBarChart.getLegend().setEnabled(false);
    }

    @Override
    public void refreshIfAccountChanged() {
        super.refreshIfAccountChanged();
        // Both pollers are stopped before new ones start, so repeated account changes do not leave
        // duplicate intervals running.
        if (errorCountSubscription != null && !errorCountSubscription.isUnsubscribed()) {
            errorCountSubscription.unsubscribe();
        }

        if (marketCountSubscription != null && !marketCountSubscription.isUnsubscribed()) {
            marketCountSubscription.unsubscribe();
        }
        // isParentHidden starts the chart poller and trackPage starts the list poller.
        isParentHidden();
        trackPage();
    }

    @Override
    public void onInvisible() {
        super.onInvisible();
        // In the shown code, pollers stopped here start again only through
        // refreshIfAccountChanged.
        if (errorCountSubscription != null && !errorCountSubscription.isUnsubscribed()) {
            errorCountSubscription.unsubscribe();
        }

        if (marketCountSubscription != null && !marketCountSubscription.isUnsubscribed()) {
            marketCountSubscription.unsubscribe();
        }
    }

    // Polls the profit distribution every 10 seconds, cancelling the previous request on each tick.
    private void isParentHidden() {
        errorCountSubscription = Observable.interval(1, 10, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Object>() {
                    private Subscription subscription;

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Object tick) {
                        onTick((Long) tick);
                    }

                    public void onTick(Long tick) {
                        if (subscription != null) {
                            subscription.unsubscribe();
                        }

                        subscription = ServiceLocator.getInstance2().getSettingsApi()
                                .getStockProfits()
                                .compose(SchedulerTransformers.getApiTransformer())
                                .subscribe(new Subscriber<Object>() {


                                    @Override
                                    public void onCompleted() {

                                    }

                                    @Override
                                    public void onError(Throwable e) {

                                    }

                                    @Override
                                    public void onNext(Object value) {
                                        handleResult((ApiBaseMessage<StockErrorCountMsg<StockProfit>>) value);
                                    }

                                    public void handleResult(ApiBaseMessage<StockErrorCountMsg<StockProfit>> result) {
                                        // Null and empty replies are skipped so the chart keeps
                                        // its last data; a non-empty list still reaches
                                        // showProfitSummary, which reads the first two rows.
                                        if (result.isSuccess() && result.getData() != null && result.getData().getData() != null && !result.getData().getData().isEmpty()) {
                                            showProfitSummary(result.getData().getData());
                                        }
                                    }
                                });
                        addSubscription(subscription);
                    }
                });
        addSubscription(errorCountSubscription);
    }

    /**
     * Writes the summary line from the first two rows, then draws one bar per row except the last
     * and attaches a marker that labels the tapped bar.
     */
    private void showProfitSummary(List<StockProfit> rows) {
        // Sum of the first two ranges
        int summary = NumberParser.parseInt(rows.get(0).getMarketRatio()) + NumberParser.parseInt(rows.get(1).getMarketRatio());
        String number = summary + "";
        SpannableStringBuilder rowSpannable = new SpannableStringBuilder("今日获利持仓占比在0-20%：");
        rowSpannable.append(number + "只");
        // The span starts right after the fixed prefix and covers only the digits, so "42" is
        // drawn at twice the size while the appended counter character stays normal.
        rowSpannable.setSpan(new RelativeSizeSpan(2f), "今日获利持仓占比在0-20%：".length(), ("今日获利持仓占比在0-20%：").length() + number.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        vUpNote.setText(rowSpannable);
        vUpNote.setTextColor(StockColors.getRedColor());
        // The second note line is not used in this panel.
        vDownNote.setVisibility(View.GONE);

        int barChartColor = ContextCompat.getColor(getActivity(), R.color.colorPrimaryDark_default);
        List<BarEntry> barEntries = new ArrayList<>();
        final List<String> labels = new ArrayList<>();
        List<Integer> colors = new ArrayList<>();
        // The last row is not drawn as a bar
        for (int i = 0; i < rows.size() - 1; i++) {
            barEntries.add(new BarEntry(i, NumberParser.parseInt(rows.get(i).getMarketRatio())));
            colors.add(barChartColor);
            labels.add(rows.get(i).getCountRange());
        }

        // The formatter maps each bar's x index to the label at that index in labels.
        vBarChart.getXAxis().setValueFormatter(new IndexAxisValueFormatter(labels));
        BarDataSet set = new BarDataSet(barEntries, "");
        set.setColors(colors);
        // Value text uses the bar color, so each number matches its bar.
        set.setValueTextColors(colors);
        BarData data = new BarData(set);
        // Bar values are shown with zero decimal digits.
        data.setValueFormatter(new DefaultValueFormatter(0));
        // Each bar takes half of its one-unit slot on the x axis.
        data.setBarWidth(.5f);

        // A colored square used as a legend mark inside the tap marker.
        SpannableString mStringBuffer = new SpannableString("■");
        mStringBuffer.setSpan(new ForegroundColorSpan(barChartColor), 0, "■".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        StockChartMarkerView mv = new StockChartMarkerView(getActivity(), new StockChartMarkerView.ContentFormatter() {
            @Override
            public CharSequence format(Entry e) {
                // The tapped entry's x is a whole-number index, so it picks the matching entry and
                // label from the lists built above.
                int indexedX = (int) e.getX();
                float value = barEntries.get(indexedX).getY();
                String currentLabels = labels.get(indexedX) + ":" + NumberFormatter.formatValue(value);
                SpannableStringBuilder concat = new SpannableStringBuilder();
                concat.append("数量\n");
                concat.append(mStringBuffer);
                concat.append(currentLabels);
                return concat;
            }
        });

        // The marker needs the chart view to position itself within the chart.
        mv.setChartView(vBarChart);
        vBarChart.setMarker(mv);

        vBarChart.setData(data);
        // Fitting bars pads the x range by half a bar width so the first and last bars are not cut
        // off.
        vBarChart.setFitBars(true);
        vBarChart.invalidate();
    }


    /**
     * Only the more icon is bound to this handler, so the switch has a single case.
     */
    @OnClick(R.id.img_more)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_more:
                Intent stockMarketProfitTableActivityIntent = new Intent(getActivity(), StockMarketProfitTableActivity.class);
                startActivity(stockMarketProfitTableActivityIntent);
                break;
        }
    }
}
