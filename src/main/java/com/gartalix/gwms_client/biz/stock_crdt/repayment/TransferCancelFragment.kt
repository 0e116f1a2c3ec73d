/*
 * Lists the withdrawable transfer orders page by page and lets the user withdraw one. loadPage
 * asks for page pageNo with the actionIn filter, builds one cell per row with its own click
 * handler, and advances pageNo. A tap opens a confirm dialog, and confirming calls withDraw with
 * the tapped row. After a successful withdrawal the user confirms a message, which triggers
 * autoRefresh, so the list restarts at page 1 and is reloaded from the server.
 */
package com.gartalix.gwms_client.biz.stock_crdt.repayment

import android.os.Bundle
import android.view.View
import com.gartalix.gwms_client.R
import com.gartalix.gwms_client.api.model.generic.ApiBaseMessage
import com.gartalix.gwms_client.api.model.stock.PageRequestBean
import com.gartalix.gwms_client.api.model.stock.crdt.request.SecuEntrustQryRequest
import com.gartalix.gwms_client.api.model.stock.crdt.request.SecuEntrustWithdrawRequest
import com.gartalix.gwms_client.api.model.stock.crdt.response.CrdtEntransWithDrawResponse
import com.gartalix.gwms_client.api.model.stock.crdt.response.SecuEntrustQryResponse
import com.gartalix.gwms_client.biz.BizRequestSet
import com.gartalix.gwms_client.biz.stock_crdt.cell.CrdtMFSecuTransferWithdrawQueryCell
import com.gartalix.gwms_client.config.SessionState
import com.gartalix.gwms_client.dialog.ConfirmCallback
import com.gartalix.gwms_client.fragment.LazyBaseFragment
import com.gartalix.gwms_client.reactive.SchedulerTransformers
import com.gartalix.gwms_client.util.DialogToastHelper
import com.google.gson.Gson
import com.jaychang.srv.SimpleCell
import kotlinx.android.synthetic.main.crdt_fragment_common_qry.*
import okhttp3.MediaType
import okhttp3.RequestBody
import rx.Subscriber

/**
 * 划转撤单: the third tab of the collateral transfer screen; tapping a withdrawable transfer order
 * offers to withdraw it.
 */
class TransferCancelFragment : LazyBaseFragment() {

    override fun getPageName() = "CrdtTransferCancel"

    override fun getLayoutId(): Int = R.layout.crdt_fragment_common_qry

