/*
 * Shows a paged list of stock deal records, fetched from the bank API and driven by
 * pull-to-refresh and load-more gestures. Each time the fragment becomes visible it starts a
 * refresh, which resets paging to the first page and replaces the list. Load-more requests the
 * next page and appends it. The page counter is shared fragment state, and it advances only after
 * the server reports success.
 */
package com.gartalix.gwms_client.fragment.robo.stock

import android.os.Bundle
import android.view.View
import com.gartalix.gwms_client.R
import com.gartalix.gwms_client.api.model.generic.ApiBaseMessage
import com.gartalix.gwms_client.api.model.stock.OMSTradeBean
import com.gartalix.gwms_client.api.model.stock.PageRequestBean
import com.gartalix.gwms_client.api.model.stock.StockQueryDeal
import com.gartalix.gwms_client.biz.BizRequestSet
import com.gartalix.gwms_client.cell.stock.StockQueryDealCell
import com.gartalix.gwms_client.config.SessionState
import com.gartalix.gwms_client.fragment.BaseFragment
import com.gartalix.gwms_client.reactive.SchedulerTransformers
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

class StockQueryDealFragment : BaseFragment(), OnLoadMoreListener,
    OnRefreshListener {

    /**
     * The page number the next request will send. initUI sets it to 1, onRefresh resets it to 1,
     * and each successful response increments it, so page 2 follows the first page.
     */
    private var mCurrentPage: Int = 0
    private var mPageSize: Int = 0

    private var mStockCode: String = "000157"
    private var mExchangeCode: String = "sz"
    private var mStockName: String = "中联重科"

    override fun getLayoutResId(): Int = R.layout.activity_stock_query_deal

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initUI()
    }

    /**
     * Any refresh still in progress is finished first so that autoRefresh can start a new one,
     * which in turn calls onRefresh.
     */
    override fun onFragmentEveryTimeVisible() {
        super.onFragmentEveryTimeVisible()
        requireView().findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).finishRefresh()
        requireView().findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).autoRefresh()
    }

    /**
     * Paging values are set here, before the listeners are attached, so the first triggered
     * request already asks for page 1 with 20 items.
     */
    private fun initUI() {
        mPageSize = 20
        mCurrentPage = 1
        requireView().findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).setOnLoadMoreListener(this)
        requireView().findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).setOnRefreshListener(this)
    }

    fun initParam(ticker: String, exchangeCode: String, stockName: String) {
        mStockCode = ticker
        mExchangeCode = exchangeCode
        mStockName = stockName
    }

    /**
     * Sends only the paging fields, serialized to JSON, to queryStockDeal together with the
     * session's channel code. isRefresh decides whether the result replaces or extends the list,
     * and which indicator cancelRefreshView closes.
     */
    private fun requestData(isRefresh: Boolean) {
        val omsTradeBean = OMSTradeBean()
        val pageRequest = PageRequestBean()
        pageRequest.pageNo = mCurrentPage
        pageRequest.pageSize = mPageSize

        omsTradeBean.pageRequest = pageRequest

        val purchaseRequestBd = RequestBody.create(
            MediaType.parse("application/json;charset=utf-8"),
            Gson().toJson(omsTradeBean)
        )
        val retrofitWrapper = BizRequestSet.getInstance().bankApi
        addSubscription(retrofitWrapper.queryStockDeal(SessionState.getChannelCode(), purchaseRequestBd)
            .compose(
                SchedulerTransformers.getApiTransformer()
            )
            .subscribe(object : Subscriber<ApiBaseMessage<List<StockQueryDeal>>>() {
                override fun onNext(listApiBaseMessage: ApiBaseMessage<List<StockQueryDeal>>?) {
                    handleMessage(listApiBaseMessage)
                }

                override fun onCompleted() {
                    cancelRefreshView(isRefresh)
                }

                // An error closes the active indicator and leaves mCurrentPage unchanged, so the
                // next load-more asks for the same page again.
                override fun onError(throwable: Throwable) {
                    cancelRefreshView(isRefresh)
                    DialogToastHelper.showShortReusableToast(
                        context,
                        throwable.message
                    )
                }

                private fun handleMessage(message: ApiBaseMessage<List<StockQueryDeal>>?) {
                    cancelRefreshView(isRefresh)
                    if (message != null && message.isSuccess) {
                        // The counter advances on any successful reply, even one that carries no
                        // items.
                        mCurrentPage++
                        if (isRefresh) {
                            // A refresh clears every existing cell before adding the new page. If
                            // the page is empty, the load-more footer is hidden and the
                            // empty-state view is shown.
                            requireView().findViewById<SimpleRecyclerView>(R.id.queryDealSimpleRecyclerView).removeAllCells()
                            if (message.data != null && !message.data.isEmpty()) {
                                initRecyclerView(message.data)
                            } else {
                                requireView().findViewById<SimpleRecyclerView>(R.id.queryDealSimpleRecyclerView).hideLoadMoreView()
                                requireView().findViewById<SimpleRecyclerView>(R.id.queryDealSimpleRecyclerView).showEmptyStateView()
                            }
                        } else {
                            // For load-more, the new items are appended after the existing cells.
                            // An empty page only produces a no-more-data toast.
                            if (message.data != null && !message.data.isEmpty()) {
                                initRecyclerView(message.data)
                            } else {
                                DialogToastHelper.showShortReusableToast(
                                    activity,
                                    getString(R.string.no_data_more)
                                )
                            }
                        }
                    } else {
                        // This branch also covers a null message. In that case message?.error is
                        // null and the toast text ends in "null".
                        DialogToastHelper.showShortReusableToast(
                            activity,
                            "获取当日成交列表失败 " + message?.error
                        )
                    }
                }
            }))
    }

    /**
     * Cell indices restart at 0 for every page, so an appended second page is numbered 0 to 19
     * again.
     */
    private fun initRecyclerView(list: List<StockQueryDeal>) {
        for (i in list.indices) {
            val cell: StockQueryDealCell = StockQueryDealCell(i,list[i])
            requireView().findViewById<SimpleRecyclerView>(R.id.queryDealSimpleRecyclerView).addCell(cell)
        }
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        mCurrentPage = 1
        requestData(true)
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        requestData(false)
    }

    /**
     * This is called from onNext, onCompleted and onError, so the refresh or load-more indicator
     * is closed however the request ends.
     */
    private fun cancelRefreshView(isRefresh: Boolean) {
        if (isRefresh) {
            requireView().findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).finishRefresh()
        } else {
            requireView().findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).finishLoadMore()
        }
    }

    override fun getCiccPageName(): String {
        return "StockQueryDeal"
    }

}
