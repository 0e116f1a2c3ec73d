/*
 * Loads results from the queryRealtime API page by page and shows each item as an OptDealQueryCell
 * inside a pull-to-refresh layout. Pull-down and each call of onFragmentEveryTimeVisible lead to
 * requestData(true), which restarts at page 1 and replaces the list. Pull-up calls
 * requestData(false), which appends the next page. mCurrentPage is the only state shared between
 * requests: a refresh resets it, and only a successful non-empty page advances it. initUI runs
 * from onViewCreated and installs the listeners, so it must run before autoRefresh can reach
 * requestData.
 */
package com.gartalix.gwms_client.fragment.hundsunoption

import android.os.Bundle
import android.view.View

import com.gartalix.gwms_client.R
import com.gartalix.gwms_client.api.model.generic.ApiBaseMessage
import com.gartalix.gwms_client.api.model.hund_sun_stock_option.request.OptRealtimeQryRequest
import com.gartalix.gwms_client.api.model.hund_sun_stock_option.response.OptRealtimeQryResponse
import com.gartalix.gwms_client.api.model.stock.PageRequestBean
import com.gartalix.gwms_client.biz.BizRequestSet
import com.gartalix.gwms_client.cell.option.OptDealQueryCell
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

class StockOptDealQueryFragment : BaseFragment() {

    /**
     * 当前页码
     */
    private var mCurrentPage = 1

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initUI()
    }

    /**
     * Stops any refresh animation still running, then autoRefresh starts a new one, which fires
     * the refresh listener set in initUI and so reloads page 1.
     */
    override fun onFragmentEveryTimeVisible() {
        super.onFragmentEveryTimeVisible()
        view!!.findViewById<SmartRefreshLayout>(R.id.vSmartRefreshLayout).finishRefresh()
        view!!.findViewById<SmartRefreshLayout>(R.id.vSmartRefreshLayout).autoRefresh()
    }


    override fun getLayoutResId(): Int {
        return R.layout.fragment_stock_opt_query_common
    }

    /**
     * desc : 初始化刷新
     */
    private fun initUI() {
        // Pull-down reloads from the first page and replaces the current rows.
        view!!.findViewById<SmartRefreshLayout>(R.id.vSmartRefreshLayout).setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                requestData(true)
            }
        })
        // Pull-up appends the page held in mCurrentPage, which the last successful load already
        // advanced.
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
        // Only a refresh resets paging. A load-more keeps the page left by the last success, so
        // after two successful pages it asks for page 3.
        if (isRefresh) mCurrentPage = 1


        val requestParam = OptRealtimeQryRequest()
        requestParam.pageRequest = PageRequestBean()
        requestParam.pageRequest?.pageNo = mCurrentPage
        // Each request asks for up to 100 rows of the page named by mCurrentPage.
        requestParam.pageRequest?.pageSize = 100
        requestParam.sortDirection = "1"

        // Gson serializes the request object, and the JSON text is sent as the body with a UTF-8
        // JSON media type.
        val JSON = Gson().toJson(requestParam)
        val requestBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), JSON)


        // The call carries the session's channel code and the JSON body, and the resulting stream
        // is handed to addSubscription.
        addSubscription(BizRequestSet.getInstance().messageCenterApi.queryRealtime(SessionState.channelCode, requestBody)
                .compose(SchedulerTransformers.apiTransformer())
                .doOnTerminate(object : Action0 {
                    // Runs on completion and on error, so the indicator that started this request
                    // is stopped either way, whether it was a refresh or a load-more.
                    override fun call() {
                        view!!.findViewById<SmartRefreshLayout>(R.id.vSmartRefreshLayout).finishRefresh()
                        view!!.findViewById<SmartRefreshLayout>(R.id.vSmartRefreshLayout).finishLoadMore()
                    }
                }).subscribe(object : Subscriber<ApiBaseMessage<List<OptRealtimeQryResponse>>>() {
                    override fun onNext(message: ApiBaseMessage<List<OptRealtimeQryResponse>>?) {
                        handleMessage(message)
                    }

                    // A failed call shows the exception message in a dialog. The page number is
                    // left as it was, so the next attempt asks for the same page.
                    override fun onError(e: Throwable) {
                        DialogToastHelper.showConfirmDialog(activity, e.message)
                    }

                    private fun handleMessage(message: ApiBaseMessage<List<OptRealtimeQryResponse>>?) {
                        // A null message, or one not marked as a success, goes to the error dialog
                        // below and touches neither the list nor the page.
                        if (message?.isSuccess == true) {
                            if (isRefresh) {
                                // The old rows are cleared only after a successful refresh, so a
                                // failed refresh leaves them visible.
                                view!!.findViewById<SimpleRecyclerView>(R.id.vRecyclerView).removeAllCells()
                            }
                            if (message.data == null || message.data.isEmpty()) {
                                // On a refresh, an empty result means there is no data at all, so
                                // the empty state replaces the load-more footer. On a load-more it
                                // only means the end was reached: a toast is shown and the page
                                // stays unchanged.
                                if (isRefresh) {
                                    view!!.findViewById<SimpleRecyclerView>(R.id.vRecyclerView).hideLoadMoreView()
                                    view!!.findViewById<SimpleRecyclerView>(R.id.vRecyclerView).showEmptyStateView()
                                } else {
                                   DialogToastHelper.showShortReusableToast(activity, getString(R.string.no_data_more))
                                }
                            } else {
                                if (message.data != null) {
                                    // The index starts again at 0 for each page, so the first row
                                    // of page 2 also gets index 0.
                                    for ((index, dataInfo) in message.data.withIndex()) {
                                        view!!.findViewById<SimpleRecyclerView>(R.id.vRecyclerView).addCell(OptDealQueryCell(index, dataInfo));
                                    }
                                }
                                // Advanced only when rows arrived. For example, a refresh that
                                // fills page 1 sets it to 2, so the next pull-up requests page 2.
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
        return "StockHundSunOptDealQuery"

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
