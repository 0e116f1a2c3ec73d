/*
 * Shows the user's stock positions in a paged list, under a summary of total assets, market value,
 * floating profit and available funds. Pull-to-refresh and load-more both call setVisibleState,
 * and its boolean says which of the two is running. setVisibleState loads the asset summary by one
 * of two routes, then starts the position query in notifyChildrenVisibility; each position
 * response in turn starts the floating-profit query in loadFloatingProfit. The asset request and
 * the position request run side by side, so the summary and the list can arrive in either order.
 * pageNo is the paging state these steps share, and finishRefresh stops whichever indicator the
 * boolean names.
 */
package com.gartalix.gwms_client.fragment.robo.stock;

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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.Subscriber;

public class StockPositionFragment extends LazyBaseFragment {

    /**
     * The bound views below are filled by StockPositionFragment_ViewBinding when the layout is
     * bound and set back to null by its unbind, so they may only be touched while the view exists.
     */
    @BindView(R.id.reportSimpleRecyclerView)
    SimpleRecyclerView  reportSimpleRecyclerView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout  vSmartRefreshLayout;
    @BindView(R.id.totalAmount)
    ItemWithContent     totalAmount;
    @BindView(R.id.stockAmount)
    ItemWithContent     stockAmount     ;
    @BindView(R.id.floatAmount)
    ItemWithContent     floatAmount;
    @BindView(R.id.availableAmount)
    ItemWithContent     availableAmount;
    @BindView(R.id.bankTransferInfoTextView)
    TextView            bankTransferInfoTextView;
    @BindView(R.id.nameTextView)
    TextView            nameTextView;
    @BindView(R.id.accountTextView)
    TextView            accountTextView;
    @BindView(R.id.user_info_layout)
    LinearLayout        vUserInfoLayout;


    /**
     * These defaults are kept unless setStockInfo runs; the position query below does not send
     * them.
     */
    private String stockCode = "000157";
    private String exchangeCode = "sz";
    private String stockName = "中联重科";

    /**
     * The page size is fixed at 1000, so one page usually holds the whole holding list; pageNo is
     * the next page to ask for.
     */
    private int pageSize    = 1000;
    private int pageNo      = 1;

    public StockPositionFragment() {
    }

    @Override
    protected int getLayoutId() {
        return com.gartalix.gwms_client.R.layout.fragment_stock_position;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        trackPage();
    }

    @Override
    protected String getPageName() {
        return "StockPosition";
    }

