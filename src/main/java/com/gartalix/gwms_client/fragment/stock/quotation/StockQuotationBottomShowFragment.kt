/*
 * Shows a stock's intraday trend chart, its buy/sell and trade-detail panels, and a header with
 * name, price and change figures. Callers pass codes through initParam, which hides the chart
 * behind a waiting layout and starts a tick-history request. Each result refills the chart. Only
 * the first result after a reset fills the header and then re-requests using the market number the
 * server returned. Chart requests are held in chartViewRxSubscription, which onStop clears, while
 * detail requests go through the base class's addSubscription.
 */
package com.gartalix.gwms_client.fragment.stock.quotation

import android.os.Bundle
import android.view.View
import com.gartalix.cicc_chartview.chartview.trend.component.StateListener
import com.gartalix.gwms_client.R
import com.gartalix.zzt_module.quotation.QuotationConn
import com.gartalix.zzt_module.quotation.ThreadTransformers
import com.gartalix.zzt_module.detail.QuoteParser
import com.gartalix.zzt_module.detail.QuoteResult
import com.gartalix.zzt_module.detail.StockHeaderData
import com.gartalix.zzt_module.quotation.util.QuotationExchangeUtil
import kotlinx.android.synthetic.main.stock_quotation_bottom_show_main.*
import rx.Subscriber
import rx.Subscription
import rx.subscriptions.CompositeSubscription

class StockQuotationBottomShowFragment : StockQuotationBaseFragment() {

    private var stockCode: String? = null
    private var exchangeCode: String? = null
    /**
     * Market number sent with every query; it is first derived from the exchange code, then
     * replaced by the one in each tick-history result.
     */
    private var newMarketNo: String? = null
    private var isIndex: Boolean = false

    /**
     * Reset to false by initGetQuotationData and set true once the first result has filled the
     * header, so later results only update the chart.
     */
    private var finishSetQuotationPush = false//是否完成个股行情推送之后的初始化

    /**
     * Latest tick-history request, kept so the next refresh can cancel it before starting another.
     */
    private var quotationSingleRequestSubscription: Subscription? = null

    /**
     * Start offset passed to queryTickHistory; this class never changes it from 0.
     */
    private var trendLineStartPosition = 0
    /**
     * Groups chart requests so they can be cancelled together; clear() keeps the composite usable
     * for later adds, unlike unsubscribe().
     */
    private var chartViewRxSubscription = CompositeSubscription()

    override fun getLayoutResId(): Int {
        return R.layout.stock_quotation_bottom_show_main
    }

    /**
     * Only stores the codes, with no request and no view change; the market number is derived from
     * the exchange code straight away.
     */
    fun setParam(tickerString: String, exchString: String, isIndex: Boolean) {
        stockCode = tickerString
        exchangeCode = exchString
        newMarketNo = QuotationExchangeUtil.getNewMarketNo(exchangeCode)
        this.isIndex = isIndex
    }

    /**
     * isIndex defaults to false, so any call without it stores false, including the call made
     * after the first result. The views are null-checked because this may run before the view
     * exists.
     */
    fun initParam(tickerString: String, exchString: String, isIndex: Boolean = false) {
        setParam(tickerString, exchString, isIndex)
        vTrendView?.visibility = View.INVISIBLE
        vWaitingLayout?.visibility = View.VISIBLE
        initGetQuotationData()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initChartView()
    }

    /**
     * Selecting the transaction tab loads detail data immediately instead of waiting for the next
     * refresh.
     */
    private fun initChartView() {
        vTrendView.setOnTransactionTabSelectedListener(object : StateListener {
            override fun onStateChanged(isIN: Boolean) {
                if (isIN) {
                    getTransactionDetail()
                }
            }
        })
        vTrendView.setIsIndexChartView(isIndex)
    }

    override fun onStop() {
        super.onStop()
        // Cancels pending chart requests so that no result touches the views after the fragment
        // stops.
        chartViewRxSubscription.clear()
    }

    override fun initGetQuotationData() {
        super.initGetQuotationData()
        finishSetQuotationPush = false
        singleGetQuotationData()
    }

