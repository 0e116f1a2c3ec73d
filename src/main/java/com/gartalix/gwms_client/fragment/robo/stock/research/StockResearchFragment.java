/*
 * Shows a stock's research view. It has a line chart of standpoints per statistic date, a grid of
 * standpoint toggles that decides which chart points get coloured dots, a score pushed over the
 * event bus, and a list of related reports. initViews runs once the view exists. The grid setup
 * loads chart data, and every toggle or retry loads it again from the API. Rows are grouped by
 * statistic date into StandpointAggregate objects before StandpointHelper draws them. Reports load
 * separately and reload when the account changes.
 */
package com.gartalix.gwms_client.fragment.robo.stock.research;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.util.SimpleArrayMap;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.gartalix.cicc_commonlib.bus.RxBus;
import com.gartalix.gwms_client.R;
import com.gartalix.gwms_client.activity.BaseActivity2;
import com.gartalix.gwms_client.activity.InfoFullScreenActivity;
import com.gartalix.gwms_client.api.model.JsonRows;
import com.gartalix.gwms_client.api.model.generic.ApiBaseMessage;
import com.gartalix.gwms_client.api.model.stock.StockRadarData;
import com.gartalix.gwms_client.api.model.stock.StockResearchChartItem;
import com.gartalix.gwms_client.api.model.stock.quotation.StockReport;
import com.gartalix.gwms_client.auth.ActionCallback;
import com.gartalix.gwms_client.auth.NewAuthHelper;
import com.gartalix.gwms_client.biz.ServiceLocator;
import com.gartalix.gwms_client.cell.stock.StockResearchCell;
import com.gartalix.gwms_client.dialog.ConfirmCallback;
import com.gartalix.gwms_client.fragment.robo.stock.StockBaseFragment;
import com.gartalix.gwms_client.helper.UrlBuilder;
import com.gartalix.gwms_client.reactive.SchedulerTransformers;
import com.gartalix.gwms_client.util.DateUtils;
import com.gartalix.gwms_client.util.DialogToastHelper;
import com.gartalix.gwms_client.util.NumberFormatter;
import com.gartalix.gwms_client.view.state.ChartStateController;
import com.gartalix.gwms_client.view.state.ChartStateListener;
import com.github.mikephil.charting.charts.LineChart;
import com.jaychang.srv.SimpleRecyclerView;
import com.jaychang.srv.SimpleCell;

import java.util.List;

import rx.Subscriber;

public class StockResearchFragment extends StockBaseFragment {

    @BindView(R.id.chart_of_hot)
    LineChart vChartOfHot;

    @BindView(R.id.standpoint_name_grid)
    SimpleRecyclerView vStandpointNameGrid;

    // 个股评价评分
    @BindView(R.id.scoreTextView) TextView scoreTextView;
    @BindView(R.id.scoreTitleTextView) TextView scoreTitleTextView;
    @BindView(R.id.noScoreTextView) TextView noScoreTextView;

    // 关联研报
    @BindView(R.id.report_table)
    SimpleRecyclerView vReportTable;
    
    /**
     * After each successful chart load, shows the first returned row's statistic date.
     */
    @BindView(R.id.timepoint) TextView vTimepoint;

    /**
     * 状态显示，如：预加载，加载错误，无数据等状态的转换
     */
    private ChartStateController statusHelper;

    /**
     * 已选择的标准状态
     */
    private SimpleArrayMap<String, Boolean> selectedStandpoints = new SimpleArrayMap<>();

    @Override
    protected int getLayoutId() {
        return R.layout.stock_research_main;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initViews();

    }

