package com.gartalix.gwms_client.fragment.stock.quotation

import android.annotation.SuppressLint
import com.gartalix.gwms_client.R
import com.gartalix.gwms_client.activity.stock.quotation.QuotationWebViewActivity
import com.gartalix.gwms_client.fragment.BaseFragment
import com.gartalix.gwms_client.jsbridge.TztWebViewJavaScript
import com.gartalix.zzt_module.StockUtils
import kotlinx.android.synthetic.main.fragment_stock_quotation_list_more.*

class StockQuotationListFragmentForTigerList : BaseFragment() {

    override fun getLayoutResId(): Int {
        return R.layout.fragment_stock_quotation_list_more
    }

    @SuppressLint("JavascriptInterface", "SetJavaScriptEnabled")
    private fun initWebView() {
        val searchUrl = webView.preurl("http://" + "127.0.0.1" + ":" + "8888" + "/tools/list/tigerList.html")
        webView.loadUrl(searchUrl)
        webView.setListener(object : TztWebViewJavaScript.OnWebViewClickListener {
            override fun onWebviewClicked(type: Int, content: String) {
                val context = context
                if(context == null){
                    return
                }

                val map = webView.onDealParamsWithAction(type, content)
                val url = "http://" + "127.0.0.1" + ":" + "8888" + "/" + map["url"]
                // Decoding the whole built address turns escaped characters in the page's path
                // back into literal ones before preurl is applied.
                val firstStr = StockUtils.urlDecode(url)
                val xmlUrl = webView.preurl(firstStr)

                QuotationWebViewActivity.startActivity(context, xmlUrl)
            }
        })
    }

    override fun onFragmentFirstVisible() {
        super.onFragmentFirstVisible()

        initWebView()
    }

}
