/*
 * Shows PE and PB bar charts for one stock, plus a value score that arrives over RxBus. initCharts
 * clears the score title, reads the stock code and trade date from the base class, and attaches a
 * ChartStateController with a retry handler to each chart. It then styles and loads both charts
 * and subscribes to the "SCORE" event. Each load requests a StockValueChart from the settings API
 * and maps the reply to content, empty or error. A score event replaces the no-score text with the
 * formatted value.
 */
package com.gartalix.gwms_client.fragment.robo.stock.value;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.gartalix.cicc_commonlib.bus.RxBus;
import com.gartalix.gwms_client.R;
import com.gartalix.gwms_client.api.model.generic.ApiBaseMessage;
import com.gartalix.gwms_client.api.model.stock.StockRadarData;
import com.gartalix.gwms_client.api.model.stock.StockRankingParam;
import com.gartalix.gwms_client.api.model.stock.StockValueChart;
import com.gartalix.gwms_client.fragment.robo.stock.StockBaseFragment;
import com.gartalix.gwms_client.biz.ServiceLocator;
import com.gartalix.gwms_client.reactive.SchedulerTransformers;
import com.gartalix.gwms_client.util.NumberFormatter;
import com.gartalix.gwms_client.view.StockDiagnoseInfoView;
import com.gartalix.gwms_client.view.state.ChartStateController;
import com.gartalix.gwms_client.view.state.ChartStateListener;
import com.github.mikephil.charting.charts.BarChart;

import rx.Subscriber;

public class StockValuePePbFragment extends StockBaseFragment {

    /**
     * Created in initCharts; each load first calls showLoading on its controller, so loads depend
     * on attach having run.
     */
    private ChartStateController chart1State;
    private ChartStateController chart2State;

    /**
     * Ranking type for both charts' StockRankingParam; the CFDR/TCAR fragment sends a fixed value
     * of its own instead.
     */
    private static final String defaultRankingType = "";

    @BindView(R.id.title1)
    StockDiagnoseInfoView vTitle1;
    @BindView(R.id.chart1)
    BarChart vChart1;

    @BindView(R.id.title2)
    StockDiagnoseInfoView vTitle2;
    @BindView(R.id.chart2)
    BarChart vChart2;

    /**
     * Receives the formatted score when a SCORE event arrives, at which point it is made visible
     * and noScoreTextView is hidden; until then both keep the visibility the layout gives them.
     */
    @BindView(R.id.scoreTextView)
    TextView scoreTextView;

    @BindView(R.id.noScoreTextView)
    TextView noScoreTextView;

    /**
     * Set to empty text at the start of initCharts.
     */
    @BindView(R.id.scoreTitleTextView)
    TextView scoreTitleTextView;

    @Override
    protected int getLayoutId() {
        return R.layout.stock_value_pe_pb_main;
    }

    /**
     * stockCode is set in initCharts and used by the PB load and its ranking parameter; the PE
     * load calls trackPage() again each time it runs.
     */
    protected String stockCode;
    protected String tradeDate;

