/*
 * Fragment for a stock hot-spot screen. It shows a line chart of values across a date range, a
 * list of hot-concept items, a top-five rank list switched by three tabs, and a score that arrives
 * as a "SCORE" event on RxBus. onViewCreated calls setupViews. That sets the dates, attaches a
 * state controller to the chart, and calls initContent, which starts the network requests and
 * builds the tabs. The three cached HotBean fields are the state shared between the summary
 * request and the tabs. loadTopHotSummary fills them, and loadRankTab reads them and falls back to
 * a request per type when a cache is still empty. The summary request is asynchronous. So the
 * first loadRankTab(0) may find moneyHotBean still null and fetch the money ranking by type
 * instead.
 */
package com.gartalix.gwms_client.fragment.robo.stock.hot_spot;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.gartalix.cicc_commonlib.bus.RxBus;
import com.gartalix.gwms_client.R;
import com.gartalix.gwms_client.activity.InfoFullScreenActivity;
import com.gartalix.gwms_client.activity.stock.quotation.detail.StockAllFactorActivity;
import com.gartalix.gwms_client.api.model.JsonRows;
import com.gartalix.gwms_client.api.model.generic.ApiBaseMessage;
import com.gartalix.gwms_client.api.model.stock.StockHotChartItem;
import com.gartalix.gwms_client.api.model.stock.StockHotInfoItem;
import com.gartalix.gwms_client.api.model.stock.StockRadarData;
import com.gartalix.gwms_client.api.model.stock.TopHotCombined;
import com.gartalix.gwms_client.auth.ActionCallback;
import com.gartalix.gwms_client.auth.NewAuthHelper;
import com.gartalix.gwms_client.biz.ServiceLocator;
import com.gartalix.gwms_client.cell.stock.StockHotInfoCell;
import com.gartalix.gwms_client.cell.stock.StockTopHotCell;
import com.gartalix.gwms_client.constant.stock.StockExchangeUtil;
import com.gartalix.gwms_client.fragment.robo.stock.StockBaseFragment;
import com.gartalix.gwms_client.helper.UrlBuilder;
import com.gartalix.gwms_client.reactive.SchedulerTransformers;
import com.gartalix.gwms_client.util.DateUtils2;
import com.gartalix.gwms_client.util.NumberFormatter;
import com.gartalix.gwms_client.view.state.ChartStateController;
import com.gartalix.gwms_client.view.state.ChartStateListener;
import com.github.mikephil.charting.charts.LineChart;
import com.jaychang.srv.SimpleRecyclerView;
import com.jaychang.srv.SimpleCell;

import java.util.List;

import rx.Subscriber;
import rx.Subscription;

public class StockHotSpotFragment extends StockBaseFragment {
    /**
     * These view fields are assigned by StockHotSpotFragment_ViewBinding. ButterKnife needs them
     * non-private to set them directly.
     */
    @BindView(R.id.chart_of_hot)
    LineChart vChartOfHot;
    @BindView(R.id.hot_info_list)
    SimpleRecyclerView vHotInfoList;
    @BindView(R.id.hot_rank_list)
    SimpleRecyclerView vHotRankList;
    @BindView(R.id.hot_top_tab)
    TabLayout vHotTopTab;
    /**
     * scoreTextView is filled and shown, and noScoreTextView hidden, only when a score event
     * arrives.
     */
    @BindView(R.id.scoreTextView)
    TextView scoreTextView;
    @BindView(R.id.scoreTitleTextView)
    TextView scoreTitleTextView;
    @BindView(R.id.noScoreTextView)
    TextView noScoreTextView;
    /**
     * Date range for the chart and hot-info requests. Both are set in setupViews before any
     * request is made.
     */
    protected String startDate;
    protected String endDate;
    /**
     * Yesterday's date, formatted. It is sent as the date parameter of the concept detail page
     * URL.
     */
    private String tradeDate;
    /**
     * Holds the subscription of the latest chart or hot-info load. Each one is also handed to
     * addSubscription.
     */
    private Subscription subscription;
    /**
     * Cached rankings from loadTopHotSummary. Each stays null until a summary response carries
     * that part.
     */
    private TopHotCombined.HotBean moneyHotBean;
    private TopHotCombined.HotBean wordHotBean;
    private TopHotCombined.HotBean totalHotBean;
    /**
     * Type keys sent to getTopHotRank when the matching cache is empty.
     */
    private String moneyHotType = "moneyHot";
    private String wordHotType = "wordHot";
    private String totalHotType = "totalHot";

