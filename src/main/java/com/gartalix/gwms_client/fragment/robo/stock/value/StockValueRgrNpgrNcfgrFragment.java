/*
 * Shows three bar charts for one stock, each filled by a getStockValueChart request with its own
 * metric code ("RGR", "NPGR", "NCFGR") and each driven by its own ChartStateController. Once the
 * view exists, setupCharts reads the stock and market codes, attaches a controller to each chart,
 * and then styles and loads the charts in the order 1, 2, 3. Each load puts its controller into
 * the loading state, subscribes to the request, and ends in the error, empty or content state
 * depending on the reply. After a controller reports its chart ready, a tap on that chart's
 * content view runs the same load again.
 */
package com.gartalix.gwms_client.fragment.robo.stock.value;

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
import com.github.mikephil.charting.charts.BarChart;

import rx.Subscriber;

public class StockValueRgrNpgrNcfgrFragment extends StockBaseFragment {

    @BindView(R.id.title1) StockDiagnoseInfoView vTitle1;
    @BindView(R.id.chart1) BarChart              vChart1;

    @BindView(R.id.title2) StockDiagnoseInfoView vTitle2;
    @BindView(R.id.chart2) BarChart              vChart2;

    @BindView(R.id.title3) StockDiagnoseInfoView vTitle3;
    @BindView(R.id.chart3) BarChart              vChart3;

    /**
     * Title text handed to bindBarChart with the matching title view; nothing in this class
     * reassigns it after initialization.
     */
    private String title1Text = "";
    private String title2Text = "";
    private String title3Text = "";

    /**
     * One controller per chart, created in setupCharts; every loadChartN starts by calling its
     * controller, so a load that ran before setupCharts would hit a null field.
     */
    private ChartStateController chart1Controller;
    private ChartStateController chart2Controller;
    private ChartStateController chart3Controller;
    /**
     * Copied from the base fragment once in setupCharts and reused by every request and ranking
     * parameter below.
     */
    protected String stockCode;
    protected String marketCode;


    /**
     * First argument of every StockRankingParam built here; all three charts share it, and only
     * the metric code changes between them.
     */
    private static final String rankingCategory = "chengzhang";

    @Override
    protected int getLayoutId() {
        return com.gartalix.gwms_client.R.layout.stock_value_rgr_npgr_ncfgr_main;
    }

    /**
     * Chart setup needs the bound views, so it runs only after super.onViewCreated has returned.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.setupCharts();
    }

    /**
     * Order matters: the codes are read first because every request uses them, and all three
     * controllers are attached before any initChartN runs because each load begins with
     * startLoading on its controller.
     */
    private void setupCharts() {
        this.stockCode = this.getStockCode();
        this.marketCode = this.getMarketCode();

        // onChartReady hands over the content view, and the click listener set on it makes a tap
        // reload chart 1 through the same path as the first load; onChartEmpty adds no handler.
        this.chart1Controller = ChartStateController.attach(this.vChart1, new ChartStateListener() {

            @Override
            public void onChartReady(View chartView, View contentView) {
                contentView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        StockValueRgrNpgrNcfgrFragment.this.loadChart1();
                    }
                });
            }

