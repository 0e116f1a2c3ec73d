/*
 * Shows the account diagnosis result. When the view is created it styles the bar chart and
 * requests the allocation score; handleScore then fills the watch indicator, the comment texts and
 * a grouped bar chart that compares current and recommended ratios across seven asset classes. The
 * fetched AllocationScore is kept in a field that both the chart code and the recommendation step
 * read, so both depend on a successful score load first. The redo button asks the server to
 * refresh the allocation and, on success, has the host activity reload the diagnosis. The next
 * button fetches an order route, opens the recommendation screen with the recommended ratios, then
 * finishes the host activity. Every request shows the loading dialog, and each success or error
 * path dismisses it.
 */
package com.gartalix.gwms_client.fragment.robo.diagnose;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gartalix.gwms_client.R;
import com.gartalix.gwms_client.activity.robo.AccountDiagnoseActivity;
import com.gartalix.gwms_client.activity.robo_group.RoboAllocationOriginalActivity;
import com.gartalix.gwms_client.api.model.generic.ApiBaseMessage;
import com.gartalix.gwms_client.api.model.robo.AllocationScore;
import com.gartalix.gwms_client.api.model.robo.RoboGroupDetail;
import com.gartalix.gwms_client.biz.ServiceLocator;
import com.gartalix.gwms_client.fragment.LazyBaseFragment;
import com.gartalix.gwms_client.fragment.robo.stock.value.StockChartMarkerView;
import com.gartalix.gwms_client.reactive.SchedulerTransformers;
import com.gartalix.gwms_client.util.DialogToastHelper;
import com.gartalix.gwms_client.util.LoadingDialog;
import com.gartalix.gwms_client.util.NumberFormatter;
import com.gartalix.gwms_client.util.NumberParser;
import com.gartalix.gwms_client.view.RoboWatchIndicatorView;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import rx.Subscriber;

public class AccountDiagnoseResultFragment extends LazyBaseFragment {
    @BindView(R.id.score_chart)
    PieChart vScoreChart;
    @BindView(R.id.redo_button)
    TextView vRedoButton;
    @BindView(R.id.next_button)
    Button vNextButton;
    @BindView(R.id.bar_chart)
    BarChart vBarChart;
    @BindView(R.id.score_comment)
    TextView vScoreComment;
    @BindView(R.id.short_comment)
    TextView vShortComment;
    @BindView(R.id.long_comment)
    TextView vLongComment;
    @BindView(R.id.result_watch)
    RoboWatchIndicatorView vResultWatch;
    @BindView(R.id.redo_note)
    TextView vRedoNote;

    /**
     * Stays null until the first successful score response. loadBarChartData dereferences it
     * without a check, so it must only run after handleScore stores it; handleRecommendation
     * checks it and returns without opening anything when it is absent.
     */
    private AllocationScore allocationScore;

    /**
     * X-axis labels, in the same order as the bar x positions 0 to 6 built in loadBarChartData.
     * Adding or reordering an asset class means changing both together, or labels and bars will no
     * longer match.
     */
    private final static List<String> assetLabels = Arrays.asList(
            "现金", "A股", "港股", "固定收益", "另类", "海外", "商品");

    /**
     * Host activity, used by handleRedo to reload the diagnosis.
     */
    private AccountDiagnoseActivity activity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the fragment is attached to any other activity, so
        // it can only be hosted by AccountDiagnoseActivity.
        activity = (AccountDiagnoseActivity) context;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Styling is applied once here, before any data arrives. loadBarChartData only sets data,
        // formatter, marker and axis range, so it relies on this setup having run.
        styleBarChart(vBarChart);

