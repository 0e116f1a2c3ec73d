/*
 * Shows a paged list of net-value records for one fund, identified by the code and name passed in
 * the launching Intent. Swipe-down refresh and swipe-up load-more both go through loadNetValues.
 * That method asks prepareQuery to reset or advance the paging cursor, then calls the fund API
 * with the fund code, page size and cursor date. On success it rebuilds the recycler from the
 * accumulated cell list, and the column headers switch between two label pairs by the first
 * record's isMf flag. stopLoading ends whichever swipe animation started the request, whether the
 * request succeeds, fails or is refused early.
 */
package com.gartalix.gwms_client.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.gartalix.cicc_commonlib.ui.AutoResizeTextView;
import com.gartalix.gwms_client.api.model.generic.ApiBaseMessage;
import com.gartalix.gwms_client.api.model.pof.POFFundNav;
import com.gartalix.gwms_client.biz.ServiceLocator;
import com.gartalix.gwms_client.cell.POFNetValueCell;
import com.gartalix.gwms_client.reactive.SchedulerTransformers;
import com.gartalix.gwms_client.util.DateUtils2;
import com.gartalix.gwms_client.util.DialogToastHelper;
import com.gartalix.gwms_client.util.NumberParser;
import com.gartalix.gwms_client.view.CommonQueryLoadMoreFooterView;
import com.gartalix.gwms_client.view.CommonQueryRefreshHeaderView;
import com.gartalix.gwms_client_app.R;
import com.jaychang.srv.SimpleRecyclerView;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;

public class POFNetValueListActivity extends BaseActivity2 implements OnLoadMoreListener, OnRefreshListener {

    private static final String KEY_FUND_CODE = "KEY_FUND_CODE";
    private static final String KEY_FUND_NAME = "KEY_FUND_NAME";

    private String fundCode;
    private String fundName;

    @BindView(R.id.toolbar_back)
    ImageView vToolbarBack;
    @BindView(R.id.product_name)
    AutoResizeTextView vProductName;
    @BindView(R.id.favorite_button)
    ImageView vFavoriteButton;
    @BindView(R.id.swipe_refresh_header)
    CommonQueryRefreshHeaderView vSwipeRefreshHeader;
    @BindView(R.id.swipe_target)
    SimpleRecyclerView vSwipeTarget;
    @BindView(R.id.swipe_load_more_footer)
    CommonQueryLoadMoreFooterView vSwipeLoadMoreFooter;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout vSwipeToLoadLayout;
    @BindView(R.id.net_list_title1)
    TextView vNetListTitle1;
    @BindView(R.id.net_list_title2)
    TextView vNetListTitle2;

    /**
     * Paging cursor: empty for the first page, otherwise the formatted trade date of the last
     * record on the previous page.
     */
    private String lastTradeDate = "";
    /**
     * pageSize is sent to the API as a string, and prepareQuery also parses it as an index; its
     * last-page check compares against the literal 10, so the two values must change together.
     */
    private String pageSize = "10";
    /**
     * Holds only the most recent page, since onNext replaces it with the response data, while
     * netValueCells keeps growing across pages until a refresh clears it.
     */
    private List<POFFundNav> fundNavs = new ArrayList<>();
    private List<POFNetValueCell> netValueCells = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.gartalix.gwms_client.R.layout.net_value_list_main);

        ButterKnife.bind(this);

        Intent intent = getIntent();
        fundCode = intent.getStringExtra(KEY_FUND_CODE);
        fundName = intent.getStringExtra(KEY_FUND_NAME);
        vProductName.setText(fundName + "(" + fundCode + ")");

        vToolbarBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        vSwipeToLoadLayout.setOnLoadMoreListener(this);
        vSwipeToLoadLayout.setOnRefreshListener(this);

        // Nothing else in onCreate queries the server, so the first page is loaded only through
        // the refresh callback that this refreshing state drives.
        vSwipeToLoadLayout.setRefreshing(true);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        finish();
    }

    /**
     * Returns false when a load-more must not reach the server. A refresh empties the cursor and
     * both lists. A load-more treats a previous page with fewer than 10 records as the last one,
     * toasts that and returns false. Otherwise it takes the record at index pageSize - 1 as the
     * next cursor: "10" parses to 10, so index 9, the tenth record, has its trade date formatted
     * into lastTradeDate.
     */
    private boolean prepareQuery(boolean isRefresh) {
        if (isRefresh) {
            lastTradeDate = "";
            fundNavs.clear();
            netValueCells.clear();
        } else {
            if (fundNavs.size() < 10) {
                DialogToastHelper.showShortReusableResToast(this, com.gartalix.gwms_client.R.string.query_last_page_already);
                return false;
            } else {
                lastTradeDate = DateUtils2.formatDate(fundNavs.get(NumberParser.parseInt(pageSize) - 1).getTradeDate());
            }
        }

        return true;
    }

    private void loadNetValues(final boolean isRefresh) {
        // A refused load-more still has to close the footer animation that the layout already
        // started.
        if (!prepareQuery(isRefresh)) {
            stopLoading(isRefresh);
            return;
        }

        addSubscription(ServiceLocator.getInstance().getFundApi()
                .queryFundNavEntry(fundCode, pageSize, lastTradeDate)
                .compose(SchedulerTransformers.<ApiBaseMessage<List<POFFundNav>>>getApiTransformer())
                .subscribe(new Subscriber<ApiBaseMessage<List<POFFundNav>>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        stopLoading(isRefresh);
                        DialogToastHelper.showShortReusableToast(POFNetValueListActivity.this, e.getMessage());
                    }

                    @Override
                    public void onNext(ApiBaseMessage<List<POFFundNav>> listApiBaseMessage) {
                        stopLoading(isRefresh);

                        if (listApiBaseMessage.isSuccess()) {
                            fundNavs = listApiBaseMessage.getData();

                            // Header labels are chosen from the first record only and then apply
                            // to the whole list.
                            if (fundNavs.get(0).isMf()) {
                                vNetListTitle1.setText(getString(com.gartalix.gwms_client.R.string.product_detail_net_value_mf_Nav));
                                vNetListTitle2.setText(getString(com.gartalix.gwms_client.R.string.product_detail_net_value_mf_yield7));
                            } else {
                                vNetListTitle1.setText(getString(com.gartalix.gwms_client.R.string.product_detail_net_value_header_unit_net_value));
                                vNetListTitle2.setText(getString(com.gartalix.gwms_client.R.string.product_detail_accumulated_net_value));
                            }

                            // Clearing all cells and re-adding the full netValueCells list shows
                            // every page loaded since the last refresh, with the new page appended
                            // at the end.
                            vSwipeTarget.removeAllCells();
                            for (int i = 0; i < fundNavs.size(); i++) {
                                POFNetValueCell cell = new POFNetValueCell(i, fundNavs.get(i));
                                netValueCells.add(cell);
                            }
                            vSwipeTarget.addCells(netValueCells);
                        } else {
                            // A response that arrives but reports failure shows its error in a
                            // confirm dialog rather than a toast.
                            DialogToastHelper.showConfirmDialog(POFNetValueListActivity.this, listApiBaseMessage.getError());
                        }
                    }
                }));
    }

    private void stopLoading(boolean isRefresh) {
        if (!isRefresh) {
            vSwipeToLoadLayout.setLoadingMore(false);
        } else {
            vSwipeToLoadLayout.setRefreshing(false);
        }
    }

    @Override
    public void onLoadMore() {
        loadNetValues(false);
    }

    @Override
    public void onRefresh() {
        loadNetValues(true);
    }
}
