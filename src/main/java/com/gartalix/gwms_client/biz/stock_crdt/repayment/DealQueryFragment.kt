/*
 * Shows a paged list of results from querySecuRealtime inside a pull-to-refresh layout. Pull-down
 * and account changes both reach requestData(true), which resets to page 1 and replaces the list.
 * Pull-up calls requestData(false), which appends the next page. currentPage is the only state
 * shared between calls, and it advances only after a page that returned rows. Each row of a
 * response becomes a CrdtMFDealQueryCell, and both the refresh and the load-more indicators are
 * stopped however the request ends.
 */
package com.gartalix.gwms_client.biz.stock_crdt.repayment

import android.os.Bundle
import android.view.View
import com.gartalix.gwms_client.R
import com.gartalix.gwms_client.api.model.generic.ApiBaseMessage
import com.gartalix.gwms_client.api.model.stock.PageRequestBean
import com.gartalix.gwms_client.api.model.stock.crdt.request.SecuRealtimeQryRequest
import com.gartalix.gwms_client.api.model.stock.crdt.response.SecuRealtimeQryResponse
import com.gartalix.gwms_client.biz.ServiceLocator
import com.gartalix.gwms_client.biz.stock_crdt.cell.CrdtMFDealQueryCell
import com.gartalix.gwms_client.config.SessionState
import com.gartalix.gwms_client.fragment.LazyBaseFragment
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

class DealQueryFragment : LazyBaseFragment() {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initUI()
    }

    override fun getLayoutId(): Int {
        return R.layout.crdt_fragment_mf_deal_query
    }

    override fun getPageName(): String {
        return "CrdtDealQuery"
    }

    override fun refreshIfAccountChanged() {
        super.refreshIfAccountChanged()
        // Stops any refresh still shown before autoRefresh starts a new one; the new refresh
        // reaches requestData(true) through the listener installed in initUI.
        requireView().findViewById<SmartRefreshLayout>(R.id.vSmartRefreshLayout).finishRefresh()
        requireView().findViewById<SmartRefreshLayout>(R.id.vSmartRefreshLayout).autoRefresh()
    }

    /**
     * 初始化ui
     */
    private fun initUI() {
        // Pull-down restarts from page 1, while the pull-up listener below asks for the page after
        // the last one that returned rows.
        val listener = object : OnRefreshListener {
            override fun onRefresh(it: RefreshLayout) {
                requestData(true)
            }
        }
        requireView().findViewById<SmartRefreshLayout>(R.id.vSmartRefreshLayout).setOnRefreshListener(listener)
        requireView().findViewById<SmartRefreshLayout>(R.id.vSmartRefreshLayout).setOnLoadMoreListener(OnLoadMoreListener { it: RefreshLayout ->
            requestData(false)
        })
    }

    /**
     * Next page to request, counted from 1: a refresh resets it and each non-empty page raises it
     * by one, so a refresh followed by one load-more asks for page 1 and then page 2.
     */
    private var currentPage = 1
    /**
     * 请求数据
     */
    private fun requestData(isRefresh: Boolean) {
        if (isRefresh) {
            currentPage = 1
        }
        val request = SecuRealtimeQryRequest()
        request.pageRequest = PageRequestBean()
        request.pageRequest?.pageNo = currentPage
        request.pageRequest?.pageSize = 100
        request.queryDirection = "1"
        request.queryMode = "0"
        val gson = Gson()
        // Gson turns the request object into JSON text, which is sent as the body with a UTF-8
        // JSON content type.
        val param = gson.toJson(request)
        val jsonBody =
            RequestBody.create(MediaType.parse("application/json;charset=utf-8"), param)
        addSubscription(
            ServiceLocator.getInstance().questionnaireApi.querySecuRealtime(
                SessionState.channelCode,
                jsonBody
            ).compose(SchedulerTransformers.apiTransformer()).doOnTerminate {
                // doOnTerminate runs on both completion and error, and it calls both finish
                // methods, so whichever indicator is active gets stopped.
                requireView().findViewById<SmartRefreshLayout>(R.id.vSmartRefreshLayout).finishRefresh()
                requireView().findViewById<SmartRefreshLayout>(R.id.vSmartRefreshLayout).finishLoadMore()
            }.subscribe(object : Subscriber<ApiBaseMessage<List<SecuRealtimeQryResponse?>?>?>() {
                override fun onCompleted() {}
                override fun onError(e: Throwable) {
                    // On a network or conversion failure the list and currentPage stay unchanged,
                    // so the next pull asks for the same page again.
                    DialogToastHelper.showErrorDialog(activity, e.message)
                }

                override fun onNext(t: ApiBaseMessage<List<SecuRealtimeQryResponse?>?>?) {
                    // A null message, or one not marked as successful, falls through to the error
                    // dialog with the server's error text.
                    if (t != null && t.isSuccess) {
                        if (isRefresh) {
                            // The list is cleared only on a successful refresh, so a failed
                            // refresh keeps the old rows on screen.
                            requireView().findViewById<SimpleRecyclerView>(R.id.vQueryDealList).removeAllCells()
                        }
                        if (t.data != null && t.data!!.isNotEmpty()) {
                            // The index is the row's position within this page, not within the
                            // whole list, so the first cell of page 2 again gets 0.
                            t.data!!.forEachIndexed { index, secuEntrustQryResponse ->
                                val cell = CrdtMFDealQueryCell(index, secuEntrustQryResponse!!)
                                requireView().findViewById<SimpleRecyclerView>(R.id.vQueryDealList).addCell(cell)
                            }
                            // currentPage advances only after rows arrive; an empty page leaves it
                            // as is, so the next pull-up repeats the same page number.
                            currentPage += 1
                        }else {
                            // An empty first page shows the empty state, while an empty later page
                            // keeps the loaded rows and only shows a toast.
                            if (isRefresh) {
                                requireView().findViewById<SimpleRecyclerView>(R.id.vQueryDealList).hideLoadMoreView()
                                requireView().findViewById<SimpleRecyclerView>(R.id.vQueryDealList).showEmptyStateView()
                            } else {
                                DialogToastHelper.showShortReusableToast(
                                    activity, getString(R.string.no_data_more)
                                )
                            }
                        }
                    }else {
                        DialogToastHelper.showErrorDialog(activity, t?.error)
                    }
                }
            })
        )
    }
}
