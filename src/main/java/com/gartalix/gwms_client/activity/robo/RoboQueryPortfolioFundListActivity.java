/*
 * Shows the funds held in one robo portfolio position as a table with pull-to-refresh and
 * load-more paging. onCreate reads the RoboPosition from the intent, binds views and wires the
 * adapter and swipe listeners; each onResume shows the refresh spinner, and the layout's onRefresh
 * and onLoadMore callbacks both go through loadFunds. loadFunds moves the shared page counter with
 * prepareLoad, requests 100 rows for that page and appends the converted cells to rows, which is
 * handed to QueryTableAdapter. currentPage, totalPages, rows and fundRows are shared across
 * requests, so refresh resets them and load-more builds on them.
 */
package com.gartalix.gwms_client.activity.robo;

import android.os.Bundle;
import android.support.v4.util.SimpleArrayMap;
import android.support.v4.widget.Space;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.gartalix.cicc_commonlib.ui.AutoResizeTextView;
import com.gartalix.cicc_commonlib.util.ThemeUtils;
import com.gartalix.gwms_client.R;
import com.gartalix.gwms_client.activity.BaseActivity2;
import com.gartalix.gwms_client.adapter.QueryTableAdapter;
import com.gartalix.gwms_client.api.model.JsonRows;
import com.gartalix.gwms_client.api.model.generic.ApiBaseMessage;
import com.gartalix.gwms_client.api.model.robo.RoboPortfolioFundRow;
import com.gartalix.gwms_client.api.model.robo.RoboPosition;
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
 * The swipe layout calls back into onRefresh and onLoadMore on this activity, which is why both
 * listener interfaces are implemented here.
 */
public class RoboQueryPortfolioFundListActivity extends BaseActivity2 implements OnLoadMoreListener, OnRefreshListener{

    @BindView(R.id.toolbar_title)
    AutoResizeTextView vToolbarTitle;
    @BindView(R.id.toolbar_back)
    ImageView vToolbarBack;
    @BindView(R.id.right_button)
    Space vRightButton;
    @BindView(R.id.toolbar)
    RelativeLayout vToolbar;
    @BindView(R.id.swipe_refresh_header)
    CommonQueryRefreshHeaderView vSwipeRefreshHeader;
    @BindView(R.id.swipe_target)
    TableFixHeaders vSwipeTarget;
    @BindView(R.id.swipe_load_more_footer)
    CommonQueryLoadMoreFooterView vSwipeLoadMoreFooter;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout vSwipeToLoadLayout;
    /**
     * Stays 0 until updateTotalPages runs on a successful reply. Load-more only passes the guard
     * while currentPage is below this value.
     */
    private int totalPages;
    /**
     * Read from the theme in beginRefresh and applied to every cell built in onNext, so it must be
     * set before the first reply arrives.
     */
    private int textColor;
    /**
     * One map per fund row, keyed by the same column keys passed to adapter.setColumns; the
     * adapter receives this same list instance on every reply.
     */
    private List<SimpleArrayMap<String, CommonQueryValueCell>> rows = new ArrayList<>();
    /**
     * Holds the raw rows in step with rows: both are cleared together in prepareLoad and appended
     * together in onNext.
     */
    private List<RoboPortfolioFundRow> fundRows = new ArrayList<>();
    /**
     * One-based page number sent to the API; it is advanced before a load-more request and rolled
     * back when that request fails.
     */
    private int currentPage = 1;
    /**
     * Null when the intent lacks the extra; loadFunds then sends no request.
     */
    private RoboPosition portfolioPosition;

