/*
 * Shows a paged list of orders from querySecuEntrust in a pull-to-refresh layout and lets the user
 * withdraw an order after confirming. Paging follows a reset-or-append cycle: requestData(true)
 * clears the list and loads page 1, requestData(false) appends the next page, and currentPage
 * advances only after a page with rows. The isWithDraw flag, set through initParam, narrows the
 * query. On channels other than "03" it also decides whether tapping a row offers a withdrawal. A
 * confirmed withdrawal calls withDraw, and its success dialog triggers a refresh that reloads the
 * list from page 1.
 */
package com.gartalix.gwms_client.biz.stock_crdt.repayment

import android.os.Bundle
import android.view.View
import com.gartalix.gwms_client.R
import com.gartalix.gwms_client.api.model.generic.ApiBaseMessage
import com.gartalix.gwms_client.api.model.stock.PageRequestBean
import com.gartalix.gwms_client.api.model.stock.crdt.request.SecuEntrustQryRequest
import com.gartalix.gwms_client.api.model.stock.crdt.request.SecuEntrustWithdrawRequest
import com.gartalix.gwms_client.api.model.stock.crdt.response.SecuEntrustQryResponse
import com.gartalix.gwms_client.api.model.stock.crdt.response.SecuEntrustWithdrawResponse
import com.gartalix.gwms_client.biz.ServiceLocator
import com.gartalix.gwms_client.biz.stock_crdt.cell.CrdtMFOrderQueryCell
import com.gartalix.gwms_client.config.SessionState
import com.gartalix.gwms_client.dialog.ConfirmCallback
import com.gartalix.gwms_client.fragment.LazyBaseFragment
import com.gartalix.gwms_client.reactive.SchedulerTransformers
import com.gartalix.gwms_client.util.DialogToastHelper
import com.google.gson.Gson
import com.jaychang.srv.SimpleRecyclerView
import com.jaychang.srv.SimpleCell
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import okhttp3.MediaType
import okhttp3.RequestBody
import rx.Subscriber

