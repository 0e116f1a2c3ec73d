/*
 * Shows a paged list of Hong Kong Connect orders and lets the user withdraw an order after
 * confirming. Each time the fragment becomes visible it starts a refresh. Both the refresh and
 * load-more listeners call requestData, which posts a JSON query and adds the results to
 * vQueryOrderList as cells. mCurrentPage is shared between these calls: a refresh resets it to 1,
 * and it goes up only after a non-empty page arrives. Tapping a cell in a withdrawable status
 * opens a confirm dialog, and confirming the success message after a withdrawal refreshes the
 * list. initParam should be called before the first refresh, because its flag decides the
 * queryKind that is sent.
 */
package com.gartalix.gwms_client.fragment.hkconnect

import android.os.Bundle
import android.view.View
import com.gartalix.gwms_client.R
import com.gartalix.gwms_client.api.model.generic.ApiBaseMessage
import com.gartalix.gwms_client.api.model.stock.hk_connect.AssetHksecuprtTradeQryRequest
import com.gartalix.gwms_client.api.model.stock.hk_connect.AssetHksecuprtTradeQryResponse
import com.gartalix.gwms_client.api.model.stock.hk_connect.HktradeSecuprtWithdrawRequest
import com.gartalix.gwms_client.api.model.stock.hk_connect.HktradeSecuprtWithdrawResponse
import com.gartalix.gwms_client.api.model.stock.option.PageRequest
import com.gartalix.gwms_client.biz.BizRequestSet
import com.gartalix.gwms_client.cell.stock_hk_connect.StockHkConnectWithdrawCell
import com.gartalix.gwms_client.dialog.ConfirmCallback
import com.gartalix.gwms_client.fragment.BaseFragment
import com.gartalix.gwms_client.config.SessionState
import com.gartalix.gwms_client.reactive.SchedulerTransformers
import com.gartalix.gwms_client.util.DialogToastHelper
import com.google.gson.Gson
import com.jaychang.srv.SimpleCell
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import kotlinx.android.synthetic.main.fragment_stock_hk_connect_withdraw.*
import okhttp3.MediaType
import okhttp3.RequestBody
import rx.Subscriber

class StockHkConnectWithdrawFragment : BaseFragment() {

    /**
     * Page number for the next query. It starts at 1 and goes up by one for each non-empty page
     * received, so after pages 1 and 2 have loaded it is 3.
     */
    private var mCurrentPage = 1