    /**
     * Next page to request, counted from 1. A refresh resets it, and it only advances after a
     * non-empty page, so a failed or empty load-more retries the same page.
     */
    private var pageNo = 1

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Refresh and load-more share loadPage; the flag chooses between replacing the list from
        // page 1 and appending the next page.
        smartRefreshLayout.setOnRefreshListener { loadPage(true) }
        smartRefreshLayout.setOnLoadMoreListener { loadPage(false) }
    }

    override fun refreshIfAccountChanged() {
        super.refreshIfAccountChanged()
        // autoRefresh runs the refresh listener, so rows from the previous account are replaced
        // starting at page 1.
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
        // Only withdrawable orders, as OrderQueryFragment asks in withdraw mode.
        request.actionIn = "1"
        // The request goes out as a UTF-8 JSON body built by a fresh Gson instance.
        val body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), Gson().toJson(request))
        addSubscription(BizRequestSet.getInstance().questionnaireApi
                .queryEntransHisEntrust(SessionState.channelCode, body)
                .compose(SchedulerTransformers.apiTransformer())
                .doAfterTerminate {
                    // Runs whether the request succeeds or fails, so neither the refresh header
                    // nor the load-more footer is left spinning.
                    smartRefreshLayout.finishRefresh()
                    smartRefreshLayout.finishLoadMore()
                }
                .subscribe(object : Subscriber<ApiBaseMessage<List<SecuEntrustQryResponse>>>() {
                    override fun onCompleted() {}

                    override fun onNext(t: ApiBaseMessage<List<SecuEntrustQryResponse>>?) {
                        // A null or unsuccessful reply shows the error and changes neither the
                        // list nor pageNo.
                        if (t == null || !t.isSuccess) {
                            DialogToastHelper.showErrorDialog(activity, t?.error)
                            return
                        }
                        if (isRefresh) {
                            // The list is cleared only once a good reply arrives, so a failed
                            // refresh keeps the old rows.
                            vRecyclerView.removeAllCells()
                        }
                        val list = t.data
                        if (list != null && list.isNotEmpty()) {
                            list.forEachIndexed { index, bean ->
                                val cell = CrdtMFSecuTransferWithdrawQueryCell(index, bean)
                                // Each cell gets its own listener. The cell passes the clicked row
                                // back as item, and the confirm callback keeps that row for the
                                // withdrawal.
                                cell.setOnCellClickListener2(object : SimpleCell.OnCellClickListener2<CrdtMFSecuTransferWithdrawQueryCell, CrdtMFSecuTransferWithdrawQueryCell.ViewHolder, SecuEntrustQryResponse> {
                                    override fun onCellClicked(c: CrdtMFSecuTransferWithdrawQueryCell?, holder: CrdtMFSecuTransferWithdrawQueryCell.ViewHolder?, item: SecuEntrustQryResponse?) {
                                        DialogToastHelper.showConfirmCancelDialog(activity, "确认撤单？", object : ConfirmCallback {
                                            override fun onConfirm() {
                                                // withDraw is reached only through onConfirm; it
                                                // needs the row's entrustNo and exchangeType, so the
                                                // tapped item is passed on.
                                                withDraw(item!!)
                                            }
                                        }, DismissNoOpListener)
                                    }
                                })
                                vRecyclerView.addCell(cell)
                            }
                            // Example: a first page of 100 rows sets pageNo to 2, so the next
                            // load-more asks for rows 101 to 200.
                            pageNo++
                        } else if (isRefresh) {
                            // An empty first page shows the empty state; an empty later page only
                            // toasts and leaves pageNo as it was.
                            vRecyclerView.hideLoadMoreView()
                            vRecyclerView.showEmptyStateView()
                        } else {
                            DialogToastHelper.showShortReusableToast(activity, getString(R.string.no_data_more))
                        }
                    }

                    override fun onError(e: Throwable) {
                        // Transport and parsing failures arrive here, and the list stays
                        // unchanged.
                        DialogToastHelper.showErrorDialog(activity, e.message)
                    }
                }))
    }

    /**
     * Sends a withdrawal for the single order identified by the row's entrustNo and exchangeType.
     * No spinner is running, so unlike loadPage there is nothing to stop when it ends.
     */
    private fun withDraw(item: SecuEntrustQryResponse) {
        val request = SecuEntrustWithdrawRequest()
        request.entrustNo = item.entrustNo
        request.exchangeType = item.exchangeType
        val body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), Gson().toJson(request))
        addSubscription(BizRequestSet.getInstance().questionnaireApi
                .withdrawEntrans(SessionState.channelCode, body)
                .compose(SchedulerTransformers.apiTransformer())
                .subscribe(object : Subscriber<ApiBaseMessage<CrdtEntransWithDrawResponse>>() {
                    override fun onCompleted() {}

                    override fun onNext(t: ApiBaseMessage<CrdtEntransWithDrawResponse>?) {
                        // On success the list is reloaded only after the user confirms the
                        // message. On failure the list stays as it is until the next refresh.
                        if (t != null && t.isSuccess) {
                            DialogToastHelper.showMessageDialog(activity, resources.getString(R.string.stock_entrust_success), object : ConfirmCallback {
                                override fun onConfirm() {
                                    smartRefreshLayout.autoRefresh()
                                }
                            })
                        } else {
                            // The server error text is appended directly after the failure
                            // message.
                            DialogToastHelper.showErrorDialog(activity, resources.getString(R.string.stock_entrust_fail) + t?.error)
                        }
                    }

                    override fun onError(e: Throwable) {
                        // Transport failures are reported the same way as server failures, with
                        // the exception message appended.
                        DialogToastHelper.showErrorDialog(activity, resources.getString(R.string.stock_entrust_fail) + e.message)
                    }
                }))
    }
}
