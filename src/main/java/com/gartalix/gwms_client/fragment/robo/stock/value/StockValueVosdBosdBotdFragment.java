/*
 * Shows three line charts, each fed by its own request for a different chart code ("VOSD", "BOSD",
 * "BOTD") over one shared date range. After the view is created, setupCharts fixes the range,
 * attaches a state controller to each chart whose reload view re-runs that chart's load, then
 * styles each chart and starts its load. Each load shows loading, then binds the response through
 * StockValueChartHelper and switches its controller to content, empty or error. The three charts
 * never share results, so one failing leaves the others unaffected.
 */
package com.gartalix.gwms_client.fragment.robo.stock.value;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import butterknife.BindView;

import com.gartalix.gwms_client.api.model.generic.ApiBaseMessage;
import com.gartalix.gwms_client.api.model.stock.StockRankingParam;
import com.gartalix.gwms_client.api.model.stock.StockValueChart;
import com.gartalix.gwms_client.biz.ServiceLocator;
import com.gartalix.gwms_client.fragment.robo.stock.StockBaseFragment;
import com.gartalix.gwms_client.reactive.SchedulerTransformers;
import com.gartalix.gwms_client.view.StockDiagnoseInfoView;
import com.gartalix.gwms_client.view.state.ChartStateController;
import com.gartalix.gwms_client.view.state.ChartStateListener;
import com.gartalix.gwms_client_app.R;
import com.github.mikephil.charting.charts.LineChart;

import rx.Subscriber;

public class StockValueVosdBosdBotdFragment extends StockBaseFragment {
    @BindView(R.id.chart1)
    LineChart vChart1;
    @BindView(R.id.title1)
    StockDiagnoseInfoView vTitle1;

    @BindView(R.id.chart2)
    LineChart vChart2;
    @BindView(R.id.title2)
    StockDiagnoseInfoView vTitle2;

    @BindView(R.id.chart3)
    LineChart vChart3;
    @BindView(R.id.title3)
    StockDiagnoseInfoView vTitle3;

    /**
     * Passed as the series tag and header label of each chart.
     */
    private String vosdTitle="";
    private String bosdTitle="";
    private String botdTitle="";

    /**
     * First field of every ranking parameter built here, so a header click carries this type along
     * with the chart's code and dates.
     */
    private static final String RISK_TYPE = "fengxian";

    /**
     * Set once in setupCharts and reused by every load and reload, so a reload asks for the same
     * range as the first load.
     */
    protected String endDate;
    protected String startDate;

    /**
     * Each controller wraps one chart and must exist before that chart's first load, because the
     * load calls showLoading on it at once.
     */
    private ChartStateController vosdChartState;
    private ChartStateController bosdChartState;
    private ChartStateController botdChartState;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    protected int getLayoutId() {
        return com.gartalix.gwms_client.R.layout.stock_value_vosd_bosd_botd_main;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setupCharts();
    }

