/*
 * Loads the day's deal list page by page from the report API and shows the rows that match
 * mIsCybOrKcb in a recycler view. A pull-to-refresh resets to page 1 and replaces the list, while
 * load-more appends the next page. Both paths go through requestData, whose callbacks stop the
 * matching spinner and fill cells through initRecyclerView. Each time the page becomes visible, an
 * automatic refresh runs. The flag must be set through initParam before results arrive, because
 * initRecyclerView reads it per row.
 */
package com.gartalix.gwms_client.fragment.stock_after_hour_trading

import android.os.Bundle
import android.view.View
import com.gartalix.gwms_client.R
import com.gartalix.gwms_client.api.model.generic.ApiBaseMessage
import com.gartalix.gwms_client.api.model.stock.after_hour_trading.AssetSecuprtRealtimeQryRequest
import com.gartalix.gwms_client.api.model.stock.after_hour_trading.AssetSecuprtRealtimeQryResponse
import com.gartalix.gwms_client.api.model.stock.option.PageRequest
import com.gartalix.gwms_client.biz.BizRequestSet
import com.gartalix.gwms_client.cell.stock.StockAfterHourTradingQueryDealCell
import com.gartalix.gwms_client.config.SessionState
import com.gartalix.gwms_client.constant.stock.StockExchangeUtil
import com.gartalix.gwms_client.fragment.BaseFragment
import com.gartalix.gwms_client.helper.Dictionaries
import com.gartalix.gwms_client.reactive.SchedulerTransformers
import com.gartalix.gwms_client.util.DialogToastHelper
import com.google.gson.Gson
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import kotlinx.android.synthetic.main.fragment_stock_after_hour_trading_query_deal.*
import okhttp3.MediaType
import okhttp3.RequestBody
import rx.Subscriber

/**
 * 科创板-盘后订单-成交
 */

class StockAfterHourTradingQueryDealFragment : BaseFragment(), OnLoadMoreListener, OnRefreshListener {

    /**
     * Holds the page number for the next request. It is set to 1 on refresh and raised by one
     * after every successful result, even one with no rows. For example, a refresh asks for page 1
     * and leaves 2, then load-more asks for page 2 and leaves 3.
     */
    private var mCurrentPage = 0

    private var mPageSize = 0

    /**
     *  当前是否是科创板或创业板；是：True ,否：False
     */
    private var mIsCybOrKcb = false

    override fun getLayoutResId(): Int {
        return R.layout.fragment_stock_after_hour_trading_query_deal
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initUI()
    }

    /**
     * finishRefresh first ends any refresh still running, so autoRefresh can start a new one. That
     * calls onRefresh and reloads page 1 on every visit.
     */
    override fun onFragmentEveryTimeVisible() {
        super.onFragmentEveryTimeVisible()
        smartRefreshLayout.finishRefresh()
        smartRefreshLayout.autoRefresh()
    }

    fun initParam(isCybOrKcb: Boolean) {
        mIsCybOrKcb = isCybOrKcb
    }

    private fun initUI() {
        mPageSize = 20
        mCurrentPage = 1
        smartRefreshLayout.setOnLoadMoreListener(this)
        smartRefreshLayout.setOnRefreshListener(this)
    }

    /**
     * isRefresh decides whether the result clears the list and which spinner cancelRefreshView
     * stops.
     */
    private fun requestData(isRefresh: Boolean) {
        val request = AssetSecuprtRealtimeQryRequest()
        request.pageRequest = PageRequest()
        request.enEntrustProp = Dictionaries.盘后固定价格交易.code
        request.pageRequest?.let {
            it.pageNo = mCurrentPage
            it.pageSize = 100
        }

        // The request goes out as a UTF-8 JSON body that Gson builds from the fields set above.
        val json = Gson().toJson(request)

        val body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), json)
        addSubscription(BizRequestSet.getInstance().reportApi
            .assetSecuprtRealtimeQry(SessionState.getChannelCode(), body)
            .compose(SchedulerTransformers.getApiTransformer())
            .subscribe(object : Subscriber<ApiBaseMessage<List<AssetSecuprtRealtimeQryResponse>>>() {

                // cancelRefreshView is called in every callback, so the spinner stops whichever of
                // them arrives.
                override fun onCompleted() {
                    cancelRefreshView(isRefresh)
                }

                override fun onError(e: Throwable) {
                    cancelRefreshView(isRefresh)
                    DialogToastHelper.showConfirmDialog(context, e.message)
                }

                override fun onNext(result: ApiBaseMessage<List<AssetSecuprtRealtimeQryResponse>>?) {
                    cancelRefreshView(isRefresh)
                    if (result != null && result.isSuccess) {
                        mCurrentPage++
                        val data = result.data
                        if (isRefresh) {
                            // A refresh clears the old cells first. An empty first page hides
                            // load-more and shows the empty-state view instead.
                            queryDealSimpleRecyclerView.removeAllCells()
                            if (data != null && data.isNotEmpty()) {
                                initRecyclerView(result.data)
                            } else {
                                queryDealSimpleRecyclerView.hideLoadMoreView()
                                queryDealSimpleRecyclerView.showEmptyStateView()
                            }
                        } else {
                            if (data != null && data.isNotEmpty()) {
                                initRecyclerView(result.data)
                            } else {
                                // On load-more an empty page only shows a toast, and the cells
                                // already shown stay.
                                DialogToastHelper.showShortReusableToast(activity, getString(R.string.no_data_more))
                            }
                        }
                    } else {
                        // A null or unsuccessful result shows its error in a dialog and leaves the
                        // page number unchanged.
                        DialogToastHelper.showConfirmDialog(activity, "获取当日成交列表失败 ${result?.error}")
                    }
                }
            }))
    }

    /**
     * Adds only rows whose exchangeType matches the flag: ForEntrust_GZ_A when mIsCybOrKcb is
     * false, ForEntrust_GZ_B when it is true. Other rows are dropped, so a non-empty page may add
     * no cells. index counts within this page and starts at 0 on each page.
     */
    private fun initRecyclerView(data: List<AssetSecuprtRealtimeQryResponse>) {
        data.forEachIndexed { index, it ->
            val cell = StockAfterHourTradingQueryDealCell(index, it)
            if (!mIsCybOrKcb && StockExchangeUtil.ForEntrust_GZ_A == it.exchangeType) {
                queryDealSimpleRecyclerView.addCell(cell)
            } else if (mIsCybOrKcb && StockExchangeUtil.ForEntrust_GZ_B == it.exchangeType) {
                queryDealSimpleRecyclerView.addCell(cell)
            }
        }
    }

    /**
     * Resets to page 1 before requesting, so a pull-to-refresh always starts from the top.
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        mCurrentPage = 1
        requestData(true)
    }

    /**
     * Requests mCurrentPage as the last successful result left it.
     */
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        requestData(false)
    }

    private fun cancelRefreshView(isRefresh: Boolean) {
        if (isRefresh) {
            smartRefreshLayout.finishRefresh()
        } else {
            smartRefreshLayout.finishLoadMore()
        }
    }

    /**
     * statistics name of this page
     *
     * @return statistics name
     */
    override fun getCiccPageName(): String {
        return "StockKcbAfterHourTradingQueryDeal"
    }

    /**
     * Only delegates to super and adds no cleanup of its own.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }
}
