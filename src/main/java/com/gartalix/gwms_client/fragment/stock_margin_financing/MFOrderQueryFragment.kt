/*
 * Shows a paged list of entrust records from querySecuEntrust and lets the user withdraw one by
 * tapping its cell. Each time the fragment becomes visible it starts a refresh, and the refresh
 * listener calls requestData(true); load-more calls requestData(false). requestData rebuilds page
 * 1 on refresh or appends the next page, and it attaches a click listener to each cell. A
 * confirmed click calls withDraw. If that call succeeds, the message dialog's confirm triggers
 * autoRefresh, which reloads page 1. mIsWithDraw, set through initParam, shapes both the query and
 * which clicks lead to a withdrawal.
 */
package com.gartalix.gwms_client.fragment.stock_margin_financing

import android.os.Bundle
import android.view.View
import com.gartalix.gwms_client.R
import com.gartalix.gwms_client.api.model.generic.ApiBaseMessage
import com.gartalix.gwms_client.api.model.stock.PageRequestBean
import com.gartalix.gwms_client.api.model.stock.margin_financing.request.SecuEntrustQryRequest
import com.gartalix.gwms_client.api.model.stock.margin_financing.request.SecuEntrustWithdrawRequest
import com.gartalix.gwms_client.api.model.stock.margin_financing.response.SecuEntrustQryResponse
import com.gartalix.gwms_client.api.model.stock.margin_financing.response.SecuEntrustWithdrawResponse
import com.gartalix.gwms_client.biz.BizRequestSet
import com.gartalix.gwms_client.cell.stock_margin_financing.MFOrderQueryCell
import com.gartalix.gwms_client.config.SessionState
import com.gartalix.gwms_client.dialog.ConfirmCallback
import com.gartalix.gwms_client.fragment.BaseFragment
import com.gartalix.gwms_client.reactive.SchedulerTransformers
import com.gartalix.gwms_client.util.DialogToastHelper
import com.google.gson.Gson
import com.jaychang.srv.SimpleRecyclerView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import okhttp3.MediaType
import okhttp3.RequestBody

class MFOrderQueryFragment : BaseFragment() {

