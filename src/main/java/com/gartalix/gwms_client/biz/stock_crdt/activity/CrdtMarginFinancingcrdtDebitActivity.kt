/*
 * Shows the client's credit debt summary in six text views. Each onResume stops any running
 * refresh and then starts one. The refresh listener is the only caller of clientAssetDebitQry,
 * which posts a default-constructed ClientAssetDebitQryRequest as JSON and fills the views from
 * the response. Completion or error stops the spinner, and a failed or empty reply opens a confirm
 * dialog. Load-more is turned off because the query returns a single summary rather than pages.
 */
package com.gartalix.gwms_client.biz.stock_crdt.activity

import android.os.Bundle
import com.gartalix.gwms_client.R
import com.gartalix.gwms_client.activity.BaseActivity
import com.gartalix.gwms_client.api.model.generic.ApiBaseMessage
import com.gartalix.gwms_client.api.model.stock.crdt.request.ClientAssetDebitQryRequest
import com.gartalix.gwms_client.api.model.stock.crdt.response.ClientAssetDebitQryResponse
import com.gartalix.gwms_client.config.SessionState
import com.gartalix.gwms_client.reactive.SchedulerTransformers
import com.gartalix.gwms_client.biz.BizRequestSet
import com.gartalix.gwms_client.util.DialogToastHelper
import com.gartalix.gwms_client.util.NumberFormatter
import com.google.gson.Gson
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import kotlinx.android.synthetic.main.crdt_activity_margin_financing_crdt_debit.*
import okhttp3.MediaType
import okhttp3.RequestBody

class CrdtMarginFinancingcrdtDebitActivity : BaseActivity() {

    override fun getCiccPageName(): String {
        return "CrdtcrdtDebit"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.crdt_activity_margin_financing_crdt_debit)
        initUI()
    }

    private fun initUI() {
        backLinearLayout.setOnClickListener {
            onBackPressed()
        }

        // Every query passes through this listener, whether it comes from a pull gesture or from
        // autoRefresh in onResume.
        vSmartRefreshLayout.setOnRefreshListener(OnRefreshListener {
            clientAssetDebitQry()
        })
        vSmartRefreshLayout.setEnableLoadMore(false)
    }

    override fun onResume() {
        super.onResume()
        // finishRefresh runs first so the layout is idle before autoRefresh, which re-queries each
        // time the screen comes back to the foreground.
        vSmartRefreshLayout.finishRefresh()
        vSmartRefreshLayout.autoRefresh()
    }

    private fun clientAssetDebitQry() {
        val request = ClientAssetDebitQryRequest()
        val bodyStr = Gson().toJson(request)
        val mediaType = MediaType.parse("application/json;charset=utf-8")
        val body = RequestBody.create(mediaType, bodyStr)
        // addSubscription hands the subscription to BaseActivity, and the API transformer is
        // applied before subscribing.
        addSubscription(
            BizRequestSet.getInstance().questionnaireApi.clientAssetDebitQry(SessionState.channelCode, body)
                .compose(SchedulerTransformers.getApiTransformer())
                .subscribe(object : rx.Subscriber<ApiBaseMessage<ClientAssetDebitQryResponse>?>() {
                    override fun onCompleted() {
                        vSmartRefreshLayout.finishRefresh()
                    }

                    override fun onError(e: Throwable) {
                        vSmartRefreshLayout.finishRefresh()
                        DialogToastHelper.showConfirmDialog(this@CrdtMarginFinancingcrdtDebitActivity, e.message)
                    }

                    override fun onNext(message: ApiBaseMessage<ClientAssetDebitQryResponse>?) {
                        // All three checks must pass, so a reply marked successful but with null
                        // data still goes to the failure dialog.
                        if (message != null && message.isSuccess && message.data != null) {
                            val data = message.data
                            // Each monetary amount is formatted the same way, with 2 passed as the
                            // decimal-place argument.
                            value1.text = NumberFormatter.toGroupedFixedDecimalOrDash(data.cashAsset, 2)
                            value2.text = NumberFormatter.toGroupedFixedDecimalOrDash(data.totalDebit, 2)
                            value3.text = NumberFormatter.toGroupedFixedDecimalOrDash(data.finMaxQuota, 2)
                            value4.text = NumberFormatter.toGroupedFixedDecimalOrDash(data.sloMarketValue, 2)
                            value5.text = NumberFormatter.toGroupedFixedDecimalOrDash(data.otherFare, 2)
                            // The ratio uses a different formatter that takes no decimal-place
                            // argument.
                            value6.text = NumberFormatter.toPercentWithoutSymbol(data.perAssurescaleValue)
                        } else {
                            // The safe call lets a null message reach the dialog, and Kotlin's
                            // string template then prints "null" for the error.
                            DialogToastHelper.showConfirmDialog(this@CrdtMarginFinancingcrdtDebitActivity, "信用负债获取失败 ${message?.error}")
                        }
                    }
                })
        )
    }
}
