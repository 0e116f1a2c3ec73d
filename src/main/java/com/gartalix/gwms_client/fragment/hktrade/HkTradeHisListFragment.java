/*
 * Drives a paged history list for the HK counter: pull-to-refresh and load-more both call request,
 * which builds a JSON page request, sends it through the subclass's query and appends rows made by
 * the subclass's createCell. currentPage is the only state shared between calls; a refresh resets
 * it and clears the list, while load-more keeps appending. Each time the page becomes visible
 * autoRefresh runs, so the list starts again from page 1. onFragmentEveryTimeVisible relies on
 * refreshLayout having been bound in onViewCreated.
 */
package com.gartalix.gwms_client.fragment.hktrade;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.gartalix.gwms_client.R;
import com.gartalix.gwms_client.api.model.generic.ApiBaseMessage;
import com.gartalix.gwms_client.api.model.stock.PageRequestBean;
import com.gartalix.gwms_client.api.model.stock.hk_trade.OmsHkSecuEntrustQryRequest;
import com.gartalix.gwms_client.fragment.BaseFragment;
import com.gartalix.gwms_client.reactive.SchedulerTransformers;
import com.gartalix.gwms_client.util.DialogToastHelper;
import com.google.gson.Gson;
import com.jaychang.srv.SimpleCell;
import com.jaychang.srv.SimpleRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import rx.Observable;
import rx.Subscriber;

/**
 * 港股订单历史的一页: a history list of the HK counter, queried page by page (100 rows, exchange
 * type "H", as the day's queries) on each pull-to-refresh and load-more, and again whenever the
 * page is shown.
 */
abstract class HkTradeHisListFragment<T> extends BaseFragment {

    /**
     * Sent as the page size of every request; a short page does not stop load-more, only an empty
     * page shows the no-more toast.
     */
    private static final int PAGE_SIZE = 100;

    private SmartRefreshLayout refreshLayout;
    private SimpleRecyclerView list;
    /** The next page to ask for; back to 1 on a refresh, advanced after a non-empty page. */
    private int currentPage = 1;

    /** The history query of this page. */
    protected abstract Observable<ApiBaseMessage<List<T>>> query(RequestBody body);

    /** A list row for one record. */
    protected abstract SimpleCell createCell(int position, T item);

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_hk_trade_his_list;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        refreshLayout = view.findViewById(R.id.vSmartRefreshLayout);
        list = view.findViewById(R.id.vHisList);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout layout) {
                request(true);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout layout) {
                request(false);
            }
        });
    }

    @Override
    public void onFragmentEveryTimeVisible() {
        super.onFragmentEveryTimeVisible();
        // autoRefresh fires the refresh listener, so each showing reruns request(true) and
        // replaces the list with page 1.
        refreshLayout.autoRefresh();
    }

    private void request(final boolean isRefresh) {
        if (isRefresh) {
            // A refresh restarts from page 1; load-more reuses currentPage, which already points
            // past the last non-empty page.
            currentPage = 1;
        }
        OmsHkSecuEntrustQryRequest building = new OmsHkSecuEntrustQryRequest();
        PageRequestBean pageRequest = new PageRequestBean();
        pageRequest.setPageNo(currentPage);
        pageRequest.setPageSize(PAGE_SIZE);
        building.setPageRequest(pageRequest);
        building.setExchangeType("H");
        // Both subclasses receive the same JSON body; only the endpoint and the row type differ.
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), new Gson().toJson(building));

        addSubscription(query(body)
                .compose(SchedulerTransformers.<ApiBaseMessage<List<T>>>getApiTransformer())
                .subscribe(new Subscriber<ApiBaseMessage<List<T>>>() {
                    @Override
                    public void onCompleted() {
                        finish(isRefresh);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Closes the indicator of whichever gesture started the call before the
                        // dialog, so the layout does not stay in its loading state.
                        finish(isRefresh);
                        DialogToastHelper.showConfirmDialog(getActivity(), e.getMessage());
                    }

                    @Override
                    public void onNext(ApiBaseMessage<List<T>> response) {
                        // finish runs here and again in onCompleted; both calls end the same
                        // refresh or load-more state.
                        finish(isRefresh);
                        if (response == null || !response.isSuccess()) {
                            // getError is read only for a non-null response; a null response shows
                            // the dialog with a null message.
                            DialogToastHelper.showConfirmDialog(getActivity(), response == null ? null : response.getError());
                            return;
                        }
                        if (isRefresh) {
                            // Old rows are cleared only once a successful refresh arrives, so a
                            // failed refresh leaves the previous list on screen.
                            list.removeAllCells();
                        }
                        List<T> rows = response.getData();
                        if (rows != null && !rows.isEmpty()) {
                            // Positions continue from the rows already shown: after one page of
                            // 100 rows, the next page's first row gets position 100.
                            int start = list.getItemCount();
                            for (int i = 0; i < rows.size(); i++) {
                                list.addCell(createCell(start + i, rows.get(i)));
                            }
                            // Advanced only after rows arrived, so an empty load-more asks for the
                            // same page again next time.
                            currentPage++;
                        } else if (isRefresh) {
                            // An empty first page shows the empty state; an empty later page only
                            // toasts that there is no more data.
                            list.showEmptyStateView();
                        } else {
                            DialogToastHelper.showShortReusableToast(getActivity(), getString(R.string.no_data_more));
                        }
                    }
                }));
    }

    /**
     * Closes only the indicator of the gesture that started the request.
     */
    private void finish(boolean isRefresh) {
        if (isRefresh) {
            refreshLayout.finishRefresh();
        } else {
            refreshLayout.finishLoadMore();
        }
    }
}
