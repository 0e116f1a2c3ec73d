package com.gartalix.gwms_client.activity.stock.stb

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import com.gartalix.cicc_commonlib.ui.AutoResizeTextView
import com.gartalix.gwms_client.R
import com.gartalix.gwms_client.activity.BaseActivity
import com.gartalix.gwms_client.api.model.generic.ApiBaseMessage
import com.gartalix.gwms_client.api.model.stock.PageRequestBean
import com.gartalix.gwms_client.api.model.stock.stb.SecuStbEntrustQryResponse
import com.gartalix.gwms_client.api.model.stock.stb.SecuStbEntrustResponse
import com.gartalix.gwms_client.api.model.stock.trade.HengShengTradeBean
import com.gartalix.gwms_client.biz.BizRequestSet
import com.gartalix.gwms_client.cell.stock.stb.SecuStbEntrustQryCell
import com.gartalix.gwms_client.cell.stock.stb.SecuStbEntrustWithdrawCell
import com.gartalix.gwms_client.config.SessionState
import com.gartalix.gwms_client.dialog.ConfirmCallback
import com.gartalix.gwms_client.reactive.SchedulerTransformers
import com.gartalix.gwms_client.util.DialogToastHelper
import com.gartalix.gwms_client.util.LoadingDialog
import com.google.gson.Gson
import com.jaychang.srv.SimpleRecyclerView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import okhttp3.MediaType
import okhttp3.RequestBody
import rx.Subscriber

/**
 * 股转 查询委托 (mode 0) and 委托撤单 (mode 1): today's orders; in mode 1 a tap on an order asks to
 * withdraw it.
 */
class StbNewOTCMarketEntrustedQueryActivity : BaseActivity() {

    companion object {
        const val KEY_MODE = "mode"

        fun start(context: Context, mode: Int) {
            val intent = Intent(context, StbNewOTCMarketEntrustedQueryActivity::class.java)
            intent.putExtra(KEY_MODE, mode)
            context.startActivity(intent)
        }
    }

    private var mode = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_new_otcmarket_entrusted_query)
        mode = intent.getIntExtra(KEY_MODE, 0)
        findViewById<AutoResizeTextView>(R.id.toolbar_title).text = if (mode == 1) "委托撤单" else "查询委托"
        findViewById<ImageView>(R.id.toolbar_back).setOnClickListener { finish() }
        findViewById<SmartRefreshLayout>(R.id.vRefreshLayout).setOnRefreshListener { queryEntrusts() }
        queryEntrusts()
    }

    private fun queryEntrusts() {
        val requestBean = HengShengTradeBean()
        val pageRequest = PageRequestBean()
        pageRequest.pageNo = 1
        pageRequest.pageSize = 100
        requestBean.pageRequest = pageRequest
        val body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), Gson().toJson(requestBean))
        addSubscription(BizRequestSet.getInstance().announcementApi.querySecuStbEntrust(SessionState.getChannelCode(), body)
                .compose(SchedulerTransformers.getApiTransformer<ApiBaseMessage<List<SecuStbEntrustQryResponse>>>())
                .subscribe(object : Subscriber<ApiBaseMessage<List<SecuStbEntrustQryResponse>>>() {
                    override fun onCompleted() {}

                    override fun onError(e: Throwable) {
                        findViewById<SmartRefreshLayout>(R.id.vRefreshLayout).g()
                        DialogToastHelper.showConfirmDialog(this@StbNewOTCMarketEntrustedQueryActivity, "" + e.message)
                    }

                    override fun onNext(result: ApiBaseMessage<List<SecuStbEntrustQryResponse>>?) {
                        findViewById<SmartRefreshLayout>(R.id.vRefreshLayout).g()
                        if (result == null || !result.isSuccess) {
                            DialogToastHelper.showConfirmDialog(this@StbNewOTCMarketEntrustedQueryActivity, "" + result?.error)
                            return
                        }
                        val list = findViewById<SimpleRecyclerView>(R.id.vQryRecyclerView)
                        list.a()
                        result.data?.forEachIndexed { index, item ->
                            if (mode == 1) {
                                val cell = SecuStbEntrustWithdrawCell(index, item)
                                cell.setOnCellClickListener { _, _, order -> confirmWithdraw(order) }
                                list.a(cell)
                            } else {
                                list.a(SecuStbEntrustQryCell(index, item))
                            }
                        }
                        if (result.data.isNullOrEmpty()) list.showEmptyStateView()
                    }
                }))
    }

    private fun confirmWithdraw(order: SecuStbEntrustQryResponse?) {
        if (order == null) return
        DialogToastHelper.showCancelableConfirmDialog(this,
                "确定撤销委托 ${order.entrustNo ?: ""} ${order.stockName ?: ""}(${order.stockCode ?: ""})？", object : ConfirmCallback {
            override fun onConfirm() {
                withdraw(order)
            }
        }, null)
    }

    private fun withdraw(order: SecuStbEntrustQryResponse) {
        val requestBean = HengShengTradeBean()
        requestBean.entrustNo = order.entrustNo
        requestBean.exchangeType = order.exchangeType
        val body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), Gson().toJson(requestBean))
        LoadingDialog.show(this)
        addSubscription(BizRequestSet.getInstance().announcementApi.submitSecuStbEntrustWithdraw(SessionState.getChannelCode(), body)
                .compose(SchedulerTransformers.getApiTransformer<ApiBaseMessage<SecuStbEntrustResponse>>())
                .subscribe(object : Subscriber<ApiBaseMessage<SecuStbEntrustResponse>>() {
                    override fun onCompleted() {}

                    override fun onError(e: Throwable) {
                        LoadingDialog.dismiss()
                        DialogToastHelper.showConfirmDialog(this@StbNewOTCMarketEntrustedQueryActivity, "撤单失败 " + e.message)
                    }

                    override fun onNext(result: ApiBaseMessage<SecuStbEntrustResponse>?) {
                        LoadingDialog.dismiss()
                        if (result != null && result.isSuccess) {
                            DialogToastHelper.showConfirmDialog(this@StbNewOTCMarketEntrustedQueryActivity, "撤单已提交")
                            queryEntrusts()
                        } else {
                            DialogToastHelper.showConfirmDialog(this@StbNewOTCMarketEntrustedQueryActivity, "撤单失败 " + result?.error)
                        }
                    }
                }))
    }
}