    /**
     * Nothing in this class reassigns these, so each bindBarChart call gets the initial value as
     * its title.
     */
    private String chart1Title = "";
    private String chart2Title = "";

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initCharts();
    }

    private void initCharts() {

        scoreTitleTextView.setText("");
        // stockCode comes from trackPage() and tradeDate from releaseResources(); both must be set
        // before setupChart1 and setupChart2 start their requests.
        stockCode = trackPage();
        tradeDate = releaseResources();

        // A click on the retry view reruns only loadChart1Data; the empty view needs no setup.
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

        // Both controllers exist by now, which the loads need, and both requests start before the
        // score subscription below is made.
        setupChart1();
        setupChart2();

        // 获取ValueScore
        RxBus.getInstance().subscribe(this, "SCORE").subscribe(new Subscriber<Object>() {
            @Override
            public void onCompleted() {

            }

            // Errors on the score stream are ignored, so the no-score text stays as it is. The
            // subscription is registered with RxBus under this fragment and the "SCORE" key rather
            // than passed to addSubscription.
            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(Object o) {
                // Each event is cast to StockRadarData, so an object of any other type posted
                // under "SCORE" throws ClassCastException here.
                onScoreLoaded((StockRadarData) o);
            }

            // The value score is formatted by NumberFormatter.toFixed4Decimal and joined with ""
            // to form a String; a later event overwrites the text, and the visibility swap is
            // repeated each time.
            public void onScoreLoaded(StockRadarData stockRadarData) {
                scoreTextView.setText(NumberFormatter.toFixed4Decimal(stockRadarData.getValueScore()) + "");
                scoreTextView.setVisibility(View.VISIBLE);
                noScoreTextView.setVisibility(View.GONE);
            }
        });


    }

    /**
     * Styling is done once here; a retry goes straight to loadChart1Data.
     */
    private void setupChart1() {
        StockValueChartHelper.styleBarChart(vChart1);
        loadChart1Data();
    }

    private void setupChart2() {
        StockValueChartHelper.styleBarChart(vChart2);
        loadChart2Data();
    }


    /**
     * Loads the "PE" series, taking the stock code from a fresh trackPage() call on each run,
     * including retries. A failed reply or stream error shows the error state; a successful reply
     * with null data or no rows shows the empty state; otherwise the chart is bound and shown.
     */
    private void loadChart1Data() {
        chart1State.showLoading();

        addSubscription(
                ServiceLocator.getInstance2().getSettingsApi().getStockValueChart(trackPage(), tradeDate, "PE")
                        .compose(SchedulerTransformers.<ApiBaseMessage<StockValueChart>>getApiTransformer())
                        .subscribe(new Subscriber<ApiBaseMessage<StockValueChart>>() {
                               @Override
                               public void onCompleted() {

                               }

                               @Override
                               public void onError(Throwable e) {
                                   // Any error raised by the stream lands here and brings up the
                                   // retry view.
                                   chart1State.showError();
                               }

                               @Override
                               public void onNext(ApiBaseMessage<StockValueChart> valueChartApiBaseMessage) {
                                   handleChartResponse(valueChartApiBaseMessage);
                               }

                               public void handleChartResponse(ApiBaseMessage<StockValueChart> response) {
                                   if (response.isSuccess()) {
                                       // getData() is checked for null before getRows(); for
                                       // example, isSuccess true with zero rows leads to
                                       // showEmpty, not showError.
                                       if (response.getData() != null && !response.getData().getRows().isEmpty()) {
                                           // Passes false for the flag, and a StockRankingParam
                                           // built from the empty ranking type, another
                                           // trackPage() call, the cached date and "PE".
                                           StockValueChartHelper.bindBarChart(
                                                   getActivity(),
                                                   vChart1,
                                                   response.getData(),
                                                   vTitle1,
                                                   chart1Title,
                                                   false,
                                                   new StockRankingParam(defaultRankingType, trackPage(), tradeDate, "PE"));
                                           // showContent follows binding, so the chart already
                                           // holds its data when shown.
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
     * Same flow as loadChart1Data for the "PB" series, but using the stockCode cached in
     * initCharts and driving chart2State, vChart2 and vTitle2.
     */
    private void loadChart2Data() {
        chart2State.showLoading();

        addSubscription(
                ServiceLocator.getInstance2().getSettingsApi().getStockValueChart(stockCode, tradeDate, "PB")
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
                                           // Passes false for the flag here too, where the
                                           // CFDR/TCAR fragment's second chart passes true.
                                           StockValueChartHelper.bindBarChart(
                                                   getActivity(),
                                                   vChart2,
                                                   response.getData(),
                                                   vTitle2,
                                                   chart2Title,
                                                   false,
                                                   new StockRankingParam(defaultRankingType, stockCode, tradeDate, "PB"));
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
