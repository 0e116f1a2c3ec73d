/*
 * Shows one stock's price chart in a fragment by connecting the chart_view callbacks (period,
 * price adjustment, load-more, transaction panel, reload and tap) to QuotationConn queries.
 * setParam must run before the view is created, because initChartView reads the exchange code and
 * the chart queries use mStockCode and mNewMarketNo. The 分时 and 五日 periods go through
 * initGetQuotationData, which queries tick history and, on its first result, records the name and
 * market number and calls setQuotationPush. Other periods load K-line pages through
 * getKlineDataObservable. Chart subscriptions collect in mChartViewRxSubscription, which is
 * cleared before each new chart request and in onStop, while transaction-detail and market-open
 * queries go through addSubscription.
 */
package com.gartalix.gwms_client.biz.esop.ownership_plan.fragment

import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import com.gartalix.cicc_chartview.chartview.component.ChartPeriods.Period as ChartViewType
import com.gartalix.cicc_chartview.chartview.component.OnRefreshButtonClickListener
import com.gartalix.cicc_chartview.chartview.component.PeriodSelectListener
import com.gartalix.cicc_chartview.chartview.component.TouchHandler
import com.gartalix.cicc_chartview.chartview.component.transactionview.MarketType
import com.gartalix.cicc_chartview.chartview.kline.component.AdjustTypeListener
import com.gartalix.cicc_chartview.chartview.kline.component.KlineMainDataView
import com.gartalix.cicc_chartview.chartview.kline.style.KlineTypes.RestorationType
import com.gartalix.cicc_chartview.chartview.trend.component.StateListener
import com.gartalix.cicc_chartview.model.KlineData as KLineEntry
import com.gartalix.gwms_client.R
import com.gartalix.gwms_client.activity.stock.StockQuotationFullScreenActivity
import com.gartalix.gwms_client.constant.stock.IndexCodeList
import com.gartalix.gwms_client.constant.stock.StockCodeUtil
import com.gartalix.gwms_client.constant.stock.StockExchangeUtil
import com.gartalix.gwms_client.fragment.stock.quotation.StockQuotationBaseFragment
import com.gartalix.gwms_client.util.StockColors
import com.gartalix.zzt_module.quotation.QuotationConn
import com.gartalix.zzt_module.quotation.ThreadTransformers
import com.gartalix.zzt_module.detail.QuoteResult
import com.gartalix.zzt_module.quote2.QuoteResult as QuoteLevelResult
import com.gartalix.zzt_module.quotation.util.QuotationExchangeUtil
import com.handmark.pulltorefresh.library.PullToRefreshBase
import kotlinx.android.synthetic.main.fragment_esop_ownership_stock_quotation.*
import rx.Observable
import rx.Subscriber
import rx.subscriptions.CompositeSubscription

/**
 * Overrides the base fragment's layout and quotation hooks, calling super first in each.
 */
class EsopOwnershipStockQuotationFragment : StockQuotationBaseFragment() {

    /**
     * Holds the value returned by StockCodeUtil.getHkQuotationStockCode, not the raw ticker, and
     * is passed to every quote query and to the full-screen launch.
     */
    private var mStockCode: String? = null

    /**
     * Holds the raw exchange string, which initChartView compares case-insensitively with
     * StockExchangeUtil.HK.
     */
    private var mExchangeCode: String? = null

    // 实时行情的市场编号
    private var mNewMarketNo: String? = null

    /**
     * Makes the push setup in onNext run once, until singleGetQuotationData resets it to false.
     */
    private var mIsFinishSetQuotationPush = false
    /**
     * Passed to queryTickHistory as the start position; nothing here changes it, so it stays 0.
     */
    private var mTrendLineStartPosition: Int = 0

    private var isHK = false

    /**
     * Stays empty until the first tick-history header arrives, then serves as the fallback summary
     * name and as the name passed to the full-screen screen.
     */
    private var mStockName = ""

    /**
     * clear() unsubscribes the held requests but leaves the composite usable for later add()
     * calls, so one instance serves the fragment's whole life.
     */
    private var mChartViewRxSubscription = CompositeSubscription()
    private val klineSizePerPage: Int = IndexCodeList.PageSizeProvider.getPageSize()