            @Override
            public void onChartEmpty(View emptyView) {
            }
        });

        // Same wiring for chart 2; a tap reruns only loadChart2, so the other charts keep their
        // state.
        this.chart2Controller = ChartStateController.attach(this.vChart2, new ChartStateListener() {

            @Override
            public void onChartReady(View chartView, View contentView) {
                contentView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        StockValueRgrNpgrNcfgrFragment.this.loadChart2();
                    }
                });
            }

            @Override
            public void onChartEmpty(View emptyView) {
            }
        });

        this.chart3Controller = ChartStateController.attach(this.vChart3, new ChartStateListener() {

            @Override
            public void onChartReady(View chartView, View contentView) {
                contentView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        StockValueRgrNpgrNcfgrFragment.this.loadChart3();
                    }
                });
            }

            @Override
            public void onChartEmpty(View emptyView) {
            }
        });

        // Each chart has its own controller and subscription, so a failure on one chart leaves the
        // other two untouched.
        this.initChart1();
        this.initChart2();
        this.initChart3();
    }

    /**
     * Styling is applied once before the first load; later taps call loadChart1 directly, so the
     * style is not applied again on reload.
     */
    private void initChart1() {
        StockValueChartHelper.styleBarChart(this.vChart1);
        this.loadChart1();
    }

    private void initChart2() {
        StockValueChartHelper.styleBarChart(this.vChart2);
        this.loadChart2();
    }

    private void initChart3() {
        StockValueChartHelper.styleBarChart(this.vChart3);
        this.loadChart3();
    }

    /**
     * Requests the "RGR" chart for the stored codes and hands the subscription to addSubscription.
     * A thrown error or a reply with isSuccess false shows the error state, a successful reply
     * with no data or no rows shows the empty state, and any other reply is bound and shown.
     */
    private void loadChart1() {
        this.chart1Controller.startLoading();
        this.addSubscription(ServiceLocator.getInstance2().getSettingsApi().getStockValueChart(this.stockCode, this.marketCode, "RGR")
                .compose(SchedulerTransformers.<ApiBaseMessage<StockValueChart>>getApiTransformer())
                .subscribe(new Subscriber<ApiBaseMessage<StockValueChart>>() {

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        StockValueRgrNpgrNcfgrFragment.this.chart1Controller.showError();
                    }

                    @Override
                    public void onNext(ApiBaseMessage<StockValueChart> msg) {
                        handleMessage(msg);
                    }

                    public void handleMessage(ApiBaseMessage<StockValueChart> msg) {
                        // Example: a successful reply whose data holds zero rows takes the
                        // showEmpty branch and returns before bindBarChart, so this reply never
                        // changes the chart's data.
                        if (msg.isSuccess()) {
                            if (msg.getData() == null || msg.getData().getRows().isEmpty()) {
                                StockValueRgrNpgrNcfgrFragment.this.chart1Controller.showEmpty();
                                return;
                            }

                            // The chart is bound before showContent, so the content state reveals
                            // a filled chart. The ranking parameter repeats the stock, market and
                            // metric code of the request, and this fragment passes true where
                            // StockValueTrofaTronfaFragment passes false.
                            StockValueChartHelper.bindBarChart(StockValueRgrNpgrNcfgrFragment.this.getActivity(), StockValueRgrNpgrNcfgrFragment.this.vChart1, msg.getData(), StockValueRgrNpgrNcfgrFragment.this.vTitle1, StockValueRgrNpgrNcfgrFragment.this.title1Text, true,new
                                    StockRankingParam(rankingCategory, StockValueRgrNpgrNcfgrFragment.this.stockCode, StockValueRgrNpgrNcfgrFragment.this.marketCode, "RGR"));
                            StockValueRgrNpgrNcfgrFragment.this.chart1Controller.showContent();
                        }else {
                            StockValueRgrNpgrNcfgrFragment.this.chart1Controller.showError();
                        }
                    }
                }));
    }

    /**
     * Same flow as loadChart1, using chart 2 and "NPGR"; the request code and the
     * ranking-parameter code must stay equal.
     */
    private void loadChart2() {
        this.chart2Controller.startLoading();
        this.addSubscription(ServiceLocator.getInstance2().getSettingsApi().getStockValueChart(this.stockCode, this.marketCode, "NPGR")
                .compose(SchedulerTransformers.<ApiBaseMessage<StockValueChart>>getApiTransformer())
                .subscribe(new Subscriber<ApiBaseMessage<StockValueChart>>() {

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        StockValueRgrNpgrNcfgrFragment.this.chart2Controller.showError();
                    }

                    @Override
                    public void onNext(ApiBaseMessage<StockValueChart> msg) {
                        handleMessage(msg);
                    }

                    public void handleMessage(ApiBaseMessage<StockValueChart> msg) {
                        if (msg.isSuccess()) {
                            if (msg.getData() == null || msg.getData().getRows().isEmpty()) {
                                StockValueRgrNpgrNcfgrFragment.this.chart2Controller.showEmpty();
                                return;
                            }

                            StockValueChartHelper.bindBarChart(StockValueRgrNpgrNcfgrFragment.this.getActivity(), StockValueRgrNpgrNcfgrFragment.this.vChart2, msg.getData(), StockValueRgrNpgrNcfgrFragment.this.vTitle2, StockValueRgrNpgrNcfgrFragment.this.title2Text, true,new
                                    StockRankingParam(rankingCategory, StockValueRgrNpgrNcfgrFragment.this.stockCode, StockValueRgrNpgrNcfgrFragment.this.marketCode, "NPGR"));
                            StockValueRgrNpgrNcfgrFragment.this.chart2Controller.showContent();
                        }else {
                            StockValueRgrNpgrNcfgrFragment.this.chart2Controller.showError();
                        }
                    }
                }));
    }

    /**
     * Same flow as loadChart1, using chart 3 and "NCFGR"; the request code and the
     * ranking-parameter code must stay equal.
     */
    private void loadChart3() {
        this.chart3Controller.startLoading();
        this.addSubscription(ServiceLocator.getInstance2().getSettingsApi().getStockValueChart(this.stockCode, this.marketCode, "NCFGR")
                .compose(SchedulerTransformers.<ApiBaseMessage<StockValueChart>>getApiTransformer())
                .subscribe(new Subscriber<ApiBaseMessage<StockValueChart>>() {

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        StockValueRgrNpgrNcfgrFragment.this.chart3Controller.showError();
                    }

                    @Override
                    public void onNext(ApiBaseMessage<StockValueChart> msg) {
                        handleMessage(msg);
                    }

                    public void handleMessage(ApiBaseMessage<StockValueChart> msg) {
                        if (msg.isSuccess()) {
                            if (msg.getData() == null || msg.getData().getRows().isEmpty()) {
                                StockValueRgrNpgrNcfgrFragment.this.chart3Controller.showEmpty();
                                return;
                            }

                            StockValueChartHelper.bindBarChart(StockValueRgrNpgrNcfgrFragment.this.getActivity(), StockValueRgrNpgrNcfgrFragment.this.vChart3, msg.getData(), StockValueRgrNpgrNcfgrFragment.this.vTitle3, StockValueRgrNpgrNcfgrFragment.this.title3Text, true,new
                                    StockRankingParam(rankingCategory, StockValueRgrNpgrNcfgrFragment.this.stockCode, StockValueRgrNpgrNcfgrFragment.this.marketCode, "NCFGR"));
                            StockValueRgrNpgrNcfgrFragment.this.chart3Controller.showContent();
                        }else {
                            StockValueRgrNpgrNcfgrFragment.this.chart3Controller.showError();
                        }
                    }
                }));
    }
}
