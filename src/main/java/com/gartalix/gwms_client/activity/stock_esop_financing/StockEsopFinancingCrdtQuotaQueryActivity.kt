/*
 * Shows a read-only summary of the user's exercise-financing credit quota, fetched once when the
 * screen is created. onCreate inflates the layout, wires the back row and calls loadData. loadData
 * posts a JSON request with the session's channel code and keeps a loading dialog up until the
 * stream ends. On success it passes the response data to fillView; on any other outcome it shows
 * an error dialog. fillView writes each field into the layout's text views and colours the account
 * state.
 */
package com.gartalix.gwms_client.activity.stock_esop_financing

import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.widget.LinearLayout
import android.widget.TextView
import com.gartalix.gwms_client.R
import com.gartalix.gwms_client.activity.BaseActivity2
import com.gartalix.gwms_client.api.model.stock.esop.ArpCrdtQuotaQueryRequest
import com.gartalix.gwms_client.api.model.stock.esop.ArpCrdtQuotaQueryResponse
import com.gartalix.gwms_client.biz.ServiceLocator
import com.gartalix.gwms_client.config.SessionState
import com.gartalix.gwms_client.reactive.SchedulerTransformers
import com.gartalix.gwms_client.util.DialogToastHelper
import com.gartalix.gwms_client.util.LoadingDialog
import com.gartalix.gwms_client.util.NumberFormatter
import com.google.gson.Gson
import okhttp3.MediaType
import okhttp3.RequestBody

class StockEsopFinancingCrdtQuotaQueryActivity : BaseActivity2() {
    /**
     * Fixed page name returned for the BaseActivity2 hook; the string is independent of the class
     * name and does not change if the class is renamed.
     */
    override fun getCiccPageName(): String =
        "StockFinancingCrdtQuotaQuery"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_stock_esop_financing_crdt_quota_query)
        findViewById<LinearLayout>(R.id.backLinearLayout).setOnClickListener({ onBackPressed() })
        // Runs after setContentView because fillView looks up views in this layout; in the code
        // shown, loading happens only from onCreate, so the figures reflect the moment the screen
        // was opened.
        loadData()
    }


    private fun loadData() {
        LoadingDialog.show(this)
        val request = ArpCrdtQuotaQueryRequest().apply {
            // Only this account type code is set; every other field keeps the default of
            // ArpCrdtQuotaQueryRequest.
            cbpacctType = "104"
        }

        // The request object is serialized with Gson and sent as a UTF-8 JSON body rather than as
        // form fields.
        val requestBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), Gson().toJson(request))
        addSubscription(ServiceLocator.getInstance2().getNewsApi().queryArpCrdtQuota(
            SessionState.getChannelCode(), requestBody)
            .compose(SchedulerTransformers.getApiTransformer())
            .doAfterTerminate { LoadingDialog.dismiss() }
            .subscribe({ response ->
                if (response != null && response.isSuccess && response.data != null) {
                    // Data is rendered only when the response is non-null, reports success and
                    // carries data; any other case shows the server's error, which is null when
                    // the response itself is null.
                    fillView(response.data)
                } else {
                    DialogToastHelper.showErrorDialog(this, response?.error)
                }
            }, {
                // Transport or parsing failures arrive here, and the dialog prefixes the
                // throwable's message with a fixed failure text.
                DialogToastHelper.showErrorDialog(this, "授信可用额度查询失败" + it?.message)
            }))
    }

    private fun fillView(response: ArpCrdtQuotaQueryResponse) {
        findViewById<TextView>(R.id.tv_account).text = getString(R.string.esop_financing_account, response.fundAccount)
        // Amounts go through NumberFormatter with a scale argument of 2, while the two break
        // counts below are shown as the raw strings from the response.
        findViewById<TextView>(R.id.tv_credit_quota_value).text =
            NumberFormatter.toGroupedFixedDecimalOrDash(response.arpCreditQuota, 2)
        findViewById<TextView>(R.id.tv_credit_rate_value).text =
        NumberFormatter.toPercent2DecimalOrDash(response.arpCreditRate)
        findViewById<TextView>(R.id.tv_available_quota_value).text =
            NumberFormatter.toGroupedFixedDecimalOrDash(response.enableQuota, 2)
        findViewById<TextView>(R.id.tv_current_break_times_value).text = response.currBreakTimes
        findViewById<TextView>(R.id.tv_black_break_times_value).text = response.blackTimes
        // Only the exact string "1" marks the account as blacklisted; any other value, including
        // null, shows the normal text in the other colour.
        if (response.blacklistFlag == "1") {
            findViewById<TextView>(R.id.tv_state_value).apply {
                text = getString(R.string.esop_financing_black_list)
            }
            findViewById<TextView>(R.id.tv_state_value).setTextColor(ContextCompat.getColor(this, R.color._9C2E2D))
        } else {
            findViewById<TextView>(R.id.tv_state_value).apply {
                text = getString(R.string.esop_financing_normal)
            }
            findViewById<TextView>(R.id.tv_state_value).setTextColor(ContextCompat.getColor(this, R.color._2C8935))
        }
    }

}
