/*
 * Shows a stock's main-capital view: a fund-flow bar chart, a main-force bar chart, a stockholder
 * combined chart with a matching table, and a radar score. After the base class runs,
 * onViewCreated sets up the charts and attaches a state controller to each bar chart. It then
 * starts the fund-flow and stockholder requests and subscribes to the RxBus for score events. A
 * single fund-flow response feeds both bar charts, so their loading, error, empty and content
 * states always change together. Stockholder results only fill the chart and table, with no state
 * display.
 */
package com.gartalix.gwms_client.fragment.robo.stock.main_force;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.gartalix.cicc_commonlib.bus.RxBus;
import com.gartalix.gwms_client.R;
import com.gartalix.gwms_client.api.model.JsonRows;
import com.gartalix.gwms_client.api.model.generic.ApiBaseMessage;
import com.gartalix.gwms_client.api.model.stock.StockFundFlowItem;
import com.gartalix.gwms_client.api.model.stock.StockRadarData;
import com.gartalix.gwms_client.api.model.stock.StockStockHolderItem;
import com.gartalix.gwms_client.biz.ServiceLocator;
import com.gartalix.gwms_client.fragment.robo.stock.StockBaseFragment;
import com.gartalix.gwms_client.reactive.SchedulerTransformers;
import com.gartalix.gwms_client.util.NumberFormatter;
import com.gartalix.gwms_client.view.RankTable;
import com.gartalix.gwms_client.view.state.ChartStateController;
import com.gartalix.gwms_client.view.state.ChartStateListener;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.CombinedChart;

import rx.Subscriber;
import rx.Subscription;

/**
 * 个股
 * 资金主力
 */
public class StockMainForceFragment extends StockBaseFragment {

    @BindView(R.id.title_of_fund_flow)
    TextView vTitleOfFundFlow;
    @BindView(R.id.chart_of_fund_flow)
    BarChart vChartOfFundFlow;

    @BindView(R.id.title_of_main_force_fund)
    TextView vTitleOfMainForceFund;
    @BindView(R.id.chart_of_main_force_fund)
    BarChart vChartOfMainForceFund;

    @BindView(R.id.title_of_stock_holder_chart)
    TextView vTitleOfStockHolderChart;
    @BindView(R.id.chart_of_stock_holder)
    CombinedChart vChartOfStockHolder;

    @BindView(R.id.scoreTextView)
    TextView scoreTextView;

    @BindView(R.id.noScoreTextView)
    TextView noScoreTextView;

    @BindView(R.id.scoreTitleTextView)
    TextView scoreTitleTextView;

    @BindView(R.id.stockHolderTable)
    RankTable stockHolderTable;

    /**
     * Loading, error, empty and content overlays for the two bar charts; both are set in
     * initCharts and must exist before requestFundFlow runs.
     */
    private ChartStateController fundFlowStatusView;
    private ChartStateController mainForceStatusView;

    /**
     * 资金流向期间描述
     */
    private String fundFlowPeriod = "";

    /**
     * 主力资金期间描述
     */
    private String mainForcePeriod = "";
    private String mainForceUnit = "";
    private String mainForceType = "";

    /**
     * 股东期间描述
     */
    private String stockHolderPeriod = "";
    /**
     * 股东单位
     */
    private String stockHolderUnit = "";

    /**
     * Holds whichever request was started last; each request overwrites it and also passes it to
     * addSubscription.
     */
    private Subscription subscription;

    @Override
    protected int getLayoutId() {
        return R.layout.stock_main_force_main;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initCharts();
    }

    /**
     * Order matters: the controllers are attached before initFundFlowChart, because
     * requestFundFlow calls showLoading on both straight away.
     */
    private void initCharts() {
        MainForceChartHelper.setupCombinedChart(vChartOfStockHolder);
        MainForceChartHelper.setupBarChartWithLegend(vChartOfMainForceFund);

        // status view
        fundFlowStatusView = ChartStateController.attach(vChartOfFundFlow, new ChartStateListener() {
            @Override
            public void onStatusViewAttached(View _ignore, View statusView) {
                // Tapping the fund-flow overlay, for example after an error, repeats the whole
                // fund-flow request.
                statusView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        requestFundFlow();
                    }
                });
            }