class OrderQueryFragment : LazyBaseFragment() {
    /**
     * This flag is read on every request and every row tap, so a change through initParam applies
     * from the next request or tap onward. The default false leaves actionIn unset and, outside
     * channel "03", disables the withdraw dialog.
     */
    private var isWithDraw = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initUI()
    }

    override fun getLayoutId(): Int {
        return R.layout.crdt_fragment_mf_order_query
    }

    override fun getPageName(): String {
        return "CrdtOrderQuery"
    }

    /**
     * Only stores the flag and triggers no reload, so rows already shown keep the query made under
     * the old value until the next refresh.
     */
    fun initParam(isWithdraw:Boolean) {
        isWithDraw = isWithdraw
    }

    override fun refreshIfAccountChanged() {
        super.refreshIfAccountChanged()
        // Ends any running refresh first; autoRefresh then reloads page 1 through the refresh
        // listener installed in initUI.
        requireView().findViewById<SmartRefreshLayout>(R.id.vSmartRefreshLayout).finishRefresh()
        requireView().findViewById<SmartRefreshLayout>(R.id.vSmartRefreshLayout).autoRefresh()
    }

    /**
     * 初始化ui
     */
    private fun initUI() {
        // Pull-down goes through requestData(true) and pull-up through requestData(false); the
        // autoRefresh calls elsewhere in this class depend on this refresh listener to reload the
        // list.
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
     * Next page to request, counted from 1. A refresh resets it, and each page that returns rows
     * raises it by one. So after a refresh and two load-mores that each returned rows, the next
     * pull-up asks for page 4.
     */
    private var currentPage = 1
    /**
     * 请求数据
     */
    private fun requestData(isRefresh: Boolean) {
        if (isRefresh) {
            currentPage = 1
        }
        val request = SecuEntrustQryRequest()
        // Only withdraw mode sets actionIn; otherwise the field keeps the request's default value
        // when it is serialized.
        if (isWithDraw) {
            request.actionIn = "1"
        }
        request.pageRequest = PageRequestBean()
        request.sortDirection = "1"
        request.pageRequest?.pageNo = currentPage
        // Any non-empty page advances currentPage, even one with fewer than 100 rows, so the
        // following pull-up may come back empty and show the no-more-data toast.
        request.pageRequest?.pageSize = 100
        val gson = Gson()
        val param = gson.toJson(request)
        val jsonBody =
            RequestBody.create(MediaType.parse("application/json;charset=utf-8"), param)
        addSubscription(
            ServiceLocator.getInstance().questionnaireApi.querySecuEntrust(
                SessionState.channelCode,
                jsonBody
            ).compose(SchedulerTransformers.apiTransformer()).doOnTerminate {
                // doOnTerminate runs after both success and error and stops both indicators, so
                // the caller need not know whether a refresh or a load-more was active.
                requireView().findViewById<SmartRefreshLayout>(R.id.vSmartRefreshLayout).finishRefresh()
                requireView().findViewById<SmartRefreshLayout>(R.id.vSmartRefreshLayout).finishLoadMore()
            }.subscribe(object : Subscriber<ApiBaseMessage<List<SecuEntrustQryResponse?>?>?>() {
                override fun onCompleted() {}
                override fun onError(e: Throwable) {
                    // On a transport failure the rows and currentPage are left untouched, so
                    // pulling again retries the same page.
                    DialogToastHelper.showErrorDialog(activity, e.message)
                }

                override fun onNext(t: ApiBaseMessage<List<SecuEntrustQryResponse?>?>?) {
                    if (t != null && t.isSuccess) {
                        if (isRefresh) {
                            // Old rows are removed only once a refresh succeeds; a failed refresh
                            // leaves the previous list visible.
                            requireView().findViewById<SimpleRecyclerView>(R.id.vQueryOrderList).removeAllCells()
                        }
                        if (t.data != null && t.data!!.isNotEmpty()) {
                            t.data!!.forEachIndexed { index, secuEntrustQryResponse ->
                                val cell = CrdtMFOrderQueryCell(index, secuEntrustQryResponse!!)
                                cell.setOnCellClickListener2(object : SimpleCell.OnCellClickListener2<CrdtMFOrderQueryCell,CrdtMFOrderQueryCell.ViewHolder,SecuEntrustQryResponse> {
                                    override fun onCellClicked(
                                        cell: CrdtMFOrderQueryCell?,
                                        holder: CrdtMFOrderQueryCell.ViewHolder?,
                                        response: SecuEntrustQryResponse?
                                    ) {
                                        // On channel "03", withdrawal depends on the order's
                                        // entrustStatus and ignores isWithDraw; on every other
                                        // channel it depends only on isWithDraw. For example, with
                                        // isWithDraw false, a channel "03" row with status "2"
                                        // still opens the dialog, while the same row on another
                                        // channel does nothing.
                                        when (SessionState.channelCode) {
                                            "03" -> {
                                                // Only these three status values open the
                                                // confirmation, and a tap on any other row does
                                                // nothing.
                                                if (response!!.entrustStatus == "0" || response.entrustStatus == "2" || response.entrustStatus == "7") {
                                                    // Nothing is sent until the user confirms; the
                                                    // negative button gets a listener whose callback
                                                    // does nothing, so cancelling triggers no request.
                                                    DialogToastHelper.showConfirmCancelDialog(
                                                        activity, "确认撤单？", object : ConfirmCallback {
                                                            override fun onConfirm() {
                                                                withDraw(response)
                                                            }
                                                        }, CancelNoOpListener
                                                    )
                                                }
                                            }
                                            else -> {
                                                // Outside channel "03" every row is withdrawable in
                                                // withdraw mode, whatever its status.
                                                if (isWithDraw) {
                                                    DialogToastHelper.showConfirmCancelDialog(
                                                        activity, "确认撤单？", object : ConfirmCallback {
                                                            override fun onConfirm() {
                                                                withDraw(response!!)
                                                            }
                                                        }, DismissNoOpListener
                                                    )
                                                }
                                            }
                                        }
                                    }
                                })
                                // Cells are appended in response order, after any rows from
                                // earlier pages.
                                requireView().findViewById<SimpleRecyclerView>(R.id.vQueryOrderList).addCell(cell)
                            }
                            // currentPage advances only after a page with rows, so an empty
                            // load-more repeats the same page number next time.
                            currentPage += 1
                        }else {
                            // An empty first page shows the empty state; an empty later page keeps
                            // the loaded rows and only shows a toast.
                            if (isRefresh) {
                                requireView().findViewById<SimpleRecyclerView>(R.id.vQueryOrderList).hideLoadMoreView()
                                requireView().findViewById<SimpleRecyclerView>(R.id.vQueryOrderList).showEmptyStateView()
                            } else {
                                DialogToastHelper.showShortReusableToast(
                                    activity, getString(R.string.no_data_more)
                                )
                            }
                        }
                    }else {
                        // A null message or an unsuccessful result shows the server's error text
                        // and leaves the list and currentPage unchanged.
                        DialogToastHelper.showErrorDialog(activity, t?.error)
                    }
                }
            })
        )
    }

    /**
     * 发起撤单
     */
    private fun withDraw(item: SecuEntrustQryResponse) {
        // Builds the withdrawal from the tapped order's entrustNo and exchangeType, with assetProp
        // fixed at "7" for every request.
        val request = SecuEntrustWithdrawRequest()
        request.entrustNo = item.entrustNo
        request.exchangeType = item.exchangeType
        request.assetProp = "7"
        val gson = Gson()
        val param = gson.toJson(request)
        val jsonBody =
            RequestBody.create(MediaType.parse("application/json;charset=utf-8"), param)
        // No refresh indicator is involved here, so there is no doOnTerminate, and the outcome is
        // reported only through dialogs.
        addSubscription(
            ServiceLocator.getInstance().questionnaireApi.withdrawSecuEntrust(
                SessionState.channelCode,
                jsonBody
            ).compose(SchedulerTransformers.apiTransformer())
                .subscribe(object : Subscriber<ApiBaseMessage<SecuEntrustWithdrawResponse?>?>() {
                    override fun onCompleted() {}
                    override fun onError(e: Throwable) {
                        // The failure text is the stock_entrust_fail string followed directly by
                        // the exception message.
                        DialogToastHelper.showErrorDialog(
                            activity, resources.getString(R.string.stock_entrust_fail)
                                    + e.message
                        )
                    }

                    override fun onNext(t: ApiBaseMessage<SecuEntrustWithdrawResponse?>?) {
                        if (t != null && t.isSuccess) {
                            // The list is reloaded only after the user confirms the success
                            // dialog. Its callback calls autoRefresh, which reaches
                            // requestData(true) and starts again from page 1.
                            DialogToastHelper.showMessageDialog(
                                activity,
                                resources.getString(R.string.stock_entrust_success),
                                object : ConfirmCallback {
                                    override fun onConfirm() {
                                        requireView().findViewById<SmartRefreshLayout>(R.id.vSmartRefreshLayout).autoRefresh()
                                    }
                                })
                        } else {
                            // On an unsuccessful result the failure string is shown with the
                            // server's error text appended, and the list is not refreshed.
                            DialogToastHelper.showErrorDialog(
                                activity,
                                resources.getString(R.string.stock_entrust_fail) + t?.error
                            )
                        }
                    }
                })
        )
    }
}
