/*
 * Runs a paged option history list for a subclass. Both pull-to-refresh and load-more call
 * requestData, which builds a thirty-day, paged JSON request, sends it through the subclass's
 * query and passes the reply to handleMessage. handleMessage fills the recycler with the
 * subclass's cells. mCurrentPage is the only state kept between calls: it is reset on refresh and
 * advanced only after a non-empty page arrives. A subclass supplies only query and cellOf.
 */
package com.gartalix.gwms_client.fragment.hundsunoption

import android.os.Bundle
import android.view.View
import com.gartalix.gwms_client.R
import com.gartalix.gwms_client.api.model.generic.ApiBaseMessage
import com.gartalix.gwms_client.api.model.hund_sun_stock_option.request.OptHisQryRequest
import com.gartalix.gwms_client.api.model.stock.PageRequestBean
import com.gartalix.gwms_client.fragment.BaseFragment
import com.gartalix.gwms_client.reactive.SchedulerTransformers
import com.gartalix.gwms_client.util.DateUtils2
import com.gartalix.gwms_client.util.DialogToastHelper
import com.google.gson.Gson
import com.jaychang.srv.SimpleCell
import com.jaychang.srv.SimpleRecyclerView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import okhttp3.MediaType
import okhttp3.RequestBody
import rx.Observable

/**
 * History list of the option account over the last thirty days, 100 rows a page (as the other
 * history screens): pull to refresh from page 1, load more for the next page.
 */
abstract class StockOptHisQryFragment<T> : BaseFragment() {

    /**
     * The page the next request asks for. It stays unchanged after an error, an unsuccessful reply
     * or an empty page, so the next load-more asks for the same page again.
     */
    private var mCurrentPage = 1

    override fun getLayoutResId(): Int = R.layout.fragment_stock_opt_query_common

    /** The history query of this list. */
    protected abstract fun query(body: RequestBody): Observable<ApiBaseMessage<List<T>>>

    /** The row of one reply item. */
    protected abstract fun cellOf(index: Int, item: T): SimpleCell<*, *>

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val refresh = view.findViewById<SmartRefreshLayout>(R.id.vSmartRefreshLayout)
        refresh.setOnRefreshListener { requestData(true) }
        refresh.setOnLoadMoreListener { requestData(false) }
        // autoRefresh starts the refresh gesture and fires the refresh listener set above, so the
        // first page loads as soon as the view exists.
        refresh.autoRefresh()
    }

    private fun requestData(isRefresh: Boolean) {
        if (isRefresh) mCurrentPage = 1
        val request = OptHisQryRequest()
        // The window runs from thirty days before the server time up to the server time. It is
        // recomputed on every call, including load-more.
        request.startDate = DateUtils2.formatCompactDateMillis(DateUtils2.getMillisThirtyDaysAgo(context))
        request.endDate = DateUtils2.formatCompactDateMillis(DateUtils2.getServerTimeMillis(context))
        request.pageRequest = PageRequestBean()
        request.pageRequest.pageNo = mCurrentPage
        request.pageRequest.pageSize = 100
        // Gson turns the request into JSON, sent as a UTF-8 JSON body to whichever endpoint the
        // subclass's query uses.
        val body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), Gson().toJson(request))
        addSubscription(query(body)
                .compose(SchedulerTransformers.apiTransformer())
                .doOnTerminate {
                    view?.findViewById<SmartRefreshLayout>(R.id.vSmartRefreshLayout)?.finishRefresh()
                    view?.findViewById<SmartRefreshLayout>(R.id.vSmartRefreshLayout)?.finishLoadMore()
                }
                .subscribe({ message -> handleMessage(message, isRefresh) },
                        { e -> DialogToastHelper.showErrorDialog(context, e.message) }))
    }

    private fun handleMessage(message: ApiBaseMessage<List<T>>?, isRefresh: Boolean) {
        // Once the view is destroyed the reply is dropped, and mCurrentPage is not advanced.
        val list = view?.findViewById<SimpleRecyclerView>(R.id.vRecyclerView) ?: return
        if (message != null && message.isSuccess) {
            // Old rows are removed only after a successful refresh, so a failed refresh keeps the
            // previous list on screen.
            if (isRefresh) list.removeAllCells()
            val data = message.data
            if (data != null && data.isNotEmpty()) {
                // The index restarts at 0 on every page, so the first row of page 2 reaches cellOf
                // with index 0, not 100.
                data.forEachIndexed { index, item -> list.addCell(cellOf(index, item)) }
                mCurrentPage++
            } else if (isRefresh) {
                list.showEmptyStateView()
            } else {
                DialogToastHelper.showShortReusableToast(context, getString(R.string.no_data_more))
            }
        } else {
            // Covers both a null message and an unsuccessful one. With a null message the dialog
            // receives null as its text.
            DialogToastHelper.showErrorDialog(context, message?.error)
        }
    }
}