    override fun singleGetQuotationData() {
        super.singleGetQuotationData()

        // Tells the query whether the chart is already set up; this is false while the view is
        // absent.
        val chartReady = vTrendView?.isChartReady ?: false
        quotationSingleRequestSubscription?.unsubscribe()//停之前没有停的分时图请求
        // The !! makes a missing connection instance throw here instead of silently skipping the
        // request.
        quotationSingleRequestSubscription = QuotationConn.getInstance(activity!!.application)?.queryTickHistory(this, stockCode, newMarketNo, trendLineStartPosition, chartReady)!!
            .compose(ThreadTransformers.mainThread())
            .subscribe(object : Subscriber<QuoteResult>() {
                override fun onCompleted() {

                }

                override fun onError(e: Throwable) {

                }

                override fun onNext(quoteResult: QuoteResult) {
                    val vTrendView = vTrendView
                    // Later requests use the market number the server reports.
                    newMarketNo = quoteResult.newMarketNo
                    vTrendView.setBoardAndPrecision(quoteResult.header?.tradeType, quoteResult.precision)
                    val listMinuteBean = quoteResult.getTrendList()
                    // getChartData must be non-null here, or onNext throws.
                    val chartPushData = quoteResult.getChartData()!!
                    vTrendView.setData(listMinuteBean)
                    // The buy and sell views receive the same chart data.
                    vTrendView.updateBuyView(chartPushData.baseValue, chartPushData.prices, chartPushData.priceLabels, chartPushData.volumes, chartPushData.volumeLabels)
                    vTrendView.updateSellView(chartPushData.baseValue, chartPushData.prices, chartPushData.priceLabels, chartPushData.volumes, chartPushData.volumeLabels)
                    vTrendView.visibility = View.VISIBLE
                    vWaitingLayout.visibility = View.GONE
                    // First result after a reset: fill the header, then initParam restarts the
                    // request with the server's market number, cancelling the request that
                    // delivered this result. The flag is set only after initParam returns, so the
                    // new request's result skips this block.
                    if (!finishSetQuotationPush) {
                        setStockBasicInfo(quoteResult.header)
                        initParam(stockCode!!, newMarketNo!!)
                        finishSetQuotationPush = true
                    }
                }
            })
        chartViewRxSubscription.add(quotationSingleRequestSubscription)

        // If the detail tab is already open, its data is refreshed along with the chart.
        if (vTrendView?.isDetailSelected == true) {
            getTransactionDetail()
        }
    }

    /**
     * Level data arrives as a different QuoteResult type and is registered through
     * addSubscription, so it is not in chartViewRxSubscription.
     */
    private fun getTransactionDetail() {
        addSubscription(QuotationConn.getInstance(activity!!.application)?.queryQuoteLevel(this, stockCode, newMarketNo)!!
            .compose(ThreadTransformers.mainThread())
            .subscribe(object : Subscriber<com.gartalix.zzt_module.quote2.QuoteResult>() {
                override fun onCompleted() {

                }

                override fun onError(e: Throwable) {

                }

                override fun onNext(quoteResult: com.gartalix.zzt_module.quote2.QuoteResult) {
                    vTrendView.updateDetailView(quoteResult.getChanges(), quoteResult.getTrends(), quoteResult.getGrid())
                }
            }))
    }

    private fun setStockBasicInfo(headerData: StockHeaderData?) {
        // A null header leaves every field unchanged.
        if (headerData == null) {
            return
        }
        vStockName.text = headerData.name
        vNewPrice.text = headerData.lastPrice
        vNewPrice.setTextColor(headerData.changeColor)
        val haltText = QuoteParser().getHaltText(headerData.status, headerData.statusText)
        // With no halt text, the change value and percentage are shown in the price colour.
        // Otherwise the halt text replaces the change value in a fixed colour and the rate view is
        // hidden.
        if (haltText == null) {
            this.vChangeValue.text = headerData.changeRate
            this.vChangeValue.setTextColor(headerData.changeColor)
            this.vChangeRate.text = headerData.changePercentText
            this.vChangeRate.setTextColor(headerData.changeColor)
        } else {
            this.vChangeValue.text = haltText
            this.vChangeValue.setTextColor(0xffffaa00.toInt())
            this.vChangeRate.visibility = View.GONE
        }
        this.vValueTransactionAmount.text = headerData.turnoverText
        this.vValueVolume.text = headerData.volumeText
        this.vValueUpStocks.text = headerData.riseCount
        this.vValueFlatStocks.text = headerData.flatCount
        this.vValueDownStocks.text = headerData.fallCount
    }

    override fun getCiccPageName(): String {
        return "StockDetail"
    }

    override fun onFragmentEveryTimeInvisible() {
    }
}
