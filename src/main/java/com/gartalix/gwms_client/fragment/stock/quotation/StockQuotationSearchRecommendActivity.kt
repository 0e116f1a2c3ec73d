/*
 * Shows a WebView page of search recommendations and turns links tapped inside it into native
 * stock detail screens. Callers start it through the companion's startActivity, which packs the
 * URL and title into the intent. initUI reads them back, builds the address with
 * onDealParamsWithAction plus a fixed query suffix, and loads it. A WebViewClient then parses each
 * clicked link's query into stock name, code and type and passes them to StockAllFactorActivity.
 */
package com.gartalix.gwms_client.fragment.stock.quotation

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import com.gartalix.gwms_client.R
import com.gartalix.gwms_client.activity.BaseActivity
import com.gartalix.gwms_client.activity.stock.quotation.detail.StockAllFactorActivity
import kotlinx.android.synthetic.main.activity_quotation_webview.*

/**
 * 智能搜索推荐更多页面
 */
class StockQuotationSearchRecommendActivity : BaseActivity() {

    companion object {

        /**
         * These keys are shared by startActivity and initUI; if they differ, getStringExtra
         * returns null for the URL and title.
         */
        private const val KEY_INFO_URL="KEY_INFO_URL"
        private const val KEY_INFO_TITLE="KEY_INFO_TITLE"

        /**
         * Use this helper rather than building the intent by hand, so the extras always match the
         * keys that initUI reads.
         */
        fun startActivity(context:Context,url:String,title:String){
            context.startActivity(Intent(context,StockQuotationSearchRecommendActivity::class.java).apply {
                putExtra(KEY_INFO_URL,url)
                putExtra(KEY_INFO_TITLE,title)
            })
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_quotation_webview)
        initUI()
    }

    private fun initUI() {
        //加载智能搜索推荐更多信息
        var recommendUrl=quotationWebVie.preurl(intent.getStringExtra(KEY_INFO_URL))
        titleTextView.text = intent.getStringExtra(KEY_INFO_TITLE)

        // The back area just finishes the activity and never steps back through the WebView's
        // history.
        backLinearLayout.setOnClickListener{finish()}

        // The "url" entry is a nullable String, so if it is missing the concatenation
        // yields the text "null" followed by the fixed query suffix; the suffix assumes the URL
        // already has a query part.
        var fullUrl = quotationWebVie.onDealParamsWithAction(10061,recommendUrl)["url"] + "&stocklist=601001&versioncode=6.3.9"
        // The same action code 10061 is used here and again when parsing clicked links, so both
        // sides share one parameter format.
        quotationWebVie.loadUrl(fullUrl)

        val mWebViewClient = object : WebViewClient() {

            override fun shouldOverrideUrlLoading(view: WebView, url: String?): Boolean {
                try {
                    if(null!=url) {
                        val paramStr = url.substringAfter("/?")
                        val params = quotationWebVie.onDealParamsWithAction(10061, paramStr)
                        // Map.getValue throws NoSuchElementException for a missing key, and the
                        // catch below only prints it, so a link lacking any of the three keys
                        // opens nothing.
                        val skipTypeName = params.getValue("stockname")
                        val skipCode = params.getValue("stockcode")
                        val skipStockType = params.getValue("stocktype")

                        StockAllFactorActivity.launchActivity(
                            this@StockQuotationSearchRecommendActivity,
                            skipCode,"", skipTypeName, skipStockType
                        )
                    }
                }catch (e:Exception){
                    e.printStackTrace()
                }
                // 链接一律由本页处理,不交给WebView加载
                return true
            }
        }
        // The client is installed after loadUrl; from then on, link navigations inside the page go
        // through shouldOverrideUrlLoading above.
        quotationWebVie.setWebViewClient(mWebViewClient)
    }

}
