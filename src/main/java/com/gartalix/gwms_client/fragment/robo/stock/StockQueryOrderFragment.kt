/*
 * Shows a paged list of stock entrust orders and lets the user withdraw one after confirming. Each
 * time the fragment becomes visible the refresh layout auto-refreshes, which resets to page 1 and
 * calls requestData; load-more calls it with the current page. requestData picks the query
 * endpoint by channel code and withdraw mode, and its subscriber fills the recycler view through
 * initRecyclerView and advances mCurrentPage on success. Tapping a cell may open a confirm dialog
 * whose confirm calls withDrawOrder, which on success shows a dialog that starts a fresh refresh.
 */
package com.gartalix.gwms_client.fragment.robo.stock

import android.os.Bundle
import android.view.View
import com.gartalix.gwms_client.R
import com.gartalix.gwms_client.api.model.generic.ApiBaseMessage
import com.gartalix.gwms_client.api.model.stock.OMSTradeBean
import com.gartalix.gwms_client.api.model.stock.PageRequestBean
import com.gartalix.gwms_client.api.model.stock.trade.StockEntrustQueryItem
import com.gartalix.gwms_client.biz.BizRequestSet
import com.gartalix.gwms_client.cell.stock.StokeQueryOrderCell
import com.gartalix.gwms_client.config.SessionState
import com.gartalix.gwms_client.dialog.ConfirmCallback
import com.gartalix.gwms_client.fragment.BaseFragment
import com.gartalix.gwms_client.reactive.SchedulerTransformers
import com.gartalix.gwms_client.util.DialogToastHelper
import com.gartalix.gwms_client.util.LoadingDialog
import com.google.gson.Gson
import com.jaychang.srv.SimpleCell
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import kotlinx.android.synthetic.main.fragment_stock_query_order.*
import okhttp3.MediaType
import okhttp3.RequestBody
import rx.Observable
import rx.Subscriber

/**
 * 股票委托查询
 */

class StockQueryOrderFragment : BaseFragment(), OnRefreshListener, OnLoadMoreListener {

    /**
     * Next page number to request. initUI and onRefresh set it to 1, and it is incremented only
     * after a successful response, so a failed load-more retries the same page. Example: a refresh
     * loads page 1 and leaves the counter at 2, so the next load-more asks for page 2.
     */
    private var mCurrentPage = 0

    /**
     * Rows per request; stays 0 until initUI sets it to 20.
     */
    private var mPageSize = 0


    // 股票代码
    private var mStockCode = "000157"

    // 交易所
    private var mExchangeCode = "sz"

    // 股票名称
    private var mStockName = "中联重科"

    //  是否可以撤单
    private var mIsWithDraw = false

    /**
     * Stores the stock and mode values. mIsWithDraw is read on every request and every cell click,
     * so set it before the fragment first becomes visible, because that triggers the first auto
     * refresh.
     */
    fun initParam(
        ticker: String,
        exchangeCode: String,
        stockName: String,
        isWithDraw: Boolean
    ) {
        mStockCode = ticker
        mExchangeCode = exchangeCode
        mStockName = stockName
        mIsWithDraw = isWithDraw
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_stock_query_order
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initUI()
    }

    private fun initUI() {
        mPageSize = 20
        mCurrentPage = 1

        // The fragment itself handles both gestures, routing them to onRefresh and onLoadMore
        // below.
        smartRefresh_layout.setOnLoadMoreListener(this)
        smartRefresh_layout.setOnRefreshListener(this)
    }

    override fun onFragmentEveryTimeVisible() {
        super.onFragmentEveryTimeVisible()
        // Ends any refresh still showing before autoRefresh starts a new one, which calls
        // onRefresh and reloads from page 1.
        smartRefresh_layout.finishRefresh()
        smartRefresh_layout.autoRefresh()
    }




