/*
 * Shows a market-wide rise/fall summary for stocks. A timer fetches a list of integer counts every
 * ten seconds, and showUpDownCounts turns that list into two caption lines, a guideline placed by
 * the share of risers versus fallers, and a colored twelve-bar chart. initViews styles the chart
 * once the view exists. refreshIfAccountChanged restarts the timer and onInvisible stops it, and
 * both act through pollSubscription. A second poller, startGainPolling, fetches ranked rows and
 * passes them to showGainList, which fills the recycler with a header and clickable rows; the more
 * icon opens a full table screen.
 */
package com.gartalix.gwms_client.fragment.robo.stock.market_insight;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Guideline;
import android.support.v7.widget.AppCompatTextView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gartalix.gwms_client.R;
import com.gartalix.gwms_client.activity.stock.StockGainTableActivity;
import com.gartalix.gwms_client.activity.stock.quotation.detail.StockAllFactorActivity;
import com.gartalix.gwms_client.api.model.generic.ApiBaseMessage;
import com.gartalix.gwms_client.api.model.generic.JsonModelGeneric;
import com.gartalix.gwms_client.api.model.stock.StockWholeList;
import com.gartalix.gwms_client.biz.ServiceLocator;
import com.gartalix.gwms_client.cell.stock.CommonHeaderCell;
import com.gartalix.gwms_client.cell.stock.StockGainCell;
import com.gartalix.gwms_client.fragment.LazyBaseFragment;
import com.gartalix.gwms_client.reactive.SchedulerTransformers;
import com.gartalix.gwms_client.util.StockColors;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.DefaultValueFormatter;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;
import com.jaychang.srv.SimpleRecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class StockMarketInsightGainFragment extends LazyBaseFragment {

    /**
     * Ranking type passed as the first argument to getStockRankList.
     */
    private static final String UP_TYPE = "up";

    @BindView(R.id.img_more)
    ImageView vImgMore;
    @BindView(R.id.table_name)
    TextView vTableName;
    @BindView(R.id.common_list)
    SimpleRecyclerView vGainList;
    @BindView(R.id.bar_chart)
    BarChart vBarChart;
    @BindView(R.id.guideline)
    Guideline vGuideline;
    @BindView(R.id.percent_layout)
    ConstraintLayout vPercentLayout;
    @BindView(R.id.up_note)
    AppCompatTextView vUpNote;
    @BindView(R.id.down_note)
    AppCompatTextView vDownNote;
    @BindView(R.id.table_title_layout)
    RelativeLayout vTableTitleLayout;

    /**
     * X-axis labels for the twelve bars, from the top bucket down to the bottom; showUpDownCounts
     * reverses the first twelve counts so that index 0 here pairs with the last of those counts.
     */
    private String[] rangeLabels = {"涨停", "9%", "7%", "5%", "3%", "1%", "-1%", "-3%", "-5%", "-7%", "-9%", "跌停"};

    /**
     * Handle to the current timer from startUpDownPolling, kept so that refreshIfAccountChanged
     * and onInvisible can cancel it.
     */
    private Subscription pollSubscription;


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Styles the chart and hides the list before any data arrives.
        initViews();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.stock_market_insight_common_main;
    }

    private void initViews() {
        // Nothing in this class sets these two views back to VISIBLE.
        vTableTitleLayout.setVisibility(View.GONE);
        vGainList.setVisibility(View.GONE);
        vTableName.setText("个股涨跌幅");

        // 涨跌幅列表
        vGainList.setNestedScrollingEnabled(false);

        // 图表的样式
        vBarChart.setScaleEnabled(false);
        vBarChart.setPinchZoom(false);
        vBarChart.getDescription().setEnabled(false);
        vBarChart.setHighlightFullBarEnabled(false);
        vBarChart.setDrawBarShadow(false);
        vBarChart.setDrawGridBackground(false);
        vBarChart.getAxisRight().setEnabled(false);
        // Starts a one-second vertical grow-in animation of the bars.
        vBarChart.animateY(1000);

        vBarChart.setNoDataText(getString(R.string.base_no_data)); // 没有数据时的提示

        // x轴样式
        XAxis xAxis = vBarChart.getXAxis();//获取X轴
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(false);
        // Twelve labels, so every bucket in rangeLabels gets its own tick.
        xAxis.setLabelCount(12);

        // y轴样式
        YAxis axisLeft = vBarChart.getAxisLeft();//获取左边Y轴
        axisLeft.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        axisLeft.setDrawGridLines(false);
        axisLeft.setDrawAxisLine(false);

        // 比例标记
        vBarChart.getLegend().setEnabled(false);
    }

    @Override
    public void refreshIfAccountChanged() {
        super.refreshIfAccountChanged();
        // Cancel any running timer first so that a restart never leaves two timers firing.
        if (pollSubscription != null && ! pollSubscription.isUnsubscribed()) {
            pollSubscription.unsubscribe();
        }
        startUpDownPolling();
    }

    @Override
    public void onInvisible() {
        super.onInvisible();
        // Stop polling while the page is hidden; refreshIfAccountChanged starts a new timer.
        if (pollSubscription != null && ! pollSubscription.isUnsubscribed()) {
            pollSubscription.unsubscribe();
        }
    }

    private void startUpDownPolling() {
        // The first tick comes after one second and then every ten seconds, delivered on the main
        // thread.
        pollSubscription = Observable.interval(1l, 10l, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Long>() {

                    // The request issued on the previous tick of this timer.
                    Subscription subscription;

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(Long aLong) {
                        poll(aLong);
                    }

                    public void poll(Long aLong) {
                        // Drop the previous request so that a slow response cannot arrive after a
                        // newer one and overwrite it.
                        if (subscription != null) {
                            subscription.unsubscribe();
                        }

                        subscription = ServiceLocator.getInstance2().getSettingsApi()
                                .getUpDownCounts()
                                .compose(SchedulerTransformers.getApiTransformer())
                                .subscribe(new Subscriber<ApiBaseMessage<List<Integer>>>() {
                                    @Override
                                    public void onCompleted() {
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                    }

                                    @Override
                                    public void onNext(ApiBaseMessage<List<Integer>> listStockRankApiBaseMessage) {
                                        handleUpDownMessage(listStockRankApiBaseMessage);
                                    }

                                    public void handleUpDownMessage(ApiBaseMessage<List<Integer>> msg) {
                                        //更新涨跌个数
                                        if (msg.isSuccess() && msg.getData() != null && (! msg.getData().isEmpty())) {
                                            showUpDownCounts(msg.getData());
                                        }
                                    }
                                });
                        // Registered through addSubscription alongside the timer itself.
                        addSubscription(subscription);
                    }
                });
        addSubscription(pollSubscription);
    }

    private void showUpDownCounts(List<Integer> upDownCounts) {
        //涨停
        if (upDownCounts != null && upDownCounts.size() != 0 && upDownCounts.size() >= 14) {
            String upNumber = String.valueOf(upDownCounts.get(12));
            SpannableStringBuilder builder = new SpannableStringBuilder("上涨");
            builder.append(upNumber + "只，" + String.valueOf(upDownCounts.get(11)) + "只涨停");
            // Enlarges only the rising total. With upNumber "3000" the span covers characters 2 to
            // 6, just after the two-character prefix.
            builder.setSpan(new RelativeSizeSpan(1.8f), "上涨".length(), "上涨".length() + upNumber.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            vUpNote.setText(builder);
            vUpNote.setTextColor(StockColors.getRedColor());

            //跌停
            String downStart = String.valueOf(upDownCounts.get(0)) + "只跌停，下跌";
            String downNumber = String.valueOf(upDownCounts.get(13));
            builder = new SpannableStringBuilder(downStart);
            builder.append(downNumber + "只");
            // The span starts where downStart ends, so only the falling total is enlarged.
            builder.setSpan(new RelativeSizeSpan(1.8f), downStart.length(), downStart.length() + downNumber.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            vDownNote.setText(builder);
            vDownNote.setTextColor(StockColors.getGreenColor());

            //上涨和下跌个数的比例
            float guideLinePercent = (upDownCounts.get(12)) / (1f * upDownCounts.get(13) + upDownCounts.get(12));
            vGuideline.setGuidelinePercent(guideLinePercent);
            vPercentLayout.setVisibility(View.VISIBLE);

            List<Integer> values = upDownCounts.subList(0, 12);
            // Reverses in place, so the backing list's first twelve entries flip as well.
            // Afterwards values.get(0) holds the old index 11, which matches the first label.
            Collections.reverse(values);

            // 给涨和跌设置颜色
            int upColor = StockColors.getRedColor();
            int downColor = StockColors.getGreenColor();

            List<BarEntry> barEntries = new ArrayList<>();
            List<String> labels = new ArrayList<>();
            List<Integer> colors = new ArrayList<>();
            for (int i = 0; i < rangeLabels.length; i++) {
                barEntries.add(new BarEntry(i, values.get(i)));
                // rangeLabels.length / 2 is 6, so bars 0 to 5 (limit-up through 1%) get upColor
                // and bars 6 to 11 get downColor.
                if (i < (rangeLabels.length / 2)) {
                    colors.add(upColor);
                } else {
                    colors.add(downColor);
                }
                labels.add(rangeLabels[i]);
            }

            // 设置X轴标记
            vBarChart.getXAxis().setValueFormatter(new IndexAxisValueFormatter(labels));
            BarDataSet barDataSet = new BarDataSet(barEntries, "");
            barDataSet.setColors(colors);
            // The value text above each bar uses the same color as its bar.
            barDataSet.setValueTextColors(colors);

            BarData barData = new BarData(barDataSet);
            // Zero decimal places, since the values are whole counts.
            barData.setValueFormatter(new DefaultValueFormatter(0));
            barData.setBarWidth(0.5f);

            vBarChart.setData(barData);
            // Widens the x range so the half-width bars at either end are not clipped.
            vBarChart.setFitBars(true);
            vBarChart.invalidate();
        }
    }

    private void startGainPolling() {
        // Same schedule as the count poller: the first tick after one second, then every ten
        // seconds.
        addSubscription(Observable.interval(1l, 10l, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Long>() {

                    Subscription subscription;

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(Long aLong) {
                        poll(aLong);
                    }

                    public void poll(Long aLong) {
                        // Cancel the previous request so that responses cannot arrive out of
                        // order.
                        if (subscription != null) {
                            subscription.unsubscribe();
                        }


                        // Requests ranked rows, passing UP_TYPE, 1 and 5.
                        subscription = ServiceLocator.getInstance2().getSettingsApi()
                                .getStockRankList(UP_TYPE, 1, 5)
                                .compose(SchedulerTransformers.getApiTransformer())
                                .subscribe(new Subscriber<ApiBaseMessage<JsonModelGeneric<StockWholeList>>>() {
                                    @Override
                                    public void onCompleted() {
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                    }

                                    @Override
                                    public void onNext(ApiBaseMessage<JsonModelGeneric<StockWholeList>> jsonModelGenericApiBaseMessage) {
                                        handleGainMessage(jsonModelGenericApiBaseMessage);
                                    }

                                    public void handleGainMessage(ApiBaseMessage<JsonModelGeneric<StockWholeList>> msg) {
                                        //更新涨幅榜单
                                        if (msg.isSuccess()) {
                                            showGainList(msg.getData().getRows());
                                        }
                                    }
                                });
                        addSubscription(subscription);
                    }
                }));
    }

    private void showGainList(List<StockWholeList> gains) {
        //涨幅榜单
        if (gains == null || gains.size() == 0) {
            return;
        }

        // Clear first so that each poll replaces the rows instead of appending to them.
        vGainList.removeAllCells();//清空

        // 标题
        vGainList.addCell(new CommonHeaderCell(0, new CommonHeaderCell.CommonHeaderData()));

        for (int i = 0; i < gains.size(); i++) {
            // Row ranks start at 1; the header cell uses 0.
            StockGainCell cell = new StockGainCell(i + 1, gains.get(i));
            cell.setOnCellClickListener2(new com.jaychang.srv.SimpleCell.OnCellClickListener2<StockGainCell, StockGainCell.ViewHolder, StockWholeList>() {
                @Override
                public void onCellClicked(StockGainCell cell, StockGainCell.ViewHolder viewHolder, StockWholeList data) {
                    // Opens the detail screen with the stock code, the first two characters of the
                    // full code, and the name; the full code needs at least two characters.
                    StockAllFactorActivity.Companion.launchActivity(getActivity(), data.getStockCode(),
                            data.getFullStockCode().substring(0, 2), data.getStockName());
                }
            });
            vGainList.addCell(cell);
        }
    }

    @Override
    protected String getPageName() {
        return "MainTab_StockQuotation";
    }

    @OnClick(R.id.img_more)
    public void onViewClicked(View view) {
        // Only the more icon is bound to this handler.
        switch (view.getId()) {
            case R.id.img_more:
                startActivity(new Intent(getActivity(), StockGainTableActivity.class));
                break;
        }
    }
}
