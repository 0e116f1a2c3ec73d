package com.gartalix.gwms_client.fragment.robo.stock;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.gartalix.gwms_client.R;
import com.gartalix.gwms_client.api.model.generic.ApiBaseMessage;
import com.gartalix.gwms_client.api.model.stock.StockQueryHisDeal;
import com.gartalix.gwms_client.biz.BizRequestSet;
import com.gartalix.gwms_client.cell.stock.StockHisDealCell;
import com.gartalix.gwms_client.fragment.BaseFragment;
import com.gartalix.gwms_client.reactive.SchedulerTransformers;
import com.gartalix.gwms_client.util.DateUtils2;
import com.gartalix.gwms_client.util.DialogToastHelper;
import com.jaychang.srv.SimpleRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

import rx.Subscriber;

/**
 * 历史成交 (the second tab of StockQueryDealMainFragment): the stock deals of the last thirty days,
 * 20 per page, on the order history list of DeputeHistoryFragment.
 */
public class StockTradeHistoryFragment extends BaseFragment {

    private static final int PAGE_SIZE = 20;

    private int pageNo = 1;
    private String stockCode;
    private String exchangeCode;
    private String stockName;
    private SmartRefreshLayout vRefreshLayout;
    private SimpleRecyclerView vOrderList;

    public void initParam(String stockCode, String exchangeCode, String stockName) {
        this.stockCode = stockCode;
        this.exchangeCode = exchangeCode;
        this.stockName = stockName;
    }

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
        vRefreshLayout.autoRefresh();
    }

    private void loadData(final boolean refresh) {
        if (refresh) {
            pageNo = 1;
        }
        String endDate = DateUtils2.formatCompactDateMillis(DateUtils2.getServerTimeMillis(getContext()));
        String beginDate = DateUtils2.formatCompactDateMillis(DateUtils2.getMillisThirtyDaysAgo(getContext()));
        // All stocks of the account, as DeputeHistoryFragment asks for its orders.
        addSubscription(BizRequestSet.getInstance().getApiStock()
                .queryHisStockDeal(beginDate, endDate, "", "", pageNo, PAGE_SIZE)
                .compose(SchedulerTransformers.<ApiBaseMessage<List<StockQueryHisDeal>>>getApiTransformer())
                .subscribe(new Subscriber<ApiBaseMessage<List<StockQueryHisDeal>>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        finish(refresh);
                        DialogToastHelper.showErrorDialog(getContext(), e.getMessage());
                    }

                    @Override
                    public void onNext(ApiBaseMessage<List<StockQueryHisDeal>> message) {
                        finish(refresh);
                        if (message == null || !message.isSuccess()) {
                            DialogToastHelper.showErrorDialog(getContext(), message != null ? message.getError() : "");
                            return;
                        }
                        List<StockQueryHisDeal> rows = message.getData();
                        if (refresh) {
                            vOrderList.removeAllCells();
                        }
                        if (rows == null || rows.isEmpty()) {
                            if (refresh) {
                                vOrderList.showEmptyStateView();
                            } else {
                                DialogToastHelper.showShortReusableToast(getContext(), "已无更多数据");
                            }
                            return;
                        }
                        for (int i = 0; i < rows.size(); i++) {
                            vOrderList.addCell(new StockHisDealCell(i, rows.get(i)));
                        }
                        pageNo++;
                    }
                }));
    }

    private void finish(boolean refresh) {
        if (refresh) {
            vRefreshLayout.finishRefresh();
        } else {
            vRefreshLayout.finishLoadMore();
        }
    }
}