    /**
     * Attaching all three controllers comes before the init calls; reversing the order would make
     * the loads dereference null controllers.
     */
    private void setupCharts() {
        endDate = getToday();
        startDate = getRecentMonth();

        // VOSD
        vosdChartState = ChartStateController.attach(vChart1, new ChartStateListener() {
            @Override
            public void onBindStateView(View stateView) {

            }

            @Override
            public void onViewsReady(View contentView, View reloadView) {
                // Reload re-runs the same load, with the same dates and chart code.
                reloadView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        loadVosdData();
                    }
                });
            }
        });

        // BOSD
        bosdChartState = ChartStateController.attach(vChart2, new ChartStateListener() {
            @Override
            public void onBindStateView(View stateView) {

            }

            @Override
            public void onViewsReady(View contentView, View reloadView) {
                reloadView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        loadBosdData();
                    }
                });
            }
        });

        // BOTD
        botdChartState = ChartStateController.attach(vChart3, new ChartStateListener() {
            @Override
            public void onBindStateView(View stateView) {

            }

            @Override
            public void onViewsReady(View contentView, View reloadView) {
                reloadView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        loadBotdData();
                    }
                });
            }
        });

        initVosdChart();
        initBosdChart();
        initBotdChart();
    }

    private void initVosdChart() {
        StockValueChartHelper.styleLineChart(vChart1);
        loadVosdData();
    }

    private void initBosdChart() {
        StockValueChartHelper.styleLineChart(vChart2);
        loadBosdData();
    }

    private void initBotdChart() {
        StockValueChartHelper.styleLineChart(vChart3);
        loadBotdData();
    }

    /**
     * Requests the VOSD series and routes the outcome to the first chart and header. The same
     * pattern is repeated for BOSD and BOTD below with their own chart, header and controller.
     */
    private void loadVosdData() {
        vosdChartState.showLoading();
        addSubscription(ServiceLocator.getInstance2().getSettingsApi().getStockValueChart(startDate, endDate, "VOSD")
                .compose(SchedulerTransformers.getApiTransformer()).subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A transport or processing error ends the stream and shows the error
                        // state; there is no automatic retry, only the reload view.
                        vosdChartState.showError();
                    }

                    @Override
                    public void onNext(Object o) {
                        // The raw Subscriber delivers Object, so the response is cast to the
                        // expected message type.
                        handleResponse((ApiBaseMessage<StockValueChart>) o);
                    }

                    // A successful message with data and at least one row is bound and shown as
                    // content. A successful message with null data or no rows shows the empty
                    // state, and an unsuccessful message shows the error state.
                    public void handleResponse(ApiBaseMessage<StockValueChart> message) {
                        if(message.isSuccess()) {
                            if( (null!=message.getData()) && !message.getData().getRows().isEmpty()) {
                                // getActivity supplies the context for colours and the header's
                                // click handling.
                                StockValueChartHelper.bindLineChart(
                                        getActivity(), vChart1, message.getData(), vTitle1,
                                        vosdTitle,
                                        new StockRankingParam(RISK_TYPE, startDate, endDate, "VOSD"));

                                vosdChartState.showContent();
                            } else {
                                vosdChartState.showEmpty();
                            }
                        } else {
                            vosdChartState.showError();
                        }
                    }
                }));
    }

    /**
     * Same flow as the VOSD load, for code "BOSD" on the second chart and header.
     */
    private void loadBosdData() {
        bosdChartState.showLoading();
        addSubscription(ServiceLocator.getInstance2().getSettingsApi().getStockValueChart(startDate, endDate, "BOSD")
                .compose(SchedulerTransformers.getApiTransformer()).subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        bosdChartState.showError();
                    }

                    @Override
                    public void onNext(Object o) {
                        handleResponse((ApiBaseMessage<StockValueChart>) o);
                    }

                    public void handleResponse(ApiBaseMessage<StockValueChart> message) {
                        if(message.isSuccess()) {
                            if( (null!=message.getData()) && !message.getData().getRows().isEmpty()) {
                                StockValueChartHelper.bindLineChart(
                                        getActivity(), vChart2, message.getData(), vTitle2,
                                        bosdTitle,
                                        new StockRankingParam(RISK_TYPE, startDate, endDate, "BOSD"));

                                bosdChartState.showContent();
                            } else {
                                bosdChartState.showEmpty();
                            }
                        } else {
                            bosdChartState.showError();
                        }
                    }
                }));
    }

    /**
     * Same flow as the VOSD load, for code "BOTD" on the third chart and header.
     */
    private void loadBotdData() {
        botdChartState.showLoading();
        addSubscription(ServiceLocator.getInstance2().getSettingsApi().getStockValueChart(startDate, endDate, "BOTD")
                .compose(SchedulerTransformers.getApiTransformer()).subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        botdChartState.showError();
                    }

                    @Override
                    public void onNext(Object o) {
                        handleResponse((ApiBaseMessage<StockValueChart>) o);
                    }

                    public void handleResponse(ApiBaseMessage<StockValueChart> message) {
                        if(message.isSuccess()) {
                            if( (null!=message.getData()) && !message.getData().getRows().isEmpty()) {
                                StockValueChartHelper.bindLineChart(
                                        getActivity(), vChart3, message.getData(), vTitle3,
                                        botdTitle,
                                        new StockRankingParam(RISK_TYPE, startDate, endDate, "BOTD"));

                                botdChartState.showContent();
                            } else {
                                botdChartState.showEmpty();
                            }
                        } else {
                            botdChartState.showError();
                        }
                    }
                }));
    }

}
