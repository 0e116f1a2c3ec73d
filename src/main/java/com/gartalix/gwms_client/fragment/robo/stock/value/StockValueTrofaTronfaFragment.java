/*
 * Shows two bar charts for one stock, filled by getStockValueChart requests with the metric codes
 * "TROFA" and "TRONFA", each chart with its own ChartStateController. setupCharts reads the stock
 * and market codes, attaches both controllers, and then styles and loads chart 1 and then chart 2.
 * Each load moves through loading to the error, empty or content state according to the reply, and
 * a tap on a ready chart's content view reloads only that chart.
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
import com.github.mikephil.charting.charts.BarChart;

import rx.Subscriber;

public class StockValueTrofaTronfaFragment extends StockBaseFragment {

    @BindView(R.id.title1) StockDiagnoseInfoView vTitle1;
    @BindView(R.id.chart1) BarChart              vChart1;

    @BindView(R.id.title2) StockDiagnoseInfoView vTitle2;
    @BindView(R.id.chart2) BarChart              vChart2;

    /**
     * Title text handed to bindBarChart with the matching title view; nothing in this class
     * reassigns it after initialization.
     */
    private String title1Text = "";
    private String title2Text = "";

    /**
     * Created in setupCharts before any load; loadChart1 and loadChart2 dereference them first
     * thing, so a load before setup would hit a null field.
     */
    private ChartStateController chart1Controller;
    private ChartStateController chart2Controller;
    protected String stockCode;
    protected String marketCode;

    /**
     * Category shared by both ranking parameters; only the metric code differs between the two
     * charts.
     */
    private static final String rankingCategory = "yingyun";

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    protected int getLayoutId() {
        return com.gartalix.gwms_client.R.layout.stock_value_trofa_tronfa_main;
    }

    /**
     * setupCharts needs the bound views, so it runs after super.onViewCreated.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.setupCharts();
    }

    /**
     * The codes are read before either request uses them, and both controllers are attached before
     * initChart1 calls startLoading.
     */
    private void setupCharts() {
        this.stockCode = this.getStockCode();
        this.marketCode = this.getMarketCode();

        // When the controller reports the chart ready, a click on its content view repeats
        // loadChart1; onChartEmpty adds no handler.
        this.chart1Controller = ChartStateController.attach(this.vChart1, new ChartStateListener() {

            @Override
            public void onChartReady(View chartView, View contentView) {
                contentView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        StockValueTrofaTronfaFragment.this.loadChart1();
                    }
                });
            }

            @Override
            public void onChartEmpty(View emptyView) {
            }
        });

        this.chart2Controller = ChartStateController.attach(this.vChart2, new ChartStateListener() {

            @Override
            public void onChartReady(View chartView, View contentView) {
                contentView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        StockValueTrofaTronfaFragment.this.loadChart2();
                    }
                });
            }

            @Override
            public void onChartEmpty(View emptyView) {
            }
        });

        // The two charts load independently, so one can show an error while the other shows
        // content.
        this.initChart1();
        this.initChart2();
    }

    /**
     * Styling runs once; reloads from a tap skip it and call loadChart1 directly.
     */
    private void initChart1() {
        StockValueChartHelper.styleBarChart(this.vChart1);
        this.loadChart1();
    }

    private void initChart2() {
        StockValueChartHelper.styleBarChart(this.vChart2);
        this.loadChart2();
    }

    /**
     * Requests the "TROFA" chart and registers the subscription through addSubscription; a thrown
     * error and an unsuccessful reply both end in showError.
     */
    private void loadChart1() {
        this.chart1Controller.startLoading();
        this.addSubscription(ServiceLocator.getInstance2().getSettingsApi().getStockValueChart(this.stockCode, this.marketCode, "TROFA")
                .compose(SchedulerTransformers.<ApiBaseMessage<StockValueChart>>getApiTransformer())
                .subscribe(new Subscriber<ApiBaseMessage<StockValueChart>>() {

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        StockValueTrofaTronfaFragment.this.chart1Controller.showError();
                    }

                    @Override
                    public void onNext(ApiBaseMessage<StockValueChart> msg) {
                        handleMessage(msg);
                    }

                    public void handleMessage(ApiBaseMessage<StockValueChart> msg) {
                        // Example: isSuccess true with data present but no rows leads to showEmpty
                        // and a return, so bindBarChart is not called and the chart data stays as
                        // before.
                        if (msg.isSuccess()) {
                            if (msg.getData() == null || msg.getData().getRows().isEmpty()) {
                                StockValueTrofaTronfaFragment.this.chart1Controller.showEmpty();
                                return;
                            }

                            // The chart is bound before showContent reveals it. This fragment
                            // passes false where StockValueRgrNpgrNcfgrFragment passes true, and
                            // the ranking parameter repeats the request's stock, market and metric
                            // code.
                            StockValueChartHelper.bindBarChart(StockValueTrofaTronfaFragment.this.getActivity(), StockValueTrofaTronfaFragment.this.vChart1, msg.getData(), StockValueTrofaTronfaFragment.this.vTitle1,
                                    StockValueTrofaTronfaFragment.this.title1Text, false, new StockRankingParam(rankingCategory, StockValueTrofaTronfaFragment.this.stockCode, StockValueTrofaTronfaFragment.this.marketCode, "TROFA"));

                            StockValueTrofaTronfaFragment.this.chart1Controller.showContent();
                        }else {
                            StockValueTrofaTronfaFragment.this.chart1Controller.showError();
                        }
                    }
                }));
    }

    /**
     * Same flow as loadChart1, using chart 2 and "TRONFA"; the request code and the
     * ranking-parameter code must stay equal.
     */
    private void loadChart2() {
        this.chart2Controller.startLoading();
        this.addSubscription(ServiceLocator.getInstance2().getSettingsApi().getStockValueChart(this.stockCode, this.marketCode, "TRONFA")
                .compose(SchedulerTransformers.<ApiBaseMessage<StockValueChart>>getApiTransformer())
                .subscribe(new Subscriber<ApiBaseMessage<StockValueChart>>() {

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        StockValueTrofaTronfaFragment.this.chart2Controller.showError();
                    }

                    @Override
                    public void onNext(ApiBaseMessage<StockValueChart> msg) {
                        handleMessage(msg);
                    }

                    public void handleMessage(ApiBaseMessage<StockValueChart> msg) {
                        if (msg.isSuccess()) {
                            if (msg.getData() == null || msg.getData().getRows().isEmpty()) {
                                StockValueTrofaTronfaFragment.this.chart2Controller.showEmpty();
                                return;
                            }

                            StockValueChartHelper.bindBarChart(StockValueTrofaTronfaFragment.this.getActivity(), StockValueTrofaTronfaFragment.this.vChart2, msg.getData(), StockValueTrofaTronfaFragment.this.vTitle2,
                                    StockValueTrofaTronfaFragment.this.title2Text, false, new StockRankingParam(rankingCategory, StockValueTrofaTronfaFragment.this.stockCode, StockValueTrofaTronfaFragment.this.marketCode, "TRONFA"));

                            StockValueTrofaTronfaFragment.this.chart2Controller.showContent();
                        }else {
                            StockValueTrofaTronfaFragment.this.chart2Controller.showError();
                        }
                    }
                }));
    }
}