    /**
     * 初始化视图
     */
    private void initViews() {

        // Must run before initStandpointGrid, since that calls loadChartData, which uses
        // statusHelper at once.
        statusHelper = ChartStateController.create(vChartOfHot, new ChartStateListener() {
            @Override
            public void setupContainer(View container) {

            }

            @Override
            public void setupRetryButton(View container, View retryButton) {
                retryButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Retry reruns the whole chart request and keeps the current toggle state.
                        loadChartData();
                    }
                });
            }
        });

        initStandpointGrid();

        loadReports();


        // 订阅评分
        RxBus.getInstance().subscribe(this, "SCORE")
                .subscribe(new Subscriber<StockRadarData>() {

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    // Each SCORE event replaces the score text with
                    // NumberFormatter.toFixed4Decimal output plus 分 and hides the no-score label.
                    // Completion and errors are ignored, so the views keep their previous state.
                    @Override
                    public void onNext(StockRadarData data) {
                        scoreTextView.setText(NumberFormatter.toFixed4Decimal(data.getResearchScore()) + "分");
                        scoreTextView.setVisibility(View.VISIBLE);
                        noScoreTextView.setVisibility(View.GONE);
                    }
                });

        scoreTitleTextView.setText("研究-评估评分");
    }

    /**
     * 初始化标准状态网格
     */
    private void initStandpointGrid() {

        // Clears old cells and selections first, so a second call rebuilds the grid with every
        // standpoint on instead of adding duplicate cells.
        vStandpointNameGrid.removeAllCells();

        selectedStandpoints.clear();

        // One cell per name: its item type is the index i, its item is the name, and every name
        // starts selected.
        for (int i = 0; i < StandpointHelper.standpointNames.length; i++) {
            selectedStandpoints.put(StandpointHelper.standpointNames[i], true);

            StockStandpointNameCell standpointCell = new StockStandpointNameCell(i, StandpointHelper.standpointNames[i],
                    selectedStandpoints);

            standpointCell.setOnCellClickListener2(new SimpleCell.OnCellClickListener2<StockStandpointNameCell,
                    StockStandpointNameCell.ViewHolder,
                    String>() {

                @Override
                public void onCellClicked(StockStandpointNameCell cell, StockStandpointNameCell.ViewHolder holder, String standpoint) {

                    // Flips the stored flag. The loop put every name in the map, so the Boolean
                    // read here is present for any clicked cell.
                    selectedStandpoints.put(standpoint, !selectedStandpoints.get(standpoint));

                    // Rebinding the grid re-reads the shared map, so each cell's selected state
                    // follows its flag.
                    vStandpointNameGrid.getAdapter().notifyDataSetChanged();

                    // The chart is fetched again from the API rather than redrawn from the last
                    // reply.
                    loadChartData();
                }
            });

            vStandpointNameGrid.addCell(standpointCell);

        }

        // Configures axes and scrolling before the first load, so renderChart only has to set
        // data.
        StandpointHelper.setupChart(vChartOfHot);

        loadChartData();

    }

    /**
     * Shows the loading state, requests chart rows for the current stock code and market, then
     * ends in an error, empty or content state.
     */
    private void loadChartData() {
        statusHelper.showLoading();
        // 获取数据
        addSubscription(ServiceLocator.getInstance2().getSettingsApi().g(
                getStockCode(),
                getStockMarket())
                .compose(SchedulerTransformers.<ApiBaseMessage<JsonRows<StockResearchChartItem>>>getApiTransformer())
                .subscribe(new Subscriber<ApiBaseMessage<JsonRows<StockResearchChartItem>>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                        // A request failure shows the error state, whose retry button calls this
                        // method again.
                        statusHelper.showError();
                    }

                    @Override
                    public void onNext(ApiBaseMessage<JsonRows<StockResearchChartItem>> stockResearchChartItemApiBaseMessage) {
                        if (stockResearchChartItemApiBaseMessage.isSuccess()) {
                            // A successful reply with null data or no rows shows the empty state
                            // and draws nothing.
                            if (stockResearchChartItemApiBaseMessage.getData() == null || stockResearchChartItemApiBaseMessage.getData().getRows().isEmpty()) {
                                statusHelper.showEmpty();
                                return;
                            }
                            List<StockResearchChartItem> items = stockResearchChartItemApiBaseMessage.getData().getRows();

                            // The heading date comes from the first row, so the reply's row order
                            // decides which date it shows.
                            vTimepoint.setText("研报推荐时点（" + DateUtils.formatDate(items.get(0).getStatisticDate()) + "）");

                            // Keyed by statistic date string; the map's index order becomes the
                            // chart's x order.
                            SimpleArrayMap<String, StandpointAggregate> mockupDatas = new SimpleArrayMap<>();

                            // Example: the rows (d1, 推荐, 3), (d1, 中性, 5) and (d2, 推荐, 1) give two
                            // aggregates. The d1 aggregate leads with 中性 at 5 and holds both
                            // counts; the d2 aggregate leads with 推荐 at 1.
                            for (StockResearchChartItem item : items) {
                                if (mockupDatas.containsKey(item.getStatisticDate())) {
                                    StandpointAggregate aggregate = mockupDatas.get(item.getStatisticDate());
                                    aggregate.mergeItem(item);
                                } else {
                                    StandpointAggregate aggregate = new StandpointAggregate(item);
                                    mockupDatas.put(item.getStatisticDate(), aggregate);
                                }
                            }

                            statusHelper.showContent();
                            StandpointHelper.renderChart(getActivity(), vChartOfHot, mockupDatas, selectedStandpoints);
                        } else {
                            // An unsuccessful reply is shown the same way as a request failure.
                            statusHelper.showError();
                        }
                    }
                }));
    }

    /**
     * 显示研报数据
     */
    private void loadReports() {

        // Requests related reports with an empty third argument. Failures, unsuccessful replies
        // and replies without data only show a toast.
        addSubscription(
                ServiceLocator.getInstance2().getSettingsApi().b(
                        getStockCode(),
                        getStockMarket(),
                        "")
                        .compose(SchedulerTransformers.<ApiBaseMessage<JsonRows<StockReport>>>getApiTransformer())
                        .subscribe(new Subscriber<ApiBaseMessage<JsonRows<StockReport>>>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
                                DialogToastHelper.showShortReusableToast(getActivity(), "获取关联研报失败 : " + e.getMessage());
                            }

                            @Override
                            public void onNext(ApiBaseMessage<JsonRows<StockReport>> stockReportJsonRowsApiBaseMessage) {
                                if (stockReportJsonRowsApiBaseMessage.isSuccess() && stockReportJsonRowsApiBaseMessage.getData() != null) {
                                    showReports(stockReportJsonRowsApiBaseMessage.getData().getRows());
                                } else {
                                    DialogToastHelper.showShortReusableToast(getActivity(), "获取关联研报失败");
                                }
                            }
                        })
        );

    }

    /**
     * 显示研报清单
     *
     * @param reports 研报数据
     */
    private void showReports(List<StockReport> reports) {
        // Null or empty rows show the empty-state view and stop here.
        if (reports == null || reports.size() == 0) {
            vReportTable.hideLoadMoreView();
            vReportTable.showEmptyStateView();
            return;
        }
        // Existing cells are removed first, so a reload after an account change replaces the list
        // rather than appending to it.
        vReportTable.removeAllCells();

        for (int i = 0; i < reports.size(); i++) {
            final StockReport stockReport = reports.get(i);

            // The cell type is the row index, and the cell holds the report.
            StockResearchCell researchCell = new StockResearchCell(i, stockReport);

            researchCell.setOnCellClickListener2(new SimpleCell.OnCellClickListener2<StockResearchCell, StockResearchCell.ViewHolder, StockReport>() {
                @Override
                public void onCellClicked(StockResearchCell currentCell, StockResearchCell.ViewHolder cellViewHolder,
                              StockReport report) {


                    // Access depends on the report's hasDetailAuth being exactly "1". Any other
                    // value, null included, takes the login route.
                    if ("1".equals(stockReport.getHasDetailAuth())) {
                        // 进入研报详情页面
                        InfoFullScreenActivity.start(getActivity(), UrlBuilder.buildUrl("/research/summary?mobile=&reportId="
                                + report.getReportId() + "&reportType=" + report.getReportType()), report.getTitle());
                    } else {
                        // Without detail access, the user goes through the login check. Once it
                        // passes, a notice dialog appears whose close button does nothing further,
                        // so no detail page opens.
                        NewAuthHelper.getInstance().ensureLogin((BaseActivity2) StockResearchFragment.this.getActivity(), new ActionCallback() {
                            @Override
                            public void onPass() {
                                DialogToastHelper.showConfirmWithTitle(getContext(), getString(R.string.notice_title),
                                        getString(R.string.news_auth_notice), "关闭", new ConfirmCallback() {
                                            @Override
                                            public void onConfirm() {

                                            }
                                        });
                            }
                        });
                    }
                }
            });

            vReportTable.addCell(researchCell);
        }
    }

    @Override
    protected void onAccountChanged() {
        super.onAccountChanged();

        // Only the report list reloads on an account change; chart data and the score are not
        // fetched again here.
        loadReports();

    }

}