    private QueryTableAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.robo_query_portfolio_fund_list_main);
        // Read before ButterKnife.bind and initViews, so the position is in place before any load
        // can start.
        portfolioPosition = (RoboPosition) getIntent().getSerializableExtra("KEY_ROBO_POSITION_INFO_DETAIL");
        ButterKnife.bind(this);
        initViews();
    }

    @Override
    public void onBackPressed() {
        // Result code 2 is set before super.onBackPressed(), which starts finishing. The
        // extra finish() call is harmless.
        setResult(2);
        super.onBackPressed();
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so returning to this screen reloads from page 1 rather than
        // keeping the pages loaded before.
        beginRefresh();
    }

    private void beginRefresh(){
        textColor = ThemeUtils.getThemeColor(this, R.attr.c_query_cell_text_color1);
        vSwipeToLoadLayout.setRefreshing(true);
    }

    private void initViews(){
        vToolbarTitle.setText("持仓明细详情查询");
        vToolbarBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        adapter = new QueryTableAdapter(this);
        vSwipeTarget.setAdapter(adapter);
        vSwipeToLoadLayout.setOnLoadMoreListener(this);
        vSwipeToLoadLayout.setOnRefreshListener(this);
    }

    /**
     * refresh true restarts at page 1 and replaces the table; false fetches the next page and
     * appends to it. Column setup happens only on refresh, so load-more keeps the existing
     * columns.
     */
    private void loadFunds(final boolean refresh){
        if (!prepareLoad(refresh)) return;
        if (portfolioPosition == null) return;
        if (refresh) {
            // These keys must match the cells.put keys in onNext exactly, or the adapter has no
            // value for that column.
            List<ColumnSpec> columns = new ArrayList<>();
            columns.add(new ColumnSpec("secName", "基金名称"));
            columns.add(new ColumnSpec("fundMgtName", "基金公司"));
            columns.add(new ColumnSpec("fundCode", "基金代码"));
            columns.add(new ColumnSpec("category", "基金类别"));
            columns.add(new ColumnSpec("currencyvol", "当前份额"));
            columns.add(new ColumnSpec("marketValue", "市值"));
            columns.add(new ColumnSpec("enablevol", "可用份额"));
            adapter.setColumns(columns);
        }
        // The page size of 100 must stay equal to the divisor in updateTotalPages, or the
        // last-page check in prepareLoad will stop early or ask for empty pages.
        addSubscription(ServiceLocator.getInstance().getNoticeApi().queryPortfolioFunds(
                portfolioPosition.getPortfolioId(),
                currentPage,
                100)
                .compose(SchedulerTransformers.getApiTransformer())
                .subscribe(new Subscriber<ApiBaseMessage<JsonRows<RoboPortfolioFundRow>>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors stop the spinner. A failed load-more steps the page back, so the
                        // next try asks for that page again.
                        if (!refresh) --currentPage;
                        finishLoading(refresh);
                    }

                    @Override
                    public void onNext(ApiBaseMessage<JsonRows<RoboPortfolioFundRow>> message) {
                        // Called before the success check so the spinner stops even when the
                        // server answers with a failure message.
                        finishLoading(refresh);
                        if (!message.isSuccess()) return;
                        updateTotalPages(message.getData().getTotal());
                        // Rows are appended: on refresh the lists were already emptied by
                        // prepareLoad, so the table is replaced, while load-more adds to what is
                        // shown.
                        for (RoboPortfolioFundRow row : message.getData().getRows()) {
                            SimpleArrayMap<String, CommonQueryValueCell> cells = new SimpleArrayMap<>();
                            cells.put("secName", new CommonQueryValueCell(row.getSecName(), textColor));
                            cells.put("fundMgtName", new CommonQueryValueCell(row.getFundMgtName(), textColor));
                            cells.put("fundCode", new CommonQueryValueCell(row.getFundCode(), textColor));
                            cells.put("category", new CommonQueryValueCell(row.getCategory(), textColor));
                            cells.put("currencyvol", new CommonQueryValueCell(row.getCurrencyvol(), textColor));
                            cells.put("marketValue", new CommonQueryValueCell(row.getMarketValue(), textColor));
                            cells.put("enablevol", new CommonQueryValueCell(row.getEnablevol(), textColor));
                            rows.add(cells);
                            fundRows.add(row);
                        }
                        // Passes the whole accumulated list each time, not just the new page.
                        adapter.setRows(rows);
                    }
                }));
    }

    /**
     * Returns false only for a load-more on or past the last known page. Example: with totalPages
     * 2 and currentPage 1, load-more sets currentPage to 2 and proceeds; the next load-more sees 2
     * >= 2 and shows the last-page toast.
     */
    private boolean prepareLoad(boolean refresh) {
        if (refresh) {
            currentPage = 1;
            rows.clear();
            fundRows.clear();
        } else {
            // Before the first reply totalPages is still 0, so load-more shows the last-page
            // toast.
            if (currentPage >= totalPages) {
                DialogToastHelper.showShortReusableResToast(this, R.string.query_last_page_already);
                vSwipeToLoadLayout.setLoadingMore(false);
                return false;
            }
            ++currentPage;
        }
        return true;
    }

    /**
     * A total of 0 shows the no-data toast and leaves totalPages at its previous value.
     */
    private void updateTotalPages(long total) {
        if (total == 0) {
            DialogToastHelper.showShortReusableResToast(this, R.string.base_no_data);
            return;
        }
        // Rounds up, so a partly filled last page counts: 140 rows give 2 pages.
        totalPages = (int) ((total + 99) / 100);
    }

    /**
     * Stops only the indicator that matches the kind of load, since refresh and load-more use
     * different spinners on the swipe layout.
     */
    private void finishLoading(boolean refresh) {
        if (!refresh)
            vSwipeToLoadLayout.setLoadingMore(false);
        else
            vSwipeToLoadLayout.setRefreshing(false);
    }

    @Override
    public void onLoadMore() {
        loadFunds(false);
    }

    @Override
    public void onRefresh() {
        loadFunds(true);
    }
}
