/*
 * Fetches entrust query results from queryEntrust one page at a time and shows each item as an
 * OptOrderQryCell in a pull-to-refresh list. Refresh requests, made by pull-down or by autoRefresh
 * in onFragmentEveryTimeVisible, go through requestData(true), which fetches page 1 and swaps out
 * the existing rows. Load-more goes through requestData(false) and appends rows. mCurrentPage is
 * set back to 1 by a refresh and is incremented only after a successful page that contains rows.
 * The listeners are installed in initUI from onViewCreated, and they must exist before autoRefresh
 * can trigger a load.
 */
package com.gartalix.gwms_client.fragment.hundsunoption

import android.os.Bundle
import android.view.View

import com.gartalix.gwms_client.R
import com.gartalix.gwms_client.api.model.generic.ApiBaseMessage
import com.gartalix.gwms_client.api.model.hund_sun_stock_option.request.OptEntrustQryRequest
import com.gartalix.gwms_client.api.model.hund_sun_stock_option.response.OptEntrustQryResponse
import com.gartalix.gwms_client.api.model.stock.PageRequestBean
import com.gartalix.gwms_client.biz.BizRequestSet
import com.gartalix.gwms_client.cell.option.OptOrderQryCell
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
import rx.functions.Action0

class StockOptOrderQryFragment : BaseFragment() {


    /**
     * 当前页码
     */
    private var mCurrentPage = 1


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initUI()
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_stock_opt_query_common
    }


    /**
     * finishRefresh clears any refresh in progress, and autoRefresh then triggers the onRefresh
     * listener, which reloads from the first page.
     */
    override fun onFragmentEveryTimeVisible() {
        super.onFragmentEveryTimeVisible()
        view!!.findViewById<SmartRefreshLayout>(R.id.vSmartRefreshLayout).finishRefresh()
        view!!.findViewById<SmartRefreshLayout>(R.id.vSmartRefreshLayout).autoRefresh()
    }


    /**
     * desc : 初始化刷新
     */
    private fun initUI() {
        // A pull-down refresh requests page 1 and replaces the list.
        view!!.findViewById<SmartRefreshLayout>(R.id.vSmartRefreshLayout).setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                requestData(true)
            }
        })
        // A pull-up requests the page that the last successful load left in mCurrentPage.
        view!!.findViewById<SmartRefreshLayout>(R.id.vSmartRefreshLayout).setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                requestData(false)
            }
        })
    }


    /**
     * desc : 请求数据
     */
    private fun requestData(isRefresh: Boolean) {
        // A load-more does not touch the counter. After page 1 succeeds it holds 2, so the
        // load-more fetches page 2.
        if (isRefresh) mCurrentPage = 1


        val requestParam = OptEntrustQryRequest()
        requestParam.pageRequest = PageRequestBean()
        requestParam.pageRequest?.pageNo = mCurrentPage
        // Every request asks for at most 100 rows, at the page held in mCurrentPage.
        requestParam.pageRequest?.pageSize = 100
        requestParam.sortDirection = "1"

        // The request object is serialized to JSON by Gson and wrapped as a request body with a
        // UTF-8 JSON media type.
        val JSON = Gson().toJson(requestParam)
        val requestBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), JSON)


        // The API receives the session's channel code and the JSON body, and the stream is
        // registered through addSubscription.
        addSubscription(BizRequestSet.getInstance().messageCenterApi.queryEntrust(SessionState.channelCode, requestBody)
                .compose(SchedulerTransformers.apiTransformer())
                .doOnTerminate(object : Action0 {
                    // Runs whether the stream completes or fails, so both the refresh and the
                    // load-more indicators are stopped after every request.
                    override fun call() {
                        view!!.findViewById<SmartRefreshLayout>(R.id.vSmartRefreshLayout).finishRefresh()
                        view!!.findViewById<SmartRefreshLayout>(R.id.vSmartRefreshLayout).finishLoadMore()
                    }
                }).subscribe(object : Subscriber<ApiBaseMessage<List<OptEntrustQryResponse>>>() {
                    override fun onNext(message: ApiBaseMessage<List<OptEntrustQryResponse>>?) {
                        handleMessage(message)
                    }

                    override fun onError(e: Throwable) {
                        // The error's message appears in a confirm dialog. mCurrentPage is
                        // unchanged, so retrying asks for the same page again.
                        DialogToastHelper.showConfirmDialog(activity!!, e.message)
                    }

                    private fun handleMessage(message: ApiBaseMessage<List<OptEntrustQryResponse>>?) {
                        // A message that is null or not marked as a success skips list and page
                        // updates and shows its error text instead.
                        if (message?.isSuccess == true) {
                            if (isRefresh) {
                                // The existing rows are removed only once a refresh has succeeded,
                                // so a failed refresh keeps what is already shown.
                                view!!.findViewById<SimpleRecyclerView>(R.id.vRecyclerView).removeAllCells()
                            }
                            if (message.data == null || message.data.isEmpty()) {
                                // An empty refresh hides the load-more footer and shows the empty
                                // state. An empty load-more only shows a toast that there is no
                                // more data, and mCurrentPage does not advance.
                                if (isRefresh) {
                                    view!!.findViewById<SimpleRecyclerView>(R.id.vRecyclerView).hideLoadMoreView()
                                    view!!.findViewById<SimpleRecyclerView>(R.id.vRecyclerView).showEmptyStateView()
                                } else {
                                    DialogToastHelper.showShortReusableToast(activity, getString(R.string.no_data_more))
                                }
                            } else {
                                if (message.data != null) {
                                    // Indexes count from 0 within each page, not across pages, so
                                    // the second page's rows also start at 0.
                                    for ((index, dataInfo) in message.data.withIndex()) {
                                        view!!.findViewById<SimpleRecyclerView>(R.id.vRecyclerView).addCell(OptOrderQryCell(index, dataInfo));
                                    }
                                }
                                // Incremented only after rows were added. For example, a
                                // successful load of page 2 moves the counter to 3 for the next
                                // pull-up.
                                mCurrentPage++
                            }
                        } else {
                            DialogToastHelper.showConfirmDialog(activity, message?.error)
                        }
                    }

                    override fun onCompleted() {

                    }
                }))
    }

    override fun getCiccPageName(): String {
        return "StockHundSunOptOrderQry"

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
