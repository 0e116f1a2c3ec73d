/*
 * Shows one index's quotation: a header, an intraday or five-day trend chart, a k-line chart, a
 * transaction detail panel and a favourites toggle. setParam must supply the code, exchange and
 * market number before the view is created. onViewCreated then wires the chart listeners.
 * initGetQuotationData resets the push flag and calls singleGetQuotationData, which requests tick
 * history and then, by selected period, either the transaction detail or the first k-line page.
 * Chart requests are kept in chartViewRxSubscription, which is cleared on each tab, restoration,
 * reload or load-more action and in onStop, so stale responses stop reaching the chart.
 */
package com.gartalix.gwms_client.fragment.stock.quotation

import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import com.gartalix.cicc_chartview.model.KlineData
import com.gartalix.cicc_chartview.chartview.component.ChartPeriods
import com.gartalix.cicc_chartview.chartview.component.TouchHandler
import com.gartalix.cicc_chartview.chartview.component.transactionview.MarketType
import com.gartalix.cicc_chartview.chartview.kline.component.KlineMainDataView
import com.gartalix.cicc_chartview.chartview.kline.style.KlineTypes
import com.gartalix.cicc_commonlib.bus.RxBus
import com.gartalix.gwms_client.R
import com.gartalix.gwms_client.activity.stock.StockQuotationFullScreenActivity
import com.gartalix.gwms_client.constant.stock.StockExchangeUtil
import com.gartalix.gwms_client.constant.stock.IndexCodeList
import com.gartalix.gwms_client.helper.StockFavouriteHelper
import com.gartalix.gwms_client.model.stock_favourite.StockFavouriteItem
import com.gartalix.gwms_client.util.StockColors
import com.gartalix.gwms_client.util.DialogToastHelper
import com.gartalix.zzt_module.quotation.QuotationConn
import com.gartalix.zzt_module.quotation.ThreadTransformers
import com.gartalix.zzt_module.detail.QuoteResult
import com.gartalix.zzt_module.quote2.QuoteResult as TransactionDetailResult
import com.gartalix.zzt_module.quotation.util.QuotationExchangeUtil
import com.handmark.pulltorefresh.library.PullToRefreshBase
import kotlinx.android.synthetic.main.fragment_exchange_detail.*
import rx.Observable
import rx.Subscriber
import rx.subscriptions.CompositeSubscription

class IndexDetailFragment: StockQuotationBaseFragment() {

    /**
     * Set only by setParam; used as the ticker in every quotation, push and favourites call.
     */
    private var stockCode: String? = null
    private var exchangeCode : String? = null
    /**
     * Starts as the value from setParam or one derived from the exchange, and is replaced by the
     * server's value on the first tick-history response.
     */
    private var newMarketNo: String? = null

    /**
     * False until the first tick-history response has set up push, the stock name and the
     * favourites button; initGetQuotationData resets it so that setup runs again.
     */
    private var isFinishSetQuotationPush: Boolean = false //是否完成行情订阅

    /**
     * Never reassigned in this class, so every tick-history request starts at position 0.
     */
    private var trendLineStartPosition = 0

    /**
     * Empty until the first response fills it from the header; used for the full-screen launch and
     * for new favourite items.
     */
    private var stockName = ""

    //图表相关rx的订阅
    private var chartViewRxSubscription = CompositeSubscription()
    /**
     * Bars per k-line page: the first load asks for (0, klinePageSize), and each load-more asks
     * for (current size, current size + klinePageSize).
     */
    private val klinePageSize = IndexCodeList.PageSizeProvider.getPageSize()

    override fun getLayoutResId(): Int {
        return R.layout.fragment_exchange_detail
    }

    fun setParam(tickerString: String, exchString: String, newMarketNumber: String? = "") {
        stockCode = tickerString
        exchangeCode = exchString
        // A null or empty argument, including the default "", means the market number is derived
        // from the exchange code.
        newMarketNo = if (newMarketNumber.isNullOrEmpty()) QuotationExchangeUtil.getNewMarketNo(exchangeCode) else newMarketNumber
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initChartView()
    }