    /**
     * Decides the queryKind sent by requestData: true sends "1" and false sends "0". It is set
     * only through initParam.
     */
    private var mIsWithDraw = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initUI()
    }

    override fun onFragmentEveryTimeVisible() {
        super.onFragmentEveryTimeVisible()
        // Ends any refresh still in progress so the automatic refresh below can start again and
        // reload from page 1.
        vSmartRefreshLayout.finishRefresh()
        vSmartRefreshLayout.autoRefresh()
    }

    /**
     * Pull-to-refresh reloads from the first page, and load-more fetches the next page with the
     * same query.
     */
    private fun initUI() {
        vSmartRefreshLayout.setOnRefreshListener(object : OnRefreshListener {

            override fun onRefresh(it: RefreshLayout) {// 刷新
                requestData(true)
            }
        })
        // 加载更多
        vSmartRefreshLayout.setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore(it: RefreshLayout) {
                requestData(false)
            }
        })
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_stock_hk_connect_withdraw
    }

    /**
     * Stores the mode for later queries and has no effect until the next requestData call.
     */
    fun initParam(isWithdraw: Boolean) {
        this.mIsWithDraw = isWithdraw
    }

    /**
     * Fetches one page of orders. When isRefresh is true, it restarts at page 1 and clears the
     * list once a successful response arrives. Otherwise it appends the page at mCurrentPage.
     */
    private fun requestData(isRefresh: Boolean) {
        if (isRefresh) {
            mCurrentPage = 1
        }
        val state = if (mIsWithDraw) "1" else "0"
        // 接口数据请求
        val request = AssetHksecuprtTradeQryRequest()
        request.queryKind = state
        request.pageRequest = PageRequest()
        request.pageRequest?.pageNo = mCurrentPage
        // Asks for at most 100 orders per page.
        request.pageRequest?.pageSize = 100
        request.exchangeType = "!"
        val rawRequest = Gson().toJson(request)
        val requestBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), rawRequest)

        // The subscription is registered through addSubscription. Results arrive typed as Any and
        // are cast in onNext before handling.
        addSubscription(BizRequestSet.getInstance().contractApi
                .assetHksecuprtTradeQry(SessionState.getChannelCode(), requestBody)
                .compose(SchedulerTransformers.getApiTransformer<ApiBaseMessage<*>>())
                .subscribe(object : Subscriber<Any>() {
                    override fun onNext(t: Any) {
                        @Suppress("UNCHECKED_CAST")
                        a(t as ApiBaseMessage<List<AssetHksecuprtTradeQryResponse>>)
                    }

                    override fun onError(e: Throwable) {
                        // Stops the matching indicator on failure too, so the layout does not stay
                        // in the refreshing or loading state.
                        cancelRefreshView(isRefresh)
                        DialogToastHelper.showConfirmDialog(activity, e.message)
                    }

                    override fun onCompleted() {
                        cancelRefreshView(isRefresh)
                    }

                    // Handles the response message. A null or unsuccessful message shows its error
                    // in a dialog. An empty page during a refresh shows the empty-state view. An
                    // empty page during load-more only shows a no-more-data toast and leaves
                    // mCurrentPage unchanged.
                    fun a(data: ApiBaseMessage<List<AssetHksecuprtTradeQryResponse>>?) {
                        cancelRefreshView(isRefresh)
                        if (data != null && data.isSuccess) {
                            if (isRefresh) {
                                vQueryOrderList.removeAllCells()
                            }
                            if (data.data != null && data.data!!.isNotEmpty()) {
                                initRecyclerView(data.data)
                                // Advanced only when rows arrived, so the next load-more asks for
                                // the following page. For example, once page 1 has loaded,
                                // load-more requests page 2.
                                mCurrentPage++
                            } else {
                                if (isRefresh) {
                                    vQueryOrderList.hideLoadMoreView()
                                    vQueryOrderList.showEmptyStateView()
                                } else {
                                    DialogToastHelper.showShortReusableToast(
                                            activity,
                                            getString(R.string.no_data_more)
                                    )
                                }
                            }
                        } else DialogToastHelper.showConfirmDialog(activity, data?.error)
                    }
                }))
    }

    /**
     * Adds one cell per row and passes the row's index within this page as the cell position, so
     * positions restart at 0 for every page.
     */
    private fun initRecyclerView(dataList: List<AssetHksecuprtTradeQryResponse>?) {
        if (dataList != null) {
            for ((position, item) in dataList.withIndex()) {
                val cell = StockHkConnectWithdrawCell(position, item)
                // Only entrust statuses "0", "2" and "7" open the confirm dialog. A tap on a row
                // in any other status does nothing.
                cell.setOnCellClickListener2(SimpleCell.OnCellClickListener2<StockHkConnectWithdrawCell, StockHkConnectWithdrawCell.ViewHolder, AssetHksecuprtTradeQryResponse> { cell, holder, data ->
                    //可撤状态
                    if (data.entrustStatus == "0" || data.entrustStatus == "2" || data.entrustStatus == "7") {
                        DialogToastHelper.showConfirmCancelDialog(activity, "确认撤单？",
                                object : ConfirmCallback {
                                    override fun onConfirm() {
                                        withDraw(data)
                                    }
                                }, OnClickNegativeListener)
                    }
                })
                vQueryOrderList.addCell(cell)
            }
        }
    }

    /**
     * Sends a withdrawal for one order, identified by the entrustNo and exchangeType taken from
     * the queried row. On success a message dialog appears, and confirming it reloads the list. On
     * failure the error is shown after the entrust-fail text.
     */
    private fun withDraw(item: AssetHksecuprtTradeQryResponse) {
        val request = HktradeSecuprtWithdrawRequest()
        request.entrustNo = item.entrustNo
        request.exchangeType = item.exchangeType
        val rawRequest = Gson().toJson(request)
        val requestBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), rawRequest)
        addSubscription(BizRequestSet.getInstance().contractApi
                .hktradeSecuprtWithdraw(SessionState.getChannelCode(), requestBody)
                .compose(SchedulerTransformers.getApiTransformer<ApiBaseMessage<*>>())
                .subscribe(object : Subscriber<Any>() {
                    override fun onNext(t: Any) {
                        @Suppress("UNCHECKED_CAST")
                        a(t as ApiBaseMessage<HktradeSecuprtWithdrawResponse>)
                    }

                    override fun onError(e: Throwable) {
                        DialogToastHelper.showConfirmDialog(activity, resources.getString(R.string.stock_entrust_fail) + e.message)
                    }

                    // Left empty because all feedback is shown from onNext or onError.
                    override fun onCompleted() {
                    }

                    fun a(data: ApiBaseMessage<HktradeSecuprtWithdrawResponse>?) {
                        if (data != null && data.isSuccess) {
                            DialogToastHelper.showMessageDialog(activity,
                                    resources.getString(R.string.stock_entrust_success),
                                    object : ConfirmCallback {
                                        override fun onConfirm() {//提交后刷新页面数据
                                            vSmartRefreshLayout.autoRefresh()
                                        }
                                    })
                        } else {
                            DialogToastHelper.showConfirmDialog(activity, resources.getString(R.string.stock_entrust_fail) + data?.error)
                        }
                    }
                }))
    }

    /**
     * Stops the indicator the request started: the refresh indicator when isRefresh is true, and
     * the load-more indicator otherwise.
     */
    private fun cancelRefreshView(isRefresh: Boolean) {
        if (isRefresh) {
            vSmartRefreshLayout.finishRefresh()
        } else {
            vSmartRefreshLayout.finishLoadMore()
        }
    }

    /**
     * Fixed page name this fragment reports to BaseFragment.
     */
    override fun getCiccPageName(): String {
        return "StockHkConnectOrder"
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
