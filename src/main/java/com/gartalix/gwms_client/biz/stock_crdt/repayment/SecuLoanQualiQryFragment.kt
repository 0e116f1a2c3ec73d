/*
 * Loads a paged list of SecuLoanQuali records and shows each one as a cell, with pull-to-refresh
 * and load-more. Both gestures call loadPage, which posts a JSON page request for the current
 * pageNo. A refresh resets pageNo to 1 and clears the old cells once a successful reply arrives.
 * pageNo is the state shared between calls. A change of account starts a refresh automatically.
 */
package com.gartalix.gwms_client.biz.stock_crdt.repayment

import android.os.Bundle
import android.view.View
import com.gartalix.gwms_client.R
import com.gartalix.gwms_client.api.model.generic.ApiBaseMessage
import com.gartalix.gwms_client.api.model.stock.PageRequestBean
import com.gartalix.gwms_client.api.model.stock.crdt.request.FinancingQualiQryRequest
import com.gartalix.gwms_client.api.model.stock.crdt.response.SecuLoanQualiQryResponse
import com.gartalix.gwms_client.biz.stock_crdt.cell.CrdtExpandedSecuLoanQualiQryCell
import com.gartalix.gwms_client.config.SessionState
import com.gartalix.gwms_client.fragment.LazyBaseFragment
import com.gartalix.gwms_client.reactive.SchedulerTransformers
import com.gartalix.gwms_client.biz.BizRequestSet
import com.gartalix.gwms_client.util.DialogToastHelper
import com.google.gson.Gson
import kotlinx.android.synthetic.main.crdt_fragment_common_qry.*
import okhttp3.MediaType
import okhttp3.RequestBody
import rx.Subscriber

class SecuLoanQualiQryFragment : LazyBaseFragment() {

    override fun getPageName() = "CrdtSecuLoanQualiQry"

    override fun getLayoutId(): Int =
            R.layout.crdt_fragment_common_qry

    /**
     * Next page to request, starting at 1. It goes back to 1 on refresh and rises by one only
     * after a page with rows, so an empty or failed load-more asks for the same page again.
     */
    private var pageNo = 1

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRefresh()
    }

    private fun setupRefresh() {
        smartRefreshLayout.setOnRefreshListener {
            loadPage(isRefresh = true)
        }
        smartRefreshLayout.setOnLoadMoreListener {
            loadPage(isRefresh = false)
        }
    }

    /**
     * autoRefresh fires the refresh listener from setupRefresh, so the list reloads from page one
     * for the new account.
     */
    override fun refreshIfAccountChanged() {
        super.refreshIfAccountChanged()
        smartRefreshLayout.autoRefresh()
    }

    private fun loadPage(isRefresh: Boolean) {
        val model = FinancingQualiQryRequest()
        val pageRequest = PageRequestBean()
        if (isRefresh) {
            pageNo = 1
        }
        pageRequest.pageNo = pageNo
        // With 20 rows per page, a load-more after two full pages sends pageNo 3.
        pageRequest.pageSize = 20
        model.pageRequest = pageRequest
        model.queryMode = "0"
        val json = Gson().toJson(model)
        val body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), json)

        addSubscription(BizRequestSet.getInstance()
                .questionnaireApi
                .querySecuLoanQuali(SessionState.channelCode, body)
                .compose(SchedulerTransformers.apiTransformer())
                .doAfterTerminate {
                    // This runs after both success and error, so whichever spinner the gesture
                    // started is always stopped.
                    smartRefreshLayout.finishRefresh()
                    smartRefreshLayout.finishLoadMore()
                }
                .subscribe(object : Subscriber<ApiBaseMessage<List<SecuLoanQualiQryResponse>>>() {
                    override fun onCompleted() {
                    }

                    override fun onNext(t: ApiBaseMessage<List<SecuLoanQualiQryResponse>>?) {
                        // A null reply, or one not marked success, only shows a toast. The list
                        // and pageNo stay as they were.
                        if (t == null || !t.isSuccess) {
                            DialogToastHelper.showShortReusableToast(
                                    context,
                                    "获取融券列表失败 ${t?.error}")
                            return
                        }
                        if (isRefresh) {
                            // drop the previous pages before showing page one again
                            vRecyclerView.removeAllCells()
                        }
                        val resultList = t.data
                        if (resultList != null && resultList.isNotEmpty()) {
                            resultList.forEachIndexed { index, bean ->
                                val cell = CrdtExpandedSecuLoanQualiQryCell(index, bean)
                                vRecyclerView.addCell(cell)
                            }
                            // After page 1 returns rows, pageNo becomes 2 for the next load-more.
                            pageNo++
                        } else if (isRefresh) {
                            vRecyclerView.hideLoadMoreView()
                            vRecyclerView.showEmptyStateView()
                        } else {
                            DialogToastHelper.showShortReusableToast(
                                    activity,
                                    getString(R.string.no_data_more))
                        }
                    }

                    // Request errors only show a toast. pageNo and the existing cells are left
                    // unchanged.
                    override fun onError(e: Throwable) {
                        DialogToastHelper.showShortReusableToast(
                                context,
                                "获取融券列表失败 ${e.message}")
                    }
                }))
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
