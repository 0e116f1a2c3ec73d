/*
 * Drives a today's-orders list. onCreate reads the mode extra, titles the toolbar and runs the
 * first query, and pull-to-refresh reruns it. queryEntrusts posts page 1 of up to 100 orders to
 * the subclass's query and rebuilds every cell from the answer. Subclass cells call
 * confirmWithdraw; once the user confirms, the order's entrust number and exchange type go to
 * withdrawCall, and a successful answer triggers a fresh query.
 */
package com.gartalix.gwms_client.activity.stock.new_otc_market

import android.os.Bundle
import android.widget.ImageView
import com.gartalix.cicc_commonlib.ui.AutoResizeTextView
import com.gartalix.gwms_client.R
import com.gartalix.gwms_client.activity.BaseActivity
import com.gartalix.gwms_client.api.model.generic.ApiBaseMessage
import com.gartalix.gwms_client.api.model.stock.PageRequestBean
import com.gartalix.gwms_client.api.model.stock.stb.SecuStbEntrustQryBase
import com.gartalix.gwms_client.api.model.stock.trade.HengShengTradeBean
import com.gartalix.gwms_client.dialog.ConfirmCallback
import com.gartalix.gwms_client.reactive.SchedulerTransformers
import com.gartalix.gwms_client.util.DialogToastHelper
import com.gartalix.gwms_client.util.LoadingDialog
import com.google.gson.Gson
import com.jaychang.srv.SimpleCell
import com.jaychang.srv.SimpleRecyclerView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import okhttp3.MediaType
import okhttp3.RequestBody
import rx.Observable
import rx.Subscriber

/**
 * 新三板/股转 today's orders: the query (mode 0) and 委托撤单 (mode 1), where a tap on an order asks to
 * withdraw it. W is the withdraw answer.
 */
abstract class SecuStbEntrustedQueryActivity<T : SecuStbEntrustQryBase, W> : BaseActivity() {

    /**
     * Set in onCreate from the "mode" extra before the first query, so it already holds its value
     * when subclasses read it while building cells.
     */
    protected var mode = 0

    /** The title of mode 0, today's orders of a page, their withdrawal and an order's cell. */
    abstract val queryTitle: String

    abstract fun query(body: RequestBody): Observable<ApiBaseMessage<List<T>>>

    abstract fun withdrawCall(body: RequestBody): Observable<ApiBaseMessage<W>>

    abstract fun cell(index: Int, item: T): SimpleCell<*, *>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_new_otcmarket_entrusted_query)
        mode = intent.getIntExtra("mode", 0)
        // Only mode 1 gets the fixed withdrawal title; every other value, including the default 0,
        // uses the subclass's queryTitle.
        findViewById<AutoResizeTextView>(R.id.toolbar_title).text = if (mode == 1) "委托撤单" else queryTitle
        findViewById<ImageView>(R.id.toolbar_back).setOnClickListener { finish() }
        findViewById<SmartRefreshLayout>(R.id.vRefreshLayout).setOnRefreshListener { queryEntrusts() }
        queryEntrusts()
    }

    private fun queryEntrusts() {
        val requestBean = HengShengTradeBean()
        val pageRequest = PageRequestBean()
        // Always page 1 with size 100; no further page is ever asked for, so the list holds at
        // most what this single page returns.
        pageRequest.pageNo = 1
        pageRequest.pageSize = 100
        requestBean.pageRequest = pageRequest
        val body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), Gson().toJson(requestBean))
        addSubscription(query(body)
                .compose(SchedulerTransformers.getApiTransformer<ApiBaseMessage<List<T>>>())
                .subscribe(object : Subscriber<ApiBaseMessage<List<T>>>() {
                    override fun onCompleted() {}

                    override fun onError(e: Throwable) {
                        // The refresh is ended on both the error and the answer path, otherwise
                        // the pull-to-refresh header would stay in its refreshing state.
                        findViewById<SmartRefreshLayout>(R.id.vRefreshLayout).finishRefresh()
                        DialogToastHelper.showConfirmDialog(this@SecuStbEntrustedQueryActivity, "" + e.message)
                    }

                    override fun onNext(result: ApiBaseMessage<List<T>>?) {
                        findViewById<SmartRefreshLayout>(R.id.vRefreshLayout).finishRefresh()
                        // A null or unsuccessful answer returns before the list is cleared, so the
                        // previous orders stay on screen and only the error is shown.
                        if (result == null || !result.isSuccess) {
                            DialogToastHelper.showConfirmDialog(this@SecuStbEntrustedQueryActivity, "" + result?.error)
                            return
                        }
                        val list = findViewById<SimpleRecyclerView>(R.id.vQryRecyclerView)
                        // Clearing first makes a refresh replace the cells rather than append; the
                        // index handed to cell is the order's position, 0 to n-1.
                        list.removeAllCells()
                        result.data?.forEachIndexed { index, item -> list.addCell(cell(index, item)) }
                        // A null or empty data list shows the empty-state view; otherwise
                        // forEachIndexed has already added one cell per order.
                        if (result.data.isNullOrEmpty()) list.showEmptyStateView()
                    }
                }))
    }

    /**
     * Called from subclass cells; a null order is ignored. Null fields print as blanks, e.g.
     * entrust 123, no name, code 830001 reads "确定撤销委托 123 (830001)？".
     */
    protected fun confirmWithdraw(order: T?) {
        if (order == null) return
        DialogToastHelper.showCancelableConfirmDialog(this,
                "确定撤销委托 ${order.entrustNo ?: ""} ${order.stockName ?: ""}(${order.stockCode ?: ""})？", object : ConfirmCallback {
            override fun onConfirm() {
                withdraw(order)
            }
        }, null)
    }

    private fun withdraw(order: T) {
        val requestBean = HengShengTradeBean()
        // Only the entrust number and exchange type identify the order to withdraw; every other
        // field of the bean stays at its default.
        requestBean.entrustNo = order.entrustNo
        requestBean.exchangeType = order.exchangeType
        val body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), Gson().toJson(requestBean))
        // The loading dialog is dismissed in both onError and onNext, so every outcome of the call
        // closes it.
        LoadingDialog.show(this)
        addSubscription(withdrawCall(body)
                .compose(SchedulerTransformers.getApiTransformer<ApiBaseMessage<W>>())
                .subscribe(object : Subscriber<ApiBaseMessage<W>>() {
                    override fun onCompleted() {}

                    override fun onError(e: Throwable) {
                        LoadingDialog.dismiss()
                        DialogToastHelper.showConfirmDialog(this@SecuStbEntrustedQueryActivity, "撤单失败 " + e.message)
                    }

                    override fun onNext(result: ApiBaseMessage<W>?) {
                        LoadingDialog.dismiss()
                        if (result != null && result.isSuccess) {
                            DialogToastHelper.showConfirmDialog(this@SecuStbEntrustedQueryActivity, "撤单已提交")
                            // Requerying after a successful submit rebuilds the list from the
                            // server's current answer instead of editing cells locally.
                            queryEntrusts()
                        } else {
                            DialogToastHelper.showConfirmDialog(this@SecuStbEntrustedQueryActivity, "撤单失败 " + result?.error)
                        }
                    }
                }))
    }
}
