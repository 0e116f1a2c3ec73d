/*
 * Each time the fragment becomes visible, autoRefresh fires the refresh listener, which calls
 * requestData. requestData replaces the whole list and gives each cell a click listener. A click
 * asks for confirmation and only then calls withdraw with that row. A successful withdrawal
 * reloads the list once its message dialog is confirmed. There is no paging, and no state is kept
 * between calls apart from the list itself.
 */
package com.gartalix.gwms_client.fragment.stock_margin_financing

import android.os.Bundle
import android.view.View
import com.gartalix.gwms_client.R
import com.gartalix.gwms_client.api.model.generic.ApiBaseMessage
import com.gartalix.gwms_client.api.model.stock.margin_financing.response.CrdtEntransEntrustQryResponse
import com.gartalix.gwms_client.api.model.stock.margin_financing.response.CrdtEntransWithDrawResponse
import com.gartalix.gwms_client.biz.BizRequestSet
import com.gartalix.gwms_client.cell.stock_margin_financing.MFSecuTransferWithdrawQueryCell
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
import rx.Subscriber

/**
 * 划转撤单: the collateral transfer entrusts that can still be withdrawn (crdtEntransEntrustQry with
 * actionIn "1", as MFOrderQueryFragment asks for withdrawable orders), one
 * MFSecuTransferWithdrawQueryCell each; a tap asks "确认撤单？" and sends crdtEntransWithDraw with
 * the row's entrust number and exchange type, then reloads the list.
 */
class TransferCancelFragment : BaseFragment() {

    override fun getLayoutResId(): Int = R.layout.fragment_common_qry

    override fun getCiccPageName(): String = "MFSecuTransferCancel"

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Only the refresh gesture is wired. There is no load-more, as the whole list comes in one
        // answer.
        view.findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).setOnRefreshListener { requestData() }
    }

    override fun onFragmentEveryTimeVisible() {
        super.onFragmentEveryTimeVisible()
        // Loading here instead of in onViewCreated fetches the list anew every time the fragment
        // is shown.
        requireView().findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).autoRefresh()
    }

    private fun requestData() {
        // The only filter sent is actionIn "1". TransferQueryFragment sends an empty object to the
        // same query.
        val body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), Gson().toJson(mapOf("actionIn" to "1")))
        addSubscription(BizRequestSet.getInstance().agreementApi.crdtEntransEntrustQry(SessionState.getChannelCode(), body)
                .compose(SchedulerTransformers.apiTransformer())
                .doOnTerminate { requireView().findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).finishRefresh() }
                .subscribe(object : Subscriber<ApiBaseMessage<List<CrdtEntransEntrustQryResponse>>>() {
                    override fun onCompleted() {}

                    override fun onError(e: Throwable) {
                        DialogToastHelper.showErrorDialog(activity, e.message)
                    }

                    override fun onNext(result: ApiBaseMessage<List<CrdtEntransEntrustQryResponse>>?) {
                        if (result == null || !result.isSuccess) {
                            DialogToastHelper.showErrorDialog(activity, result?.error)
                            return
                        }
                        val list = requireView().findViewById<SimpleRecyclerView>(R.id.vRecyclerView)
                        // The list is cleared on every successful answer, before the empty check,
                        // so when no withdrawable entrusts are left the empty state shows instead
                        // of stale rows.
                        list.removeAllCells()
                        val data = result.data
                        if (data.isNullOrEmpty()) {
                            list.showEmptyStateView()
                            return
                        }
                        data.forEachIndexed { index, item ->
                            val cell = MFSecuTransferWithdrawQueryCell(index, item)
                            // The listener receives the clicked cell, its holder and the row item.
                            // The row is all that withdraw needs.
                            cell.setOnCellClickListener(object : com.jaychang.srv.SimpleCell.OnCellClickListener2<MFSecuTransferWithdrawQueryCell, MFSecuTransferWithdrawQueryCell.ViewHolder, CrdtEntransEntrustQryResponse> {
                                override fun onCellClicked(cell: MFSecuTransferWithdrawQueryCell, holder: MFSecuTransferWithdrawQueryCell.ViewHolder, row: CrdtEntransEntrustQryResponse) {
                                    // Only the confirm callback leads to withdraw. The negative
                                    // action is given NoopNegativeClick.
                                    DialogToastHelper.showConfirmCancelDialog(activity, "确认撤单？", object : ConfirmCallback {
                                        override fun onConfirm() {
                                            withdraw(row)
                                        }
                                    }, NoopNegativeClick)
                                }
                            })
                            list.addCell(cell)
                        }
                    }
                }))
    }

    private fun withdraw(item: CrdtEntransEntrustQryResponse) {
        // The request carries only the row's entrustNo and exchangeType, as a two-key JSON object.
        val json = Gson().toJson(mapOf("entrustNo" to item.entrustNo, "exchangeType" to item.exchangeType))
        val body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), json)
        // There is no doOnTerminate here, because the withdrawal starts no refresh animation that
        // would need stopping.
        addSubscription(BizRequestSet.getInstance().agreementApi.crdtEntransWithDraw(SessionState.getChannelCode(), body)
                .compose(SchedulerTransformers.apiTransformer())
                .subscribe(object : Subscriber<ApiBaseMessage<CrdtEntransWithDrawResponse>>() {
                    override fun onCompleted() {}

                    override fun onError(e: Throwable) {
                        // The error text is the stock_entrust_fail string followed directly by the
                        // exception message.
                        DialogToastHelper.showErrorDialog(activity, resources.getString(R.string.stock_entrust_fail) + e.message)
                    }

                    override fun onNext(result: ApiBaseMessage<CrdtEntransWithDrawResponse>?) {
                        if (result != null && result.isSuccess) {
                            // The list is reloaded only after the user confirms the success
                            // dialog, through autoRefresh and so through the refresh listener.
                            DialogToastHelper.showMessageDialog(activity, resources.getString(R.string.stock_entrust_success), object : ConfirmCallback {
                                override fun onConfirm() {
                                    requireView().findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).autoRefresh()
                                }
                            })
                        } else {
                            // A failed answer shows the stock_entrust_fail string followed by the
                            // answer's error, and the list is left as it is.
                            DialogToastHelper.showErrorDialog(activity, resources.getString(R.string.stock_entrust_fail) + result?.error)
                        }
                    }
                }))
    }
}