    override fun getLayoutResId(): Int = R.layout.fragment_esop_ownership_stock_quotation


    /**
     * An empty or null market number falls back to
     * QuotationExchangeUtil.getExchangeName(exchString); the first tick-history result can
     * overwrite it later.
     */
    fun setParam(tickerString: String?, exchString: String?, mNewMarketNumber: String? = "") {
        mExchangeCode = exchString
        mStockCode = StockCodeUtil.getHkQuotationStockCode(exchString, tickerString)
        mNewMarketNo = if (mNewMarketNumber.isNullOrEmpty()) {
            QuotationExchangeUtil.getExchangeName(exchString)
        } else {
            mNewMarketNumber
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initChartView()
    }

    /**
     * Only an HK exchange triggers the market-open query and sets isHK, which later chooses
     * MarketType.HK over MAINLAND.
     */
    private fun initChartView() {
        if (StockExchangeUtil.HK.equals(mExchangeCode, true)) {
            getIpSource()
            isHK = true
        } else {
            isHK = false
        }
        // Rising values use the red color, falling values green, and unchanged values gray.
        chart_view.setAscColor(StockColors.getRedColor())
        chart_view.setDescColor(StockColors.getGreenColor())
        chart_view.setNeutralColor(StockColors.getGrayColor())

        chart_view.setOnTabSelectedListener(object : PeriodSelectListener {
            override fun onPeriodSelected(period: ChartViewType?) {
                // Clearing first drops pending responses for the old period, so they cannot be
                // drawn after the switch.
                mChartViewRxSubscription.clear()
                // The first setTrendCodes argument is true only for 五日; both trend periods then
                // share the tick-history path.
                if (period == ChartViewType.分时 || period == ChartViewType.五日) {
                    if (period == ChartViewType.五日) {
                        chart_view.setTrendCodes(true, null)
                    } else {
                        chart_view.setTrendCodes(false, null)
                    }

                    initGetQuotationData()
                } else {
                    initGetKlineData()
                }
            }
        })
        chart_view.setKlineOnRestorationTypeSelectedListener(object : AdjustTypeListener {
            override fun onAdjustTypeChanged(restorationType: RestorationType?) {
                // A change of restoration type invalidates the loaded bars, so the first K-line
                // page is requested again.
                mChartViewRxSubscription.clear()
                initGetKlineData()
            }
        })
        chart_view.setKlineLoadMoreListener(object : PullToRefreshBase.OnRefreshListener<KlineMainDataView> {
            override fun onRefresh(refreshView: PullToRefreshBase<KlineMainDataView>) {
                mChartViewRxSubscription.clear()
                val selectedChartviewType = chart_view.getSelectedChartviewType()
                // Load-more does nothing for the trend periods; only K-line periods fetch more.
                if (selectedChartviewType == ChartViewType.分时 || selectedChartviewType == ChartViewType.五日) {

                } else {
                    val dataSize = chart_view.getKlineDataSize()
                    // Requests the next page after the loaded bars, e.g. 120 loaded bars with a
                    // page of 60 asks for 120 to 180; the result is prepended in front of the
                    // existing data.
                    val endPosition = chart_view.getKlineDataSize() + klineSizePerPage
                    val restorationType = chart_view.getKlineRestorationType()
                    val observable =
                        getKlineDataObservable(dataSize, endPosition, selectedChartviewType, restorationType)
                    // Null means QuotationConn.getInstance returned no connection, so no request
                    // is made.
                    if (observable == null) {
                        return
                    }
                    val ss = observable
                        .compose(ThreadTransformers.mainThread())
                        .subscribe(object : Subscriber<List<KLineEntry>>() {
                            override fun onNext(data: List<KLineEntry>) {
                                // onRefreshComplete runs in both onNext and onError, so the pull
                                // indicator ends on success and on failure.
                                refreshView.onRefreshComplete()
                                refreshView.refreshableView.prependData(data)
                            }

                            override fun onError(e: Throwable) {
                                refreshView.onRefreshComplete()
                            }

                            override fun onCompleted() {}
                        })
                    mChartViewRxSubscription.add(ss)
                }
            }
        })
        chart_view.setOnTransactionTabSelectedListener(object : StateListener {
            override fun onStateChanged(isOpen: Boolean) {
                // Detail is fetched only when the panel opens; closing it makes no request.
                if (isOpen) {
                    getTransactionDetail()
                }
            }
        })
        chart_view.setOnReloadButtonClickListener(object : OnRefreshButtonClickListener {
            override fun onRefreshClick(currentPeriod: ChartViewType?) {
                mChartViewRxSubscription.clear()
                if (currentPeriod == ChartViewType.分时 || currentPeriod == ChartViewType.五日) {
                    initGetQuotationData()
                } else {
                    initGetKlineData()
                }
            }
        })

        chart_view.setOnSingleTapListener(object : TouchHandler {
            override fun onTouch(event: MotionEvent?): Boolean {
                // The selected period is passed as its ordinal, so the order of the ChartViewType
                // values matters to the receiver.
                StockQuotationFullScreenActivity.launch(
                    activity!!,
                    mStockCode,
                    mExchangeCode,
                    mStockName,
                    false,
                    chart_view.getSelectedChartviewType().ordinal,
                    mNewMarketNo
                )
                return true
            }
        })


        // Runs last, after every listener is registered, and reuses the period that is already
        // selected.
        chart_view.setTab(chart_view.getSelectedChartviewType())
        chart_view.setMarket(if (isHK) MarketType.HK else MarketType.MAINLAND)

    }

    override fun onStop() {
        super.onStop()
        // Stops chart requests while the fragment is not visible.
        mChartViewRxSubscription.clear()
    }

    /**
     * Resetting the flag makes the next tick result register the push again, with whatever market
     * number that result carries.
     */
    override fun singleGetQuotationData() {
        super.singleGetQuotationData()
        mIsFinishSetQuotationPush = false
        initGetQuotationData()
    }

    override fun initGetQuotationData() {
        super.initGetQuotationData()
        // Passed into queryTickHistory together with the stock code, market number and start
        // position.
        val ds = chart_view.isTransactionAvailable()
        val ss = QuotationConn.getInstance(activity!!.application)?.queryTickHistory(
            this,
            mStockCode,
            mNewMarketNo,
            mTrendLineStartPosition,
            ds
        )!!
            .compose(ThreadTransformers.mainThread())
            .subscribe(object : Subscriber<QuoteResult>() {
                override fun onNext(data: QuoteResult) {
                    // The period is checked again when data arrives, because the user may have
                    // switched away after the request was sent.
                    if (chart_view.getSelectedChartviewType() == ChartViewType.分时 || chart_view.getSelectedChartviewType() == ChartViewType.五日) {
                        val header = data.header
                        val tradeType = header?.getTradeType()
                        chart_view.setKlineAxis(tradeType, data.precision)

                        if (header != null) {
                            // Title is name, a space, then code, e.g. header.name null, mStockName
                            // "ABC", code "00700" gives "ABC 00700".
                            chart_view.setSummaryData(header.changeColor, (header.name ?: mStockName) + " " + (mStockCode ?: ""), header.lastPrice, header.changeRate, header.dateLabel)
                        }

                        val trends = data.trendList
                        val chartData = data.chartData!!
                        chart_view.updateTrendData(trends)
                        // Only 分时 fills the buy and sell views, and both receive the same
                        // chartData arguments.
                        if (chart_view.getSelectedChartviewType() == ChartViewType.分时) {
                            chart_view.updateBuyView(
                                chartData.baseValue,
                                chartData.prices, chartData.priceLabels, chartData.volumes, chartData.volumeLabels
                            )
                            chart_view.updateSellView(
                                chartData.baseValue,
                                chartData.prices, chartData.priceLabels, chartData.volumes, chartData.volumeLabels
                            )
                        }
                    }

                    // The server's newMarketNo replaces the value set by setParam before the push
                    // is set up, so the push uses the server's market number.
                    if (!mIsFinishSetQuotationPush) {
                        mStockName = data.header?.getName() ?: ""
                        mNewMarketNo = data.newMarketNo
                        setQuotationPush(mStockCode, mNewMarketNo)
                        mIsFinishSetQuotationPush = true
                    }
                }

                override fun onError(e: Throwable) {
                    // An error is not retried here; the reload button or a period change starts
                    // the query again.
                }

                override fun onCompleted() {
                }
            })
        mChartViewRxSubscription.add(ss)

        // Because singleGetQuotationData calls this for any period, a K-line period reaches
        // initGetKlineData here after the tick query starts.
        if (chart_view.getSelectedChartviewType() == ChartViewType.分时 || chart_view.getSelectedChartviewType() == ChartViewType.五日) {
            if (chart_view.isTrendAvailable()) {
                getTransactionDetail()
            }
        } else {
            initGetKlineData()
        }
    }

    /**
     * Uses the base class's addSubscription, so period switches and onStop here do not cancel it.
     */
    private fun getTransactionDetail() {
        val ss = QuotationConn.getInstance(activity!!.application)?.queryQuoteLevel(this, mStockCode, mNewMarketNo)!!
            .compose(ThreadTransformers.mainThread())
            .subscribe(object : Subscriber<QuoteLevelResult>() {
                override fun onNext(data: QuoteLevelResult) {
                    chart_view.updateDetailView(data.changes, data.trends, data.grid)
                }

                override fun onError(e: Throwable) {}
                override fun onCompleted() {}
            })
        addSubscription(ss)
    }

    /**
     * The period and restoration type are captured when the request is made, so onNext can detect
     * a selection change that happens before the response arrives.
     */
    private fun initGetKlineData() {
        val chartViewType = chart_view.getSelectedChartviewType()
        val restorationType = chart_view.getKlineRestorationType()
        val observable = getKlineDataObservable(0, klineSizePerPage, chartViewType, restorationType)
        if (observable == null) {
            return
        }
        val ss = observable
            .compose(ThreadTransformers.mainThread())
            .subscribe(object : Subscriber<List<KLineEntry>>() {
                override fun onNext(data: List<KLineEntry>) {
                    // New data is appended only if the selection is unchanged and the chart holds
                    // more than one page plus one; e.g. with a page of 60, 120 bars means append,
                    // 60 bars means replace.
                    if (chartViewType == chart_view.getSelectedChartviewType() && restorationType == chart_view.getKlineRestorationType() && chart_view.getKlineDataSize() > (klineSizePerPage + 1)) {
                        chart_view.appendKlineData(data)
                    } else {
                        chart_view.setKlineData(data)
                    }
                }

                override fun onError(e: Throwable) {
                }

                override fun onCompleted() {

                }
            })
        mChartViewRxSubscription.add(ss)
    }

    /**
     * Returns null when QuotationConn.getInstance yields null, through the safe call.
     */
    private fun getKlineDataObservable(
        startPosition: Int,
        maxCount: Int,
        chartViewType: ChartViewType,
        restorationType: RestorationType
    ): Observable<List<KLineEntry>>? {
        val quotationConn = QuotationConn.getInstance(activity!!.application)
        return quotationConn?.queryKLine(
            this,
            mStockCode, mNewMarketNo,
            startPosition, maxCount,
            chartViewType,
            restorationType
        )

    }

    /**
     * For HK only, the market-open result switches transaction availability on the chart; errors
     * are printed and otherwise ignored.
     */
    private fun getIpSource() {
        val ss = QuotationConn.getInstance(activity?.application).queryMarketOpen(this)
            .compose(
                ThreadTransformers.mainThread()
            )
            .subscribe(object : Subscriber<Boolean>() {
                override fun onCompleted() {}
                override fun onError(e: Throwable) {
                    e.printStackTrace()
                }

                override fun onNext(o: Boolean) {
                    chart_view.setTransactionAvailableForHK(o)
                }
            })
        addSubscription(ss)
    }

}
