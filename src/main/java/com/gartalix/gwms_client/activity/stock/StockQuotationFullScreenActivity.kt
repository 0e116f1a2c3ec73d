/*
 * Shows one stock's chart full screen in landscape, opening on the period passed by the caller.
 * onCreate reads the extras, sets up the ChartView, and registers listeners for tab, reload,
 * restoration type, transaction tab and load-more, each of which calls one of the load methods.
 * Every request is added to chartSubscriptions, and load clears it first so that an earlier tab's
 * answers stop arriving. newMarketNo is shared by all queries and can be replaced by a trend
 * answer. onDestroy unsubscribes everything and unregisters the activity from SubscriptionManager.
 */
package com.gartalix.gwms_client.activity.stock

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import com.gartalix.cicc_chartview.chartview.ChartView
import com.gartalix.cicc_chartview.chartview.component.ChartPeriods.Period
import com.gartalix.cicc_chartview.chartview.component.transactionview.MarketType
import com.gartalix.cicc_chartview.chartview.kline.component.KlineMainDataView
import com.gartalix.cicc_chartview.model.KlineData
import com.gartalix.gwms_client.R
import com.gartalix.gwms_client.activity.BaseActivity
import com.gartalix.gwms_client.constant.stock.IndexCodeList
import com.gartalix.gwms_client.constant.stock.StockExchangeUtil
import com.gartalix.gwms_client.util.StockColors
import com.gartalix.zzt_module.detail.QuoteResult
import com.gartalix.zzt_module.quotation.QuotationConn
import com.gartalix.zzt_module.quotation.SubscriptionManager
import com.gartalix.zzt_module.quotation.ThreadTransformers
import rx.Subscriber
import rx.subscriptions.CompositeSubscription

/**
 * 行情全屏: the chart of one stock in landscape, opened on the period the detail page showed.
 * The chart's close button returns to the detail page.
 */
class StockQuotationFullScreenActivity : BaseActivity() {

    /**
     * These are the extra keys that launch writes and onCreate reads, and they are private so that
     * launch is the only way in.
     */
    companion object {
        private const val KEY_STOCK_CODE = "KEY_STOCK_CODE"
        private const val KEY_EXCHANGE_CODE = "KEY_EXCHANGE_CODE"
        private const val KEY_STOCK_NAME = "KEY_STOCK_NAME"
        private const val KEY_IS_INDEX = "KEY_IS_INDEX"
        private const val KEY_PERIOD = "KEY_PERIOD"
        private const val KEY_NEW_MARKET_NO = "KEY_NEW_MARKET_NO"

        /** periodOrdinal: the ChartPeriods.Period the chart opens on. */
        @JvmStatic
        fun launch(context: Context, stockCode: String?, exchangeCode: String?, stockName: String?,
                   isIndex: Boolean, periodOrdinal: Int, newMarketNo: String?) {
            val intent = Intent(context, StockQuotationFullScreenActivity::class.java)
            intent.putExtra(KEY_STOCK_CODE, stockCode)
            intent.putExtra(KEY_EXCHANGE_CODE, exchangeCode)
            intent.putExtra(KEY_STOCK_NAME, stockName)
            intent.putExtra(KEY_IS_INDEX, isIndex)
            intent.putExtra(KEY_PERIOD, periodOrdinal)
            intent.putExtra(KEY_NEW_MARKET_NO, newMarketNo)
            context.startActivity(intent)
        }
    }

    private lateinit var chartview: ChartView
    private var stockCode: String? = null
    private var exchangeCode: String? = null
    private var stockName: String? = null
    private var newMarketNo: String? = null
    /**
     * This holds every open quotation request. It is cleared on each load and unsubscribed for
     * good in onDestroy.
     */
    private val chartSubscriptions = CompositeSubscription()
    /**
     * This is the number of bars asked for on the first load and on each load-more page.
     */
    private val klinePageSize = IndexCodeList.PageSizeProvider.getPageSize()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Landscape is requested before the content view is set, so the layout is built for
        // landscape.
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        setContentView(R.layout.activity_stock_quotation_full_screen)
        stockCode = intent.getStringExtra(KEY_STOCK_CODE)
        exchangeCode = intent.getStringExtra(KEY_EXCHANGE_CODE)
        stockName = intent.getStringExtra(KEY_STOCK_NAME)
        newMarketNo = intent.getStringExtra(KEY_NEW_MARKET_NO)
        val periods = Period.values()
        // An out-of-range ordinal is clamped. For example, 99 becomes the last period and -1
        // becomes the first; a missing extra gives the first.
        val period = periods[intent.getIntExtra(KEY_PERIOD, 0).coerceIn(0, periods.size - 1)]

