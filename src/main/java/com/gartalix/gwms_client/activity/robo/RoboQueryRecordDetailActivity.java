/*
 * Shows a paged, pull-to-refresh table of detail rows for one portfolio batch, using the portfolio
 * id and batch number from a RoboRecord intent extra when one is passed. Each onResume puts the
 * swipe layout into refreshing, which leads to loadData(true), and a pull-up leads to
 * loadData(false). prepareLoad resets or advances pageNo, and the API request asks for that page
 * at 100 rows. handleResult then turns each RecordDetail into a map of cells keyed by the
 * adapter's column keys and appends it to rowData. pageNo, totalPages and rowData persist across
 * calls, so a refresh must reset them before a load-more can page on.
 */
package com.gartalix.gwms_client.activity.robo;

import android.os.Bundle;
import android.support.v4.util.SimpleArrayMap;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.gartalix.cicc_commonlib.ui.AutoResizeTextView;
import com.gartalix.cicc_commonlib.util.ThemeUtils;
import com.gartalix.gwms_client.R;
import com.gartalix.gwms_client.activity.BaseActivity2;
import com.gartalix.gwms_client.adapter.QueryTableAdapter;
import com.gartalix.gwms_client.api.model.generic.ApiBaseMessage;
import com.gartalix.gwms_client.api.model.robo.RecordDetail;
import com.gartalix.gwms_client.api.model.robo.RoboRecord;
import com.gartalix.gwms_client.api.model.robo.RoboRecordDetailData;
import com.gartalix.gwms_client.biz.ServiceLocator;
import com.gartalix.gwms_client.model.CommonQueryValueCell;
import com.gartalix.gwms_client.e.ColumnSpec;
import com.gartalix.gwms_client.reactive.SchedulerTransformers;
import com.gartalix.gwms_client.util.DialogToastHelper;
import com.gartalix.gwms_client.view.CommonQueryLoadMoreFooterView;
import com.gartalix.gwms_client.view.CommonQueryRefreshHeaderView;
import com.inqbarna.tablefixheaders.TableFixHeaders;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;

/**
 * 跟单明细详情查询页
 */
public class RoboQueryRecordDetailActivity extends BaseActivity2 implements OnLoadMoreListener, OnRefreshListener {
    /**
     * Created once in initViews; loadData only swaps its columns and hands it the full accumulated
     * row list.
     */
    private QueryTableAdapter adapter;
    /**
     * Every row loaded since the last refresh, cleared by prepareLoad on refresh and appended to
     * page by page, so a load-more shows the earlier pages plus the new one.
     */
    private List<SimpleArrayMap<String, CommonQueryValueCell>> rowData = new ArrayList<>();
    /**
     * 1-based page to request; set to 1 on refresh, incremented before a load-more and decremented
     * again if that load fails.
     */
    private int pageNo = 1;
    /**
     * Page count from the last successful response, 0 until then, so a load-more before any data
     * arrives stops at the last-page toast because 1 >= 0.
     */
    private int totalPages = 0;
    /**
     * Read again in beginRefresh before each triggered refresh, and used for every cell built in
     * handleResult.
     */
    private int cellTextColor;


    //查询必要参数
    private String portfolioId = "RA_A001_L12";// 组合编号
    /**
     * Sent with portfolioId on every page request; both keep their defaults unless onCreate finds
     * a RoboRecord extra.
     */
    private String batchNo = "1";// 组合批量号


    /**
     * Assigned by the generated binding class when ButterKnife.bind runs in onCreate, and set back
     * to null by its unbind.
     */
    @BindView(R.id.toolbar_title)
    AutoResizeTextView vToolbarTitle;

    @BindView(R.id.toolbar_back)
    ImageView vToolbarBack;

