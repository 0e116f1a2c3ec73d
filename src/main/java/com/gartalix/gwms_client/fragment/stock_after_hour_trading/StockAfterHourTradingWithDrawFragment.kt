/*
 * Lists the user's after-hours fixed-price orders page by page, and lets a tapped, still-open
 * order be cancelled. initParam sets two flags that choose the query kind and which exchange type
 * is shown, so it must run before the first request. Showing the fragment triggers the refresh
 * layout, whose onRefresh resets the page to 1 and calls requestData. Load-more calls requestData
 * with the current page. Results become cells, and a tap on a cell can open a confirmation that
 * posts a withdraw request. A confirmed success then refreshes the list.
 */
package com.gartalix.gwms_client.fragment.stock_after_hour_trading

import android.os.Bundle
import android.view.View
import com.gartalix.gwms_client.R
import com.gartalix.gwms_client.api.model.generic.ApiBaseMessage
import com.gartalix.gwms_client.api.model.stock.after_hour_trading.AssetSecuprtTradeQryRequest
import com.gartalix.gwms_client.api.model.stock.after_hour_trading.AssetSecuprtTradeQryResponse
import com.gartalix.gwms_client.api.model.stock.after_hour_trading.AssetSecuprtTradeWthdrawRequest
import com.gartalix.gwms_client.api.model.stock.after_hour_trading.AssetSecuprtTradeWthdrawResponse
import com.gartalix.gwms_client.api.model.stock.option.PageRequest
import com.gartalix.gwms_client.biz.BizRequestSet
import com.gartalix.gwms_client.cell.stock.StockAfterHourTradingQueryCell
import com.gartalix.gwms_client.config.SessionState
import com.gartalix.gwms_client.constant.stock.StockExchangeUtil
import com.gartalix.gwms_client.dialog.ConfirmCallback
import com.gartalix.gwms_client.dialog.NegativeClickListener
import com.gartalix.gwms_client.fragment.BaseFragment
import com.gartalix.gwms_client.helper.Dictionaries
import com.gartalix.gwms_client.reactive.SchedulerTransformers
import com.gartalix.gwms_client.util.DialogToastHelper
import com.google.gson.Gson
import com.jaychang.srv.SimpleRecyclerView
import com.jaychang.srv.SimpleCell
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import okhttp3.MediaType
import okhttp3.RequestBody
import rx.Subscriber

