/*
 * Shows a summary of the client's credit assets and debts. Each time the screen resumes it starts
 * a pull-to-refresh, and the refresh listener calls queryAssetDebit. That method posts a JSON
 * request and writes the response figures into text views, each formatted to two decimals. Two
 * totals are worked out on the client, net assets and combined profit, and only when both of their
 * inputs are present. The refresh indicator is stopped in both onCompleted and onError. A response
 * that does not succeed shows a confirmation dialog and leaves the views as they were.
 */
package com.gartalix.gwms_client.activity.stock_margin_financing

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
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
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import okhttp3.MediaType
import okhttp3.RequestBody
import rx.Subscriber

class MarginFinancingcrdtAssertActivity : BaseActivity(){

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_margin_financing_crdt_assert)
        setClickListeners()
    }

    /**
     * Gives the base activity a fixed page name for this screen.
     */
    override fun getCiccPageName(): String {
        return "MFcrdtAssert"
    }

    /**
     * Load-more is turned off, so pulling down to refresh, or autoRefresh in onResume, is the only
     * way a query starts.
     */
    private fun setClickListeners(){
        findViewById<LinearLayout>(R.id.backLinearLayout).setOnClickListener(object : View.OnClickListener{
            override fun onClick(view: View) {
                onBackPressed()
            }
        })
        findViewById<com.scwang.smartrefresh.layout.SmartRefreshLayout>(R.id.vSmartRefreshLayout).setOnRefreshListener(object : OnRefreshListener{
            override fun onRefresh(refreshLayout: RefreshLayout) {
                queryAssetDebit()
            }
        })
        findViewById<SmartRefreshLayout>(R.id.vSmartRefreshLayout).setEnableLoadMore(false)
    }


    /**
     * Runs when the screen first opens and each time the user returns to it. finishRefresh first
     * clears any refresh still running, then autoRefresh starts a new one. That fires onRefresh
     * and so sends a fresh query.
     */
    override fun onResume() {
        super.onResume()
        findViewById<SmartRefreshLayout>(R.id.vSmartRefreshLayout).finishRefresh()
        findViewById<SmartRefreshLayout>(R.id.vSmartRefreshLayout).autoRefresh()
    }

    /**
     * The body is the Gson JSON of a request whose moneyType is set to "0", sent with a UTF-8 JSON
     * media type and the session's channel code. The subscription is passed to addSubscription in
     * the base activity.
     */
    private fun queryAssetDebit(){
        val requestGson = ClientAssetDebitQryRequest()
        requestGson.moneyType = "0"
        val data = Gson().toJson(requestGson)
        val requestBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"),data)
        // The shared API transformer is applied before subscribe, and the callbacks below update
        // views directly.
        addSubscription(BizRequestSet.getInstance().getAgreementApi().assetDebit(SessionState.getChannelCode(),requestBody)
                .compose(SchedulerTransformers.getApiTransformer())
                .subscribe(object :Subscriber<ApiBaseMessage<ClientAssetDebitQryResponse>>() {
                    override fun onCompleted() {
                        findViewById<SmartRefreshLayout>(R.id.vSmartRefreshLayout).finishRefresh()
                    }

                    // The indicator is stopped before the dialog appears. The dialog text is the
                    // exception message, which can be null.
                    override fun onError(e: Throwable) {
                        findViewById<SmartRefreshLayout>(R.id.vSmartRefreshLayout).finishRefresh()
                        DialogToastHelper.showConfirmDialog(this@MarginFinancingcrdtAssertActivity,e.message)
                    }

                    override fun onNext(o: ApiBaseMessage<ClientAssetDebitQryResponse>?) {
                        // Fields are read only when the message is non-null, marked successful,
                        // and carries data. Otherwise the dialog shows o?.error, and if o itself
                        // is null the string template prints "null".
                        if(o != null && o.isSuccess && o.getData()!=null){
                            // Each raw field passes through the same helper at two decimals.
                            // Unlike the two totals below, these lines do not check for null
                            // themselves.
                            findViewById<TextView>(R.id.vAssureAsset).text = NumberFormatter.toGroupedFixedDecimalOrDash(o.getData().assureAsset,2)
                            findViewById<TextView>(R.id.vTotalDebit).text = NumberFormatter.toGroupedFixedDecimalOrDash(o.getData().totalDebit,2)
                            findViewById<TextView>(R.id.vCreditBalance).text = NumberFormatter.toGroupedFixedDecimalOrDash(o.getData().creditBalance,2)
                            findViewById<TextView>(R.id.vMarketValueAll).text = NumberFormatter.toGroupedFixedDecimalOrDash(o.getData().marketValueAll,2)
                            findViewById<TextView>(R.id.vEnableBalance).text = NumberFormatter.toGroupedFixedDecimalOrDash(o.getData().enableBalance,2)
                            findViewById<TextView>(R.id.vEnableReturnBalance).text = NumberFormatter.toGroupedFixedDecimalOrDash(o.getData().enableReturnBalance,2)
                            findViewById<TextView>(R.id.vFundAsset).text = NumberFormatter.toGroupedFixedDecimalOrDash(o.getData().fundAsset,2)

                            findViewById<TextView>(R.id.vFinanceMaxQuota).text = NumberFormatter.toGroupedFixedDecimalOrDash(o.getData().financeMaxQuota,2)
                            findViewById<TextView>(R.id.vFinanceDebit).text = NumberFormatter.toGroupedFixedDecimalOrDash(o.getData().financeDebit,2)
                            findViewById<TextView>(R.id.vFinanceBailBalance).text = NumberFormatter.toGroupedFixedDecimalOrDash(o.getData().financeBailBalance,2)
                            findViewById<TextView>(R.id.vFinanceMarketValueAssure).text = NumberFormatter.toGroupedFixedDecimalOrDash(o.getData().financeMarketValueAssure,2)
                            findViewById<TextView>(R.id.vFinanceProfit).text = NumberFormatter.toGroupedFixedDecimalOrDash(o.getData().financeProfit,2)

                            findViewById<TextView>(R.id.vShortsellMaxQuota).text = NumberFormatter.toGroupedFixedDecimalOrDash(o.getData().shortsellMaxQuota,2)
                            findViewById<TextView>(R.id.vShortsellDebit).text = NumberFormatter.toGroupedFixedDecimalOrDash(o.getData().shortsellDebit,2)
                            findViewById<TextView>(R.id.vShortsellBailBalance).text = NumberFormatter.toGroupedFixedDecimalOrDash(o.getData().shortsellBailBalance,2)
                            findViewById<TextView>(R.id.vShortsellProfit).text = NumberFormatter.toGroupedFixedDecimalOrDash(o.getData().shortsellProfit,2)

                            // Net assets equals assureAsset minus totalDebit. For example, 150000
                            // and 40000.5 give 109999.5, which is shown at two decimals. If either
                            // value is missing, the placeholder string resource is shown instead.
                            if(o.getData().assureAsset != null && o.getData().totalDebit != null){
                                val result = o.getData().assureAsset!!-o.getData().totalDebit!!
                                findViewById<TextView>(R.id.vNetAssets).text =NumberFormatter.toGroupedFixedDecimalString(result,2)
                            }else{
                                findViewById<TextView>(R.id.vNetAssets).text =getString(R.string.null_assert)
                            }

                            // Combined profit is the short-sell profit plus the financing profit.
                            // For example, -300 and 1200 give 900. A missing side shows the same
                            // placeholder as net assets.
                            if(o.getData().shortsellProfit != null && o.getData().financeProfit != null){
                                val result = o.getData().shortsellProfit!!+o.getData().financeProfit!!
                                findViewById<TextView>(R.id.vProfit).text = NumberFormatter.toGroupedFixedDecimalString(result,2)
                            }else{
                                findViewById<TextView>(R.id.vProfit).text =getString(R.string.null_assert)
                            }

                        }else{
                            // Reached when the response is missing, not successful, or has no
                            // data. The fixed Chinese text is followed by the server's error
                            // field.
                            DialogToastHelper.showConfirmDialog(this@MarginFinancingcrdtAssertActivity,"信用资产获取失败 ${o?.error}")
                        }
                    }

                }))
    }
}