    /**
     * 初始化图表
     */
    private fun initChartView() {

        exchangeTopView.setExchangeCode(exchangeCode)
        // Rising values draw red, falling green, unchanged gray.
        chartview.setAscColor(StockColors.getRedColor())
        chartview.setDescColor(StockColors.getGreenColor())
        chartview.setNeutralColor(StockColors.getGrayColor())

        chartview.setIndexChartView(true)

        //图表tab点击回调
        chartview.setOnTabSelectedListener { period ->
            //清理掉所有订阅
            chartViewRxSubscription.clear()
            // Trend periods reset the trend codes (the flag marks five-day, no row names yet) and
            // refetch the quotation; every other period reloads k-line from position 0.
            if (period == ChartPeriods.Period.分时 || period == ChartPeriods.Period.五日) {

                if (period == ChartPeriods.Period.五日) {
                    chartview.setTrendCodes(true, null)
                } else {
                    chartview.setTrendCodes(false, null)
                }

                singleGetQuotationData()//请求分时成交
            } else {
                initGetKlineData()
            }
        }

        //设置复权类型选择回调
        chartview.setKlineOnRestorationTypeSelectedListener({
            //清理掉所有订阅
            chartViewRxSubscription.clear()

            // A new restoration type invalidates the loaded bars, so the first page is requested
            // again.
            initGetKlineData()
        })

        //加载更多回调
        chartview.setKlineLoadMoreListener(object : PullToRefreshBase.OnRefreshListener<KlineMainDataView> {
            override fun onRefresh(refreshView: PullToRefreshBase<KlineMainDataView>?) {
                //清理掉所有订阅
                chartViewRxSubscription.clear()


                // Paging applies to k-line only; trend periods return without loading.
                when (chartview.selectedChartviewType) {
                    ChartPeriods.Period.分时, ChartPeriods.Period.五日 -> return
                    else -> {
                        // Continues from the bars already shown, e.g. 120 loaded with a page size
                        // of 60 requests (120, 180); with no connection instance the listener just
                        // returns.
                        val observable = getKlineDataObservable(chartview.klineDataSize, chartview.klineDataSize + klinePageSize, chartview.selectedChartviewType, chartview.klineRestorationType) ?: return

                        val s = observable.compose(ThreadTransformers.mainThread())
                                .subscribe(object : Subscriber<List<KlineData>>() {

                                    override fun onNext(list: List<KlineData>) {
                                        // Both onNext and onError end the pull-to-refresh state so
                                        // the loading indicator stops; new bars go straight to the
                                        // pulled KlineMainDataView.
                                        refreshView!!.onRefreshComplete()

                                        refreshView.refreshableView.updateData(list)
                                    }

                                    override fun onError(throwable: Throwable) {
                                        refreshView!!.onRefreshComplete()
                                    }

                                    override fun onCompleted() {
                                    }
                                })

                        chartViewRxSubscription.add(s)
                    }
                }
            }
        })

        //成交明细切换Tab回调
        chartview.setOnTransactionTabSelectedListener({ isSimpleMode ->

            if (isSimpleMode) {
                // Only the simple mode triggers a one-off level-quote request; the other mode
                // loads nothing here.
                getTransactionDetail()
            }
        })

        //重新加载按钮点击回调
        chartview.setOnReloadButtonClickListener { period ->
            chartViewRxSubscription.clear()
            when (period) {
                // Reload repeats whichever request matches the period that failed.
                ChartPeriods.Period.分时, ChartPeriods.Period.五日 -> singleGetQuotationData()
                else -> initGetKlineData()
            }
        }

        //图表点击
        chartview.setOnSingleTapListener(object : TouchHandler {
            override fun onTouch(event: MotionEvent): Boolean {
                // Passes the period ordinal and the current name and market number, which stay
                // empty or unconfirmed until the first response arrives.
                StockQuotationFullScreenActivity.launch(activity!!, stockCode, exchangeCode,stockName, true, chartview.selectedChartviewType.ordinal, newMarketNo)
                return true
            }
        })
		
		// Re-applies the chart's current selection as the active tab.
		chartview.setTab(chartview.selectedChartviewType)

        // Exchange matching is case-insensitive; any exchange other than HK is treated as
        // mainland.
        chartview.setMarket(if (StockExchangeUtil.HK.equals(exchangeCode, true)) MarketType.HK else MarketType.MAINLAND)
    }