    private fun requestData(isRefresh: Boolean) {
        // 获取查询列表
        val observable: Observable<ApiBaseMessage<List<StockEntrustQueryItem>>>
        // Three request shapes. Any channel other than "04" queries entrusts and adds actionIn "1"
        // in withdraw mode. Channel "04" in withdraw mode uses the separate cancelable-entrust
        // query without a sort direction. Channel "04" otherwise queries entrusts sorted with
        // sortDirection "1".
        if (SessionState.channelCode != "04") {
            val omsTradeBean = OMSTradeBean()
            if (mIsWithDraw) {
                omsTradeBean.actionIn = "1"
            }
            val pageRequestBean = PageRequestBean()
            pageRequestBean.pageNo = mCurrentPage
            pageRequestBean.pageSize = mPageSize
            omsTradeBean.pageRequest = pageRequestBean
            omsTradeBean.sortDirection = "1"
            // The bean is serialized with Gson and sent as a JSON body along with the session's
            // channel code.
            val body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), Gson().toJson(omsTradeBean))
            observable = BizRequestSet.getInstance().bankApi.queryStockEntrust(SessionState.channelCode, body)
        } else if (mIsWithDraw) {
            val omsTradeBean = OMSTradeBean()
            val pageRequestBean = PageRequestBean()
            pageRequestBean.pageNo = mCurrentPage
            pageRequestBean.pageSize = mPageSize
            omsTradeBean.pageRequest = pageRequestBean
            val body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), Gson().toJson(omsTradeBean))
            observable = BizRequestSet.getInstance().bankApi.queryStockCancelableEntrust(SessionState.channelCode, body)
        } else {
            val omsTradeBean = OMSTradeBean()
            val pageRequestBean = PageRequestBean()
            pageRequestBean.pageNo = mCurrentPage
            pageRequestBean.pageSize = mPageSize
            omsTradeBean.pageRequest = pageRequestBean
            omsTradeBean.sortDirection = "1"
            val body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), Gson().toJson(omsTradeBean))
            observable = BizRequestSet.getInstance().bankApi.queryStockEntrust(SessionState.channelCode, body)
        }
        // cancelRefreshView is called from onNext, onCompleted and onError, so the indicator ends
        // whichever way the call finishes.
        addSubscription(observable.compose(SchedulerTransformers.apiTransformer())
            .subscribe(object : Subscriber<ApiBaseMessage<List<StockEntrustQueryItem>>?>() {
                override fun onCompleted() {
                    cancelRefreshView(isRefresh)
                }

                override fun onError(e: Throwable) {
                    cancelRefreshView(isRefresh)
                    DialogToastHelper.showErrorDialog(
                        activity, e.message)
                }

                override fun onNext(result: ApiBaseMessage<List<StockEntrustQueryItem>>?) {
                    cancelRefreshView(isRefresh)
                    // A null or unsuccessful result leaves mCurrentPage unchanged and shows the
                    // server error.
                    if (result != null && result.isSuccess) {
                        mCurrentPage++

                        if (isRefresh) {
                            // A refresh replaces the list: old cells are removed first, and an
                            // empty first page shows the empty-state view instead of a load-more
                            // footer.
                            queryOrderSimpleRecyclerView.removeAllCells()
                            if (result.data == null || result.data.isEmpty()) {
                                queryOrderSimpleRecyclerView.hideLoadMoreView()
                                queryOrderSimpleRecyclerView.showEmptyStateView()
                            } else {
                                initRecyclerView(result.data)
                            }
                        } else {
                            // An empty load-more page only shows a toast. Existing cells stay, and
                            // the page counter has already advanced.
                            if (result.data == null || result.data.isEmpty()) {
                                DialogToastHelper.showShortReusableToast(
                                    activity,
                                    getString(R.string.no_data_more)
                                )
                            } else {
                                initRecyclerView(result.data)
                            }
                        }

                    } else {
                        DialogToastHelper.showErrorDialog(
                            activity, result?.error)
                    }
                }
            }))
    }

    /**
     * Appends one cell per item. The index given to each cell is its position within this batch,
     * so it restarts at 0 for every page.
     */
    private fun initRecyclerView(data: List<StockEntrustQueryItem>) {

        (0 until data.size).forEach {
            val stockHistoryCell = StokeQueryOrderCell(context, it, data[it])
            stockHistoryCell.setOnCellClickListener2(
                object : SimpleCell.OnCellClickListener2<StokeQueryOrderCell, StokeQueryOrderCell.ViewHolder, StockEntrustQueryItem> {
                    override fun onCellClicked(
                        cell: StokeQueryOrderCell,
                        viewHolder: StokeQueryOrderCell.ViewHolder,
                        item: StockEntrustQueryItem
                    ) {
                        val channelCode = SessionState.channelCode
                        // Channels "03" and "22" offer withdrawal regardless of withdraw mode, but
                        // only for entrust status "0", "2" or "7"; other statuses ignore the tap.
                        if (channelCode == "03" || channelCode == "22") {
                            if (item.entrustStatus != "0" && item.entrustStatus != "2" && item.entrustStatus != "7") {
                                return
                            }
                            DialogToastHelper.showConfirmCancelDialog(activity,
                                "确认撤单？",
                                object : ConfirmCallback {
                                    override fun onConfirm() {
                                        withDrawOrder(item)
                                    }

                                }, CancelOrderNegativeListener)
                        } else {
                            // Other channels prompt only in withdraw mode; otherwise the tap does
                            // nothing.
                            if (mIsWithDraw) {
                                DialogToastHelper.showConfirmCancelDialog(activity,
                                    "确认撤单？",
                                    object : ConfirmCallback {
                                        override fun onConfirm() {
                                            withDrawOrder(item)
                                        }

                                    }, CancelOrderNegativeListenerB)
                            }
                        }

                    }
                })

            queryOrderSimpleRecyclerView.addCell(stockHistoryCell)
        }


    }



    /**
     * Sends a cancel request identified by the item's exchange type and entrust number, showing a
     * loading dialog until a response or error arrives.
     */
    private fun withDrawOrder(item: StockEntrustQueryItem) {
        LoadingDialog.show(activity, R.string.base_requesting)
        val omsTradeBean = OMSTradeBean()
        omsTradeBean.exchangeType = item.exchangeType
        omsTradeBean.entrustNo = item.entrustNo
        val body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), Gson().toJson(omsTradeBean))
        addSubscription(
            BizRequestSet.getInstance().bankApi.cancelStockEntrust(
                SessionState.channelCode, body
            )
                .compose(SchedulerTransformers.apiTransformer())
                .subscribe(object : Subscriber<ApiBaseMessage<*>>() {
                    override fun onCompleted() {
                        // onCompleted only ends the pull-to-refresh; the loading dialog is
                        // dismissed in onNext or onError.
                        smartRefresh_layout.finishRefresh()
                    }

                    override fun onError(e: Throwable) {
                        LoadingDialog.dismiss()
                        DialogToastHelper.showErrorDialog(
                            activity,
                            resources.getString(R.string.stock_entrust_fail) + e.message
                        )
                    }

                    override fun onNext(result: ApiBaseMessage<*>) {
                        LoadingDialog.dismiss()
                        if (result.isSuccess) {
                            DialogToastHelper.showMessageDialog(activity,
                                resources.getString(R.string.stock_entrust_success),
                                object : ConfirmCallback {
                                    // Confirming the success message reloads from page 1, so the
                                    // list shows the order's updated state.
                                    override fun onConfirm() {
                                        smartRefresh_layout.autoRefresh()
                                    }
                                })
                        } else {
                            DialogToastHelper.showErrorDialog(
                                activity,
                                resources.getString(R.string.stock_entrust_fail) + result.error
                            )
                        }
                    }
                })
        )
    }

    override fun getCiccPageName(): String {
        return "StockQueryOrder"
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * A pull restarts paging from the first page and replaces the list.
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        mCurrentPage = 1
        requestData(true)
    }

    /**
     * Uses mCurrentPage as left by the last successful response.
     */
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        requestData(false)
    }

    /**
     * Ends whichever indicator the request started: refresh when isRefresh is true, load-more
     * otherwise.
     */
    private fun cancelRefreshView(isRefresh: Boolean) {
        if (isRefresh) {
            smartRefresh_layout.finishRefresh()
        } else {
            smartRefresh_layout.finishLoadMore()
        }
    }

}