class StockAfterHourTradingWithDrawFragment : BaseFragment(), OnRefreshListener,
    OnLoadMoreListener {

    /**
     * Decides which exchange type survives the filter in initRecyclerView: false keeps
     * ForEntrust_GZ_A rows, and true keeps ForEntrust_GZ_B rows.
     */
    private var mIsCybOrKcb = false
    /**
     * Chooses the query kind sent to the server: true sends "1" and false sends "0".
     */
    private var mIsWithDraw = false
    /**
     * The next page number to request. onRefresh resets it to 1, and each successful response
     * advances it.
     */
    private var mCurrentPage = 0
    private var mPageSize = 0

    /**
     * 初始化参数
     */
    fun initParam(isWithDraw: Boolean, isCybOrKcb: Boolean) {
        // Only stores the flags and reloads nothing, so a change takes effect at the next refresh.
        this.mIsWithDraw = isWithDraw
        this.mIsCybOrKcb = isCybOrKcb
    }


    override fun getLayoutResId(): Int {
        return R.layout.fragment_stock_after_hour_trading_query_order
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initUI()
    }

    override fun getCiccPageName(): String {
        return "StockKcbAfterHourOrderQry"
    }

    private fun initUI() {
        mPageSize = 20
        mCurrentPage = 1
        // The fragment itself is both listener, so pulling down calls onRefresh and pulling up
        // calls onLoadMore.
        requireView().findViewById<SmartRefreshLayout>(R.id.smartRefresh_layout)
            .setOnLoadMoreListener(this)
        requireView().findViewById<SmartRefreshLayout>(R.id.smartRefresh_layout)
            .setOnRefreshListener(this)
    }

    override fun onFragmentEveryTimeVisible() {
        super.onFragmentEveryTimeVisible()
        // Every time the fragment becomes visible, the list reloads from page 1, because
        // autoRefresh ends in onRefresh.
        requireView().findViewById<SmartRefreshLayout>(R.id.smartRefresh_layout).autoRefresh()
    }

    override fun onFragmentEveryTimeInvisible() {
        super.onFragmentEveryTimeInvisible()
        // Stops any refresh animation still running when the fragment is hidden.
        requireView().findViewById<SmartRefreshLayout>(R.id.smartRefresh_layout).finishRefresh()
    }

    //盘后固定价格交易委托
    private fun requestData(isRefresh: Boolean) {
        val entrustBs: String = if (mIsWithDraw) {
            "1"
        } else {
            "0"
        }
        // The query body holds the kind from mIsWithDraw, type fixed at "0", and the entrust
        // property fixed to the after-hours fixed-price code. It also carries a page object with
        // the current page number and a page size of 100.
        val queryRequest = AssetSecuprtTradeQryRequest()
        queryRequest.setQueryKind(entrustBs)
        queryRequest.setQueryType("0")
        queryRequest.setPageRequest(PageRequest())
        queryRequest.setEnEntrustProp(Dictionaries.盘后固定价格交易.getCode())
        val pageRequest = queryRequest.getPageRequest()
        if (pageRequest != null) {
            pageRequest.setPageNo(mCurrentPage)
            pageRequest.setPageSize(100)
        }

        val requestParam = Gson().toJson(queryRequest)
        val requestBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"),
            requestParam)
        val bizRequestSet = BizRequestSet.getInstance()
        addSubscription(bizRequestSet.reportApi
            .queryAfterHourTradeOrders(
                SessionState.getChannelCode(),
                requestBody
            )
            .compose(SchedulerTransformers.apiTransformer)
            .subscribe(object : Subscriber<Any>() {
                override fun onNext(t: Any?) {
                    handleQueryResult(t as ApiBaseMessage<List<AssetSecuprtTradeQryResponse>>?)
                }

                override fun onError(throwable: Throwable) {
                    cancelRefreshView(isRefresh)
                    DialogToastHelper.showConfirmDialog(activity, throwable.message)
                }

                override fun onCompleted() {
                    // cancelRefreshView also runs in handleQueryResult and onError, so the spinner
                    // stops on every path.
                    cancelRefreshView(isRefresh)
                }

                private fun handleQueryResult(baseMessage: ApiBaseMessage<List<AssetSecuprtTradeQryResponse>>?) {
                    cancelRefreshView(isRefresh)
                    if (baseMessage != null && baseMessage.isSuccess()) {
                        // The page advances on any successful response, even an empty one. For
                        // example, a refresh sets page 1, succeeds and leaves 2 for the next
                        // load-more.
                        mCurrentPage++
                        if (isRefresh) {
                            requireView().findViewById<SimpleRecyclerView>(R.id.queryOrderSimpleRecyclerView)
                                .removeAllCells()
                            if (baseMessage.data != null && !baseMessage.data.isEmpty()) {
                                initRecyclerView(baseMessage.data)
                            } else {
                                // When a refresh returns no rows, the load-more footer is hidden
                                // and the empty state is shown.
                                requireView().findViewById<SimpleRecyclerView>(R.id.queryOrderSimpleRecyclerView)
                                    .hideLoadMoreView()
                                requireView().findViewById<SimpleRecyclerView>(R.id.queryOrderSimpleRecyclerView)
                                    .showEmptyStateView()
                            }
                        } else {
                            if (baseMessage.data != null && !baseMessage.data.isEmpty()) {
                                initRecyclerView(baseMessage.data)
                            } else {
                                // When a load-more returns no rows, the list stays as it is and
                                // only a short toast appears.
                                DialogToastHelper.showShortReusableToast(activity,
                                    getString(R.string.no_data_more))
                            }
                        }
                    } else {
                        // Covers both a failed message and a null one. With a null message the
                        // dialog text is null.
                        DialogToastHelper.showConfirmDialog(activity, baseMessage?.error)
                    }
                }
            }))
    }

    private fun initRecyclerView(data: List<AssetSecuprtTradeQryResponse>) {
        for (index in data.indices) {
            // The index passed is the row's position within this response, so it starts at 0 on
            // every page.
            val cell = StockAfterHourTradingQueryCell(context, index, data[index])
            cell.setOnCellClickListener2(object : SimpleCell.OnCellClickListener2<StockAfterHourTradingQueryCell, StockAfterHourTradingQueryCell.ViewHolder, AssetSecuprtTradeQryResponse> {
                override fun onCellClicked(
                    cell: StockAfterHourTradingQueryCell,
                    holder: StockAfterHourTradingQueryCell.ViewHolder,
                    item: AssetSecuprtTradeQryResponse
                ) {
                    val enEntrustStatus = item.getEntrustStatus()
                    // Only these five status codes open the cancel confirmation, and taps on any
                    // other status do nothing. The negative button just closes the dialog.
                    if ("0" == enEntrustStatus || "2" == enEntrustStatus || "3" == enEntrustStatus || "4" == enEntrustStatus || "7" == enEntrustStatus) {
                        DialogToastHelper.showConfirmCancelDialog(
                            activity,
                            "确认撤单？",
                            ConfirmCallback { withDraw(item) },
                            NegativeClickListener { }
                        )
                    }
                }
            })
            // Rows whose exchange type does not match the flag are dropped, so a non-empty page
            // can still add no cells at all.
            if (!mIsCybOrKcb && StockExchangeUtil.ForEntrust_GZ_A == data[index].getExchangeType()
            ) {
                requireView().findViewById<SimpleRecyclerView>(R.id.queryOrderSimpleRecyclerView)
                    .addCell(cell)
            } else if (mIsCybOrKcb && StockExchangeUtil.ForEntrust_GZ_B == data[index].getExchangeType()
            ) {
                requireView().findViewById<SimpleRecyclerView>(R.id.queryOrderSimpleRecyclerView)
                    .addCell(cell)
            }
        }
    }

    //盘后固定价格交易 -- 撤单
    private fun withDraw(item: AssetSecuprtTradeQryResponse) {
        val requestData = AssetSecuprtTradeWthdrawRequest()
        // The withdraw request identifies the order by the entrust number and exchange type taken
        // from the tapped row.
        requestData.setEntrustNo(item.getEntrustNo())
        requestData.setExchangeType(item.getExchangeType())

        val requestParam = Gson().toJson(requestData)
        val requestBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"),
            requestParam)
        val bizRequestSet = BizRequestSet.getInstance()
        addSubscription(bizRequestSet.reportApi
            .withdrawAfterHourTradeOrder(
                SessionState.getChannelCode(),
                requestBody
            )
            .compose(SchedulerTransformers.apiTransformer)
            .subscribe(object : Subscriber<Any>() {
                override fun onError(throwable: Throwable) {
                    // A stream error shows the failure string followed by the throwable message.
                    DialogToastHelper.showConfirmDialog(activity,
                        resources.getString(R.string.stock_entrust_fail) + throwable.message)
                }

                override fun onCompleted() {

                }

                override fun onNext(t: Any?) {
                    handleWithdrawResult(t as ApiBaseMessage<AssetSecuprtTradeWthdrawResponse>?)
                }

                private fun handleWithdrawResult(baseMessage: ApiBaseMessage<AssetSecuprtTradeWthdrawResponse>?) {
                    if (baseMessage != null && baseMessage.isSuccess()) {
                        DialogToastHelper.showMessageDialog(activity,
                            resources.getString(R.string.stock_entrust_success),
                            ConfirmCallback {
                                // The list reloads only after the user confirms the success
                                // dialog, through autoRefresh and then onRefresh.
                                requireView().findViewById<SmartRefreshLayout>(R.id.smartRefresh_layout).autoRefresh()
                            }
                        )
                    } else {
                        // Covers both a failed message and a null one. With a null message, the
                        // word null is appended to the failure string.
                        DialogToastHelper.showConfirmDialog(activity,
                            resources.getString(R.string.stock_entrust_fail) + baseMessage?.error)
                    }
                }
            }))
    }

    //下拉刷新
    override fun onRefresh(refreshLayout: RefreshLayout) {
        // Resetting the page before the request makes every refresh fetch page 1.
        mCurrentPage = 1
        requestData(true)
    }

    //上拉加载
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // Uses mCurrentPage as left by the last successful response, so a failed load-more asks
        // for the same page again.
        requestData(false)
    }

    /**
     * 停止刷新
     * */
    private fun cancelRefreshView(isRefresh: Boolean) {
        // isRefresh records which animation the request started, so the matching finish call is
        // made.
        if (isRefresh) {
            requireView().findViewById<SmartRefreshLayout>(R.id.smartRefresh_layout).finishRefresh()
        } else {
            requireView().findViewById<SmartRefreshLayout>(R.id.smartRefresh_layout).finishLoadMore()
        }
    }
}