     /**
      * true shows the add icon and label, false shows the remove ones.
      */
     fun changeAddOrRemoveButton(isShowAdd: Boolean) {
        if(isShowAdd){
            vAddOrRemoveIcon.setImageResource(R.drawable.v_stock_favourite_add)
            vAddOrRemoveLabel.setText(R.string.stock_favourite_add)
        }else{
            vAddOrRemoveIcon.setImageResource(R.drawable.v_stock_favourite_remove)
            vAddOrRemoveLabel.setText(R.string.stock_favourite_remove)
        }
    }

    override fun onStop() {
        super.onStop()
        // Stops chart responses after the fragment stops; transaction detail requests are
        // registered through addSubscription instead and are not cleared here.
        chartViewRxSubscription.clear()
    }

    override fun initGetQuotationData() {
        super.initGetQuotationData()

        // Forces the next response to redo push setup and the favourites binding.
        isFinishSetQuotationPush = false
        singleGetQuotationData()
    }

    override fun singleGetQuotationData() {
        super.singleGetQuotationData()

        // Whether the chart currently offers transaction data decides if the tick request also
        // asks for detail.
        val isDetail = chartview.isTransactionAvailable()

        // 获取实时总览行情、成交明细
        QuotationConn.getInstance(activity!!.application)?.queryTickHistory(this, stockCode ,
                newMarketNo , trendLineStartPosition, isDetail)!!
                .compose(ThreadTransformers.mainThread())
                .subscribe(object : Subscriber<Any>() {

                    // An error is not retried here; the next request comes from the reload button,
                    // a tab change or the next quotation refresh.
                    override fun onError(throwable: Throwable) {
                    }

                    // The response is cast to QuoteResult; any other type fails the cast.
                    override fun onNext(obj: Any) = onDataReceived((obj as QuoteResult))

                    override fun onCompleted() {
                    }

                    fun onDataReceived(data: QuoteResult) {
                        //行情
                        exchangeTopView.setHeaderData(data.header)

                        // Broadcasts the header to other listeners under the "IndexPanKouEvent"
                        // key; a null header throws here.
                        RxBus.getInstance().post("IndexPanKouEvent", data.header!!)

                        //分时、五日
                        if (chartview.selectedChartviewType == ChartPeriods.Period.分时 || chartview.selectedChartviewType == ChartPeriods.Period.五日) {
                            //根据PANKOU 填充, 界面数据
                            chartview.setTrendCodes(data.isExpanded, data.rowNames)

                            // The second call applies lot size, column names and sort keys.
                            chartview.setTrendCodes(data.lotSize, data.columnNames, data.sortKeys)

                            //填充图表数据
                            val chartEntries = data.trendList

                            //填充分时/五日 数据
                            val trendLine = data.chartData!!

                            chartview.updateTrendData(chartEntries)

                            // The buy and sell views are filled only for intraday, both from the
                            // same trend line arrays.
                            if (chartview.selectedChartviewType == ChartPeriods.Period.分时) {
                                // 设置数据
                                chartview.updateBuyView(trendLine.baseValue, trendLine.prices, trendLine.priceLabels, trendLine.volumes, trendLine.volumeLabels)
                                chartview.updateSellView(trendLine.baseValue, trendLine.prices, trendLine.priceLabels, trendLine.volumes, trendLine.volumeLabels)
                            }
                        }

                        if( !isFinishSetQuotationPush){
                            stockName = data.header?.name ?: ""
                            // The server's market number replaces the local one before push
                            // subscription and the favourites lookup use it.
                            newMarketNo = data.newMarketNo

                            setQuotationPush(stockCode, newMarketNo)

                            isFinishSetQuotationPush = true

                            val isInFavouritesList = StockFavouriteHelper.isFavourite(stockCode, newMarketNo)

                            changeAddOrRemoveButton(!isInFavouritesList)
                            vAddOrRemoveButton.setOnClickListener(object :View.OnClickListener{
                                override fun onClick(view: View?){
                                    // State is read again at click time, because it may have
                                    // changed since binding.
                                    val isInFavouritesList = StockFavouriteHelper.isFavourite(stockCode, newMarketNo)
                                    if(isInFavouritesList){
                                        StockFavouriteHelper.removeFavourite(stockCode, newMarketNo)
                                        DialogToastHelper.showShortReusableResToast(context, R.string.stock_favourite_remove_already)
                                    }else{
                                        val item = StockFavouriteItem(newMarketNo, stockCode, stockName)

                                        StockFavouriteHelper.addFavourite(item)
                                        DialogToastHelper.showShortReusableResToast(context, R.string.stock_favourite_add_already)
                                    }

                                    // Passes the state from before the toggle: a stock that was a
                                    // favourite and has just been removed gets the add button
                                    // again.
                                    changeAddOrRemoveButton(isInFavouritesList)

                                }
                            })

                            // Shown only after the first response has bound the click handler.
                            vAddOrRemoveButton.visibility = View.VISIBLE
                        }
                    }
                })
                .let { chartViewRxSubscription.add(it) }

        // Runs after the tick request is issued, not after it returns, so every quotation refresh
        // also reloads detail or the first k-line page.
        when (chartview.getSelectedChartviewType()) {
            ChartPeriods.Period.分时, ChartPeriods.Period.五日 -> {
                // 获取最新成交数据(分时、五日)
                if (chartview.isTrendAvailable()) {
                    getTransactionDetail()
                }
            }
            else -> initGetKlineData()
        }
    }

