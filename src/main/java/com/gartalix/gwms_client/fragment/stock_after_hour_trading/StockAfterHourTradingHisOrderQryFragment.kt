/*
 * Lists the after-hours fixed-price orders of the last thirty days, loaded in pages of 100 with
 * pull-to-refresh and load-more. Each time the page becomes visible it triggers a refresh, and a
 * refresh resets the page counter to 1. Load-more asks for the current counter value, and every
 * successful answer moves the counter on by one. Each answer is added to the list as cells. Only
 * rows whose exchange type matches the board chosen in initParam are kept.
 */
package com.gartalix.gwms_client.fragment.stock_after_hour_trading

import android.os.Bundle
import android.view.View
import com.gartalix.gwms_client.R
import com.gartalix.gwms_client.api.model.generic.ApiBaseMessage
import com.gartalix.gwms_client.api.model.stock.after_hour_trading.HisSecuprtTradeQryRequest
import com.gartalix.gwms_client.api.model.stock.after_hour_trading.HisSecuprtTradeQryResponse
import com.gartalix.gwms_client.api.model.stock.option.PageRequest
import com.gartalix.gwms_client.biz.BizRequestSet
import com.gartalix.gwms_client.cell.stock.StockAfterHourTradingHisOrderCell
import com.gartalix.gwms_client.config.SessionState
import com.gartalix.gwms_client.constant.stock.StockExchangeUtil
import com.gartalix.gwms_client.fragment.BaseFragment
import com.gartalix.gwms_client.helper.Dictionaries
import com.gartalix.gwms_client.reactive.SchedulerTransformers
import com.gartalix.gwms_client.util.DateUtils2
import com.gartalix.gwms_client.util.DialogToastHelper
import com.google.gson.Gson
import com.jaychang.srv.SimpleRecyclerView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import okhttp3.MediaType
import okhttp3.RequestBody
import rx.Subscriber

/**
 * 盘后订单-历史委托: after-hours fixed-price orders of the last thirty days, paged; rows of the
 * other board's exchange type are left out.
 */
class StockAfterHourTradingHisOrderQryFragment : BaseFragment(), OnRefreshListener, OnLoadMoreListener {

    /**
     * Chooses which exchange type is kept: true keeps ForEntrust_GZ_B rows and false keeps
     * ForEntrust_GZ_A rows.
     */
    private var mIsCybOrKcb = false
    /**
     * The page number the next request asks for. It starts at 1, and every refresh sets it back to
     * 1.
     */
    private var mCurrentPage = 1

    /** Call before the view is created; history orders cannot be withdrawn, so only the board flag is kept. */
    fun initParam(isWithDraw: Boolean, isCybOrKcb: Boolean) {
        mIsCybOrKcb = isCybOrKcb
    }

    override fun getLayoutResId(): Int = R.layout.fragment_stock_after_hour_trading_query_order

    override fun getCiccPageName(): String = "StockKcbAfterHourHisOrderQry"

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The listeners are set here because refreshLayout finds its view through requireView,
        // which needs the view to exist.
        refreshLayout().setOnRefreshListener(this)
        refreshLayout().setOnLoadMoreListener(this)
    }

    override fun onFragmentEveryTimeVisible() {
        super.onFragmentEveryTimeVisible()
        // In SmartRefreshLayout, autoRefresh shows the refresh header and calls onRefresh. As a
        // result, every return to the page reloads from page 1.
        refreshLayout().autoRefresh()
    }

    /**
     * The view is looked up again on every call. requireView throws if the view has not been
     * created yet or is already destroyed.
     */
    private fun refreshLayout() = requireView().findViewById<SmartRefreshLayout>(R.id.smartRefresh_layout)

    private fun list() = requireView().findViewById<SimpleRecyclerView>(R.id.queryOrderSimpleRecyclerView)

    private fun requestData(isRefresh: Boolean) {
        val request = HisSecuprtTradeQryRequest()
        // Only orders with the fixed-price after-hours entrust property are requested.
        request.setEntrustProp(Dictionaries.盘后固定价格交易.getCode())
        // The range runs from thirty days ago to the current server time. DateUtils2 provides both
        // times from the context and formats them as compact dates.
        request.setBeginDate(DateUtils2.formatCompactDateMillis(DateUtils2.getMillisThirtyDaysAgo(context)))
        request.setEndDate(DateUtils2.formatCompactDateMillis(DateUtils2.getServerTimeMillis(context)))
        val pageRequest = PageRequest()
        pageRequest.setPageNo(mCurrentPage)
        pageRequest.setPageSize(100)
        request.setPageRequest(pageRequest)
        // The request is sent as a JSON body serialized by Gson.
        val body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), Gson().toJson(request))
        addSubscription(BizRequestSet.getInstance().reportApi
            .queryHisSecuprtTrade(SessionState.getChannelCode(), body)
            .compose(SchedulerTransformers.getApiTransformer())
            .subscribe(object : Subscriber<ApiBaseMessage<List<HisSecuprtTradeQryResponse>>>() {
                // Every callback calls finishRefresh or finishLoadMore, so the spinner stops
                // however the request ends.
                override fun onCompleted() {
                    cancelRefreshView(isRefresh)
                }

                override fun onError(e: Throwable) {
                    cancelRefreshView(isRefresh)
                    DialogToastHelper.showConfirmDialog(activity, e.message)
                }

                override fun onNext(result: ApiBaseMessage<List<HisSecuprtTradeQryResponse>>?) {
                    cancelRefreshView(isRefresh)
                    // A null or failed answer shows the server error and leaves both the page
                    // counter and the list unchanged.
                    if (result == null || !result.isSuccess) {
                        DialogToastHelper.showConfirmDialog(activity, "获取历史委托列表失败 ${result?.error}")
                        return
                    }
                    // The counter advances before the data is checked. For example, a refresh asks
                    // for page 1 and leaves the counter at 2, so the next load-more asks for page
                    // 2.
                    mCurrentPage++
                    val data = result.data
                    if (isRefresh) {
                        // A refresh clears the old cells first. If the refresh returns nothing, it
                        // hides load-more and shows the empty-state view instead of adding rows.
                        list().removeAllCells()
                        if (data.isNullOrEmpty()) {
                            list().hideLoadMoreView()
                            list().showEmptyStateView()
                            return
                        }
                    } else if (data.isNullOrEmpty()) {
                        // An empty load-more keeps the rows already shown and only tells the user
                        // there is no more data.
                        DialogToastHelper.showShortReusableToast(activity, getString(R.string.no_data_more))
                        return
                    }
                    // Filtering happens after paging, so a page of 100 can add fewer cells to the
                    // list, or none. The index given to each cell is its position in the answer,
                    // counted before filtering.
                    data.forEachIndexed { index, item ->
                        val type = if (mIsCybOrKcb) StockExchangeUtil.ForEntrust_GZ_B else StockExchangeUtil.ForEntrust_GZ_A
                        if (type == item.exchangeType) {
                            list().addCell(StockAfterHourTradingHisOrderCell(index, item))
                        }
                    }
                }
            }))
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // Reset before the request, so a refresh always asks for page 1.
        mCurrentPage = 1
        requestData(true)
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        requestData(false)
    }

    private fun cancelRefreshView(isRefresh: Boolean) {
        if (isRefresh) refreshLayout().finishRefresh() else refreshLayout().finishLoadMore()
    }
}