    @Override
    protected int getLayoutId() {
        return R.layout.stock_hot_spot_main;
    }

    /**
     * setupViews uses the bound views, so it runs after super.onViewCreated.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupViews();
    }

    /**
     * Created in setupViews and used by loadChartData to switch between the loading, error, empty
     * and content states.
     */
    private ChartStateController chartController;

    private void setupViews() {
        endDate = getEndDate();
        startDate = getStartDate();
        tradeDate = DateUtils2.formatDate(DateUtils2.getYesterdayMillis(getContext()));

        // The controller's action view reloads the chart when clicked, which gives a retry after
        // an error or an empty result.
        chartController = ChartStateController.attach(vChartOfHot, new ChartStateListener() {
            @Override
            public void onActionViewCreated(View chartView, View actionView) {
                actionView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        loadChartData();
                    }
                });
            }

            @Override
            public void onStateViewCreated(View actionView) {

            }

        });
        // Runs after chartController is assigned, because initContent calls loadChartData, and
        // that calls chartController.showLoading().
        initContent();

        // Each score event writes the hot score with four decimals plus the "分" suffix and swaps
        // the placeholder for it. Bus errors are ignored.
        RxBus.getInstance().subscribe(this, "SCORE")
                .subscribe(new Subscriber<StockRadarData>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(StockRadarData stockRadarData) {
                        scoreTextView.setText(NumberFormatter.toFixed4Decimal(stockRadarData.getHotScore()) + "分");
                        scoreTextView.setVisibility(View.VISIBLE);
                        noScoreTextView.setVisibility(View.GONE);
                    }
                });
        scoreTitleTextView.setText("热度-评估评分");

    }

    /**
     * initChart styles the chart before loadChartData can give it data. The tab listener is
     * registered before addTabs, so any tab selection made while tabs are added reaches it.
     */
    private void initContent() {
        StockHotChartHelper.initChart(vChartOfHot);

        loadTopHotSummary();

        loadChartData();

        loadHotInfoList();
        vHotTopTab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tab positions 0, 1 and 2 follow the order addTabs uses: money, word, total.
                if (tab.getPosition() == 0) {
                    loadRankTab(0);
                }
                if (tab.getPosition() == 1) {
                    loadRankTab(1);
                }
                if (tab.getPosition() == 2) {
                    loadRankTab(2);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        addTabs();
        loadRankTab(0);
    }

    /**
     * Clears the rank list, then shows at most five rows of the chosen ranking. It uses the cache
     * when it holds rows, and otherwise requests that type. With 8 cached rows, subList(0, 5)
     * shows rows 0 to 4. With 3 rows, all 3 are shown.
     */
    private void loadRankTab(int index) {
        vHotRankList.removeAllCells();
        List<TopHotCombined.HotBean.RowsBean> list;
        switch (index) {
            case 0:
                // With no cached rows the list stays empty until loadRankByType's response fills
                // it.
                if (moneyHotBean == null || moneyHotBean.getRows() == null) {
                    loadRankByType(moneyHotType);
                } else {
                    list = moneyHotBean.getRows();
                    if (list.size() > 5) {
                        // subList is a view over the cached list, not a copy. The cache keeps all
                        // its rows.
                        list = list.subList(0, 5);
                    }
                    for (int i = 0; i < list.size(); i++) {
                        // The loop index is passed to the cell along with the row.
                        StockTopHotCell cell1 = new StockTopHotCell(i, list.get(i));
                        cell1.setOnCellClickListener2(new SimpleCell.OnCellClickListener2<StockTopHotCell, StockTopHotCell.ViewHolder, TopHotCombined.HotBean.RowsBean>() {
                            @Override
                            public void onCellClicked(StockTopHotCell clickedCell,
                                          StockTopHotCell.ViewHolder holder,
                                          TopHotCombined.HotBean.RowsBean item) {
                                // Cached rows go through getExchCodeFormCapital. Rows fetched per type in
                                // loadRankByType instead map only "SZSE" and "SSE" by hand.
                                String exchange = StockExchangeUtil.Companion.getExchCodeFormCapital(item.getExchange());
                                StockAllFactorActivity.Companion.launchActivity(getActivity(), item.getTicker(), exchange, item.getSecName());
                            }
                        });
                        vHotRankList.addCell(cell1);
                    }
                }
                break;
            // Same as case 0, using the word ranking cache.
            case 1:
                if (wordHotBean == null || wordHotBean.getRows() == null) {
                    loadRankByType(wordHotType);
                } else {
                    list = wordHotBean.getRows();
                    if (list.size() > 5) {
                        list = list.subList(0, 5);
                    }
                    for (int i = 0; i < list.size(); i++) {
                        StockTopHotCell cell1 = new StockTopHotCell(i, list.get(i));
                        cell1.setOnCellClickListener2(new SimpleCell.OnCellClickListener2<StockTopHotCell, StockTopHotCell.ViewHolder, TopHotCombined.HotBean.RowsBean>() {
                            @Override
                            public void onCellClicked(StockTopHotCell clickedCell,
                                          StockTopHotCell.ViewHolder holder,
                                          TopHotCombined.HotBean.RowsBean item) {
                                String exchange = StockExchangeUtil.Companion.getExchCodeFormCapital(item.getExchange());
                                StockAllFactorActivity.Companion.launchActivity(getActivity(), item.getTicker(), exchange, item.getSecName());
                            }
                        });
                        vHotRankList.addCell(cell1);
                    }
                }
                break;
            // Same as case 0, using the total ranking cache.
            case 2:
                if (totalHotBean == null || totalHotBean.getRows() == null) {
                    loadRankByType(totalHotType);
                } else {
                    list = totalHotBean.getRows();
                    if (list.size() > 5) {
                        list = list.subList(0, 5);
                    }
                    for (int i = 0; i < list.size(); i++) {
                        StockTopHotCell cell1 = new StockTopHotCell(i, list.get(i));
                        cell1.setOnCellClickListener2(new SimpleCell.OnCellClickListener2<StockTopHotCell, StockTopHotCell.ViewHolder, TopHotCombined.HotBean.RowsBean>() {
                            @Override
                            public void onCellClicked(StockTopHotCell clickedCell,
                                          StockTopHotCell.ViewHolder holder,
                                          TopHotCombined.HotBean.RowsBean item) {
                                String exchange = StockExchangeUtil.Companion.getExchCodeFormCapital(item.getExchange());
                                StockAllFactorActivity.Companion.launchActivity(getActivity(), item.getTicker(), exchange, item.getSecName());
                            }
                        });
                        vHotRankList.addCell(cell1);
                    }
                }
                break;
        }
    }


    /**
     * Shows loading, then exactly one end state per response. A failed response or a stream error
     * gives showError. Success with null data or no rows gives showEmpty. Success with rows draws
     * the chart and gives showContent.
     */
    private void loadChartData() {
        chartController.showLoading();
        subscription = ServiceLocator.getInstance2().getSettingsApi()
                .getHotChart(startDate, endDate)
                .compose(SchedulerTransformers.getApiTransformer())
                .subscribe(new Subscriber<ApiBaseMessage<JsonRows<StockHotChartItem>>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        chartController.showError();
                    }

                    @Override
                    public void onNext(ApiBaseMessage<JsonRows<StockHotChartItem>> responseMessage) {
                        if (responseMessage.isSuccess()) {
                            if (responseMessage.getData() == null || responseMessage.getData().getRows().isEmpty()) {
                                chartController.showEmpty();
                            } else {
                                // The chart is filled before showContent is called, so the content
                                // state appears with data already set.
                                StockHotChartHelper.setChartData(getActivity(), vChartOfHot, responseMessage.getData());
                                chartController.showContent();
                            }
                        } else {
                            chartController.showError();
                        }
                    }
                });
        addSubscription(subscription);

    }

    /**
     * Replaces the hot-info list only on a successful response with at least one row. A failure,
     * an error or an empty result leaves the current cells in place.
     */
    private void loadHotInfoList() {
        subscription = ServiceLocator.getInstance2().getSettingsApi()
                .getHotInfo(startDate, endDate)
                .compose(SchedulerTransformers.getApiTransformer())
                .subscribe(new Subscriber<ApiBaseMessage<JsonRows<StockHotInfoItem>>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(ApiBaseMessage<JsonRows<StockHotInfoItem>> responseMessage) {
                        if (responseMessage.isSuccess() && responseMessage.getData() != null
                                && !responseMessage.getData().getRows().isEmpty()) {
                            vHotInfoList.removeAllCells();
                            List<StockHotInfoItem> list = responseMessage.getData().getRows();
                            for (int i = 0; i < list.size(); i++) {
                                StockHotInfoCell cell = new StockHotInfoCell(i, list.get(i));
                                cell.setOnCellClickListener2(new SimpleCell.OnCellClickListener2<StockHotInfoCell,
                                        StockHotInfoCell.ViewHolder,
                                        StockHotInfoItem>() {
                                    @Override
                                    public void onCellClicked(StockHotInfoCell clickedCell, StockHotInfoCell.ViewHolder holder, final StockHotInfoItem item) {
                                        // The concept detail page opens only from onPass of this
                                        // auth check.
                                        NewAuthHelper.getInstance().checkAuth(getContext(), "Base-CapitalAccount", "Exist", new ActionCallback() {
                                            @Override
                                            public void onPass() {
                                                // The "top" value is the cell index plus one, as a
                                                // number. For example, index 0 gives "1" and
                                                // index 2 gives "3".
                                                String path = "/m/detail/conception?keyword="
                                                        + item.getConcept() + "&date=" + tradeDate + "&top=" + (clickedCell.getViewType() + 1);
                                                // Opens the built URL full screen, titled with the
                                                // label shown.
                                                InfoFullScreenActivity.start(getActivity(),
                                                        UrlBuilder.buildUrl(path), "热词详情", false, false, true);
                                            }
                                        });
                                    }
                                });
                                vHotInfoList.addCell(cell);
                            }
                        }
                    }
                });
        addSubscription(subscription);
    }

    /**
     * Stores each ranking from the combined response only when that part is non-null, so a missing
     * part keeps the previous value. It does not redraw the rank list. Cached rows appear the next
     * time loadRankTab runs for that tab.
     */
    private void loadTopHotSummary() {
        addSubscription(ServiceLocator.getInstance2().getSettingsApi()
                .getTopHotCombined()
                .compose(SchedulerTransformers.getApiTransformer())
                .subscribe(new Subscriber<ApiBaseMessage<TopHotCombined>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(ApiBaseMessage<TopHotCombined> responseMessage) {
                        if (responseMessage.isSuccess() && responseMessage.getData() != null) {
                            if (responseMessage.getData().getMoneyHot() != null) {
                                moneyHotBean = responseMessage.getData().getMoneyHot();
                            }
                            if (responseMessage.getData().getTotalHot() != null) {
                                totalHotBean = responseMessage.getData().getTotalHot();
                            }
                            if (responseMessage.getData().getWordHot() != null) {
                                wordHotBean = responseMessage.getData().getWordHot();
                            }
                        }
                    }
                })
        );
    }

    /**
     * Fetches one ranking by type and shows up to five rows. The result is not written to the
     * HotBean caches, so choosing that tab again, while its cache is still empty, requests it
     * again. Clicks on rows whose exchange is neither "SZSE" nor "SSE" do nothing.
     */
    private void loadRankByType(String hotType) {
        addSubscription(ServiceLocator.getInstance2().getSettingsApi()
                .getTopHotRank(hotType)
                .compose(SchedulerTransformers.getApiTransformer())
                .subscribe(new Subscriber<ApiBaseMessage<JsonRows<TopHotCombined.HotBean.RowsBean>>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(ApiBaseMessage<JsonRows<TopHotCombined.HotBean.RowsBean>> responseMessage) {
                        if (responseMessage.isSuccess()) {
                            // Clears the list again when the response arrives, removing any cells
                            // added since the request started.
                            vHotRankList.removeAllCells();
                            List<TopHotCombined.HotBean.RowsBean> list = responseMessage.getData().getRows();
                            if (!list.isEmpty()) {
                                if (list.size() > 5) {
                                    list = list.subList(0, 5);
                                }
                                for (int i = 0; i < list.size(); i++) {
                                    StockTopHotCell cell = new StockTopHotCell(i, list.get(i));
                                    cell.setOnCellClickListener2(new SimpleCell.OnCellClickListener2<StockTopHotCell, StockTopHotCell.ViewHolder, TopHotCombined.HotBean.RowsBean>() {
                                        @Override
                                        public void onCellClicked(StockTopHotCell clickedCell,
                                                      StockTopHotCell.ViewHolder holder,
                                                      TopHotCombined.HotBean.RowsBean item) {
                                            if (TextUtils.equals(item.getExchange(), "SZSE")) {
                                                StockAllFactorActivity.Companion.launchActivity(getActivity(), item.getTicker(), "sz", item.getSecName());
                                            } else if (TextUtils.equals(item.getExchange(), "SSE")) {
                                                StockAllFactorActivity.Companion.launchActivity(getActivity(), item.getTicker(), "sh", item.getSecName());
                                            }
                                        }
                                    });
                                    vHotRankList.addCell(cell);
                                }
                            }
                        }
                    }
                })
        );
    }

    /**
     * Adds the tabs in the order money, word, total, which fixes the positions onTabSelected
     * checks.
     */
    private void addTabs() {
        TabLayout.Tab moneyTab = vHotTopTab.newTab();
        moneyTab.setCustomView(createMoneyTabView());
        vHotTopTab.addTab(moneyTab);

        TabLayout.Tab wordTab = vHotTopTab.newTab();
        wordTab.setCustomView(createWordTabView());
        vHotTopTab.addTab(wordTab);

        TabLayout.Tab totalTab = vHotTopTab.newTab();
        totalTab.setCustomView(createTotalTabView());
        vHotTopTab.addTab(totalTab);
    }

    /**
     * Each tab view inflates its own layout with no parent. All three share the text id
     * text_tab_menu.
     */
    private View createMoneyTabView() {
        View layout = LayoutInflater.from(getContext()).inflate(R.layout.layout_stock_hot_spot_left_tabmenu, null);
        TextView textView = layout.findViewById(R.id.text_tab_menu);
        textView.setText("资金热度");
        return layout;
    }

    private View createWordTabView() {
        View layout = LayoutInflater.from(getContext()).inflate(R.layout.layout_stock_hot_spot_middle_tabmenu, null);
        TextView textView = layout.findViewById(R.id.text_tab_menu);
        textView.setText("舆论热度");
        return layout;
    }

    private View createTotalTabView() {
        View layout = LayoutInflater.from(getContext()).inflate(R.layout.layout_stock_hot_spot_right_tabmenu, null);
        TextView textView = layout.findViewById(R.id.text_tab_menu);
        textView.setText("综合热度");
        return layout;
    }

}