    /**
     * 分时/五日 点击时,对应的一次请求
     */
    private fun getTransactionDetail() {
        // Registered with addSubscription rather than chartViewRxSubscription, so tab changes do
        // not cancel it; errors are ignored.
        QuotationConn.getInstance(activity!!.application)?.queryQuoteLevel(this, stockCode, newMarketNo)!!
                .compose(ThreadTransformers.mainThread())
                .subscribe(object : Subscriber<Any>() {
                    override fun onNext(obj: Any) {
                        (obj as TransactionDetailResult).let {
                            //填充分时/五日 数据
                            chartview.updateDetailView(it.changes, it.trends, it.grid)
                        }
                    }

                    override fun onError(throwable: Throwable) {
                    }

                    override fun onCompleted() {
                    }
                })
                .let { addSubscription(it) }
    }

    /**
     * 首次/切换 获取数据
     */
    private fun initGetKlineData() {
        // Captured at request time so the response can tell whether the selection changed
        // meanwhile.
        val selectedChartviewType = chartview.selectedChartviewType
        val restorationType = chartview.klineRestorationType
        val klineDataObservable = getKlineDataObservable(0, klinePageSize, selectedChartviewType, restorationType) ?: return

        val s = klineDataObservable.compose(ThreadTransformers.mainThread())
                .subscribe(object : Subscriber<List<KlineData>>() {
                    override fun onNext(list: List<KlineData>?) {
                        onDataReceived(list!!)
                    }

                    override fun onCompleted() {}

                    override fun onError(throwable: Throwable) {}

                    fun onDataReceived(list: List<KlineData>) {
                        // Appends only if period and restoration are unchanged and more than one
                        // page plus one bar is already loaded; e.g. with a page size of 100, 250
                        // bars loaded means append and 100 means replace.
                        if (selectedChartviewType === chartview.selectedChartviewType && restorationType === chartview.klineRestorationType && chartview.klineDataSize > klinePageSize + 1) {
                            chartview.appendKlineData(list)
                        } else {
                            chartview.setKlineData(list)
                        }
                    }
                })

        chartViewRxSubscription.add(s)
    }

    private fun getKlineDataObservable(startPosition: Int, maxCount: Int, chartViewType: ChartPeriods.Period, restorationType: KlineTypes.RestorationType): Observable<List<KlineData>>? {

        // Returns null when no connection instance exists, and both callers then skip the request.
        return QuotationConn.getInstance(activity!!.application)?.queryKLine(this, stockCode, newMarketNo, startPosition, maxCount, chartViewType, restorationType)
    }

    override fun getCiccPageName(): String {
        // Page name reported to the base class.
        return "StockDetail"
    }
}
