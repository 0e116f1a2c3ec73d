/*
 * Shows a stock position screen: a header with account figures (total assets, market value,
 * floating profit, available funds) and a paged list of holdings, reloaded by pull-to-refresh or
 * load-more. trackPage wires the listeners once the view exists. Each refresh or load-more goes
 * through setVisibleState, which may fetch the header figures and then loads a page of positions;
 * the position response handler in turn starts the floating-profit query with the same request
 * body. The boolean passed down this chain means "this is a refresh" and not view visibility: it
 * decides whether the list is replaced or appended to, and whether finishRefresh or finishLoadMore
 * ends the spinner. pageNo is the shared page cursor: a refresh resets it to 1 and each non-empty
 * page advances it.
 */
package com.gartalix.gwms_client.fragment.stock_after_hour_trading;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.gartalix.cicc_commonlib.bus.RxBus;
import com.gartalix.gwms_client.ServiceUtils;
import com.gartalix.gwms_client.activity.BankTransferInfoActivity;
import com.gartalix.gwms_client.activity.bank_transfer.BankTransferInfoActivityNew;
import com.gartalix.gwms_client.activity.stock.StockFactorInfo;
import com.gartalix.gwms_client.api.model.UserAsset;
import com.gartalix.gwms_client.api.model.generic.ApiBaseMessage;
import com.gartalix.gwms_client.api.model.stock.PageRequestBean;
import com.gartalix.gwms_client.api.model.stock.StockPositionItem;
import com.gartalix.gwms_client.api.model.stock.StockSupplementaryResponse;
import com.gartalix.gwms_client.api.model.stock.new_stock_apply.ClientExactFundAllQryRequest;
import com.gartalix.gwms_client.api.model.stock.new_stock_apply.ClientExactFundAllQryResponse;
import com.gartalix.gwms_client.api.model.stock.trade.HengShengTradeBean;
import com.gartalix.gwms_client.auth.NewAuthHelper;
import com.gartalix.gwms_client.biz.ServiceLocator;
import com.gartalix.gwms_client.cell.stock.StockPositionCell;
import com.gartalix.gwms_client.config.SessionState;
import com.gartalix.gwms_client.constant.stock.StockExchangeUtil;
import com.gartalix.gwms_client.fragment.LazyBaseFragment;
import com.gartalix.gwms_client.helper.StockHelper;
import com.gartalix.gwms_client.reactive.SchedulerTransformers;
import com.gartalix.gwms_client.util.DialogToastHelper;
import com.gartalix.gwms_client.util.NumberFormatter;
import com.gartalix.gwms_client.util.NumberParser;
import com.gartalix.gwms_client.util.StockColors;
import com.gartalix.gwms_client.view.ItemWithContent;
import com.gartalix.gwms_client_app.R;
import com.google.gson.Gson;
import com.jaychang.srv.SimpleRecyclerView;
import com.jaychang.srv.SimpleCell;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.Subscriber;

/**
 * 股票-持仓
 *
 */
public class AfterHourStockPositionFragment extends LazyBaseFragment {
    @BindView(R.id.nameTextView)
    TextView nameTextView;
    @BindView(R.id.accountTextView)
    TextView accountTextView;

    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout vSmartRefreshLayout;
    @BindView(R.id.reportSimpleRecyclerView)
    SimpleRecyclerView reportSimpleRecyclerView;
    @BindView(R.id.bankTransferInfoTextView)
    TextView bankTransferInfoTextView;

    @BindView(R.id.totalAmount)
    ItemWithContent totalAmount;
    @BindView(R.id.stockAmount)
    ItemWithContent stockAmount;
    @BindView(R.id.floatAmount)
    ItemWithContent floatAmount;
    @BindView(R.id.availableAmount)
    ItemWithContent availableAmount;
    /**
     * Container for the header figures and identity lines; setVisibleState hides it when
     * hideUserInfo is set.
     */
    @BindView(R.id.user_info_layout)
    LinearLayout vUserInfoLayout;

    private double floatingProfit;
    /**
     * Page number sent with each position request. Refresh resets it to 1 and every successful
     * non-empty page adds one, so the next load-more asks for the following page.
     */
    private int pageNo;
    /**
     * Rows requested per page; set once in trackPage.
     */
    private int pageSize;
    /**
     * When true, the header is hidden and no asset requests are made; written only by
     * setStockInfo.
     */
    private boolean hideUserInfo;

