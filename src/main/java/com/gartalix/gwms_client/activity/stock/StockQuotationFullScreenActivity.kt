package com.gartalix.gwms_client.activity.stock

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.gartalix.cicc_chartview.chartview.component.ChartCallback
import com.gartalix.cicc_chartview.chartview.component.ChartPeriods
import com.gartalix.cicc_chartview.chartview.component.PeriodSelectListener
import com.gartalix.cicc_chartview.chartview.component.transactionview.MarketType
import com.gartalix.cicc_chartview.chartview.kline.component.AdjustTypeListener
import com.gartalix.cicc_chartview.chartview.kline.style.KlineTypes
import com.gartalix.cicc_chartview.model.KlineData
import com.gartalix.cicc_chartview.model.TrendData
import com.gartalix.gwms_client.R
import com.gartalix.gwms_client.activity.BaseActivity2
import com.gartalix.gwms_client.constant.stock.IndexCodeList
import com.gartalix.gwms_client.constant.stock.StockExchangeUtil
import com.gartalix.gwms_client.util.StockColors
import com.gartalix.zzt_module.detail.QuoteResult
import com.gartalix.zzt_module.quotation.QuotationConn
import com.gartalix.zzt_module.quotation.ThreadTransformers
import kotlinx.android.synthetic.main.activity_stock_quotation_full_screen.*
import rx.Subscriber
import rx.subscriptions.CompositeSubscription

/**
 * The chart of one security on the whole screen, opened by a tap on a detail page's chart: it
 * starts on the period that page showed (an ordinal of ChartPeriods.Period) and loads the trend
 * or the K-line of whatever period is chosen here. Closing the chart returns to the page.
 */
class StockQuotationFullScreenActivity : BaseActivity2() {

    companion object {
        private const val KEY_STOCK_CODE = "KEY_STOCK_DETAIL_TICKER"
        private const val KEY_EXCHANGE = "KEY_STOCK_DETAIL_EXCH"
        private const val KEY_NAME = "KEY_STOCK_DETAIL_NAME"
        private const val KEY_IS_INDEX = "KEY_IS_INDEX"
        private const val KEY_PERIOD = "KEY_PERIOD"
        private const val KEY_NEW_MARKET_NO = "KEY_STOCK_DETAIL_NEW_MARKET_NUMBER"

        fun launch(activity: Activity, stockCode: String?, exchangeCode: String?, stockName: String?,
                   isIndex: Boolean, periodOrdinal: Int, newMarketNo: String?) {
            val intent = Intent(activity, StockQuotationFullScreenActivity::class.java)
            intent.putExtra(KEY_STOCK_CODE, stockCode)
            intent.putExtra(KEY_EXCHANGE, exchangeCode)
            intent.putExtra(KEY_NAME, stockName)
            intent.putExtra(KEY_IS_INDEX, isIndex)
            intent.putExtra(KEY_PERIOD, periodOrdinal)
            intent.putExtra(KEY_NEW_MARKET_NO, newMarketNo)
            activity.startActivity(intent)
        }
    }

    private var stockCode: String? = null
    private var newMarketNo: String? = null
    private val klinePageSize = IndexCodeList.PageSizeProvider.getPageSize()
    private val chartSubscriptions = CompositeSubscription()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_stock_quotation_full_screen)
        stockCode = intent.getStringExtra(KEY_STOCK_CODE)
        newMarketNo = intent.getStringExtra(KEY_NEW_MARKET_NO)
        val exchangeCode = intent.getStringExtra(KEY_EXCHANGE)
        titleTextView.text = intent.getStringExtra(KEY_NAME)

        chartview.setAscColor(StockColors.getRedColor())
        chartview.setDescColor(StockColors.getGreenColor())
        chartview.setNeutralColor(StockColors.getGrayColor())
        chartview.setIndexChartView(intent.getBooleanExtra(KEY_IS_INDEX, false))
        chartview.setMarket(if (StockExchangeUtil.HK.equals(exchangeCode, true)) MarketType.HK else MarketType.MAINLAND)
        chartview.setOnCloseButtonClickListener(ChartCallback { finish() })
        chartview.setOnTabSelectedListener(PeriodSelectListener { period -> load(period) })
        chartview.setKlineOnRestorationTypeSelectedListener(AdjustTypeListener { load(chartview.selectedChartviewType) })

        val periods = ChartPeriods.Period.values()
        val ordinal = intent.getIntExtra(KEY_PERIOD, 0)
        chartview.setTab(if (ordinal in periods.indices) periods[ordinal] else ChartPeriods.Period.分时)
    }

    override fun onStop() {
        super.onStop()
        chartSubscriptions.clear()
    }

    private fun load(period: ChartPeriods.Period) {
        chartSubscriptions.clear()
        val conn = QuotationConn.getInstance(application)
        if (period == ChartPeriods.Period.分时 || period == ChartPeriods.Period.五日) {
            chartview.setTrendCodes(period == ChartPeriods.Period.五日, null)
            chartSubscriptions.add(conn.queryTickHistory(this, stockCode, newMarketNo, 0, period == ChartPeriods.Period.五日)
                    .compose(ThreadTransformers.mainThread<QuoteResult>())
                    .subscribe(object : Subscriber<QuoteResult>() {
                        override fun onCompleted() {}
                        override fun onError(e: Throwable) {}
                        override fun onNext(result: QuoteResult) {
                            @Suppress("UNCHECKED_CAST")
                            chartview.updateTrendData(result.quotes as List<TrendData>)
                        }
                    }))
        } else {
            val restorationType: KlineTypes.RestorationType = chartview.klineRestorationType
            chartSubscriptions.add(conn.queryKLine(this, stockCode, newMarketNo, 0, klinePageSize, period, restorationType)
                    .compose(ThreadTransformers.mainThread<List<KlineData>>())
                    .subscribe(object : Subscriber<List<KlineData>>() {
                        override fun onCompleted() {}
                        override fun onError(e: Throwable) {}
                        override fun onNext(data: List<KlineData>) {
                            chartview.setKlineData(data)
                        }
                    }))
        }
    }
}
