package com.gartalix.gwms_client.activity.stock_hk_connect

import android.os.Bundle
import android.widget.ImageView
import com.gartalix.cicc_commonlib.ui.AutoResizeTextView
import com.gartalix.gwms_client.R
import com.gartalix.gwms_client.activity.BaseActivity
import com.gartalix.gwms_client.api.model.generic.ApiBaseMessage
import com.gartalix.gwms_client.api.model.stock.margin_financing.response.FundstockQueryResponse
import com.gartalix.gwms_client.biz.BizRequestSet
import com.gartalix.gwms_client.cell.stock_hk_connect.StockBankStatementCell
import com.gartalix.gwms_client.config.SessionState
import com.gartalix.gwms_client.reactive.SchedulerTransformers
import com.gartalix.gwms_client.util.DialogToastHelper
import com.google.gson.Gson
import com.jaychang.srv.SimpleRecyclerView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import okhttp3.MediaType
import okhttp3.RequestBody
import rx.Subscriber

/**
 * Stock Connect bank statement (menu entry): the account's past fund movements, reloaded on each
 * resume.
 */
class StockBankStatementActivity: BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.stock_bank_statement_main)
        initUI()
    }

    private fun initUI() {
        findViewById<AutoResizeTextView>(R.id.toolbar_title).setText("资金流水")
        findViewById<ImageView>(R.id.toolbar_back).setOnClickListener {
            this.onBackPressed()
        }

        findViewById<SmartRefreshLayout>(R.id.vSmartRefreshLayout).a(false)
        findViewById<SmartRefreshLayout>(R.id.vSmartRefreshLayout).setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                requestData()
            }
        })
    }

    override fun onResume() {
        super.onResume()
        findViewById<SmartRefreshLayout>(R.id.vSmartRefreshLayout).g()
        findViewById<SmartRefreshLayout>(R.id.vSmartRefreshLayout).j()
    }

    override fun getCiccPageName(): String {
        return "StockHkConnectBankStatement"
    }

    private fun requestData() {
        val json_body = Gson().toJson(mapOf("exchangeType" to "!"))
        val body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), json_body)
        addSubscription(BizRequestSet.getInstance()
                .getBankApi().hisFundstockQry(SessionState.getChannelCode(), body)
                .compose<ApiBaseMessage<List<FundstockQueryResponse>>>(SchedulerTransformers.getApiTransformer<ApiBaseMessage<List<FundstockQueryResponse>>>())
                .subscribe(object : Subscriber<ApiBaseMessage<List<FundstockQueryResponse>>>() {
                    override fun onCompleted() {
                        findViewById<SmartRefreshLayout>(R.id.vSmartRefreshLayout).g()
                    }

                    override fun onError(e: Throwable) {
                        findViewById<SmartRefreshLayout>(R.id.vSmartRefreshLayout).g()
                        DialogToastHelper.showErrorDialog(this@StockBankStatementActivity, e.message)
                    }

                    override fun onNext(message: ApiBaseMessage<List<FundstockQueryResponse>>?) {
                        findViewById<SmartRefreshLayout>(R.id.vSmartRefreshLayout).g()
                        if (null != message && message.isSuccess()){
                            findViewById<SimpleRecyclerView>(R.id.vBankStatementList).a()
                            if (message.data != null && !message.data.isEmpty()) {
                                message.data?.forEachIndexed { index, item ->
                                    val cell = StockBankStatementCell(index, item)
                                    findViewById<SimpleRecyclerView>(R.id.vBankStatementList).a(cell)
                                }
                            } else {
                                findViewById<SimpleRecyclerView>(R.id.vBankStatementList).f()
                                findViewById<SimpleRecyclerView>(R.id.vBankStatementList).e()
                            }
                        }else{
                            DialogToastHelper.showErrorDialog(this@StockBankStatementActivity, message?.error)
                        }
                    }
                }))
    }
}
