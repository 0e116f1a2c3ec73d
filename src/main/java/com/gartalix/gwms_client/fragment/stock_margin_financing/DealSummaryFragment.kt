/*
 * Shows the margin account's historical deals in a pull-to-refresh list that grows a page at a
 * time. onViewCreated wires the refresh gesture to requestData(true) and load-more to
 * requestData(false), then starts a refresh at once. requestData posts the page request, and its
 * subscriber fills the list. mCurrentPage is the only state shared between calls: a refresh resets
 * it to 1, and every page that brings rows moves it on by one.
 */
package com.gartalix.gwms_client.fragment.stock_margin_financing

import android.os.Bundle
import android.view.View
import com.gartalix.gwms_client.R
import com.gartalix.gwms_client.api.model.generic.ApiBaseMessage
import com.gartalix.gwms_client.api.model.stock.PageRequestBean
import com.gartalix.gwms_client.api.model.stock.margin_financing.response.HisBusinessQryResponse
import com.gartalix.gwms_client.biz.BizRequestSet
import com.gartalix.gwms_client.cell.stock_margin_financing.MFHisDealQueryCell
import com.gartalix.gwms_client.config.SessionState
import com.gartalix.gwms_client.fragment.BaseFragment
import com.gartalix.gwms_client.reactive.SchedulerTransformers
import com.gartalix.gwms_client.util.DialogToastHelper
import com.google.gson.Gson
import com.jaychang.srv.SimpleRecyclerView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import okhttp3.MediaType
import okhttp3.RequestBody
import rx.Subscriber

/**
 * 历史成交: crdtHisBusinessQry, 100 rows a page (pull to reload, load more for the next page), one MFHisDealQueryCell each.
 * Second segment of MFDealQueryActivity.
 */
class DealSummaryFragment : BaseFragment() {

    /**
     * The page the next request asks for. It only advances after a page with rows arrives, so a
     * failed or empty load-more asks for the same page again.
     */
    private var mCurrentPage = 1

    override fun getLayoutResId(): Int = R.layout.fragment_common_qry

    override fun getCiccPageName(): String = "MFHisDealQuery"

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).setOnRefreshListener { requestData(true) }
        view.findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).setOnLoadMoreListener { requestData(false) }
        // autoRefresh plays the refresh animation and fires the refresh listener, so the first
        // page loads without a pull.
        view.findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).autoRefresh()
    }

    private fun requestData(isRefresh: Boolean) {
        // Only the counter is reset before the request is built. The old rows stay on screen until
        // a successful answer clears them.
        if (isRefresh) mCurrentPage = 1
        val pageRequest = PageRequestBean()
        pageRequest.pageNo = mCurrentPage
        pageRequest.pageSize = 100
        // The page bean is sent under the single key pageRequest, with a fixed page size of 100.
        val body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), Gson().toJson(mapOf("pageRequest" to pageRequest)))
        addSubscription(BizRequestSet.getInstance().agreementApi.crdtHisBusinessQry(SessionState.getChannelCode(), body)
                .compose(SchedulerTransformers.apiTransformer())
                .doOnTerminate {
                    // This runs after success or error alike and stops both animations, since the
                    // call does not track which gesture started it.
                    requireView().findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).finishRefresh()
                    requireView().findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).finishLoadMore()
                }
                .subscribe(object : Subscriber<ApiBaseMessage<List<HisBusinessQryResponse>>>() {
                    override fun onCompleted() {}

                    override fun onError(e: Throwable) {
                        DialogToastHelper.showErrorDialog(activity, e.message)
                    }

                    override fun onNext(result: ApiBaseMessage<List<HisBusinessQryResponse>>?) {
                        if (result == null || !result.isSuccess) {
                            DialogToastHelper.showErrorDialog(activity, result?.error)
                            return
                        }
                        val list = requireView().findViewById<SimpleRecyclerView>(R.id.vRecyclerView)
                        // Rows are cleared only for a refresh, and before the empty check, so an
                        // empty first page replaces the old rows with the empty state.
                        if (isRefresh) list.removeAllCells()
                        val data = result.data
                        if (data.isNullOrEmpty()) {
                            // An empty load-more only shows the no_data_more toast and keeps the
                            // rows already loaded.
                            if (isRefresh) list.showEmptyStateView() else DialogToastHelper.showShortReusableToast(activity, getString(R.string.no_data_more))
                            return
                        }
                        // The index counts within this answer, so the first row of page 2 gets
                        // index 0 again.
                        data.forEachIndexed { index, item -> list.addCell(MFHisDealQueryCell(index, item)) }
                        // Example: a refresh gets page 1 with 100 rows and the counter becomes 2.
                        // The next load-more asks for page 2; if it returns 40 rows, they are
                        // appended and the counter becomes 3.
                        mCurrentPage++
                    }
                }))
    }
}
