/*
 * Shows two bar charts for one stock, one fed by the "CFDR" series and one by "TCAR", each with
 * its own loading, content, empty and error states. onViewCreated calls initCharts, which reads
 * the stock code and trade date from the base class and attaches a ChartStateController to each
 * chart. Each chart's retry view reloads only that chart, and both charts are then styled and
 * loaded. Each load asks the settings API for a StockValueChart, passes it through
 * SchedulerTransformers and registers the subscription with addSubscription. The reply picks the
 * chart state and, when rows exist, hands everything to StockValueChartHelper.bindBarChart.
 */
package com.gartalix.gwms_client.fragment.robo.stock.value;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import butterknife.BindView;

import com.gartalix.gwms_client.R;
import com.gartalix.gwms_client.api.model.generic.ApiBaseMessage;
import com.gartalix.gwms_client.api.model.stock.StockRankingParam;
import com.gartalix.gwms_client.api.model.stock.StockValueChart;
import com.gartalix.gwms_client.fragment.robo.stock.StockBaseFragment;
import com.gartalix.gwms_client.biz.ServiceLocator;
import com.gartalix.gwms_client.reactive.SchedulerTransformers;
import com.gartalix.gwms_client.view.StockDiagnoseInfoView;
import com.gartalix.gwms_client.view.state.ChartStateController;
import com.gartalix.gwms_client.view.state.ChartStateListener;
import com.github.mikephil.charting.charts.BarChart;

import rx.Subscriber;

public class StockValueCfdrTcarFragment extends StockBaseFragment {

    /**
     * Assigned in initCharts by ChartStateController.attach; loadChart1Data and loadChart2Data
     * call showLoading on these first, so no load may start before attach has run.
     */
    private ChartStateController chart1State;
    private ChartStateController chart2State;

    /**
     * Fixed ranking type sent in the StockRankingParam of both charts; the PE/PB fragment sends
     * its own value instead.
     */
    private static final String rankingType = "qingchang";

    /**
     * Title views are passed to bindBarChart next to the chart they head; they are filled by the
     * view binding class and set back to null by its unbind.
     */
    @BindView(R.id.title1)
    StockDiagnoseInfoView vTitle1;
    @BindView(R.id.chart1)
    BarChart vChart1;

    @BindView(R.id.title2)
    StockDiagnoseInfoView vTitle2;
    @BindView(R.id.chart2)
    BarChart vChart2;

    @Override
    protected int getLayoutId() {
        return R.layout.stock_value_cfdr_tcar_main;
    }

    /**
     * Set once in initCharts and reused by every later load, including retries, so a retry queries
     * the same stock and date as the first load.
     */
    protected String stockCode;
    protected String tradeDate;

    /**
     * Nothing in this class reassigns these, so every bindBarChart call receives the initial value
     * as its title text.
     */
    private String chart1Title = "";
    private String chart2Title = "";

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // initCharts reads the bound chart and title views, so it runs only after the base class
        // has handled view creation.
        super.onViewCreated(view, savedInstanceState);