    //TableFixHeaders
    @BindView(R.id.swipe_refresh_header)
    CommonQueryRefreshHeaderView vSwipeRefreshHeader;
    @BindView(R.id.swipe_target)
    TableFixHeaders vSwipeTarget;
    @BindView(R.id.swipe_load_more_footer)
    CommonQueryLoadMoreFooterView vSwipeLoadMoreFooter;
    /**
     * Wraps the refresh header, the table and the load-more footer; its two callbacks, registered
     * in initViews, start every data load on this screen.
     */
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout vSwipeToLoadLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.robo_query_record_detail_main);

        //从上个界面获得的参数(如果要从外界进入这个界面，也得传这些参数进来)
        RoboRecord      roboRecord  = (RoboRecord) getIntent().getSerializableExtra("KEY_ROBO_RECORD_DETAIL");


        // With no extra the defaults stay; when the extra is present both getter results overwrite
        // them, even if they are null.
        if(roboRecord !=null){
            portfolioId = roboRecord.getPortfolio_id();
            batchNo = roboRecord.getBatchNo();

        }

        // Binding must come before initViews, which uses the bound toolbar, table and swipe
        // layout.
        ButterKnife.bind(this);
        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        beginRefresh(); // 每次界面显示的时候刷新一次
    }

    private void beginRefresh() {
        // Read before the refresh is triggered so the asynchronous result is built with this
        // color.
        cellTextColor = ThemeUtils.getThemeColor(this, R.attr.c_query_cell_text_color1);

        //CommonQueryRefreshHeaderView hook方法触发刷新执行下拉刷新
        vSwipeToLoadLayout.setRefreshing(true);
    }

    /***
     * 初始化视图
     */
    private void initViews() {
        vToolbarTitle.setText("跟单明细详情查询");
        vToolbarBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // The table gets its adapter here with no columns; columns arrive on the first refresh.
        adapter = new QueryTableAdapter(this);
        vSwipeTarget.setAdapter(adapter);

        // This activity handles both callbacks, so the layout's refresh and load-more both end in
        // loadData with the matching flag.
        vSwipeToLoadLayout.setOnLoadMoreListener(this);
        vSwipeToLoadLayout.setOnRefreshListener(this);

    }


    @Override
    public void onRefresh() {
        loadData(true);
    }

    @Override
    public void onLoadMore() {
        loadData(false);
    }



    /***
     * 核心代码实现分页加载列表数据
     */

    private void loadData(final boolean refresh) {

        // prepareLoad returns false only for a load-more past the last page, and it has already
        // closed the footer, so no request or cleanup is needed.
        if (!prepareLoad(refresh)) {
            return;
        } else {

            // Columns are reset only on refresh; a load-more keeps the same nine, whose keys must
            // match the keys each row uses in handleResult.
            if (refresh) {
                List<ColumnSpec> columns = new ArrayList<>();
                columns.add(new ColumnSpec("fundName", "基金名称"));
                columns.add(new ColumnSpec("fundType", "基金类别"));
                columns.add(new ColumnSpec("amount", "金额"));
                columns.add(new ColumnSpec("vol", "份额"));
                columns.add(new ColumnSpec("status", "状态"));
                columns.add(new ColumnSpec("comments", "备注"));
                columns.add(new ColumnSpec("createdtime", "发起时间"));
                columns.add(new ColumnSpec("revenueTime", "(预计)收益时间"));
                columns.add(new ColumnSpec("settleTime", "(预计)完成时间"));

                adapter.setColumns(columns);
            }

            //接口查询跟单明细详情(刷新(下拉)and更多(上拉))列表数据
            addSubscription(ServiceLocator.getInstance().getNoticeApi().queryRecordDetails(
                    portfolioId,
                    batchNo,
                    pageNo,
                    100).compose(SchedulerTransformers.applySchedulers())
                    .subscribe(new Subscriber() {
                        @Override
                        public void onNext(Object o) {
                            // The Subscriber is raw, so each emitted item is cast to the response
                            // type expected from queryRecordDetails.
                            handleResult((ApiBaseMessage<RoboRecordDetailData>) o);
                        }

                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Failure stops the spinner or footer; a failed load-more steps the page
                            // back so the next one asks for it again. Rows already shown stay.
                            if (!refresh) {
                                pageNo--;
                            }
                            finishLoading(refresh);
                        }

                        public void handleResult(ApiBaseMessage<RoboRecordDetailData> recordDetailDataApiBaseMessage) {
                            // The spinner or footer is closed first, so it stops even when the
                            // message reports failure and nothing is added.
                            finishLoading(refresh);

                            // An unsuccessful message leaves rowData and totalPages as they were;
                            // on a load-more, pageNo stays at the advanced value.
                            if(!recordDetailDataApiBaseMessage.isSuccess())return;

                            RoboRecordDetailData recordDetailData = recordDetailDataApiBaseMessage.getData();
                            List<RecordDetail> recordDetailList = recordDetailData.getRows();
                            // records is the total row count; at 100 rows a page, 250 records give 3 pages.
                            totalPages = (recordDetailData.getRecords() + 99) / 100;

                            // Each detail becomes one row; the fund cell puts the code in
                            // parentheses before the name, so code A1 and name Foo show as
                            // (A1)Foo.
                            for (RecordDetail rd : recordDetailList) {
                                SimpleArrayMap<String, CommonQueryValueCell> row = new SimpleArrayMap<String, CommonQueryValueCell>();
                                row.put("fundName", new CommonQueryValueCell("("+rd.getFundCode()+")"+rd.getFundName(),cellTextColor));
                                row.put("fundType", new CommonQueryValueCell(rd.getFundType(),cellTextColor));
                                row.put("amount", new CommonQueryValueCell(rd.getAmount(), cellTextColor));
                                row.put("vol", new CommonQueryValueCell(rd.getVol(), cellTextColor));
                                // Only a status of exactly "_" is shown as the operation-failed
                                // text; any other status is shown as returned.
                                row.put("status", new CommonQueryValueCell(rd.getStatus().equals("_")?"操作失败":rd.getStatus(), cellTextColor));
                                row.put("comments", new CommonQueryValueCell(rd.getComments(),cellTextColor));
                                row.put("createdtime", new CommonQueryValueCell(rd.getCreatedtime(), cellTextColor));
                                row.put("revenueTime", new CommonQueryValueCell(rd.getRevenueTime(),cellTextColor));
                                row.put("settleTime", new CommonQueryValueCell(rd.getSettleTime(), cellTextColor));
                                rowData.add(row);
                            }
                            // The whole accumulated list is passed each time, so the table shows
                            // every page loaded since the last refresh.
                            adapter.setRows(rowData);
                        }
                    }));
        }

    }

    /**
     * A refresh restarts at page 1 with no rows; a load-more advances only while pageNo is below
     * totalPages, so with 3 pages, pulls load pages 2 and 3 and the next pull shows the toast and
     * closes the footer.
     */
    private boolean prepareLoad(boolean refresh) {
        if (refresh) {
            pageNo = 1;
            rowData.clear();
        } else {
            if (pageNo >= totalPages) {
                DialogToastHelper.showShortReusableResToast(this, R.string.query_last_page_already);
                vSwipeToLoadLayout.setLoadingMore(false);
                return false;
            }
            pageNo++;
        }
        return true;
    }

    /**
     * Closes only the indicator that this load opened, the refresh spinner or the load-more
     * footer.
     */
    private void finishLoading(boolean refresh) {
        if (!refresh) {
            vSwipeToLoadLayout.setLoadingMore(false);
        } else {
            vSwipeToLoadLayout.setRefreshing(false);
        }
    }

}
