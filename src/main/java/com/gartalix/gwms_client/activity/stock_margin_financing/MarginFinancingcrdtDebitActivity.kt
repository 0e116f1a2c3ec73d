/*
 * Shows the signed-in client's margin-account debt summary on a pull-to-refresh screen. The
 * refresh listener calls clientAssetDebitQry, which posts an empty JSON request with the session
 * channel code and fills eight labels from the response. onResume forces a refresh each time the
 * screen becomes visible, and the subscriber's terminal callbacks stop the spinner. The
 * subscription is handed to the base activity through addSubscription.
 */
package com.gartalix.gwms_client.activity.stock_margin_financing

import android.os.Bundle
import com.gartalix.gwms_client.R
import com.gartalix.gwms_client.activity.BaseActivity
import com.gartalix.gwms_client.api.model.generic.ApiBaseMessage
import com.gartalix.gwms_client.api.model.stock.margin_financing.request.ClientAssetDebitQryRequest
import com.gartalix.gwms_client.api.model.stock.margin_financing.response.ClientAssetDebitQryResponse
import com.gartalix.gwms_client.biz.BizRequestSet
import com.gartalix.gwms_client.config.SessionState
import com.gartalix.gwms_client.reactive.SchedulerTransformers
import com.gartalix.gwms_client.util.DialogToastHelper
import com.gartalix.gwms_client.util.NumberFormatter
import com.google.gson.Gson
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import kotlinx.android.synthetic.main.activity_margin_financing_crdt_debit.*
import okhttp3.MediaType
import okhttp3.RequestBody
import rx.Subscriber

class MarginFinancingcrdtDebitActivity : BaseActivity() {
    override fun getCiccPageName(): String {
        return "MFcrdtDebit"
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_margin_financing_crdt_debit)

        initUI()
    }

    private fun initUI() {
        backLinearLayout.setOnClickListener {
            onBackPressed()
        }

        // Every pull or autoRefresh re-runs the whole query; there is no paging here, so load-more
        // is switched off below.
        vSmartRefreshLayout.setOnRefreshListener(object: OnRefreshListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                clientAssetDebitQry()
            }
        })
        vSmartRefreshLayout.setEnableLoadMore(false)
    }


    override fun onResume() {
        super.onResume()
        // Any spinner still running is stopped before autoRefresh starts a new one, so returning
        // to the screen always triggers a fresh query.
        vSmartRefreshLayout.finishRefresh()
        vSmartRefreshLayout.autoRefresh()
    }

    /**
     * The request object is sent with its defaults; only the channel code from SessionState varies
     * per call.
     */
    private fun clientAssetDebitQry() {
        var clientAssetDebitQryRequest: ClientAssetDebitQryRequest = ClientAssetDebitQryRequest()
        var strJson = Gson().toJson(clientAssetDebitQryRequest)
        val requestBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), strJson)
        val subscription = BizRequestSet.getInstance().agreementApi
                .clientAssetDebitQry(SessionState.getChannelCode(), requestBody)
                .compose(SchedulerTransformers.getApiTransformer())
                .subscribe(object: Subscriber<ApiBaseMessage<ClientAssetDebitQryResponse>>() {
                    override fun onNext(response: ApiBaseMessage<ClientAssetDebitQryResponse>?) {
                        // A response counts as usable only if it is non-null, flagged successful
                        // and carries data; otherwise the dialog shows the error, and a null
                        // response yields the text null after the prefix.
                        if (null != response && response.isSuccess && null != response.data) {
                            // Amounts are grouped and fixed to two decimals through the OrDash
                            // formatter.
                            value1.text = NumberFormatter.toGroupedFixedDecimalOrDash(response.data!!.fundAsset, 2)
                            value2.text = NumberFormatter.toGroupedFixedDecimalOrDash(response.data!!.totalDebit, 2)
                            value3.text = NumberFormatter.toGroupedFixedDecimalOrDash(response.data!!.financeDebit, 2)
                            value4.text = NumberFormatter.toGroupedFixedDecimalOrDash(response.data!!.shortsellDebit, 2)
                            value5.text = NumberFormatter.toGroupedFixedDecimalOrDash(response.data!!.interestDebit, 2)
                            value6.text = NumberFormatter.toGroupedFixedDecimalOrDash(response.data!!.fareDebit, 2)
                            value7.text = NumberFormatter.toGroupedFixedDecimalOrDash(response.data!!.otherDebit, 2)
                            // The ratio uses a different formatter and four decimals rather than
                            // two.
                            value8.text = NumberFormatter.toGroupedFixedDecimalString(response.data!!.accAssureRatio, 4)
                        } else {
                            DialogToastHelper.showConfirmDialog(this@MarginFinancingcrdtDebitActivity, "信用负债获取失败 "+response?.error)
                        }
                    }

                    override fun onError(e: Throwable) {
                        // On error onCompleted is not called, so the spinner must be stopped here
                        // too.
                        vSmartRefreshLayout.finishRefresh()
                        DialogToastHelper.showConfirmDialog(this@MarginFinancingcrdtDebitActivity, e.message)
                    }

                    override fun onCompleted() {
                        // A successful or failed-but-delivered response both end here, which stops
                        // the spinner.
                        vSmartRefreshLayout.finishRefresh()
                    }

                })
        // Registering the subscription with the base activity ties its lifetime to the activity
        // rather than leaving it to run on its own.
        addSubscription(subscription)
    }

}
