/*
 * Lists the client's monetary ETF orders that can still be withdrawn, and withdraws one on
 * request. A pull, or the autoRefresh in onCreate, runs query, which fetches the first 100 orders
 * through queryAssetSecuetfEntrust and rebuilds the list. Each cell gets a click listener bound to
 * its own order. A tap opens confirmWithdraw, whose confirm button calls withdraw. A successful
 * withdraw shows a notice and calls autoRefresh, so query runs again and the list is fetched anew.
 */
package com.gartalix.gwms_client.activity.monetary_etf

import android.os.Bundle
import android.widget.ImageView
import com.gartalix.cicc_commonlib.ui.AutoResizeTextView
import com.gartalix.gwms_client.R
import com.gartalix.gwms_client.activity.BaseActivity
import com.gartalix.gwms_client.api.model.generic.ApiBaseMessage
import com.gartalix.gwms_client.api.model.stock.etf.FuncAssetSecuetfEntrustQryRequest
import com.gartalix.gwms_client.api.model.stock.etf.FuncAssetSecuetfEntrustQryResponse
import com.gartalix.gwms_client.api.model.stock.etf.FuncAssetSecuetfEntrustWithdrawRequest
import com.gartalix.gwms_client.api.model.stock.etf.FuncAssetSecuetfEntrustWithdrawResponse
import com.gartalix.gwms_client.api.model.stock.option.PageRequest
import com.gartalix.gwms_client.biz.BizRequestSet
import com.gartalix.gwms_client.cell.monetary_etf.MonetaryEtfOrderCell
import com.gartalix.gwms_client.config.SessionState
import com.gartalix.gwms_client.dialog.ConfirmCallback
import com.gartalix.gwms_client.dialog.NegativeClickListener
import com.gartalix.gwms_client.reactive.SchedulerTransformers
import com.gartalix.gwms_client.util.DialogToastHelper
import com.google.gson.Gson
import com.jaychang.srv.SimpleRecyclerView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import okhttp3.MediaType
import okhttp3.RequestBody
import rx.Subscriber

/**
 * @description 货币基金撤单: today's withdrawable orders (queryType "1"), cells with the withdraw
 * button; a tap on a row asks, then withdraws it (EtfTradeApi.withdrawAssetSecuetfEntrust).
 */
class MonetaryEtfWithdrawActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.monetary_etf_order_main)
        findViewById<ImageView>(R.id.toolbar_back).setOnClickListener { onBackPressed() }
        findViewById<AutoResizeTextView>(R.id.toolbar_title).text = "撤单"
        // Only a refresh listener is set, and query always asks for page 1, so orders beyond the
        // first 100 are never listed.
        refreshLayout().setOnRefreshListener { query() }
        refreshLayout().autoRefresh()
    }

    override fun getCiccPageName(): String = "MonetaryEtfWithdraw"

    private fun refreshLayout() = findViewById<SmartRefreshLayout>(R.id.refresh_layout)

    private fun list() = findViewById<SimpleRecyclerView>(R.id.vEtfOrderlList)

    private fun query() {
        val request = FuncAssetSecuetfEntrustQryRequest()
        request.queryKind = "0"
        // queryType "1" is what sets this list apart from the history screen, which sends "0" with
        // the same request class.
        request.queryType = "1"
        request.pageRequest = PageRequest()
        request.pageRequest?.pageNo = 1
        request.pageRequest?.pageSize = 100
        val req = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), Gson().toJson(request))
        addSubscription(BizRequestSet.getInstance().authApi.queryAssetSecuetfEntrust(SessionState.getChannelCode(), req)
                .compose(SchedulerTransformers.getApiTransformer())
                .doAfterTerminate { refreshLayout().finishRefresh() }
                .subscribe(object : Subscriber<ApiBaseMessage<List<FuncAssetSecuetfEntrustQryResponse>>>() {
                    override fun onCompleted() {
                    }

                    override fun onNext(message: ApiBaseMessage<List<FuncAssetSecuetfEntrustQryResponse>>?) {
                        if (message == null || !message.isSuccess) {
                            DialogToastHelper.showConfirmDialog(this@MonetaryEtfWithdrawActivity, "获取委托信息失败 ${message?.error}")
                            return
                        }
                        // Cells are cleared only after a successful answer, so a failed query
                        // keeps the rows from before.
                        list().removeAllCells()
                        if (message.data.isNullOrEmpty()) {
                            list().hideLoadMoreView()
                            list().showEmptyStateView()
                            return
                        }
                        message.data.forEachIndexed { i, item ->
                            val cell = MonetaryEtfOrderCell(i, item, true)
                            // The lambda captures this loop's item, so a tap withdraws the order
                            // of the tapped row, not the last one added.
                            cell.setOnCellClickListener2 { _, _, _ -> confirmWithdraw(item) }
                            list().addCell(cell)
                        }
                    }

                    override fun onError(e: Throwable) {
                        DialogToastHelper.showConfirmDialog(this@MonetaryEtfWithdrawActivity, e.message)
                    }
                }))
    }

    /**
     * Shows the fund code, the order number and the confirm tip in a two-button dialog. Only the
     * confirm button leads to withdraw; cancel just closes the dialog.
     */
    private fun confirmWithdraw(item: FuncAssetSecuetfEntrustQryResponse) {
        DialogToastHelper.showConfirmCancelDialog(this, "基金代码：${item.stockCode}\n委托编号：${item.entrustNo}\n" +
                resources.getString(R.string.stock_entrust_confirm_tip), object : ConfirmCallback {
            override fun onConfirm() {
                withdraw(item)
            }
        }, object : NegativeClickListener {
            override fun onCancel() {
            }
        })
    }

    /**
     * The withdraw is keyed by the order's entrustNo together with its entrustDate, both taken
     * from the listed row.
     */
    private fun withdraw(item: FuncAssetSecuetfEntrustQryResponse) {
        val request = FuncAssetSecuetfEntrustWithdrawRequest()
        request.entrustNo = item.entrustNo
        request.entrustDate = item.entrustDate
        val req = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), Gson().toJson(request))
        // No doAfterTerminate is needed here because no spinner is running during a withdraw.
        addSubscription(BizRequestSet.getInstance().authApi.withdrawAssetSecuetfEntrust(SessionState.getChannelCode(), req)
                .compose(SchedulerTransformers.getApiTransformer())
                .subscribe(object : Subscriber<ApiBaseMessage<FuncAssetSecuetfEntrustWithdrawResponse>>() {
                    override fun onCompleted() {
                    }

                    override fun onNext(message: ApiBaseMessage<FuncAssetSecuetfEntrustWithdrawResponse>?) {
                        if (message != null && message.isSuccess) {
                            DialogToastHelper.showConfirmDialog(this@MonetaryEtfWithdrawActivity, resources.getString(R.string.stock_entrust_success))
                            // Reloading through autoRefresh shows the spinner and reruns query, so
                            // the list is fetched again after the withdraw.
                            refreshLayout().autoRefresh()
                        } else {
                            // The failure text joins the fail string with the server's error. The
                            // list is not reloaded on failure.
                            DialogToastHelper.showConfirmDialog(this@MonetaryEtfWithdrawActivity,
                                    resources.getString(R.string.stock_entrust_fail) + message?.error)
                        }
                    }

                    override fun onError(e: Throwable) {
                        DialogToastHelper.showConfirmDialog(this@MonetaryEtfWithdrawActivity, e.message)
                    }
                }))
    }
}