            @Override
            public void onStatusViewDetached(View _ignore) {

            }
        });

        // The main-force chart has its own controller but reloads through requestFundFlow too,
        // since both charts are built from the same response.
        mainForceStatusView = ChartStateController.attach(vChartOfMainForceFund, new ChartStateListener() {
            @Override
            public void onStatusViewAttached(View _ignore, View statusView) {
                statusView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        requestFundFlow();
                    }
                });
            }

            @Override
            public void onStatusViewDetached(View _ignore) {

            }
        });

        // The fund-flow bar chart is set up here rather than with the other two, and its data
        // request follows at once.
        initFundFlowChart();

        loadStockHolders();

        // Each object from the bus is cast to StockRadarData, so any other type posted under this
        // key would throw in onNext; errors from the bus are ignored.
        RxBus.getInstance().subscribe(this, "").subscribe(new Subscriber() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable throwable) {

            }

            @Override
            public void onNext(Object o) {
                bindRadarScore((StockRadarData) o);
            }

            /**
             * 绑定雷达评分
             */
            public void bindRadarScore(StockRadarData data) {
                // Formats the main-capital score with toFixed4Decimal, turns it into text by
                // appending an empty string, then shows it in place of the no-score label.
                scoreTextView.setText(NumberFormatter.toFixed4Decimal(data.getMainCapitalScore()) + "");
                scoreTextView.setVisibility(View.VISIBLE);
                noScoreTextView.setVisibility(View.GONE);
            }
        });

        // Clears the score title text.
        scoreTitleTextView.setText("");
    }

    private void initFundFlowChart() {
        MainForceChartHelper.setupBarChart(vChartOfFundFlow);
        requestFundFlow();
    }

    /**
     * 请求股东数据
     */
    private void requestStockHolders() {
        // Both page-tracking and resource-release values from the base class go with the request;
        // the API transformer sets the threads on which the result is delivered.
        subscription = ServiceLocator.getInstance2().getSettingsApi()
                .getStockHolders(trackPage(), releaseResources())
                .compose(SchedulerTransformers.getApiTransformer())
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(Object o) {
                        handleStockHolders((ApiBaseMessage<JsonRows<StockStockHolderItem>>) o);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed stockholder request is only printed; the chart and table keep
                        // what they showed before, and no error state appears.
                        e.printStackTrace();
                    }

                    // Needs a successful message whose data and rows are non-null; anything else
                    // is silently ignored.
                    public void handleStockHolders(ApiBaseMessage<JsonRows<StockStockHolderItem>> message) {
                        // 初始化股东图表
                        if (message != null && message.isSuccess() && message.getData() != null && message.getData().getRows() != null) {
                            // 表格显示
                            MainForceChartHelper.showHolderTable(getActivity(), stockHolderTable, message.getData());
                            MainForceChartHelper.showHolderChart(getActivity(), vChartOfStockHolder, message.getData(), stockHolderPeriod, stockHolderUnit);
                        }
                    }
                });
        addSubscription(subscription);
    }

    /**
     * 请求资金流向
     */
    private void requestFundFlow() {
        // Both overlays go to loading before the request, and every path below moves them to
        // error, empty or content together.
        fundFlowStatusView.showLoading();
        mainForceStatusView.showLoading();
        subscription = ServiceLocator.getInstance2().getSettingsApi()
                .getFundFlow(trackPage(), releaseResources())
                .compose(SchedulerTransformers.getApiTransformer())
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(Object o) {
                        handleFundFlow((ApiBaseMessage<JsonRows<StockFundFlowItem>>) o);
                    }

                    // A network or parsing failure shows error on both charts; tapping either
                    // overlay then retries.
                    @Override
                    public void onError(Throwable e) {
                        fundFlowStatusView.showError();
                        mainForceStatusView.showError();
                    }

                    public void handleFundFlow(ApiBaseMessage<JsonRows<StockFundFlowItem>> message) {
                        // A null or unsuccessful message counts as an error, not as empty data.
                        if (message == null || !message.isSuccess()) {
                            fundFlowStatusView.showError();
                            mainForceStatusView.showError();
                            return;
                        }

                        // Only missing data or missing rows gives the empty state; a non-null but
                        // empty row list still takes the content path and is passed to the chart
                        // helpers.
                        if (message.getData() != null && message.getData().getRows() != null) {
                            MainForceChartHelper.showFundFlowChart(
                                    getActivity(),
                                    vChartOfFundFlow,
                                    message.getData(),
                                    vTitleOfFundFlow,
                                    fundFlowPeriod);
                            MainForceChartHelper.showThreeSeriesChart(
                                    getActivity(),
                                    vChartOfMainForceFund,
                                    message.getData(),
                                    vTitleOfMainForceFund,
                                    mainForcePeriod,
                                    mainForceUnit,
                                    mainForceType
                            );
                            // Content is shown only after both helpers have drawn, so a helper
                            // that throws leaves the overlays on loading.
                            fundFlowStatusView.showContent();
                            mainForceStatusView.showContent();
                        } else {
                            fundFlowStatusView.showEmpty();
                            mainForceStatusView.showEmpty();
                        }
                    }
                });
        addSubscription(subscription);
    }

    /**
     * 加载股东数据
     */
    private void loadStockHolders() {
        // Currently just calls requestStockHolders.
        requestStockHolders();
    }
}