        // The request starts on each view creation, so a recreated view fetches the score again.
        loadDiagnoseScore();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.robo_diagnose_result_main;
    }

    /**
     * Configures a non-zoomable chart with only the left Y axis, bottom X labels centred at a step
     * of one, no grid lines, and the legend at the top. Centred labels are needed because
     * groupBars places each asset's pair of bars between whole-number positions rather than on
     * them.
     */
    void styleBarChart(BarChart barChart) {

        barChart.setScaleEnabled(false);
        barChart.setPinchZoom(false);

        barChart.getDescription().setEnabled(false);
        barChart.setHighlightFullBarEnabled(false);
        barChart.setDrawBarShadow(false);
        barChart.setDrawGridBackground(false);

        barChart.getAxisRight().setEnabled(false);

        XAxis xAxis = barChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(false);
        xAxis.setGranularity(1.0f);
        xAxis.setGranularityEnabled(true);
        xAxis.setCenterAxisLabels(true);

        YAxis leftAxis = barChart.getAxisLeft();
        leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        leftAxis.setDrawGridLines(false);
        leftAxis.setDrawAxisLine(false);

        Legend legend = barChart.getLegend();
        legend.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
    }

    /**
     * Builds one bar entry per asset class for the current (setting) and recommended allocations
     * at x positions 0 to 6, which index into assetLabels, then groups the two sets side by side.
     * Ratios arrive as strings and are converted with NumberParser.parseFloat.
     */
    void loadBarChartData(Context context, BarChart barChart) {
        final List<BarEntry> settingBars = new ArrayList<>();
        final List<BarEntry> recBars = new ArrayList<>();

        settingBars.add(new BarEntry(0f, NumberParser.parseFloat(allocationScore.getSettingAlloc().getCashRatio())));
        settingBars.add(new BarEntry(1f, NumberParser.parseFloat(allocationScore.getSettingAlloc().getEquityRatio())));
        settingBars.add(new BarEntry(2f, NumberParser.parseFloat(allocationScore.getSettingAlloc().getHkRatio())));
        settingBars.add(new BarEntry(3f, NumberParser.parseFloat(allocationScore.getSettingAlloc().getFiRatio())));
        settingBars.add(new BarEntry(4f, NumberParser.parseFloat(allocationScore.getSettingAlloc().getAlternativeRatio())));
        settingBars.add(new BarEntry(5f, NumberParser.parseFloat(allocationScore.getSettingAlloc().getOverseasRatio())));
        settingBars.add(new BarEntry(6f, NumberParser.parseFloat(allocationScore.getSettingAlloc().getCommodityRatio())));

        recBars.add(new BarEntry(0f, NumberParser.parseFloat(allocationScore.getRecAlloc().getCashRatio())));
        recBars.add(new BarEntry(1f, NumberParser.parseFloat(allocationScore.getRecAlloc().getEquityRatio())));
        recBars.add(new BarEntry(2f, NumberParser.parseFloat(allocationScore.getRecAlloc().getHkRatio())));
        recBars.add(new BarEntry(3f, NumberParser.parseFloat(allocationScore.getRecAlloc().getFiRatio())));
        recBars.add(new BarEntry(4f, NumberParser.parseFloat(allocationScore.getRecAlloc().getAlternativeRatio())));
        recBars.add(new BarEntry(5f, NumberParser.parseFloat(allocationScore.getRecAlloc().getOverseasRatio())));
        recBars.add(new BarEntry(6f, NumberParser.parseFloat(allocationScore.getRecAlloc().getCommodityRatio())));
        // 设置自定义的x轴value显示
        IndexAxisValueFormatter xAxisFormatter = new IndexAxisValueFormatter(assetLabels);
        barChart.getXAxis().setValueFormatter(xAxisFormatter);

        int leftColor = ContextCompat.getColor(context, R.color.robo_bar_chart_setting);
        int rightColor = ContextCompat.getColor(context, R.color.robo_bar_chart_rec);

        BarDataSet settingDataSet = new BarDataSet(
                settingBars, "现有比例");
        settingDataSet.setColor(leftColor);
        settingDataSet.setDrawValues(false);

        BarDataSet recDataSet = new BarDataSet(
                recBars, "推荐比例");
        recDataSet.setColor(rightColor);
        recDataSet.setDrawValues(false);

        BarData barData = new BarData(
                settingDataSet, recDataSet);

        // setData must come before getBarData, which returns the data just set. The bar width must
        // also be set before getGroupWidth and groupBars, since both compute the layout from it.
        barChart.setData(barData);
        barChart.getBarData().setBarWidth(0.3f);
        barChart.setFitBars(true);
        barChart.getXAxis().setAxisMinimum(0f);
        // Group width is 2 data sets × (0.3 bar width + 0 bar space) + 0.4 group space = 1.0, so
        // the seven groups span exactly 0 to 7 and the axis maximum ends at the last group.
        barChart.getXAxis().setAxisMaximum(0f + barChart.getBarData().getGroupWidth(0.4f, 0f) * 7f);

        // Repositions the bars so that group i occupies x from i to i+1, with the two bars
        // adjacent and the 0.4 space split on either side. The space arguments must equal those
        // passed to getGroupWidth above, or the axis range and the bar layout drift apart.
        barChart.groupBars(0, 0.4f, 0);

        SpannableString leftLabel = new SpannableString("■");
        leftLabel.setSpan(new ForegroundColorSpan(leftColor), 0, "■".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        SpannableString rightLabel = new SpannableString("■");
        rightLabel.setSpan(new ForegroundColorSpan(rightColor), 0, "■".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // The touch marker shows the highlighted bar's Y value as a grouped percentage with two
        // decimals.
        StockChartMarkerView mv = new StockChartMarkerView(context, new StockChartMarkerView.ContentFormatter() {
            @Override
            public CharSequence format(Entry e) {
                return NumberFormatter.toGrouped2DecimalPercent(e.getY());
            }
        });
        mv.setChartView(barChart);
        barChart.setMarker(mv);

        // Forces a redraw so the new data appears at once.
        barChart.invalidate();
    }

    /**
     * Fetches the score from the notice API through the shared scheduler transformer and registers
     * the subscription with addSubscription alongside the fragment's others. On error it dismisses
     * the loading dialog and shows the throwable's message.
     */
    private void loadDiagnoseScore() {
        LoadingDialog.show(getActivity(), R.string.base_requesting);

        addSubscription(
                ServiceLocator.getInstance2().getNoticeApi().showAllocationScore()
                        .compose(SchedulerTransformers.applySchedulers())
                        .subscribe(new Subscriber<ApiBaseMessage<AllocationScore>>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
                                LoadingDialog.dismiss();
                                DialogToastHelper.showConfirmDialog(getActivity(), e.getMessage());

                            }

                            @Override
                            public void onNext(ApiBaseMessage<AllocationScore> allocationScoreApiBaseMessage) {
                                handleScore(allocationScoreApiBaseMessage);
                            }
                        })
        );
    }

    /**
     * Dismisses the loading dialog first, then on success stores the score and renders it. The
     * watch indicator receives the level, rounded score, risk and duration degrees, and redraw
     * runs only after all four are set, so it paints once with consistent values. A response that
     * is not successful only dismisses the dialog.
     */
    public void handleScore(ApiBaseMessage<AllocationScore> response) {
        LoadingDialog.dismiss();

        if (response.isSuccess()) {
            allocationScore = response.getData();

            vResultWatch.setLevelDegree(allocationScore.getScoreLevel());
            vResultWatch.setRoundDegree(allocationScore.getScoreRounded());
            vResultWatch.setRiskDegree(allocationScore.getRatingRiskLevel());
            vResultWatch.setDurationDegree(allocationScore.getRatingDurationLevel());
            vResultWatch.redraw();

            // Only the appended topic phrase is enlarged 1.5 times: the span starts at the prefix
            // length and ends after the topic's length.
            SpannableStringBuilder styleBuilder = new SpannableStringBuilder("您的账户：");
            String topic = "建议调整";
            styleBuilder.append(topic);
            int bracketLength = "您的账户：".length();
            styleBuilder.setSpan(
                    new RelativeSizeSpan(1.5f), bracketLength, bracketLength + topic.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            vRedoNote.setText(styleBuilder);

            vScoreComment.setText(allocationScore.getScoreComment());
            vLongComment.setText(allocationScore.getLongComment());

            // Chart data is loaded last, after allocationScore has been assigned, because
            // loadBarChartData reads it.
            loadBarChartData(getActivity(), vBarChart);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Asks the server to refresh the allocation. The response body is not used; handleRedo only
     * checks its success flag.
     */
    private void redoDiagnose() {
        LoadingDialog.show(getActivity(), R.string.base_requesting);

        addSubscription(
                ServiceLocator.getInstance2().getNoticeApi().refreshAllocation()
                        .compose(SchedulerTransformers.applySchedulers())
                        .subscribe(new Subscriber<ApiBaseMessage>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
                                LoadingDialog.dismiss();
                                DialogToastHelper.showConfirmDialog(getActivity(), e.getMessage());

                            }

                            @Override
                            public void onNext(ApiBaseMessage apiBaseMessage) {
                                handleRedo(apiBaseMessage);
                            }
                        })
        );
    }

    /**
     * On success the host activity reloads the diagnosis; on failure a fixed error message is
     * shown. The loading dialog is dismissed in both cases.
     */
    public void handleRedo(ApiBaseMessage response) {
        LoadingDialog.dismiss();

        if (response.isSuccess()) {
            // 重新加载
            activity.loadDiagnose();
        }else{

            DialogToastHelper.showConfirmDialog(getActivity(), "请求失败");
        }
    }

    /**
     * Fetches the group detail for the recommendation screen. handleRecommendation sends it
     * together with the recommended ratios taken from allocationScore.
     */
    private void goToRecommendation(){
        LoadingDialog.show(getActivity(), R.string.base_requesting);

        addSubscription(
                ServiceLocator.getInstance2().getNoticeApi().getAllocationOrderRoute()
                        .compose(SchedulerTransformers.applySchedulers())
                        .subscribe(new Subscriber<ApiBaseMessage<RoboGroupDetail>>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
                                LoadingDialog.dismiss();
                                DialogToastHelper.showConfirmDialog(getActivity(), e.getMessage());
                                e.printStackTrace();

                            }

                            @Override
                            public void onNext(ApiBaseMessage<RoboGroupDetail> basicUserMessage) {
                                handleRecommendation(basicUserMessage);
                            }
                        })
        );
    }

    /**
     * A failed response shows an error dialog and does not open the recommendation screen.
     */
    public void handleRecommendation(ApiBaseMessage<RoboGroupDetail> response) {
        LoadingDialog.dismiss();
        if (!response.isSuccess()) {
            DialogToastHelper.showConfirmDialog(getActivity(), "请求失败");
            return;
        }
        // Covers the next button being pressed before any score has loaded, or a score with no
        // recommended allocation. Nothing opens then, and the loading dialog has already been
        // dismissed above.
        if (allocationScore == null || allocationScore.getRecAlloc() == null) {
            return;
        }

        // Each ratio stays at zero unless its parse below completes.
        float paramCash = 0;
        float paramEquity = 0;
        float paramHk = 0;
        float paramFi = 0;
        float paramAlternative = 0;
        float paramOverseas = 0;
        float paramCommodity = 0;

        // Each ratio string is rounded to two decimals by NumberFormatter, then parsed. All seven
        // parses run in order inside one try, so an exception on, say, the equity ratio keeps the
        // cash value already parsed and leaves equity and the five after it at zero.
        try{
            paramCash = NumberParser.parseFloat(NumberFormatter.parseToFixed2Decimal(allocationScore.getRecAlloc().getCashRatio()));
            paramEquity = NumberParser.parseFloat(NumberFormatter.parseToFixed2Decimal(allocationScore.getRecAlloc().getEquityRatio()));
            paramHk = NumberParser.parseFloat(NumberFormatter.parseToFixed2Decimal(allocationScore.getRecAlloc().getHkRatio()));
            paramFi = NumberParser.parseFloat(NumberFormatter.parseToFixed2Decimal(allocationScore.getRecAlloc().getFiRatio()));
            paramAlternative = NumberParser.parseFloat(NumberFormatter.parseToFixed2Decimal(allocationScore.getRecAlloc().getAlternativeRatio()));
            paramOverseas = NumberParser.parseFloat(NumberFormatter.parseToFixed2Decimal(allocationScore.getRecAlloc().getOverseasRatio()));
            paramCommodity = NumberParser.parseFloat(NumberFormatter.parseToFixed2Decimal(allocationScore.getRecAlloc().getCommodityRatio()));
        }catch (Exception e){
            // NO CRASH
        }

        // The seven ratios travel as one HashMap extra, which is Serializable, so a receiver must
        // look them up by these exact key strings.
        HashMap<String, Float> assetsValue = new HashMap<>();
        assetsValue.put("KEY_ASSET_CASH", paramCash);
        assetsValue.put("KEY_ASSET_EQUITY", paramEquity);
        assetsValue.put("KEY_ASSET_HK", paramHk);
        assetsValue.put("KEY_ASSET_FI", paramFi);
        assetsValue.put("KEY_ASSET_ALTERNATIVE", paramAlternative);
        assetsValue.put("KEY_ASSET_OVERSEAS", paramOverseas);
        assetsValue.put("KEY_ASSET_COMMODITY", paramCommodity);

        Intent goToRecomend = new Intent(getActivity(), RoboAllocationOriginalActivity.class);
        goToRecomend.putExtra("KEY_ASSET_ALLOCATION_VALUE", assetsValue);

        // The group detail from this response is passed under its own key.
        goToRecomend.putExtra("KEY_ROBO_GROUP_DETAIL", response.getData());

        startActivity(goToRecomend);

        // Finishing the host activity after starting the new one removes it from the back stack,
        // so Back from the recommendation screen does not land on it.
        getActivity().finish();
    }

    /**
     * One handler is bound to both buttons, and the view id decides between redoing the diagnosis
     * and moving on to the recommendation.
     */
    @OnClick({R.id.redo_button, R.id.next_button})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.redo_button:
                redoDiagnose();
                break;
            case R.id.next_button:
                goToRecommendation();
                break;
        }
    }
}