        initCharts();
    }

    private void initCharts() {
        // tradeDate comes from releaseResources() and stockCode from trackPage(); both are read
        // before any controller or load exists, so the first load and all retries see them set.
        tradeDate = releaseResources();
        stockCode = trackPage();

        // onBind hands over the retry view, and a click on it reruns only loadChart1Data, leaving
        // chart 2 as it is; the empty view gets no extra setup.
        chart1State = ChartStateController.attach(vChart1, new ChartStateListener() {
            @Override
            public void onBind(View chartView, View retryView) {
                retryView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        loadChart1Data();
                    }
                });
            }

            @Override
            public void onEmptyView(View emptyView) {
            }
        });

        // Same wiring for chart 2, whose retry reruns only loadChart2Data.
        chart2State = ChartStateController.attach(vChart2, new ChartStateListener() {
            @Override
            public void onBind(View chartView, View retryView) {
                retryView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        loadChart2Data();
                    }
                });
            }

            @Override
            public void onEmptyView(View emptyView) {
            }
        });

        // Charts are styled and loaded only after both controllers exist, since each load begins
        // with showLoading on its controller.
        setupChart1();
        setupChart2();
    }

    private void setupChart1() {
        // Styling happens once here; a retry goes straight to loadChart1Data and does not restyle.
        StockValueChartHelper.styleBarChart(vChart1);
        loadChart1Data();
    }

    private void setupChart2() {
        StockValueChartHelper.styleBarChart(vChart2);
        loadChart2Data();
    }


    /**
     * Loads the "CFDR" series. A failed reply or a stream error shows the error state. A
     * successful reply with null data or no rows shows the empty state. Otherwise the chart is
     * bound and shown. For example, isSuccess true with getRows() of size 0 leads to showEmpty,
     * not showError.
     */
    private void loadChart1Data() {
        chart1State.showLoading();

        addSubscription(
                ServiceLocator.getInstance2().getSettingsApi().getStockValueChart(stockCode, tradeDate, "CFDR")
                        .compose(SchedulerTransformers.<ApiBaseMessage<StockValueChart>>getApiTransformer())
                        .subscribe(new Subscriber<ApiBaseMessage<StockValueChart>>() {
                               @Override
                               public void onCompleted() {

                               }

                               @Override
                               public void onError(Throwable e) {
                                   // Any error raised by the stream lands here instead of in
                                   // onNext, so the error state and its retry view become visible.
                                   chart1State.showError();
                               }

                               @Override
                               public void onNext(ApiBaseMessage<StockValueChart> valueChartApiBaseMessage) {
                                   handleChartResponse(valueChartApiBaseMessage);
                               }

                               public void handleChartResponse(ApiBaseMessage<StockValueChart> response) {
                                   if (response.isSuccess()) {
                                       // getData() is checked for null before getRows() is called
                                       // on it, so a successful reply without a body goes to the
                                       // empty state.
                                       if (response.getData() != null && !response.getData().getRows().isEmpty()) {
                                           // Chart 1 passes false for the flag that chart 2 passes
                                           // as true. The StockRankingParam carries the fixed
                                           // ranking type, the cached stock code and date, and the
                                           // "CFDR" series code.
                                           StockValueChartHelper.bindBarChart(
                                                   getActivity(),
                                                   vChart1,
                                                   response.getData(),
                                                   vTitle1,
                                                   chart1Title,
                                                   false,
                                                   new StockRankingParam(rankingType, stockCode, tradeDate, "CFDR"));
                                           // showContent follows binding, so the chart already
                                           // holds its data when it is shown.
                                           chart1State.showContent();

                                       } else {
                                           chart1State.showEmpty();
                                       }

                                   } else {
                                       chart1State.showError();
                                   }
                               }
                           }
                        )
        );
    }

    /**
     * Same flow as loadChart1Data for the "TCAR" series, driving chart2State, vChart2 and vTitle2.
     */
    private void loadChart2Data() {
        chart2State.showLoading();

        addSubscription(
                ServiceLocator.getInstance2().getSettingsApi().getStockValueChart(stockCode, tradeDate, "TCAR")
                        .compose(SchedulerTransformers.<ApiBaseMessage<StockValueChart>>getApiTransformer())
                        .subscribe(new Subscriber<ApiBaseMessage<StockValueChart>>() {
                               @Override
                               public void onCompleted() {

                               }

                               @Override
                               public void onError(Throwable e) {
                                   chart2State.showError();
                               }

                               @Override
                               public void onNext(ApiBaseMessage<StockValueChart> valueChartApiBaseMessage) {
                                   handleChartResponse(valueChartApiBaseMessage);
                               }

                               public void handleChartResponse(ApiBaseMessage<StockValueChart> response) {
                                   if (response.isSuccess()) {
                                       if (response.getData() != null && !response.getData().getRows().isEmpty()) {
                                           // Mirrors chart 1 with "TCAR", except the flag is true
                                           // here.
                                           StockValueChartHelper.bindBarChart(
                                                   getActivity(),
                                                   vChart2,
                                                   response.getData(),
                                                   vTitle2,
                                                   chart2Title,
                                                   true,
                                                   new StockRankingParam(rankingType, stockCode, tradeDate, "TCAR"));
                                           chart2State.showContent();

                                       } else {
                                           chart2State.showEmpty();
                                       }
                                   } else {
                                       chart2State.showError();
                                   }
                               }
                           }
                        )
        );
    }
}
