package com.gartalix.gwms_client.fragment.stock.quotation

import android.os.Bundle
import android.view.View
import com.gartalix.gwms_client.GwmsApplication
import com.gartalix.gwms_client.R
import com.gartalix.gwms_client.activity.stock.quotation.FuturesListActivity
import com.gartalix.gwms_client.activity.stock.quotation.StockQuotationListActivityForGlobal
import com.gartalix.gwms_client.activity.stock.quotation.StockQuotationRankTableActivity
import com.gartalix.gwms_client.jsbridge.TztWebViewJavaScript
import com.gartalix.zzt_module.StockUtils
import com.gartalix.zzt_module.quotation.QuotationConn
import com.gartalix.zzt_module.quotation.ThreadTransformers
import kotlinx.android.synthetic.main.fragment_stock_quotation_list_more.*
import rx.Subscriber

class StockQuotationListFragmentForMore : StockQuotationBaseFragment() {
    /**
     * Menu data passed to the futures list screen; null until the cached menu or the query yields
     * a value.
     */
    private var hqData: String? = null
    /**
     * Set only after a successful query, so a failed or pending query is tried again on the next
     * initGetQuotationData call.
     */
    private var menuLoaded = false

    override fun getLayoutResId(): Int {
        return R.layout.fragment_stock_quotation_list_more
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Cached menu, so the futures jump can work before the network query returns.
        hqData = StockUtils.getHqMenu(activity?.application)
    }

    override fun initGetQuotationData() {
        super.initGetQuotationData()
        if (!menuLoaded) {
            fetchHqMenu()
        }
    }

    private fun fetchHqMenu() {
        // The result is moved to the main thread, which the web view reload in handleData needs.
        QuotationConn.getInstance(GwmsApplication.getInstance()).queryAccountType(this)
                .compose(ThreadTransformers.mainThread())
                .subscribe(object : Subscriber<String>() {
                    override fun onCompleted() {
                    }

                    override fun onNext(result: String) {
                        handleData(result)
                    }

                    override fun onError(e: Throwable) {
                    }

                    private fun handleData(result: String) {
                        hqData = result
                        initWebView()
                        // Set after the reload, so later initGetQuotationData calls skip the
                        // query.
                        menuLoaded = true
                    }
                })
    }

    private fun initWebView() {
        val morePage = webView.preurl("http://127.0.0.1:8888/hq/hqmoreIndex.htm")
        webView.loadUrl(morePage)
        webView.setListener(object : TztWebViewJavaScript.OnWebViewClickListener {
            override fun onWebviewClicked(type: Int, content: String) {
                val context = context
                // Turns the page's click type and content into an action bean whose action code
                // picks the target screen.
                val bean = StockUtils.parseStockAction(activity?.application, type, content)
                if(context == null){
                    return
                }
                // 10075 opens the rank table, 61004 the global list, and 1197 the futures list
                // only while hqData is non-null; any other code does nothing.
                if (bean.getnAction() == 10075) {
                    StockQuotationRankTableActivity.startStockQuotationRankTableActivity(context, bean.stockCode, bean.stockName, bean.actionCode.toInt(), "", "")
                } else if (bean.getnAction() == 61004) {
                    StockQuotationListActivityForGlobal.startStockQuotationListActivityForGlobal(context)
                } else if (bean.getnAction() == 1197) {
                    hqData?.let {
                        FuturesListActivity.startFuturesListActivity(context, bean.stockName, bean.typeTag, it)
                    }
                }
            }
        })
    }

    override fun onFragmentFirstVisible() {
        super.onFragmentFirstVisible()
        initWebView()
    }

    override fun onFragmentEveryTimeVisible() {
        super.onFragmentEveryTimeVisible()
        // 本地 httpServer 未启动时启动
        if (!StockUtils.cacheReady) {
            StockUtils.initHttpServer(GwmsApplication.getInstance())
        }
    }

}
