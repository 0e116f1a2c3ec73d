/*
 * Shows every transfer order of the account as a paged pull-to-refresh list of read-only cells,
 * 100 rows per page. Pull-to-refresh and load-more both go through loadPage. loadPage sends page
 * pageNo, appends one cell per row on success and advances pageNo. An account change triggers
 * autoRefresh, which starts again from page 1. Unlike the cancel tab, the query has no actionIn
 * filter and the cells have no click handling.
 */
package com.gartalix.gwms_client.biz.stock_crdt.repayment

import android.os.Bundle
import android.view.View
import com.gartalix.gwms_client.R
import com.gartalix.gwms_client.api.model.generic.ApiBaseMessage
import com.gartalix.gwms_client.api.model.stock.PageRequestBean
import com.gartalix.gwms_client.api.model.stock.crdt.request.SecuEntrustQryRequest
import com.gartalix.gwms_client.api.model.stock.crdt.response.SecuEntrustQryResponse
import com.gartalix.gwms_client.biz.BizRequestSet
import com.gartalix.gwms_client.biz.stock_crdt.cell.CrdtMFSecuTransferQueryCell
import com.gartalix.gwms_client.config.SessionState
import com.gartalix.gwms_client.fragment.LazyBaseFragment
import com.gartalix.gwms_client.reactive.SchedulerTransformers
import com.gartalix.gwms_client.util.DialogToastHelper
import com.google.gson.Gson
import kotlinx.android.synthetic.main.crdt_fragment_common_qry.*
import okhttp3.MediaType
import okhttp3.RequestBody
import rx.Subscriber

/**
 * 划转查询: the second tab of the collateral transfer screen, paged list of the transfer orders.
 */
class TransferQueryFragment : LazyBaseFragment() {

    override fun getPageName() = "CrdtTransferQuery"

    override fun getLayoutId(): Int = R.layout.crdt_fragment_common_qry

    /**
     * Next page to request, counted from 1. A refresh resets it, and only a non-empty page moves
     * it on, so an empty or failed load-more asks for the same page again.
     */
    private var pageNo = 1

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both gestures call loadPage; true rebuilds the list from page 1, false appends the
        // following page.
        smartRefreshLayout.setOnRefreshListener { loadPage(true) }
        smartRefreshLayout.setOnLoadMoreListener { loadPage(false) }
    }

    override fun refreshIfAccountChanged() {
        super.refreshIfAccountChanged()
        // autoRefresh fires the refresh listener, so the list is rebuilt for the newly selected
        // account.
        smartRefreshLayout.autoRefresh()
    }

    private fun loadPage(isRefresh: Boolean) {
        if (isRefresh) {
            pageNo = 1
        }
        // The same page fields as the current-order query (SecuEntrustQryRequest).
        val request = SecuEntrustQryRequest()
        request.pageRequest = PageRequestBean()
        request.pageRequest?.pageNo = pageNo
        request.pageRequest?.pageSize = 100
        request.sortDirection = "1"
        // The request goes out as a UTF-8 JSON body serialised by a new Gson instance.
        val body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), Gson().toJson(request))
        addSubscription(BizRequestSet.getInstance().questionnaireApi
                .queryEntransHisEntrust(SessionState.channelCode, body)
                .compose(SchedulerTransformers.apiTransformer())
                .doAfterTerminate {
                    // Runs after both success and error, so the spinner of the gesture that
                    // started the load always stops.
                    smartRefreshLayout.finishRefresh()
                    smartRefreshLayout.finishLoadMore()
                }
                .subscribe(object : Subscriber<ApiBaseMessage<List<SecuEntrustQryResponse>>>() {
                    override fun onCompleted() {}

                    override fun onNext(t: ApiBaseMessage<List<SecuEntrustQryResponse>>?) {
                        // A null or unsuccessful reply shows the error and leaves both the list
                        // and pageNo as they were.
                        if (t == null || !t.isSuccess) {
                            DialogToastHelper.showErrorDialog(activity, t?.error)
                            return
                        }
                        if (isRefresh) {
                            // The list is cleared only after a good reply, so a failed refresh
                            // keeps the previous rows visible.
                            vRecyclerView.removeAllCells()
                        }
                        val list = t.data
                        // Example: a refresh with 100 rows shows cells 0 to 99 and sets pageNo to
                        // 2. A load-more with 40 rows adds cells indexed 0 to 39, because the
                        // index restarts every page, and sets pageNo to 3.
                        if (list != null && list.isNotEmpty()) {
                            list.forEachIndexed { index, bean -> vRecyclerView.addCell(CrdtMFSecuTransferQueryCell(index, bean)) }
                            pageNo++
                        } else if (isRefresh) {
                            vRecyclerView.hideLoadMoreView()
                            vRecyclerView.showEmptyStateView()
                        } else {
                            DialogToastHelper.showShortReusableToast(activity, getString(R.string.no_data_more))
                        }
                    }

                    override fun onError(e: Throwable) {
                        DialogToastHelper.showErrorDialog(activity, e.message)
                    }
                }))
    }
}
