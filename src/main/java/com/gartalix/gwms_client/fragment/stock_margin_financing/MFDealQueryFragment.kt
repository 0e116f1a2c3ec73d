/*
 * Shows a paged list of records from the querySecuRealtime call, with pull-to-refresh and
 * load-more. Each time the fragment becomes visible it starts a refresh, whose listener calls
 * requestData(true); load-more calls requestData(false). requestData posts a JSON request for page
 * mCurrentPage, and the handler either replaces the list (on refresh) or appends to it.
 * mCurrentPage advances after each non-empty page. Every step finds its views through
 * requireView(), so these calls need a created view.
 */
package com.gartalix.gwms_client.fragment.stock_margin_financing

import android.os.Bundle
import android.view.View
import com.gartalix.gwms_client.R
import com.gartalix.gwms_client.api.model.generic.ApiBaseMessage
import com.gartalix.gwms_client.api.model.stock.PageRequestBean
import com.gartalix.gwms_client.api.model.stock.margin_financing.request.SecuRealtimeQryRequest
import com.gartalix.gwms_client.api.model.stock.margin_financing.response.SecuRealtimeQryResponse
import com.gartalix.gwms_client.biz.BizRequestSet
import com.gartalix.gwms_client.cell.stock_margin_financing.MFDealQueryCell
import com.gartalix.gwms_client.config.SessionState
import com.gartalix.gwms_client.fragment.BaseFragment
import com.gartalix.gwms_client.reactive.SchedulerTransformers
import com.gartalix.gwms_client.util.DialogToastHelper
import com.google.gson.Gson
import com.jaychang.srv.SimpleRecyclerView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import okhttp3.MediaType
import okhttp3.RequestBody

class MFDealQueryFragment : BaseFragment() {

    /**
     * Next page to request. After a refresh that returns records it is 2, so the next load-more
     * asks for page 2.
     */
    private var mCurrentPage = 1

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initUI()
    }

    override fun getCiccPageName(): String {
        return "MFDealQuery"
    }


    override fun getLayoutResId(): Int {
        return R.layout.fragment_mf_deal_query
    }

    override fun onFragmentEveryTimeVisible() {
        super.onFragmentEveryTimeVisible()

        // Ends any refresh still running so that autoRefresh can start a new one, which reaches
        // requestData(true) through the refresh listener.
        requireView().findViewById<SmartRefreshLayout>(R.id.vSmartRefreshLayout).finishRefresh()
        requireView().findViewById<SmartRefreshLayout>(R.id.vSmartRefreshLayout).autoRefresh()
    }

    private fun initUI() {
        requireView().findViewById<SmartRefreshLayout>(R.id.vSmartRefreshLayout).setOnRefreshListener(object : com.scwang.smartrefresh.layout.listener.OnRefreshListener {
            override fun onRefresh(refreshLayout: com.scwang.smartrefresh.layout.api.RefreshLayout) {
                requestData(true)
            }
        })
        requireView().findViewById<SmartRefreshLayout>(R.id.vSmartRefreshLayout).setOnLoadMoreListener(object : com.scwang.smartrefresh.layout.listener.OnLoadMoreListener {
            override fun onLoadMore(refreshLayout: com.scwang.smartrefresh.layout.api.RefreshLayout) {
                requestData(false)
            }

        })
    }

    /**
     * Requests page mCurrentPage with 100 records per page; isRefresh decides whether the page
     * resets to 1 first and whether results replace or extend the list.
     */
    private fun requestData(isRefresh: Boolean) {
        if (isRefresh) {
            mCurrentPage = 1
        }

        val request = SecuRealtimeQryRequest()
        val pageRequestBean = PageRequestBean()
        request.pageRequest = pageRequestBean
        pageRequestBean.pageNo = mCurrentPage
        pageRequestBean.pageSize = 100
        request.queryDirection = "1"
        request.queryMode = "0"

        val json = Gson().toJson(request)
        val body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), json)
        val serviceLocator = BizRequestSet.getInstance()
        // doOnTerminate runs on both completion and error, so the refresh and load-more indicators
        // stop either way.
        addSubscription(
                serviceLocator.agreementApi.querySecuRealtime(SessionState.getChannelCode(), body)
                        .compose(SchedulerTransformers.getApiTransformer())
                        .doOnTerminate {
                            requireView().findViewById<SmartRefreshLayout>(R.id.vSmartRefreshLayout).finishRefresh()
                            requireView().findViewById<SmartRefreshLayout>(R.id.vSmartRefreshLayout).finishLoadMore()
                        }
                        .subscribe(object : rx.Subscriber<Any>() {
                            override fun onCompleted() {
                            }

                            override fun onError(e: Throwable) {
                                DialogToastHelper.showErrorDialog(activity, e.message)
                            }

                            override fun onNext(t: Any?) {
                                // The untyped result is cast to a message wrapping a list; a null
                                // result takes the error branch in handleResponse.
                                handleResponse(t as ApiBaseMessage<List<SecuRealtimeQryResponse>>?)
                            }

                            private fun handleResponse(apiBaseMsg: ApiBaseMessage<List<SecuRealtimeQryResponse>>?) {
                                if (apiBaseMsg != null && apiBaseMsg.isSuccess) {
                                    if (isRefresh) {
                                        // Only a refresh clears the list, so load-more pages are
                                        // appended after earlier ones.
                                        requireView().findViewById<SimpleRecyclerView>(R.id.vQueryDealList).removeAllCells()
                                    }
                                    if (apiBaseMsg.data != null && !apiBaseMsg.data.isEmpty()) {
                                        apiBaseMsg.data?.withIndex()?.forEach {
                                            // withIndex counts within this page only, so the first
                                            // record of page 2 also gets index 0.
                                            val mfDealQueryCell = MFDealQueryCell(it.index, it.value)
                                            requireView().findViewById<SimpleRecyclerView>(R.id.vQueryDealList).addCell(mfDealQueryCell)
                                        }

                                        mCurrentPage++
                                    } else {
                                        // An empty or null page means no data on a refresh, shown
                                        // as the empty state, but the end of the list on
                                        // load-more, shown as a toast; mCurrentPage is left
                                        // unchanged.
                                        if (isRefresh) {
                                            requireView().findViewById<SimpleRecyclerView>(R.id.vQueryDealList).hideLoadMoreView()
                                            requireView().findViewById<SimpleRecyclerView>(R.id.vQueryDealList).showEmptyStateView()
                                        } else {
                                            DialogToastHelper.showShortReusableToast(activity, getString(R.string.no_data_more))
                                        }
                                    }
                                } else {
                                    // Reached for a null or unsuccessful message; the dialog shows
                                    // the message's error, or null when there is no message.
                                    DialogToastHelper.showErrorDialog(activity, apiBaseMsg?.error)
                                }
                            }
                        }))
    }


}
