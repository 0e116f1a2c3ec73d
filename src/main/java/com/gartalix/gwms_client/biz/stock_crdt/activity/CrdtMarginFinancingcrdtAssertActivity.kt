/*
 * Shows a credit account's asset and debt figures fetched from the server, with reloads driven by
 * a pull-to-refresh layout. onResume triggers an automatic refresh, and the refresh listener calls
 * loadClientAssetDebit. That method posts a JSON request and writes each field of the reply into
 * its own text view. The refresh spinner is closed when the request completes or fails, and the
 * subscription is passed to the base class through addSubscribe. Errors and unsuccessful replies
 * are reported as short toasts, and the values already on screen stay as they were.
 */
package com.gartalix.gwms_client.biz.stock_crdt.activity

import android.os.Bundle
import com.gartalix.gwms_client.R
import com.gartalix.gwms_client.activity.BaseActivity
import com.gartalix.gwms_client.api.model.generic.ApiBaseMessage
import com.gartalix.gwms_client.api.model.stock.crdt.request.ClientAssetDebitQryRequest
import com.gartalix.gwms_client.api.model.stock.crdt.response.ClientAssetDebitQryResponse
import com.gartalix.gwms_client.biz.BizRequestSet
import com.gartalix.gwms_client.config.SessionState
import com.gartalix.gwms_client.reactive.SchedulerTransformers
import com.gartalix.gwms_client.util.DialogToastHelper
import com.gartalix.gwms_client.util.NumberFormatter
import com.google.gson.Gson
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import kotlinx.android.synthetic.main.crdt_activity_margin_financing_crdt_assert.*
import okhttp3.MediaType
import okhttp3.RequestBody
import rx.Subscriber

class CrdtMarginFinancingcrdtAssertActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.crdt_activity_margin_financing_crdt_assert)
        // Listeners are attached once here; the first data load comes from onResume, not onCreate.
        setClickListeners()
    }
    private fun setClickListeners() {
        backLinearLayout.setOnClickListener {
            onBackPressed()
        }
        vSmartRefreshLayout.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                loadClientAssetDebit()
            }
        })
        // Only pull-down refresh is used, since the reply is a single record with nothing more to
        // load.
        vSmartRefreshLayout.setEnableLoadMore(false)
    }

    override fun onResume() {
        super.onResume()
        // Any refresh still marked active is closed before autoRefresh is called, so the figures
        // are reloaded each time the activity resumes, not only on first launch.
        vSmartRefreshLayout.finishRefresh()
        // autoRefresh fires the OnRefreshListener set above, and that listener is what calls
        // loadClientAssetDebit.
        vSmartRefreshLayout.autoRefresh()
    }

    private fun loadClientAssetDebit() {
        val requestObj = ClientAssetDebitQryRequest()
        // Gson serializes the request object, so its fields, here moneyType fixed at "0", form the
        // JSON body.
        requestObj.moneyType = "0"
        val param = Gson().toJson(requestObj)
        val requestBody = RequestBody.create(
            MediaType.parse("application/json;charset=utf-8"), param)

        val apiService = BizRequestSet.getInstance().getQuestionnaireApi()
        // channelCode is read from SessionState at call time, and the response goes through
        // SchedulerTransformers.apiTransformer before the subscriber sees it.
        val subscription = apiService.getCreditAssetCollectionQry(SessionState.channelCode, requestBody)
            .compose(SchedulerTransformers.apiTransformer())
            .subscribe(object : Subscriber<ApiBaseMessage<ClientAssetDebitQryResponse>>() {
                // The spinner is stopped here because RxJava does not call onCompleted after
                // onError; the exception message is shown as a toast.
                override fun onError(e: Throwable) {
                    vSmartRefreshLayout.finishRefresh()
                    DialogToastHelper.showShortReusableToast(this@CrdtMarginFinancingcrdtAssertActivity, e.message)
                }

                override fun onCompleted() {
                    vSmartRefreshLayout.finishRefresh()
                }

                // A reply is used only when it is non-null, flagged successful and carries data;
                // in any other case the current texts stay untouched and a toast is shown.
                override fun onNext(apiMsg: ApiBaseMessage<ClientAssetDebitQryResponse>?) {
                    if (apiMsg != null && apiMsg.isSuccess && apiMsg.data != null) {
                        val item = apiMsg.data
                        // The assurance ratio goes through the percent formatter, and every other
                        // field uses toGroupedFixedDecimalOrDash with 2 as its decimal argument.
                        value1.text = NumberFormatter.parseToPercent2Decimal(item.perAssurescaleValue)
                        value2.text = NumberFormatter.toGroupedFixedDecimalOrDash(item.enableBailBalance, 2)
                        value3.text = NumberFormatter.toGroupedFixedDecimalOrDash(item.totalProfit, 2)
                        value4.text = NumberFormatter.toGroupedFixedDecimalOrDash(item.usedBailBalance, 2)
                        value5.text = NumberFormatter.toGroupedFixedDecimalOrDash(item.assureEnbuyBalance, 2)
                        value6.text = NumberFormatter.toGroupedFixedDecimalOrDash(item.finEnrepaidBalance, 2)
                        value7.text = NumberFormatter.toGroupedFixedDecimalOrDash(item.finEnbuyBalance, 2)
                        value8.text = NumberFormatter.toGroupedFixedDecimalOrDash(item.marketValue, 2)
                        value9.text = NumberFormatter.toGroupedFixedDecimalOrDash(item.enableOutAsset, 2)
                        value10.text = NumberFormatter.toGroupedFixedDecimalOrDash(item.sloMaxQuota, 2)

                        // value2_* is filled mostly from fin* fields plus the cash, assure,
                        // other-fare and net-asset fields, and value3_* mostly from slo* fields;
                        // the view ids carry no field names, so the pairing exists only in these
                        // lines.
                        value2_1.text = NumberFormatter.toGroupedFixedDecimalOrDash(item.finEnableQuota, 2)
                        value2_2.text = NumberFormatter.toGroupedFixedDecimalOrDash(item.finUsedQuota, 2)
                        value2_3.text = NumberFormatter.toGroupedFixedDecimalOrDash(item.finCompactBalance, 2)
                        value2_4.text = NumberFormatter.toGroupedFixedDecimalOrDash(item.finCompactFare, 2)
                        value2_5.text = NumberFormatter.toGroupedFixedDecimalOrDash(item.finCompactInterest, 2)
                        value2_6.text = NumberFormatter.toGroupedFixedDecimalOrDash(item.finMarketValue, 2)
                        value2_7.text = NumberFormatter.toGroupedFixedDecimalOrDash(item.finIncome, 2)
                        value2_8.text = NumberFormatter.toGroupedFixedDecimalOrDash(item.finUsedBail, 2)
                        value2_9.text = NumberFormatter.toGroupedFixedDecimalOrDash(item.cashAsset, 2)
                        value2_10.text = NumberFormatter.toGroupedFixedDecimalOrDash(item.assureAsset, 2)
                        value2_11.text = NumberFormatter.toGroupedFixedDecimalOrDash(item.otherFare, 2)
                        value2_12.text = NumberFormatter.toGroupedFixedDecimalOrDash(item.netAsset, 2)
                        value3_1.text = NumberFormatter.toGroupedFixedDecimalOrDash(item.sloEnableQuota, 2)
                        value3_2.text = NumberFormatter.toGroupedFixedDecimalOrDash(item.sloUsedQuota, 2)
                        value3_3.text = NumberFormatter.toGroupedFixedDecimalOrDash(item.sloCompactBalance, 2)
                        value3_4.text = NumberFormatter.toGroupedFixedDecimalOrDash(item.sloCompactFare, 2)
                        value3_5.text = NumberFormatter.toGroupedFixedDecimalOrDash(item.sloCompactInterest, 2)
                        value3_6.text = NumberFormatter.toGroupedFixedDecimalOrDash(item.sloMarketValue, 2)
                        value3_7.text = NumberFormatter.toGroupedFixedDecimalOrDash(item.sloIncome, 2)
                        value3_8.text = NumberFormatter.toGroupedFixedDecimalOrDash(item.sloUsedBail, 2)
                        value3_9.text = NumberFormatter.toGroupedFixedDecimalOrDash(item.sloSellBalance, 2)
                        value3_10.text = NumberFormatter.toGroupedFixedDecimalOrDash(item.totalDebit, 2)
                        value3_11.text = NumberFormatter.toGroupedFixedDecimalOrDash(item.finMaxQuota, 2)
                        value3_12.text = NumberFormatter.toGroupedFixedDecimalOrDash(item.sloEnrepaidBalance, 2)
                    } else {
                        // apiMsg?.error is joined by string concatenation, so a null reply or a
                        // null error appears as the text null after the fixed message.
                        DialogToastHelper.showShortReusableToast(this@CrdtMarginFinancingcrdtAssertActivity, "信用资产获取失败 " + apiMsg?.error)
                    }
                }
            })
        // The subscription is handed to BaseActivity through addSubscribe rather than kept in a
        // field here.
        addSubscribe(subscription)
    }
    /**
     * Returns a fixed page name for the BaseActivity hook; it does not depend on the loaded data.
     */
    override fun getCiccPageName(): String {
        return "CrdtcrdtAssert"
    }
}