    private void trackPage() {
        // Reset on every view creation, so a recreated view starts again from page 1 and not from
        // a page count left by an earlier view.
        pageSize    = 1000;
        pageNo      = 1;

        // Pull-to-refresh passes true, so pageNo goes back to 1, the old cells are cleared and
        // finishRefresh ends the refresh indicator.
        vSmartRefreshLayout.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
                setVisibleState(true);
            }

        });
        // Load-more passes false, so pageNo is kept, new rows are appended after the current cells
        // and finishRefresh ends the load-more indicator.
        vSmartRefreshLayout.setOnLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
                setVisibleState(false);
            }

        });

        bankTransferInfoTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The account type from ServiceUtils decides which of the two bank-transfer
                // screens opens.
                if (ServiceUtils.isInvsAccount()) {
                    startActivity(new Intent(getContext(), BankTransferInfoActivityNew.class));
                } else {
                    startActivity(new Intent(getContext(), BankTransferInfoActivity.class));
                }
            }
        });

        // The name view shows the session's client id and the account view shows its device id.
        nameTextView.setText(SessionState.getClientId());
        accountTextView.setText(SessionState.getDeviceId());

        // Only placeholders are shown here; this method starts no request itself, so the numbers
        // arrive with the first refresh or load-more.
        isVisibleFlag();
    }

    /**
     * Only overwrites the three stock fields; it starts no request and touches no view.
     */
    public void setStockInfo(String stockCode, String exchangeCode, String stockName) {
        this.stockCode      = stockCode;
        this.exchangeCode   = exchangeCode;
        this.stockName      = stockName;
    }

    @Override
    public void refreshIfAccountChanged() {
        super.refreshIfAccountChanged();
        // Ending any running refresh first lets autoRefresh start a new one, and its refresh
        // listener then calls setVisibleState(true) with the new account's session.
        vSmartRefreshLayout.finishRefresh();
        vSmartRefreshLayout.autoRefresh();
    }

    /**
     * The parameter carries the refresh-versus-load-more flag, not a visibility. Fully logged-in
     * users get refreshUserAsset followed by isParentHidden; everyone else gets a fund query whose
     * results fill the summary directly.
     */
    private void setVisibleState(boolean visible) {
        vUserInfoLayout.setVisibility(View.VISIBLE);
        if (NewAuthHelper.getInstance().isFullyLoggedIn()) {
            addSubscription(ServiceLocator.getInstance().getQuoteApi().refreshUserAsset()
                    .compose(SchedulerTransformers.applySchedulers())
                    .subscribe(new Subscriber<ApiBaseMessage<UserAsset>>() {
                        @Override
                        public void onNext(ApiBaseMessage<UserAsset> userAssetApiBaseMessage) {
                            // Delegates to the overload below that takes the message, not to the
                            // Throwable override, so a received reply is checked for success
                            // there.
                            onError(userAssetApiBaseMessage);
                        }

                        @Override
                        public void onError(Throwable throwable) {
                            // The position path also ends the same indicator, so it stops at
                            // whichever of the two requests finishes first.
                            finishRefresh(visible);
                            DialogToastHelper.showErrorDialog(getActivity(), throwable.getMessage());

                        }

                        @Override
                        public void onCompleted() {

                        }

                        public void onError(ApiBaseMessage<UserAsset> message) {
                            finishRefresh(visible);
                            // A null or unsuccessful reply shows its error text; a successful
                            // refresh only triggers isParentHidden, which fetches the asset
                            // figures shown in the summary.
                            if (message == null || !message.isSuccess()) {
                                DialogToastHelper.showErrorDialog(getActivity(), "刷新资产失败 " + (message != null ? message.getError() : ""));
                            } else {
                                isParentHidden();
                            }
                        }
                    }));
        } else {
            // Money type "0" is sent in the request, and the reply below is filtered on the same
            // value; Gson turns the bean into the JSON request body.
            final ClientExactFundAllQryRequest bean = new ClientExactFundAllQryRequest();
            bean.setMoneyType("0");
            String json = new Gson().toJson(bean);
            RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), json);

            addSubscription(ServiceLocator.getInstance().getReportApi().queryClientExactFundAll(SessionState.getChannelCode(), body)
                    .compose(SchedulerTransformers.applySchedulers())
                    .subscribe(new Subscriber<ApiBaseMessage<List<ClientExactFundAllQryResponse>>>() {
                        @Override
                        public void onNext(ApiBaseMessage<List<ClientExactFundAllQryResponse>> clientExactFundAllQryResponse) {
                            onError(clientExactFundAllQryResponse);
                        }

                        @Override
                        public void onError(Throwable throwable) {
                            finishRefresh(visible);
                            DialogToastHelper.showErrorDialog(getActivity(), throwable.getMessage());
                        }

                        @Override
                        public void onCompleted() {

                        }


                        public void onError(ApiBaseMessage<List<ClientExactFundAllQryResponse>> clientExactFundAllQryResponseApiBaseMessage) {

                            if (clientExactFundAllQryResponseApiBaseMessage == null || !clientExactFundAllQryResponseApiBaseMessage.isSuccess()) {
                                DialogToastHelper.showErrorDialog(getActivity(), "获取资金失败" + (clientExactFundAllQryResponseApiBaseMessage != null ? clientExactFundAllQryResponseApiBaseMessage.getError() : ""));
                                return;
                            }

                            // Takes the first entry with money type "0" (compared without case)
                            // and stops there, so later entries are ignored; if no entry matches,
                            // the summary keeps its old text. Total assets stay "- -" on this
                            // route because only market value and enable balance are given.
                            for (int i = 0; i < clientExactFundAllQryResponseApiBaseMessage.getData().size(); i++) {
                                if ("0".equalsIgnoreCase(clientExactFundAllQryResponseApiBaseMessage.getData().get(i).getMoneyType())) {
                                    totalAmount.setInfoText("- -");
                                    stockAmount.setInfoText(NumberFormatter.formatAmount(Double.valueOf(clientExactFundAllQryResponseApiBaseMessage.getData().get(i).getMarketValue())));
                                    availableAmount.setInfoText(NumberFormatter.formatAmount(Double.valueOf(clientExactFundAllQryResponseApiBaseMessage.getData().get(i).getEnableBalance())));
                                    return;
                                }
                            }
                        }
                    }));
        }

        // Starts the position query straight after subscribing to the asset request, without
        // waiting for it, so both are in flight at once.
        notifyChildrenVisibility(visible);
    }

    /**
     * The flag is true for a refresh and false for load-more. Example: a refresh sets pageNo to 1,
     * a successful reply moves it to 2, a load-more then asks for page 2 and moves it to 3, and
     * the next refresh goes back to 1.
     */
    private void notifyChildrenVisibility(final boolean refresh) {
        if(refresh) {
            pageNo = 1;
        }
        final HengShengTradeBean bean = new HengShengTradeBean();
        final PageRequestBean pageRequestBean = new PageRequestBean();
        pageRequestBean.setPageNo(pageNo);
        pageRequestBean.setPageSize(pageSize);
        bean.setPageRequest(pageRequestBean);
        // Query direction "1" and mode "0" are sent as they stand with every page request.
        bean.setQueryDirection("1");
        bean.setQueryMode("0");

        String json = new Gson().toJson(bean);
        // Kept final because the subscriber hands this same body to loadFloatingProfit.
        final RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), json);

        addSubscription(ServiceLocator.getInstance().getBankApi().queryStockPosition(SessionState.getChannelCode(), body)
                .compose(SchedulerTransformers.applySchedulers())
                .subscribe(new Subscriber<ApiBaseMessage<List<StockPositionItem>>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable error) {
                        // A transport failure ends the indicator here, since loadFloatingProfit is
                        // never reached on this path.
                        finishRefresh(refresh);
                        DialogToastHelper.showErrorDialog(getActivity(), "查询持仓失败 " + error.getMessage());
                    }

                    @Override
                    public void onNext(ApiBaseMessage<List<StockPositionItem>> stockPositionItemApiBaseMessage) {
                        // The floating profit request reuses the position query body and finishes the refresh
                        loadFloatingProfit(refresh, body);
                        // The floating-profit query above is started before this check, so it runs
                        // even when the position reply reports a failure.
                        if (stockPositionItemApiBaseMessage != null &&
                                stockPositionItemApiBaseMessage.isSuccess()) {
                            // Advances on any successful reply, including an empty one.
                            pageNo++;
                            if (refresh) {
                                // Old cells are cleared only on a refresh; an empty first page
                                // then shows the empty-state view instead of a list.
                                reportSimpleRecyclerView.removeAllCells();
                                if (stockPositionItemApiBaseMessage.getData() == null ||
                                        stockPositionItemApiBaseMessage.getData().isEmpty()) {
                                    reportSimpleRecyclerView.hideLoadMoreView();
                                    reportSimpleRecyclerView.showEmptyStateView();
                                    return;
                                }
                                showPositions(stockPositionItemApiBaseMessage.getData(), refresh);
                            } else {
                                if (stockPositionItemApiBaseMessage.getData() == null ||
                                        stockPositionItemApiBaseMessage.getData().isEmpty()) {
                                    // An empty later page keeps the rows already shown and only
                                    // reports that there is no more data.
                                    DialogToastHelper.showShortReusableToast(getActivity(), getString(com.gartalix.gwms_client.R.string.no_data_more));
                                    return;
                                }

                                showPositions(stockPositionItemApiBaseMessage.getData(), refresh);
                            }

                        } else {
                            // A null or failed reply shows its error text plus the empty-state
                            // view on both refresh and load-more.
                            DialogToastHelper.showErrorDialog(getActivity(), "查询持仓失败 " + (stockPositionItemApiBaseMessage != null ? stockPositionItemApiBaseMessage.getError() : ""));
                            reportSimpleRecyclerView.hideLoadMoreView();
                            reportSimpleRecyclerView.showEmptyStateView();
                        }
                    }
                }));

    }

    /**
     * Sends the same JSON body as the position query and ends the indicator named by refresh, on
     * completion as well as on error.
     */
    private void loadFloatingProfit(final boolean refresh, RequestBody body) {
        addSubscription(ServiceLocator.getInstance().getBankApi().queryStockSupplementary(SessionState.getChannelCode(), body)
                .compose(SchedulerTransformers.applySchedulers())
                .subscribe(new Subscriber<ApiBaseMessage<StockSupplementaryResponse>>() {
                    @Override
                    public void onCompleted() {
                        finishRefresh(refresh);
                    }

                    @Override
                    public void onError(Throwable error) {
                        finishRefresh(refresh);
                        DialogToastHelper.showErrorDialog(getActivity(), error.getMessage());
                    }

                    @Override
                    public void onNext(ApiBaseMessage<StockSupplementaryResponse> stockSupplementaryResponseApiBaseMessage) {
                        if (stockSupplementaryResponseApiBaseMessage != null && stockSupplementaryResponseApiBaseMessage.isSuccess()) {
                            // Example: "12.5" parses to 12.5, which is above zero, so the text
                            // gets a leading "+" and is drawn red; "-3" goes to the next branch
                            // and is drawn green.
                            double floatingProfit = NumberParser.parseDouble(stockSupplementaryResponseApiBaseMessage.getData().getFloatingProfit());
                            if (floatingProfit > 0) {
                                floatAmount.setInfoText("+" + NumberFormatter.formatProfit(floatingProfit));
                                floatAmount.setInfoColor(StockColors.getRedColor());
                            } else if (floatingProfit < 0) {
                                floatAmount.setInfoText(NumberFormatter.formatProfit(floatingProfit));
                                floatAmount.setInfoColor(StockColors.getGreenColor());
                            } else {
                                // Zero sets only the text; the color is not set here, so it stays
                                // as it was before.
                                floatAmount.setInfoText(NumberFormatter.formatProfit(floatingProfit));
                            }

                        } else {
                            DialogToastHelper.showErrorDialog(getActivity(), "获取浮动盈亏失败 " + (stockSupplementaryResponseApiBaseMessage != null ? stockSupplementaryResponseApiBaseMessage.getError() : ""));
                        }
                    }
                }))
        ;
    }

    /**
     * Reached only after refreshUserAsset succeeds. It fills total assets, market value and usable
     * amount from the user asset, and it leaves the refresh indicator alone.
     */
    private void isParentHidden() {
        addSubscription(ServiceLocator.getInstance().getQuoteApi().getUserAsset()
                .compose(SchedulerTransformers.applySchedulers())
                .subscribe(new Subscriber<ApiBaseMessage<UserAsset>>() {

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable error) {
                        DialogToastHelper.showErrorDialog(getActivity(), error.getMessage());
                    }

                    @Override
                    public void onNext(ApiBaseMessage<UserAsset> userAssetApiBaseMessage) {
                        // Delegates to the message overload below, as in setVisibleState.
                        onError(userAssetApiBaseMessage);
                    }

                    public void onError(ApiBaseMessage<UserAsset> message) {
                        if (message == null || !message.isSuccess()) {
                            DialogToastHelper.showErrorDialog(getActivity(), "获取资产信息失败 " + (message != null ? message.getError() : ""));
                            return;
                        }
                        final UserAsset userAsset = message.getData();

                        // Each figure is parsed with Double.valueOf before formatting, so the
                        // values must be numeric strings.
                        totalAmount.setInfoText(NumberFormatter.formatAmount(Double.valueOf(userAsset.getFundTotalAsset())));
                        stockAmount     .setInfoText(NumberFormatter.formatAmount(Double.valueOf(userAsset.getMarketValue())));
                        availableAmount .setInfoText(NumberFormatter.formatAmount(Double.valueOf(userAsset.getUsableAmt())));
                    }
                }))
        ;
    }

    /**
     * Sets all four summary values to the "- -" placeholder.
     */
    private void isVisibleFlag() {
        floatAmount     .setInfoText("- -");
        totalAmount     .setInfoText("- -");
        stockAmount     .setInfoText("- -");
        availableAmount .setInfoText("- -");
    }

    /**
     * Appends one cell per item. The index passed to each cell counts from 0 within this batch, so
     * each load-more page starts again at 0.
     */
    private void showPositions(final List<StockPositionItem> data, boolean refresh) {
        for (int i = 0; i < data.size(); i++) {
            StockPositionCell cell = new StockPositionCell(i, data.get(i));
            cell.setOnCellClickListener2(new com.jaychang.srv.SimpleCell.OnCellClickListener2<StockPositionCell, StockPositionCell.ViewHolder, StockPositionItem>() {
                @Override
                public void onCellClicked(StockPositionCell cell, StockPositionCell.ViewHolder holder, StockPositionItem item) {
                    // Rows whose stock type StockHelper rejects for trading do nothing when
                    // tapped.
                    if (!StockHelper.Companion.isCanTrade(item.getStockType())){
                        return;
                    }
                    // Enable amount is parsed as a long and goes into the posted info together
                    // with code, exchange code from the item's exchange type, name and stock
                    // account.
                    long enableAmount = NumberParser.parseLong(item.getEnableAmount());
                    StockFactorInfo stockFactorInfo = new StockFactorInfo("2",
                            item.getStockCode(), StockExchangeUtil.Companion.getExchCodeFromEntrustNum(item.getExchangeType()), item.getStockName(),
                            enableAmount,
                            item.getStockAccount());
                    // Posts the info under the "StockEntrustEvent" key, so the subscriber to that
                    // key gets the tapped position's details.
                    RxBus.getInstance().post("StockEntrustEvent", stockFactorInfo, false);
                }
            });
            reportSimpleRecyclerView.addCell(cell);
        }
    }

    /**
     * true ends the pull-to-refresh indicator and false ends the load-more indicator, matching the
     * flag the listeners passed in.
     */
    private void finishRefresh(boolean refresh) {
        if (refresh) {
            vSmartRefreshLayout.finishRefresh();
        } else {
            vSmartRefreshLayout.finishLoadMore();
        }
    }
}
