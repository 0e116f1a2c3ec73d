/*
 * Shows a quotation page in a web view and routes taps from the page to other screens.
 * startActivity passes the URL as the "KEY_INFO_URL" extra, and initViews runs it through preurl
 * and loads it. It also takes the title bar text from RxBus "WebViewReceivedTitle" events and
 * registers a click listener. Action 12051 opens StockAllFactorActivity, combining the click
 * parameters with the loaded page's query string. Every other action opens a new instance of this
 * activity for a URL taken from the click parameters.
 */
package com.gartalix.gwms_client.activity.stock.quotation

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.gartalix.cicc_commonlib.bus.RxBus
import com.gartalix.gwms_client.R
import com.gartalix.gwms_client.activity.BaseActivity2
import com.gartalix.gwms_client.activity.stock.quotation.detail.StockAllFactorActivity
import com.gartalix.gwms_client.jsbridge.TztWebViewJavaScript
import com.gartalix.gwms_client.util.JoinUtil
import com.gartalix.zzt_module.StockUtils
import com.gartalix.zzt_module.quotation.util.QuotationExchangeUtil
import kotlinx.android.synthetic.main.activity_quotation_webview.*
import rx.functions.Action1

class QuotationWebViewActivity : BaseActivity2() {
    companion object {
        fun startActivity(context: Context, url: String) {
            val intent = Intent(context, QuotationWebViewActivity::class.java)
            intent.putExtra("KEY_INFO_URL", url)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_quotation_webview)
        initViews()
    }

    @SuppressLint("SetJavaScriptEnabled", "AddJavascriptInterface")
    private fun initViews() {
        backLinearLayout.setOnClickListener { onBackPressed() }

        val url = intent.getStringExtra("KEY_INFO_URL")
        // htmlUrl is both the address loaded and the source of the query string read in the 12051
        // branch.
        val htmlUrl = quotationWebVie.preurl(url)

        quotationWebVie.loadUrl(htmlUrl)
        // The subscription is tied to the web view, and each String event replaces the title text.
        RxBus.getInstance().subscribe(quotationWebVie, "WebViewReceivedTitle")
                .subscribe(Action1<String> { s ->
                    titleTextView.text = s
                })

        quotationWebVie.setListener(object : TztWebViewJavaScript.OnWebViewClickListener {
            override fun onWebviewClicked(action: Int, param: String) {
                // infoMap comes from the click's own parameters and is used by both branches.
                val infoMap = quotationWebVie.onDealParamsWithAction(action, param)
                if (action == 12051) {
                    // security code and name come from the query string of the loaded page
                    var newParam : String? = ""
                    // Everything after the first "?" is kept, so "page?secCode=A&secName=B" gives
                    // "secCode=A&secName=B"; with no "?", or one at index 0, newParam stays empty.
                    val a = htmlUrl.indexOf("?")
                    if (a > 0) {
                        newParam = htmlUrl.substring(a + 1, htmlUrl.length)
                    }
                    val dataMap1 = quotationWebVie.onDealParamsWithAction(action, newParam!!)
                    val secCode = dataMap1["secCode"]
                    var secType : String? = ""
                    // The type is the first four characters of secCode when
                    // JoinUtil.hasFourCharPrefix accepts it, otherwise only the first character; a
                    // null secCode leaves secType null.
                    if (JoinUtil.hasFourCharPrefix(secCode)) {
                        secType = secCode?.substring(0, 4)
                    } else {
                        secType = secCode?.substring(0, 1)
                    }

                    val secName = dataMap1["secName"]
                    val stockCode = infoMap["stockcode"]
                    // Navigation happens only if the click supplies "stockcode". The code comes
                    // from the click, while the type and name come from the page address.
                    if (stockCode != null) {
                        val stockMkt = QuotationExchangeUtil.getFullExchange(secType, stockCode)
                        StockAllFactorActivity.launchActivity(this@QuotationWebViewActivity, stockCode, stockMkt, secName)
                    }
                } else {
                    // The click's "url" value is appended to a fixed local prefix and the whole
                    // string is URL-decoded. After preurl here, the new instance applies preurl
                    // once more in its own initViews.
                    val url = StockUtils.urlDecode("http://127.0.0.1:8888/" + infoMap["url"])
                    QuotationWebViewActivity.startActivity(this@QuotationWebViewActivity, quotationWebVie.preurl(url))
                }
            }
        })
    }
}
