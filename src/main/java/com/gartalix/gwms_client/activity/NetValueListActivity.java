/*
 * Shows a product's net values in a list that supports pull-to-refresh and pull-to-load-more. It
 * requests pages of 100 rows from the trade API, using the product id passed in the launching
 * intent. A refresh resets to page 1 and clears the collected data. Load-more advances the page
 * only while it is below the page count worked out from the last response's record total. Each
 * response appends its rows, adds new cells and re-adds every collected cell to the recycler view.
 * finishLoading stops whichever indicator started the request, on both success and error.
 */
package com.gartalix.gwms_client.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.gartalix.cicc_commonlib.ui.AutoResizeTextView;
import com.gartalix.gwms_client.api.model.ProductNetValue;
import com.gartalix.gwms_client.api.model.generic.ApiBaseMessage;
import com.gartalix.gwms_client.api.model.generic.JsonModelGeneric;
import com.gartalix.gwms_client.biz.ServiceLocator;
import com.gartalix.gwms_client.cell.NetValueCell;
import com.gartalix.gwms_client.reactive.SchedulerTransformers;
import com.gartalix.gwms_client.util.DialogToastHelper;
import com.gartalix.gwms_client.view.CommonQueryLoadMoreFooterView;
import com.gartalix.gwms_client.view.CommonQueryRefreshHeaderView;
import com.gartalix.gwms_client_app.R;
import com.jaychang.srv.SimpleRecyclerView;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;

public class NetValueListActivity extends BaseActivity2 implements com.aspsine.swipetoloadlayout.OnLoadMoreListener, OnRefreshListener {
    // 产品 ID
    private String productId = "";

    @BindView(R.id.toolbar_back)
    ImageView vToolbarBack;
    @BindView(R.id.product_name)
    AutoResizeTextView vProductName;
    @BindView(R.id.favorite_button)
    ImageView vFavoriteButton;
    /**
     * The page last requested: reset to 1 on refresh and incremented before each load-more
     * request. pageCount stays 0 until a response with records arrives.
     */
    private int pageIndex = 1;
    // 总页数
    private int pageCount;

    // header、content、footer
    @BindView(R.id.swipe_refresh_header)
    CommonQueryRefreshHeaderView vSwipeRefreshHeader;
    @BindView(R.id.swipe_target)
    SimpleRecyclerView vSwipeTarget;
    @BindView(R.id.swipe_load_more_footer)
    CommonQueryLoadMoreFooterView vSwipeLoadMoreFooter;

    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout vSwipeToLoadLayout;


    // 数据集
    private List<ProductNetValue> netValues = new ArrayList<>();
    /**
     * The two lists grow together across pages and are cleared only on refresh. netValueCells is
     * what the recycler view displays.
     */
    private List<NetValueCell> netValueCells = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.net_value_list_main);
        ButterKnife.bind(this);

        // Title
        final Intent intent2 = getIntent();
        // Read by key from the launching intent. Because the title is built by string
        // concatenation, a missing extra shows as "null" in it.
        final String fundCode = intent2.getStringExtra("KEY_FUND_CODE");
        final String fundShortName = intent2.getStringExtra("KEY_FUND_NAME");
        // 产品 ID 参数
        productId = intent2.getStringExtra("KEY_PRODUCT_ID");

        vProductName.setText(fundShortName + "(" + fundCode + ")");

        // Back button
        vToolbarBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // 下拉刷新和上拉更多
        vSwipeToLoadLayout.setOnLoadMoreListener(this);
        vSwipeToLoadLayout.setOnRefreshListener(this);
        // Starts the refresh indicator on open. The first page is then requested through the
        // refresh listener registered above, not by a direct call.
        vSwipeToLoadLayout.setRefreshing(true);
    }

    // 后退
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }


    // 判断是否能在页码范围内翻页
    private boolean resetOrAdvancePage(boolean isReset) {
        // Returns false only for load-more on the last page, for example pageIndex 3 with
        // pageCount 3. In that case the last-page dialog is shown and no request is made. Before
        // any successful load pageCount is 0, so load-more is refused.
        if (isReset) {
            pageIndex = 1;
            // 刷新并重置分页，清除已获取的数据
            netValues.clear();
            netValueCells.clear();
        } else {
            // 判断页码是否已经超出总页数
            if (pageIndex >= pageCount) {
                DialogToastHelper.showResourceDialog(this, R.string.query_last_page_already);
                return false;
            } else {
                pageIndex++;
            }
        }
        return true;
    }

    // 根据数据条数更新页码总数
    private void updatePageCount(long totalRecords) {
        if (totalRecords == 0) {
            DialogToastHelper.showResourceDialog(this, R.string.base_no_data);
        } else {
            // Assumes 100 rows per page, matching the request size: 250 records gives ceil(2.5) =
            // 3 pages. The float cast is needed because integer division would give 2. With zero
            // records pageCount keeps its old value and only the no-data dialog appears.
            pageCount = (int) Math.ceil(totalRecords / (float) 100);
        }
    }

    // 加载净值
    private void loadNetValues(final boolean isReset) {
        // When paging is refused, the load-more indicator still has to be cleared, or the footer
        // would keep showing its loading state.
        if (!resetOrAdvancePage(isReset)) {
            finishLoading(isReset);
            return;
        }

        addSubscription(ServiceLocator.getInstance2().getTradeApi().getProductNetValue(productId, pageIndex, 100)
                .compose(SchedulerTransformers.getApiTransformer())
                .subscribe(new Subscriber<ApiBaseMessage<JsonModelGeneric<ProductNetValue>>>() {
                    @Override
                    public void onNext(ApiBaseMessage<JsonModelGeneric<ProductNetValue>> netValueIn) {
                        // The indicator is cleared before the response is inspected, so it ends on
                        // both success and server-error results.
                        finishLoading(isReset);
                        if (netValueIn.isSuccess()) {
                            JsonModelGeneric<ProductNetValue> data = netValueIn.getData();
                            // 根据数据总数更新总页数
                            long totalRecords = data.getRecords();
                            int page = data.getPage();
                            updatePageCount(totalRecords);

                            List<ProductNetValue> netList = data.getRows();
                            netValues.addAll(netList);
                            // All cells are removed and the whole accumulated list is added back,
                            // so the view shows every page loaded so far. Each new cell is given
                            // its position within its own page.
                            vSwipeTarget.removeAllCells();
                            for (int i = 0; i < netList.size(); i++) {
                                NetValueCell netValueCell = new NetValueCell(i, netList.get(i));
                                netValueCells.add(netValueCell);
                            }
                            vSwipeTarget.addCells(netValueCells);
                        } else {
                            DialogToastHelper.showConfirmDialog(NetValueListActivity.this, netValueIn.getError());
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        finishLoading(isReset);
                        DialogToastHelper.showErrorDialog(NetValueListActivity.this, throwable.getMessage());
                    }

                    @Override
                    public void onCompleted() {

                    }
                }));
    }

    // 结束加载提示
    private void finishLoading(boolean isReset) {
        // isReset picks the indicator to stop: the header for a refresh, the footer for load-more.
        if (!isReset) {
            // 结束上拉标记
            vSwipeToLoadLayout.setLoadingMore(false);
        } else {
            // 结束下拉刷新标记
            vSwipeToLoadLayout.setRefreshing(false);
        }
    }

    // 上拉加载更多
    @Override
    public void onLoadMore() {
        loadNetValues(false);
    }

    // 下拉刷新
    @Override
    public void onRefresh() {
        loadNetValues(true);
    }

    @Override
    protected String getPageName() {
        return "PfNetValueList";
    }
}
