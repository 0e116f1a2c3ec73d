/*
 * Shows a futures quote detail screen: a header view, a chart that switches between the 分时/五日
 * trend periods and K-line periods, transaction detail, and a favourites toggle. setParam must run
 * before the view is created, because initChartView reads exchangeCode and every query reads
 * stockCode and newMarketNo. Each chart listener clears chartViewSubscription before it starts a
 * new request, so only the latest chart request stays subscribed, and onStop clears it as well.
 * singleGetQuotationData fetches tick history to fill the header and trend views, then loads
 * either transaction detail or the first K-line page. The first result after initGetQuotationData
 * also sets up quotation push, the stored name and market number, and the favourite button,
 * guarded by isFinishSetQuotationPush.
 */
package com.gartalix.gwms_client.fragment.stock.quotation

import android.os.Bundle
import android.view.View
import com.gartalix.cicc_chartview.chartview.component.ChartPeriods
import com.gartalix.cicc_chartview.chartview.component.OnRefreshButtonClickListener
import com.gartalix.cicc_chartview.chartview.component.PeriodSelectListener
import com.gartalix.cicc_chartview.chartview.component.transactionview.MarketType
import com.gartalix.cicc_chartview.chartview.kline.component.AdjustTypeListener
import com.gartalix.cicc_chartview.chartview.kline.component.KlineMainDataView
import com.gartalix.cicc_chartview.chartview.kline.style.KlineTypes
import com.gartalix.cicc_chartview.chartview.trend.component.StateListener
import com.gartalix.cicc_chartview.model.KlineData
import com.gartalix.cicc_commonlib.bus.RxBus
import com.gartalix.gwms_client.R
import com.gartalix.gwms_client.activity.stock.StockQuotationFullScreenActivity
import com.gartalix.gwms_client.constant.stock.IndexCodeList
import com.gartalix.gwms_client.constant.stock.StockExchangeUtil
import com.gartalix.gwms_client.helper.StockFavouriteHelper
import com.gartalix.gwms_client.model.stock_favourite.StockFavouriteItem
import com.gartalix.gwms_client.util.DialogToastHelper
import com.gartalix.gwms_client.util.StockColors
import com.gartalix.zzt_module.quotation.QuotationConn
import com.gartalix.zzt_module.quotation.ThreadTransformers
import com.gartalix.zzt_module.detail.QuoteResult
import com.gartalix.zzt_module.quote2.QuoteResult as TransactionDetail
import com.gartalix.zzt_module.quotation.util.QuotationExchangeUtil
import com.handmark.pulltorefresh.library.PullToRefreshBase
import kotlinx.android.synthetic.main.fragment_futures_detail.*
import rx.Observable
import rx.Subscriber
import rx.subscriptions.CompositeSubscription

class FuturesDetailFragment : StockQuotationBaseFragment() {
    private var stockCode: String? = null  //股票代码
    private var exchangeCode: String? = null // 市场代码
    /**
     * Starts as the value chosen in setParam and is replaced by the market number carried in the
     * first tick-history result.
     */
    private var newMarketNo: String? = null  // 行情接口所需的marketNo
    /**
     * False until the first tick-history onNext has done the one-time push and favourite setup;
     * initGetQuotationData resets it so that setup runs again.
     */
    private var isFinishSetQuotationPush = false
    /**
     * Passed to queryTickHistory as the start position; nothing in this class assigns it, so it
     * stays 0.
     */
    private var trendLineStartPosition = 0 // 分时图起始位置
    /**
     * Filled from the quote header name and used for the full-screen launch and for new favourite
     * items; it stays empty until the first result arrives.
     */
    private var stockName = ""

    /**
     * 用來取消行情數據的Subscription
     */
    private var chartViewSubscription = CompositeSubscription()

    /**
     * K線一頁顯示的柱子數
     */
    private val klineSizePerPage = IndexCodeList.PageSizeProvider.getKlinePageSize()

    /**
     * Yields null when QuotationConn.getInstance returns null, so callers use safe calls and skip
     * adding a subscription; activity!! throws if the fragment is detached.
     */
    private fun getKlineDataObservable(startPosition: Int, maxCount: Int, chartViewType: ChartPeriods.Period,
                                       restorationType: KlineTypes.RestorationType): Observable<List<KlineData>>? {
        return QuotationConn.getInstance(activity!!.application)
                ?.queryKLine(this, stockCode, newMarketNo, startPosition, maxCount, chartViewType, restorationType)
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_futures_detail
    }