        chartview = findViewById(R.id.chartview)
        chartview.setAscColor(StockColors.getRedColor())
        chartview.setDescColor(StockColors.getGreenColor())
        chartview.setNeutralColor(StockColors.getGrayColor())
        // The exchange code is compared ignoring case, so "hk" also selects the HK market. A null
        // code falls to MAINLAND.
        chartview.setMarket(if (StockExchangeUtil.HK.equals(exchangeCode, true)) MarketType.HK else MarketType.MAINLAND)
        chartview.setIndexChartView(intent.getBooleanExtra(KEY_IS_INDEX, false))
        chartview.setOnCloseButtonClickListener { finish() }
        chartview.setOnTabSelectedListener { selected -> load(selected) }
        chartview.setOnReloadButtonClickListener { selected -> load(selected) }
        // A new restoration type reloads the tab that is currently selected.
        chartview.setKlineOnRestorationTypeSelectedListener { load(chartview.selectedChartviewType) }
        // Quote levels are fetched only when the transaction tab becomes visible, and nothing is
        // fetched when it hides.
        chartview.setOnTransactionTabSelectedListener { visible ->
            if (visible) {
                loadQuoteLevel()
            }
        }
        chartview.setKlineLoadMoreListener { refreshView ->
            val selected = chartview.selectedChartviewType
            // The intraday and five-day views have no older pages, so the pull is ended at once.
            if (selected == Period.分时 || selected == Period.五日) {
                refreshView.onRefreshComplete()
            } else {
                // Older bars: the next page after the ones loaded, put in front of them.
                val start = chartview.klineDataSize
                chartSubscriptions.add(QuotationConn.getInstance(application)
                        .queryKLine(this, stockCode, newMarketNo, start, start + klinePageSize, selected, chartview.klineRestorationType)
                        .compose(ThreadTransformers.mainThread<List<KlineData>>())
                        .subscribe(object : Subscriber<List<KlineData>>() {
                            override fun onCompleted() {}
                            override fun onError(e: Throwable) {
                                // The pull is ended on error as well, so the refresh indicator
                                // always stops.
                                refreshView.onRefreshComplete()
                            }

                            override fun onNext(data: List<KlineData>) {
                                refreshView.onRefreshComplete()
                                (refreshView.refreshableView as KlineMainDataView).prependData(data)
                            }
                        }))
            }
        }
        // Selecting the tab loads it; the tab already selected is loaded here.
        if (chartview.selectedChartviewType == period) {
            load(period)
        } else {
            chartview.setTab(period)
        }
    }

    private fun load(period: Period) {
        // Clearing cancels any pending trend, K-line, load-more or quote-level request, while
        // leaving the set usable for the request added next.
        chartSubscriptions.clear()
        if (period == Period.分时 || period == Period.五日) {
            loadTrend(period == Period.五日)
        } else {
            loadKline(period)
        }
    }

    private fun loadTrend(fiveDays: Boolean) {
        chartSubscriptions.add(QuotationConn.getInstance(application)
                .queryTickHistory(this, stockCode, newMarketNo, 0, fiveDays)
                .compose(ThreadTransformers.mainThread<QuoteResult>())
                .subscribe(object : Subscriber<QuoteResult>() {
                    override fun onCompleted() {}
                    override fun onError(e: Throwable) {
                        chartview.showError(getString(R.string.stock_quotation_load_failed))
                    }

                    override fun onNext(result: QuoteResult) {
                        // A code returned by the server replaces the one stored and is used by
                        // every later query. A null code keeps the old one.
                        newMarketNo = result.newMarketNo ?: newMarketNo
                        val header = result.header
                        chartview.setKlineAxis(header?.tradeType, result.precision)
                        chartview.setTrendCodes(result.isExpanded, result.rowNames)
                        chartview.setTrendCodes(result.lotSize, result.columnNames, result.sortKeys)
                        chartview.updateTrendData(result.trendList)
                        val chartData = result.chartData
                        if (chartData != null) {
                            // The same chart data feeds both the buy view and the sell view.
                            chartview.updateBuyView(chartData.baseValue, chartData.prices, chartData.priceLabels, chartData.volumes, chartData.volumeLabels)
                            chartview.updateSellView(chartData.baseValue, chartData.prices, chartData.priceLabels, chartData.volumes, chartData.volumeLabels)
                        }
                        if (header != null) {
                            // The title falls back from the header's name to the passed stockName
                            // and then to empty, followed by the stock code.
                            chartview.setSummaryData(header.changeColor, (header.name ?: stockName ?: "") + " " + (stockCode ?: ""),
                                    header.lastPrice, header.changeRate, header.dateLabel)
                        }
                    }
                }))
    }

    private fun loadKline(period: Period) {
        chartSubscriptions.add(QuotationConn.getInstance(application)
                .queryKLine(this, stockCode, newMarketNo, 0, klinePageSize, period, chartview.klineRestorationType)
                .compose(ThreadTransformers.mainThread<List<KlineData>>())
                .subscribe(object : Subscriber<List<KlineData>>() {
                    override fun onCompleted() {}
                    override fun onError(e: Throwable) {
                        chartview.showError(getString(R.string.stock_quotation_load_failed))
                    }

                    override fun onNext(data: List<KlineData>) {
                        // An answer for a period no longer selected is dropped.
                        if (period == chartview.selectedChartviewType) {
                            chartview.setKlineData(data)
                        }
                    }
                }))
    }

    private fun loadQuoteLevel() {
        chartSubscriptions.add(QuotationConn.getInstance(application)
                .queryQuoteLevel(this, stockCode, newMarketNo)
                .compose(ThreadTransformers.mainThread<com.gartalix.zzt_module.quote2.QuoteResult>())
                .subscribe(object : Subscriber<com.gartalix.zzt_module.quote2.QuoteResult>() {
                    override fun onCompleted() {}
                    // Errors are ignored here, so the detail view keeps what it showed before.
                    override fun onError(e: Throwable) {}
                    override fun onNext(result: com.gartalix.zzt_module.quote2.QuoteResult) {
                        chartview.updateDetailView(result.changes, result.trends, result.grid)
                    }
                }))
    }

    override fun onDestroy() {
        // unsubscribe, unlike clear, also makes the set cancel anything added later, so no late
        // answer reaches the destroyed views.
        chartSubscriptions.unsubscribe()
        SubscriptionManager.getInstance().unregister(this)
        super.onDestroy()
    }

    override fun getCiccPageName(): String = "StockDetail"
}
