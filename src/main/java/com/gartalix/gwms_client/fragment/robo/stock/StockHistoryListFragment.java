/*
 * Runs a paged stock history list for a subclass. The refresh and load-more gestures both call
 * loadData, which asks the subclass's query for one page of the last thirty days and shows each
 * row through the subclass's cell. pageNo is the only state kept between calls: it is set to 1 on
 * refresh and raised after each non-empty page. Before any reply is handled, finish stops
 * whichever indicator the gesture started.
 */
package com.gartalix.gwms_client.fragment.robo.stock;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.gartalix.gwms_client.R;
import com.gartalix.gwms_client.api.model.generic.ApiBaseMessage;
import com.gartalix.gwms_client.fragment.BaseFragment;
import com.gartalix.gwms_client.reactive.SchedulerTransformers;
import com.gartalix.gwms_client.util.DateUtils2;
import com.gartalix.gwms_client.util.DialogToastHelper;
import com.jaychang.srv.SimpleCell;
import com.jaychang.srv.SimpleRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

import rx.Observable;
import rx.Subscriber;

/**
 * A stock history list (orders or deals) of the last thirty days, 20 per page, one cell a row.
 */
public abstract class StockHistoryListFragment<T> extends BaseFragment {

    private static final int PAGE_SIZE = 20;

    /**
     * The page the next load asks for. It stays unchanged after an error, an unsuccessful reply or
     * an empty page, so the following load-more repeats that page.
     */
    private int pageNo = 1;
    private SmartRefreshLayout vRefreshLayout;
    private SimpleRecyclerView vOrderList;

    protected abstract Observable<ApiBaseMessage<List<T>>> query(String beginDate, String endDate, int pageNo, int pageSize);

    protected abstract SimpleCell cell(int index, T row);

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_depute_history;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        vRefreshLayout = view.findViewById(R.id.vRefreshLayout);
        vOrderList = view.findViewById(R.id.vOrderList);
        vRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadData(true);
            }
        });
        vRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                loadData(false);
            }
        });
        // autoRefresh fires the refresh listener above, so page 1 loads as soon as the view is
        // created.
        vRefreshLayout.autoRefresh();
    }

    private void loadData(final boolean refresh) {
        if (refresh) {
            pageNo = 1;
        }
        // The end date is the server time and the begin date is thirty days before it, both
        // formatted compactly and recomputed on every load. The subclass receives them as strings.
        String endDate = DateUtils2.formatCompactDateMillis(DateUtils2.getServerTimeMillis(getContext()));
        String beginDate = DateUtils2.formatCompactDateMillis(DateUtils2.getMillisThirtyDaysAgo(getContext()));
        addSubscription(query(beginDate, endDate, pageNo, PAGE_SIZE)
                .compose(SchedulerTransformers.<ApiBaseMessage<List<T>>>getApiTransformer())
                .subscribe(new Subscriber<ApiBaseMessage<List<T>>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Both onError and onNext stop the indicator first, so it stops whether
                        // the call fails or answers.
                        finish(refresh);
                        DialogToastHelper.showErrorDialog(getContext(), e.getMessage());
                    }

                    @Override
                    public void onNext(ApiBaseMessage<List<T>> message) {
                        finish(refresh);
                        if (message == null || !message.isSuccess()) {
                            // With a null message the dialog gets an empty text; otherwise it
                            // shows the reply's own error.
                            DialogToastHelper.showErrorDialog(getContext(), message != null ? message.getError() : "");
                            return;
                        }
                        List<T> rows = message.getData();
                        // Rows are cleared only after a successful refresh, so an error or failed
                        // reply keeps the old list.
                        if (refresh) {
                            vOrderList.removeAllCells();
                        }
                        // An empty first page shows the empty-state view. An empty later page
                        // shows a no-more-data toast, and pageNo stays where it was.
                        if (rows == null || rows.isEmpty()) {
                            if (refresh) {
                                vOrderList.showEmptyStateView();
                            } else {
                                DialogToastHelper.showShortReusableToast(getContext(), "已无更多数据");
                            }
                            return;
                        }
                        // The index given to cell restarts at 0 for each page. With PAGE_SIZE 20,
                        // the first row of page 2 gets index 0, not 20.
                        for (int i = 0; i < rows.size(); i++) {
                            vOrderList.addCell(cell(i, rows.get(i)));
                        }
                        pageNo++;
                    }
                }));
    }

    /**
     * refresh tells which gesture started the call: finishRefresh for a pull, finishLoadMore for
     * load-more.
     */
    private void finish(boolean refresh) {
        if (refresh) {
            vRefreshLayout.finishRefresh();
        } else {
            vRefreshLayout.finishLoadMore();
        }
    }
}