    /**
     * Set only by initParam. It is read each time requestData and a cell click run, so setting it
     * before the first refresh affects every request.
     */
    private var mIsWithDraw: Boolean = false
    /**
     * Next page to request: set to 1 on refresh and incremented only after a non-empty page. For
     * example, refresh, then page 1 has records, then 2, so load-more asks for page 2.
     */
    private var mCurrentPage = 1

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initUI()
    }

    override fun getCiccPageName(): String {
        return "MFOrderQuery"
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_mf_order_query
    }

    fun initParam(isWithdraw : Boolean) {
        mIsWithDraw = isWithdraw
    }

    override fun onFragmentEveryTimeVisible() {
        super.onFragmentEveryTimeVisible()

        // Ends any refresh still running so that autoRefresh can start a new one, which leads to
        // requestData(true).
        requireView().findViewById<SmartRefreshLayout>(R.id.vSmartRefreshLayout).finishRefresh()
        requireView().findViewById<SmartRefreshLayout>(R.id.vSmartRefreshLayout).autoRefresh()
    }

    /**
     * The refresh gesture reloads from page 1, and the load-more gesture fetches the next page.
     */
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
     * Requests page mCurrentPage with 100 records per page, in a fixed sort direction; actionIn is
     * filled only in withdraw mode and is otherwise left as the request's default.
     */
    private fun requestData(isRefresh: Boolean) {
        if (isRefresh) {
            mCurrentPage = 1
        }

        val request = SecuEntrustQryRequest()
        if (mIsWithDraw) {
            request.actionIn = "1"
        }
        val pageRequestBean = PageRequestBean()
        request.pageRequest = pageRequestBean
        request.sortDirection = "1"
        pageRequestBean.pageNo = mCurrentPage
        pageRequestBean.pageSize = 100

        val json = Gson().toJson(request)
        val body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), json)
        val serviceLocator = BizRequestSet.getInstance()
        // doOnTerminate runs on completion and on error, so both indicators stop whichever way the
        // call ends.
        addSubscription(
                serviceLocator.agreementApi.querySecuEntrust(SessionState.getChannelCode(), body)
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
                                handleResponse(t as ApiBaseMessage<List<SecuEntrustQryResponse>>?)
                            }

                            private fun handleResponse(apiBaseMsg: ApiBaseMessage<List<SecuEntrustQryResponse>>?) {
                                if (apiBaseMsg != null && apiBaseMsg.isSuccess) {
                                    if (isRefresh) {
                                        // Only a refresh clears the list, so load-more results
                                        // follow the earlier pages.
                                        requireView().findViewById<SimpleRecyclerView>(R.id.vQueryOrderList).removeAllCells()
                                    }
                                    if (apiBaseMsg.data != null && !apiBaseMsg.data.isEmpty()) {
                                        apiBaseMsg.data?.withIndex()?.forEach {
                                            // withIndex counts within this page, so indexes
                                            // restart at 0 on each page.
                                            val mfOrderQueryCell = MFOrderQueryCell(it.index, it.value)
                                            // The listener captures this cell's item, so a
                                            // confirmed withdrawal always uses the entrustNo and
                                            // exchangeType of the tapped record.
                                            mfOrderQueryCell.setOnCellClickListener2(object : com.jaychang.srv.SimpleCell.OnCellClickListener2<MFOrderQueryCell, MFOrderQueryCell.ViewHolder, SecuEntrustQryResponse> {
                                                override fun onCellClicked(cell: MFOrderQueryCell, holder: MFOrderQueryCell.ViewHolder, item: SecuEntrustQryResponse) {
                                                    // On channel "03" a tap offers withdrawal for the
                                                    // listed statuses whatever mIsWithDraw is. On any
                                                    // other channel a tap offers it for every status,
                                                    // but only in withdraw mode. Otherwise the tap does
                                                    // nothing.
                                                    when (SessionState.getChannelCode()) {
                                                        "03" -> {
                                                            //撤单,仅以下委托状态的单子才可以撤单
                                                            if (item.entrustStatus == "0" || item.entrustStatus == "2" || item.entrustStatus == "7") {
                                                                DialogToastHelper.showConfirmCancelDialog(activity, "确认撤单？", object : ConfirmCallback {
                                                                    override fun onConfirm() {
                                                                        withDraw(item)
                                                                    }
                                                                }, NoopNegativeClick)
                                                            }
                                                        }
                                                        else -> {
                                                            if (mIsWithDraw) {
                                                                DialogToastHelper.showConfirmCancelDialog(activity, "确认撤单？", object : ConfirmCallback {
                                                                    override fun onConfirm() {
                                                                        withDraw(item)
                                                                    }
                                                                }, NoopNegativeClickAlt)
                                                            }
                                                        }
                                                    }

                                                }

                                            })
                                            requireView().findViewById<SimpleRecyclerView>(R.id.vQueryOrderList).addCell(mfOrderQueryCell)


                                        }

                                        // Advances only after a page with records. An empty page
                                        // leaves the number alone, so a later load-more asks for
                                        // the same page again.
                                        mCurrentPage++
                                    } else {
                                        // An empty or null page shows the empty state on a refresh
                                        // and a "no more data" toast on load-more.
                                        if (isRefresh) {
                                            requireView().findViewById<SimpleRecyclerView>(R.id.vQueryOrderList).hideLoadMoreView()
                                            requireView().findViewById<SimpleRecyclerView>(R.id.vQueryOrderList).showEmptyStateView()
                                        } else {
                                            DialogToastHelper.showShortReusableToast(activity, getString(R.string.no_data_more))
                                        }
                                    }
                                } else {
                                    // Reached for a null or unsuccessful message; a null message
                                    // gives a null error text.
                                    DialogToastHelper.showErrorDialog(activity, apiBaseMsg?.error)
                                }
                            }
                        }))
    }

    /**
     * Posts a withdrawal for one entrust record, identified by its entrustNo and exchangeType.
     * Success and failure are each reported in a dialog.
     */
    private fun withDraw(item: SecuEntrustQryResponse) {
        val request = SecuEntrustWithdrawRequest()
        request.entrustNo = item.entrustNo
        request.exchangeType = item.exchangeType
        val json = Gson().toJson(request)
        val body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), json)
        val serviceLocator = BizRequestSet.getInstance()
        addSubscription(
                serviceLocator.agreementApi.withdrawSecuEntrust(SessionState.getChannelCode(), body)
                        .compose(SchedulerTransformers.getApiTransformer())
                        .subscribe(object : rx.Subscriber<Any>() {
                            override fun onCompleted() {
                            }

                            override fun onError(e: Throwable) {
                                // Transport errors and business failures both show the same
                                // failure prefix, here followed by the exception message.
                                DialogToastHelper.showErrorDialog(activity, resources.getString(R.string.stock_entrust_fail) + e.message)
                            }

                            override fun onNext(t: Any?) {
                                handleResponse(t as ApiBaseMessage<SecuEntrustWithdrawResponse>?)
                            }

                            private fun handleResponse(apiBaseMsg: ApiBaseMessage<SecuEntrustWithdrawResponse>?) {
                                if (apiBaseMsg != null && apiBaseMsg.isSuccess) {
                                    // The list reloads only when the user confirms the success
                                    // dialog, by calling autoRefresh, which runs requestData(true)
                                    // and starts again from page 1.
                                    DialogToastHelper.showMessageDialog(activity, resources.getString(R.string.stock_entrust_success), object : ConfirmCallback {
                                        override fun onConfirm() {
                                            requireView().findViewById<SmartRefreshLayout>(R.id.vSmartRefreshLayout).autoRefresh()
                                        }

                                    })
                                } else {
                                    DialogToastHelper.showErrorDialog(activity, resources.getString(R.string.stock_entrust_fail) + apiBaseMsg?.error)
                                }
                            }
                        }))
    }


}