    /**
     * A null or empty mNewMarketNumber falls back to a market number derived from exchString
     * through QuotationExchangeUtil; any non-empty value is kept as given.
     */
    fun setParam(tickerString: String, exchString: String, mNewMarketNumber: String?) {
        stockCode = tickerString
        exchangeCode = exchString
        newMarketNo = if (mNewMarketNumber.isNullOrEmpty()) {
            QuotationExchangeUtil.getNewMarketNo(exchangeCode)
        } else {
            mNewMarketNumber
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initChartView()
    }

    private fun initChartView() {
        futuresTopView.setExchangeCode(exchangeCode)
        chartview.setAscColor(StockColors.getRedColor())
        chartview.setDescColor(StockColors.getGreenColor())
        chartview.setNeutralColor(StockColors.getGrayColor())

        chartview.setIndexChartView(true)
        // Clearing first unsubscribes any request still running for the previous period, so a late
        // response cannot overwrite the newly selected period's chart.
        chartview.setOnTabSelectedListener(object : PeriodSelectListener {
            override fun onPeriodSelected(period: ChartPeriods.Period) {
                //就算K线数据未过期，也要取消掉不在当前Chartview中显示的数据
                chartViewSubscription.clear()

                if (period == ChartPeriods.Period.分时 || period == ChartPeriods.Period.五日) {
                    // The boolean follows the chosen period before any data arrives; the
                    // tick-history result later calls setTrendCodes again with its own values.
                    if (period == ChartPeriods.Period.五日) {
                        chartview.setTrendCodes(true, null)
                    } else {
                        chartview.setTrendCodes(false, null)
                    }

                    singleGetQuotationData()
                } else {
                    initGetKlineData()
                }
            }
        })

        chartview.setKlineOnRestorationTypeSelectedListener(object : AdjustTypeListener {
            override fun onAdjustTypeChanged(restorationType: KlineTypes.RestorationType) {
                //除权类型选项发生改变，则需要重新取数据
                //就算数据未过期，也要取消掉不在当前Chartview中显示的数据
                chartViewSubscription.clear()

                initGetKlineData()
            }

        })

        // Pull-to-load-more fetches an older page and prepends it, e.g. with 120 bars loaded and a
        // page of 60 it passes startPosition 120 and maxCount 180.
        chartview.setKlineLoadMoreListener(object : PullToRefreshBase.OnRefreshListener<KlineMainDataView> {
            override fun onRefresh(refreshView: PullToRefreshBase<KlineMainDataView>) {
                //就算数据未过期，也要取消掉不在当前Chartview中显示的数据
                chartViewSubscription.clear()

                val tabPeriod = chartview.selectedChartviewType
                val restorationType = chartview.klineRestorationType
                if (tabPeriod === ChartPeriods.Period.分时 || tabPeriod === ChartPeriods.Period.五日) {

                } else {

                    var startPosition = chartview.klineDataSize
                    var maxCount = chartview.klineDataSize + klineSizePerPage

                    val sub = getKlineDataObservable(startPosition, maxCount, tabPeriod, restorationType)
                            ?.compose(ThreadTransformers.mainThread())
                            ?.subscribe(object : Subscriber<List<KlineData>>() {
                                override fun onCompleted() {

                                }

                                override fun onNext(appData: List<KlineData>) {
                                    // onRefreshComplete is called in both onNext and onError so
                                    // the pull indicator stops whether or not data came back.
                                    refreshView.onRefreshComplete()
                                    refreshView.refreshableView.prependData(appData)
                                }

                                override fun onError(throwable: Throwable) {
                                    refreshView.onRefreshComplete()
                                }
                            })

                    if (sub != null) {
                        chartViewSubscription.add(sub)
                    }
                }

            }
        })

        // Transaction detail is fetched each time the tab becomes visible; hiding it triggers
        // nothing.
        chartview.setOnTransactionTabSelectedListener(object : StateListener {
            override fun onStateChanged(visible: Boolean) {
                if (visible) {
                    getTransactionDetail()
                }
            }
        })

        chartview.setOnReloadButtonClickListener(object : OnRefreshButtonClickListener {
            override fun onRefreshClick(period: ChartPeriods.Period) {
                //就算数据未过期，也要取消掉不在当前Chartview中显示的数据
                chartViewSubscription.clear()

                if (period == ChartPeriods.Period.分时 || period == ChartPeriods.Period.五日) {
                    singleGetQuotationData()
                } else {
                    initGetKlineData()
                }
            }

        })

        // Opens full screen on the current period, passed as its enum ordinal; returning true
        // marks the tap as handled.
        chartview.setOnSingleTapListener {
            StockQuotationFullScreenActivity.launch(this.activity!!,
                    stockCode,
                    exchangeCode,
                    stockName, true, chartview.selectedChartviewType.ordinal, newMarketNo)
            true
        }

        chartview.setTab(chartview.selectedChartviewType)

        // Only an exchange code equal to HK, ignoring case, selects MarketType.HK; any other
        // value, including null, selects MAINLAND.
        chartview.setMarket(if (StockExchangeUtil.HK.equals(exchangeCode, ignoreCase = true)) MarketType.HK else MarketType.MAINLAND)
    }

    /**
     * isShowAdd true shows the add icon and label, false shows the remove pair.
     */
    fun changeAddOrRemoveButton(isShowAdd: Boolean) {
        if (isShowAdd) {
            vAddOrRemoveIcon.setImageResource(R.drawable.v_stock_favourite_add)
            vAddOrRemoveLabel.setText(R.string.stock_favourite_add)

        } else {
            vAddOrRemoveIcon.setImageResource(R.drawable.v_stock_favourite_remove)
            vAddOrRemoveLabel.setText(R.string.stock_favourite_remove)

        }
    }

    override fun onStop() {
        super.onStop()
        // CompositeSubscription.clear() unsubscribes everything it holds but leaves the composite
        // usable, so later add calls still work after the fragment restarts.
        chartViewSubscription.clear()
    }

    override fun initGetQuotationData() {
        super.initGetQuotationData()

        // Resetting the flag makes the next tick-history result repeat push registration and the
        // favourite button binding.
        isFinishSetQuotationPush = false
        singleGetQuotationData()

    }

    override fun singleGetQuotationData() {
        super.singleGetQuotationData()

        val isTransactionAvailable = chartview.isTransactionAvailable()

        val sub = QuotationConn.getInstance(activity!!.application)
                ?.queryTickHistory(this, stockCode, newMarketNo, trendLineStartPosition, isTransactionAvailable)!!
                .compose(ThreadTransformers.mainThread())
                .subscribe(object : Subscriber<QuoteResult>() {
                    override fun onCompleted() {

                    }

                    override fun onNext(quoteResult: QuoteResult) {
                        //初始化行情顶部view
                        if (context != null) {
                            futuresTopView.setHeaderData(quoteResult.header)
                        }
                        // This assumes the header is present. A null header throws inside onNext,
                        // and that is routed to onError.
                        RxBus.getInstance().post("IndexPanKouEvent", quoteResult.header!!)

                        // True for K-line periods, so trend and buy/sell views are updated only
                        // while 分时 or 五日 is selected.
                        val refreshKlineIfIncludeTrendView = !(chartview.selectedChartviewType === ChartPeriods.Period.分时 || chartview.selectedChartviewType === ChartPeriods.Period.五日)
                        if (!refreshKlineIfIncludeTrendView) {
                            chartview.setTrendCodes(quoteResult.isExpanded, quoteResult.rowNames)
                            chartview.setTrendCodes(quoteResult.lotSize, quoteResult.columnNames, quoteResult.sortKeys)
                            // chartData is dereferenced with !!, so a result without chart data in
                            // a trend period throws inside onNext and ends in onError.
                            val chartData = quoteResult.chartData!!
                            chartview.updateTrendData(quoteResult.trendList)

                            //分时图tab可见
                            if (chartview.selectedChartviewType === ChartPeriods.Period.分时) {
                                // Buy and sell views both receive the same chartData fields and
                                // are updated only on the 分时 tab.
                                chartview.updateBuyView(chartData.baseValue, chartData.prices, chartData.priceLabels, chartData.volumes, chartData.volumeLabels)
                                chartview.updateSellView(chartData.baseValue, chartData.prices, chartData.priceLabels, chartData.volumes, chartData.volumeLabels)
                            }
                        }

                        if (!isFinishSetQuotationPush) {
                            val header = quoteResult.header
                            stockName = header?.name ?: ""
                            // From here on push, favourite lookups and new favourite items all use
                            // the market number from the result rather than the one from setParam.
                            newMarketNo = quoteResult.newMarketNo
                            setQuotationPush(stockCode, newMarketNo)
                            isFinishSetQuotationPush = true

                            // apply returns the favourite flag unchanged while setting the button
                            // to "add" when the item is not yet a favourite.
                            val isExisted = StockFavouriteHelper.isFavourite(stockCode, newMarketNo).apply {
                                changeAddOrRemoveButton(!this)
                            }

                            vAddOrRemoveButton.setOnClickListener(object : View.OnClickListener {
                                override fun onClick(view: View) {
                                    // State is read again at click time rather than reusing the
                                    // value captured during setup.
                                    val isExisted = StockFavouriteHelper.isFavourite(stockCode, newMarketNo)
                                    if (isExisted) {
                                        StockFavouriteHelper.removeFavourite(stockCode, newMarketNo)

                                        DialogToastHelper.showShortReusableResToast(context,
                                                R.string.stock_favourite_remove_already)
                                    } else {
                                        val item = StockFavouriteItem(newMarketNo, stockCode, stockName)
                                        StockFavouriteHelper.addFavourite(item)
                                        DialogToastHelper.showShortReusableResToast(context,
                                                R.string.stock_favourite_add_already)

                                    }

                                    // Passing the state from before the click flips the button,
                                    // e.g. isExisted false means the item was just added, so the
                                    // remove button is shown.
                                    changeAddOrRemoveButton(isExisted)
                                }
                            })

                            // The button becomes visible only after the first successful result
                            // has bound its click handler.
                            vAddOrRemoveButton.visibility = View.VISIBLE
                        }
                    }

                    override fun onError(throwable: Throwable) {
                        // An error is not retried here; the next request comes from the reload
                        // button, a tab change or the next quotation refresh.
                    }
                })

        // Held in chartViewSubscription so a tab change, reload or onStop cancels it.
        chartViewSubscription.add(sub)

        //重新獲取K線或成交明細數據
        if (chartview.selectedChartviewType === ChartPeriods.Period.分时 || chartview.selectedChartviewType === ChartPeriods.Period.五日) {
            //分時 五日 需要获取成交明细
            if (chartview.isTrendAvailable())
                // These follow-up requests start right away, in parallel with the tick request; a
                // trend period loads transaction detail only when isTrendAvailable is true, and a
                // K-line period reloads its first page.
                getTransactionDetail()
        } else {
            initGetKlineData()
        }
    }

    /**
     * 获取成交明细数据
     */
    private fun getTransactionDetail() {
        // Registered through addSubscription from the base fragment instead of
        // chartViewSubscription, so the clear() calls in this class do not cancel it; errors are
        // dropped.
        val sub = QuotationConn.getInstance(activity!!.application)
                ?.queryQuoteLevel(this, stockCode, newMarketNo)!!
                .compose(ThreadTransformers.mainThread())
                .subscribe(object : Subscriber<TransactionDetail>() {
                    override fun onCompleted() {

                    }

                    override fun onError(e: Throwable) {}

                    override fun onNext(result: TransactionDetail) {
                        chartview.updateDetailView(result.changes, result.trends, result.grid)
                    }
                })

        addSubscription(sub)
    }

    /**
     * 获取K线图数据
     */
    private fun initGetKlineData() {
        // Period and restoration type are captured when the request starts so onNext can compare
        // them with the chart's state when data arrives.
        val chartViewType = chartview.selectedChartviewType
        val restorationType = chartview.klineRestorationType

        val sub = getKlineDataObservable(0, klineSizePerPage, chartViewType, restorationType)
                ?.compose(ThreadTransformers.mainThread())
                ?.subscribe(object : Subscriber<List<KlineData>>() {
                    override fun onCompleted() {

                    }

                    override fun onError(e: Throwable) {}

                    // With the same period and type still selected and more than klineSizePerPage
                    // + 1 bars shown (e.g. page 60, at least 62 bars after loading older pages),
                    // the new bars are appended so the older ones stay; otherwise the chart is
                    // replaced with this page.
                    override fun onNext(appData: List<KlineData>) {
                        //检查Subscription是否已经过期
                        if (chartViewType === chartview.selectedChartviewType && restorationType === chartview.klineRestorationType
                                && chartview.klineDataSize > klineSizePerPage + 1) {
                            //列表已经有大量数据了，保留原有数据，只做局部更新
                            chartview.appendKlineData(appData)
                        } else {
                            chartview.setKlineData(appData)
                        }
                    }
                })

        if (sub != null) {
            chartViewSubscription.add(sub)
        }
    }

    /**
     * Returns a fixed page name, the same for every instance.
     */
    override fun getCiccPageName(): String {
        return "StockDetail"
    }
}