    /**
     * Defaults that setStockInfo overwrites.
     */
    private String accountCode = "000157";
    private String marketCode = "sz";
    private String stockName = "中联重科";

    /**
     * Layout resource for this fragment; it must contain every id bound by the ViewBinding class,
     * because those lookups are required and fail otherwise.
     */
    @Override
    protected int getLayoutId() {
        return com.gartalix.gwms_client.R.layout.fragment_stock_position;
    }

    /**
     * Setup waits until the view exists because trackPage dereferences the bound views.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        trackPage();
    }


    /**
     * Sets the paging defaults, attaches the listeners, fills the identity lines and blanks the
     * figures. It issues no request itself, so the first data load comes from a refresh, for
     * example the autoRefresh in refreshIfAccountChanged.
     */
    private void trackPage() {

        // Page size and first page used by loadPositions until the listeners change pageNo.
        pageSize = 1000;
        pageNo = 1;

        // Pull-to-refresh restarts at page 1 and passes true, so the list is replaced and
        // finishRefresh ends the spinner.
        vSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                pageNo = 1;
                setVisibleState(true);
            }
        });

        // Load-more keeps pageNo, which the last non-empty page already advanced, and passes false
        // so cells are appended.
        vSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                setVisibleState(false);
            }
        });


        bankTransferInfoTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The account type reported by ServiceUtils decides which transfer-info screen
                // opens.
                if (ServiceUtils.isInvsAccount()) {
                    startActivity(new Intent(getContext(), BankTransferInfoActivityNew.class));

                } else {
                    startActivity(new Intent(getContext(), BankTransferInfoActivity.class));
                }


            }
        });

        // The identity lines show the session's client id and device id, not the values passed to
        // setStockInfo.
        nameTextView.setText(SessionState.getClientId());
        accountTextView.setText(SessionState.getDeviceId());

        // Placeholders stay until the first responses arrive.
        isVisibleFlag();

    }

    /**
     * Stores the values read on later loads. hideUserInfo takes effect on the next setVisibleState
     * call, so set it before the first refresh.
     */
    public void setStockInfo(String accountCode, String marketCode, String stockName, boolean hideUserInfo) {
        this.accountCode = accountCode;
        this.marketCode = marketCode;
        this.stockName = stockName;
        this.hideUserInfo = hideUserInfo;
    }

    /**
     * Any running refresh is finished first so that autoRefresh can start a new one, which reloads
     * from page 1.
     */
    @Override
    public void refreshIfAccountChanged() {
        super.refreshIfAccountChanged();
        vSmartRefreshLayout.finishRefresh();
        vSmartRefreshLayout.autoRefresh();
    }

    /**
     * Shared entry for refresh (true) and load-more (false). Header figures are requested on both
     * paths unless the header is hidden; the loadPositions call is unconditional.
     */
    private void setVisibleState(final boolean isVisible) {

        if (hideUserInfo) {
            vUserInfoLayout.setVisibility(View.GONE);
        } else {
            vUserInfoLayout.setVisibility(View.VISIBLE);
            notifyChildrenVisibility(isVisible);
        }

        loadPositions(isVisible);

    }

    /**
     * Fills the header figures by one of two routes. An authed session asks the server to refresh
     * the user asset and, only if that succeeds, reads it through isParentHidden. Otherwise a fund
     * query is posted, and the first returned entry whose money type is "0" supplies the market
     * value and available funds.
     */
    private void notifyChildrenVisibility(final boolean isVisible) {
        if (NewAuthHelper.getInstance().isAuthed()) {
            addSubscription(ServiceLocator
                    .getInstance()
                    .getQuoteApi()
                    .refreshUserAsset()
                    .compose(SchedulerTransformers.<ApiBaseMessage>getApiTransformer())
                    .subscribe(new Subscriber<ApiBaseMessage>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                            finishRefreshing(isVisible);
                            DialogToastHelper.showConfirmDialog(getActivity(), e.getMessage());

                        }

                        @Override
                        public void onNext(ApiBaseMessage res) {
                            handleAssetResult(res);
                        }

                        //请求完成数据获取之后 更新ui
                        private void handleAssetResult(@Nullable ApiBaseMessage result) {

                            finishRefreshing(isVisible);

                            if (result != null && result.isSuccess()) {

                                // The asset is read only after the refresh call reports success,
                                // so the figures reflect the refreshed values.
                                isParentHidden();

                            } else {
                                DialogToastHelper.showConfirmDialog(getActivity(), "刷新资产失败 " + (result != null ? result.getError() : ""));
                            }
                        }


                    }));

        } else {

            // The request is serialised with Gson and sent as a UTF-8 JSON body.
            ClientExactFundAllQryRequest mClientExactFundAllQryRequest = new ClientExactFundAllQryRequest();
            // 设置资金账号所属币种
            mClientExactFundAllQryRequest.setMoneyType("0");
            String rs = new Gson().toJson(mClientExactFundAllQryRequest);
            RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), rs);

            addSubscription(ServiceLocator
                    .getInstance()
                    .getReportApi()
                    .queryClientExactFundAll(SessionState.getChannelCode(), body)
                    .compose(SchedulerTransformers.<ApiBaseMessage<List<ClientExactFundAllQryResponse>>>getApiTransformer())
                    .subscribe(new Subscriber<ApiBaseMessage<List<ClientExactFundAllQryResponse>>>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                            finishRefreshing(isVisible);
                            DialogToastHelper.showConfirmDialog(getActivity(), e.getMessage());
                        }

                        @Override
                        public void onNext(ApiBaseMessage<List<ClientExactFundAllQryResponse>> res) {
                            handleAssetResult(res);
                        }

                        //请求完成数据获取之后 更新ui
                        private void handleAssetResult(@Nullable ApiBaseMessage<List<ClientExactFundAllQryResponse>> result) {

                            // The scan stops at the first entry with money type "0". If no entry
                            // matches, the figures keep their previous text. This success path
                            // does not end the spinner; the position request does that.
                            if (result != null && result.isSuccess()) {
                                for (int i = 0; i < result.getData().size(); i++) {
                                    if ("0".equalsIgnoreCase(result.getData().get(i).getMoneyType())) {

                                        // This route has no total, so the placeholder is written
                                        // back.
                                        totalAmount.setInfoText("- -");

                                        // Double.valueOf needs the field to hold numeric text;
                                        // null or non-numeric input throws.
                                        stockAmount.setInfoText(NumberFormatter.toThousandSeparate2Decimal(
                                                Double.valueOf(result.getData().get(i).getMarketValue())));

                                        //可用资金
                                        double enableBalance = Double.valueOf(result.getData().get(i).getEnableBalance());

                                        availableAmount.setInfoText(NumberFormatter.toThousandSeparate2Decimal(enableBalance));

                                        return;
                                    }
                                }
                            } else {
                                DialogToastHelper.showConfirmDialog(getActivity(), "获取资金失败" + (result != null ? result.getError() : ""));

                            }
                        }

                    }));
        }
    }

    /**
     * Builds a paged query from pageNo and pageSize with fixed direction "1" and mode "0", then
     * posts it as JSON. The body is captured for the floating-profit request, which the response
     * handler starts.
     */
    private void loadPositions(final boolean isVisible) {
        HengShengTradeBean bean = new HengShengTradeBean();
        PageRequestBean pageRequestBean = new PageRequestBean();
        pageRequestBean.setPageNo(pageNo);
        pageRequestBean.setPageSize(pageSize);
        bean.setPageRequest(pageRequestBean);
        bean.setQueryDirection("1");
        bean.setQueryMode("0");
        // body is effectively final, so the inner subscriber can pass it on to loadFloatingProfit.
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), new Gson().toJson(bean));

        addSubscription(ServiceLocator
                .getInstance()
                .getBankApi()
                .queryStockPosition(SessionState.getChannelCode(), body)
                .compose(SchedulerTransformers.<ApiBaseMessage<List<StockPositionItem>>>getApiTransformer())
                .subscribe(new Subscriber<ApiBaseMessage<List<StockPositionItem>>>() {
                    @Override
                    public void onCompleted() {
                        finishRefreshing(isVisible);
                    }

                    @Override
                    public void onError(Throwable e) {
                        finishRefreshing(isVisible);
                        DialogToastHelper.showConfirmDialog(getActivity(), e.getMessage());

                    }

                    @Override
                    public void onNext(ApiBaseMessage<List<StockPositionItem>> res) {
                        handleAssetResult(res);
                    }

                    //请求完成数据获取之后 更新ui
                    private void handleAssetResult(@Nullable ApiBaseMessage<List<StockPositionItem>> result) {

                        //获取盈亏
                        loadFloatingProfit(isVisible, body);
                        // The floating-profit request above is sent on every response, successful
                        // or not, before the result is checked.
                        finishRefreshing(isVisible);

                        if (result != null && result.isSuccess()) {
                            // On refresh the list is cleared first. An empty or null page then
                            // shows the empty state, and the load-more footer is hidden.
                            if (isVisible) {

                                reportSimpleRecyclerView.removeAllCells();

                                if (result.getData() == null || result.getData().isEmpty()) {

                                    reportSimpleRecyclerView.hideLoadMoreView();
                                    reportSimpleRecyclerView.showEmptyStateView();

                                } else {

                                    addPositionCells(result.getData());
                                    // Only a non-empty page advances the cursor. For example, a
                                    // refresh that returns rows moves pageNo from 1 to 2, so
                                    // load-more asks for page 2; an empty page leaves it
                                    // unchanged, so the next load-more repeats the same page.
                                    pageNo++;
                                }


                            } else {

                                // On load-more the existing cells stay; an empty page only shows a
                                // no-more-data toast.
                                if (result.getData() == null || result.getData().isEmpty()) {

                                    DialogToastHelper.showShortReusableToast(getActivity(), getString(com.gartalix.gwms_client.R.string.no_data_more));

                                } else {

                                    addPositionCells(result.getData());
                                    pageNo++;

                                }
                            }

                        } else {
                            // A failure shows the empty state on both refresh and load-more.
                            DialogToastHelper.showConfirmDialog(getActivity(), "获取持仓失败 " + (result != null ? result.getError() : ""));
                            reportSimpleRecyclerView.hideLoadMoreView();
                            reportSimpleRecyclerView.showEmptyStateView();
                        }
                    }

                }));
    }

    /**
     * Runs only after refreshUserAsset succeeds. It fills total, market value and available funds
     * from the user asset; floating profit comes from loadFloatingProfit instead. It never touches
     * the spinner.
     */
    private void isParentHidden() {

        addSubscription(ServiceLocator
                .getInstance()
                .getQuoteApi()
                .getUserAsset()
                .compose(SchedulerTransformers.<ApiBaseMessage<UserAsset>>getApiTransformer())
                .subscribe(new Subscriber<ApiBaseMessage<UserAsset>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        DialogToastHelper.showConfirmDialog(getActivity(), e.getMessage());
                    }

                    @Override
                    public void onNext(ApiBaseMessage<UserAsset> res) {
                        handleUserAsset(res);
                    }


                    private void handleUserAsset(@Nullable ApiBaseMessage<UserAsset> result) {
                        if (result != null && result.isSuccess()) {

                            UserAsset data = result.getData();
                            // Each field goes through Double.valueOf, so null or non-numeric text
                            // throws inside onNext.
                            totalAmount.setInfoText(NumberFormatter.toThousandSeparate2Decimal(Double.valueOf(data.getFundTotalAsset())));
                            stockAmount.setInfoText(NumberFormatter.toThousandSeparate2Decimal(Double.valueOf(data.getMarketValue())));
                            availableAmount.setInfoText(NumberFormatter.toThousandSeparate2Decimal(Double.valueOf(data.getUsableAmt())));

                        } else {
                            DialogToastHelper.showConfirmDialog(getActivity(), "获取资产信息失败 " + (result != null ? result.getError() : ""));
                        }
                    }
                }));

    }

    /**
     * Resets the four header figures to the "- -" placeholder; called once from trackPage.
     */
    private void isVisibleFlag() {
        floatAmount.setInfoText("- -");
        totalAmount.setInfoText("- -");
        stockAmount.setInfoText("- -");
        availableAmount.setInfoText("- -");

    }

    /**
     * Appends one clickable cell per position. i counts within this page only, so every page's
     * cells start again at index 0.
     */
    private void addPositionCells(List<StockPositionItem> positions) {
        for (int i = 0; i < positions.size(); i++) {
            StockPositionCell positionCell = new StockPositionCell(i, positions.get(i));
            positionCell.setOnCellClickListener2(new SimpleCell.OnCellClickListener2<StockPositionCell, StockPositionCell.ViewHolder, StockPositionItem>() {
                @Override
                public void onCellClicked(StockPositionCell cell, StockPositionCell.ViewHolder viewHolder, StockPositionItem stockPositionItem) {
                    // Types that StockHelper does not allow to trade ignore the click.
                    if (!StockHelper.Companion.isCanTrade(stockPositionItem.getStockType())) {
                        // entrust flow is not supported
                        return;
                    }

                    // The available quantity is converted by NumberParser into the long that the
                    // event carries.
                    long enableAmount = NumberParser.parseLongFromDouble(stockPositionItem.getEnableAmount());
                    // Publishes a "StockEntrustEvent" on RxBus with action "2", the stock code,
                    // the exchange code derived from the exchange type, the name, the quantity and
                    // the stock account.
                    RxBus.getInstance().dispatch("StockEntrustEvent", new StockFactorInfo("2",
                            stockPositionItem.getStockCode(),
                            StockExchangeUtil.Companion.getExchCodeFromEntrustNum(stockPositionItem.getExchangeType()),
                            stockPositionItem.getStockName(),
                            enableAmount,
                            stockPositionItem.getStockAccount()), false);
                }
            });
            reportSimpleRecyclerView.addCell(positionCell);
        }
    }

    /**
     * Page name returned to the base fragment.
     */
    @Override
    protected String getPageName() {
        return "StockKcbAfterHourPosition";
    }

    /**
     * Maps the mode flag to the matching spinner: true ends pull-to-refresh and false ends
     * load-more. Several callbacks of one round call it, so it can run more than once per load.
     */
    private void finishRefreshing(boolean isVisible) {

        if (isVisible) {
            vSmartRefreshLayout.finishRefresh();
        } else {
            vSmartRefreshLayout.finishLoadMore();
        }

    }

    /**
     * Posts the position request body to the supplementary endpoint and shows the returned
     * floating profit, with its sign and color.
     */
    private void loadFloatingProfit(final boolean isVisible, RequestBody body) {
        addSubscription(ServiceLocator
                .getInstance()
                .getBankApi()
                .queryStockSupplementary(SessionState.getChannelCode(), body)
                .compose(SchedulerTransformers.<ApiBaseMessage<StockSupplementaryResponse>>getApiTransformer())
                .subscribe(new Subscriber<ApiBaseMessage<StockSupplementaryResponse>>() {
                    @Override
                    public void onCompleted() {
                        finishRefreshing(isVisible);
                    }

                    @Override
                    public void onError(Throwable e) {
                        finishRefreshing(isVisible);
                        DialogToastHelper.showConfirmDialog(getActivity(), e.getMessage());
                    }

                    @Override
                    public void onNext(ApiBaseMessage<StockSupplementaryResponse> res) {
                        handleFloatingProfit(res);
                    }


                    private void handleFloatingProfit(@Nullable ApiBaseMessage<StockSupplementaryResponse> result) {
                        if (result != null && result.isSuccess()) {

                            // The profit text goes through NumberParser before the sign test.
                            String pcl = result.getData().getFloatingProfit();
                            double profit = NumberParser.parseDouble(pcl);
                            // Positive values get an explicit "+" and red text; negative values
                            // are shown as formatted, in green. Zero keeps the last color: a
                            // profit of 12.5 shown in red that later becomes 0 shows the zero
                            // value, still in red.
                            if (profit > 0) {
                                floatAmount.setInfoText("+" + NumberFormatter.toThousandSeparate2DecimalSafe(profit));
                                floatAmount.setInfoColor(StockColors.getRedColor());
                            } else if (profit < 0) {
                                floatAmount.setInfoText(NumberFormatter.toThousandSeparate2DecimalSafe(profit));
                                floatAmount.setInfoColor(StockColors.getGreenColor());
                            } else {
                                floatAmount.setInfoText(NumberFormatter.toThousandSeparate2DecimalSafe(profit));
                            }

                        } else {
                            DialogToastHelper.showConfirmDialog(getActivity(), "获取浮动盈亏失败 " + (result != null ? result.getError() : ""));
                        }
                    }

                }));
    }
}
