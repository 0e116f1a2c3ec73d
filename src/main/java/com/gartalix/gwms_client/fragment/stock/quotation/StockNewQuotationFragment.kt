/*
 * Shows one stock's quotation screen: a chart view with trend periods (Period.分时, Period.五日) and
 * K-line periods, a header, extra info rows, a favourite toggle and hot-concept tags. setParam
 * must run before the view is created, because initChartView reads mExchangeCode to pick the HK or
 * mainland path and every query reads mStockCode and mNewMarketNo. Trend and K-line requests are
 * held in mChartViewRxSubscription, which each chart listener clears before it starts a new
 * request, so a slower earlier reply cannot overwrite the period now shown. Other requests go
 * through addSubscription instead. The first trend reply fills in the stock name and market
 * number, registers the push, and sets up the favourite button once, guarded by
 * mIsFinishSetQuotationPush.
 */
package com.gartalix.gwms_client.fragment.stock.quotation

import android.content.Context
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.gartalix.cicc_chartview.chartview.CiccTradeType
import com.gartalix.cicc_chartview.chartview.component.ChartPeriods.Period
import com.gartalix.cicc_chartview.chartview.component.transactionview.MarketType
import com.gartalix.cicc_chartview.chartview.kline.component.KlineMainDataView
import com.gartalix.cicc_chartview.chartview.kline.style.KlineTypes.RestorationType
import com.gartalix.cicc_chartview.model.KlineData
import com.gartalix.cicc_commonlib.util.SpanUtils
import com.gartalix.gwms_client.R
import com.gartalix.gwms_client.activity.BaseActivity2
import com.gartalix.gwms_client.activity.InfoFullScreenActivity
import com.gartalix.gwms_client.activity.robo_group.RoboGroupHotNewsActivity
import com.gartalix.gwms_client.activity.stock.KlineCurveQueryActivity
import com.gartalix.gwms_client.activity.stock.KlineSimilarCurveActivity
import com.gartalix.gwms_client.activity.stock.StockQuotationFullScreenActivity
import com.gartalix.gwms_client.activity.stock.quotation.detail.StockAllFactorActivity
import com.gartalix.gwms_client.api.model.generic.ApiBaseMessage
import com.gartalix.gwms_client.api.model.stock.quotation.StockBasicInfo
import com.gartalix.gwms_client.auth.ActionCallback
import com.gartalix.gwms_client.auth.NewAuthHelper
import com.gartalix.gwms_client.biz.ServiceLocator
import com.gartalix.gwms_client.constant.stock.IndexCodeList
import com.gartalix.gwms_client.constant.stock.StockCodeUtil
import com.gartalix.gwms_client.constant.stock.StockExchangeUtil
import com.gartalix.gwms_client.helper.StockFavouriteHelper
import com.gartalix.gwms_client.helper.UrlBuilder
import com.gartalix.gwms_client.model.stock_favourite.StockFavouriteItem
import com.gartalix.gwms_client.reactive.SchedulerTransformers
import com.gartalix.gwms_client.util.DialogToastHelper
import com.gartalix.gwms_client.util.StockColors
import com.gartalix.zzt_module.ProtocolUtils
import com.gartalix.zzt_module.StockUtils
import com.gartalix.zzt_module.quotation.QuotationConn
import com.gartalix.zzt_module.quotation.ThreadTransformers
import com.gartalix.zzt_module.quote2.QuoteResult as QuoteLevelResult
import com.gartalix.zzt_module.detail.QuoteResult
import com.gartalix.zzt_module.quotation.util.QuotationExchangeUtil
import kotlinx.android.synthetic.main.stock_quotation_main.*
import rx.Observable
import rx.Subscriber
import rx.subscriptions.CompositeSubscription

/**
 * onClick handles the K-line similar, K-line curve and "more" links. refreshQuotation,
 * initGetQuotationData and singleGetQuotationData override base-class hooks.
 */
class StockNewQuotationFragment : StockQuotationBaseFragment(), View.OnClickListener {
    override fun getLayoutResId() = R.layout.stock_quotation_main

    override fun getCiccPageName(): String = "StockDetail"

    /**
     * Set in setParam from StockCodeUtil.getHkQuotationStockCode. It is passed to every quotation
     * query and to the favourite helper, and it stays null until setParam has run.
     */
    private var mStockCode: String? = null
    private var mExchangeCode: String? = null
    private var mStockName = ""
    /**
     * Starts from setParam, then is overwritten by the newMarketNo of the first trend reply. After
     * that the push and the favourite entries use the value from the reply.
     */
    private var mNewMarketNo: String? = null // 市场编号
    /**
     * False until the first trend reply has registered the push and set up the favourite button.
     * refreshQuotation resets it so the next reply does that step again.
     */
    private var mIsFinishSetQuotationPush = false
    /**
     * Holds only the chart data requests (trend and K-line). It is cleared on tab change,
     * restoration change, load-more, reload and onStop, so at most the latest chart request can
     * still deliver.
     */
    private var mChartViewRxSubscription = CompositeSubscription()
    /**
     * Never reassigned in this class, so every queryTickHistory call starts from position 0.
     */
    private var mTrendLineStartPosition = 0
    /**
     * Page size for K-line requests. The first page starts at 0, and each load-more starts at the
     * current K-line data size.
     */
    private val klineSizePerPage = IndexCodeList.PageSizeProvider.getPageSize()
    /**
     * Set by initChartView from the exchange code. It selects MarketType.HK or MarketType.MAINLAND
     * for the chart.
     */
    private var isHK = false

    /**
     * The market number falls back to QuotationExchangeUtil.getNewMarketNo(exchString) when the
     * given one is null or empty. The stock code is rewritten through
     * StockCodeUtil.getHkQuotationStockCode, which receives the exchange as well.
     */
    fun setParam(tickerString: String, exchString: String, mNewMarketNumber: String?) {
        mExchangeCode = exchString
        mStockCode = StockCodeUtil.getHkQuotationStockCode(exchString, tickerString)
        mNewMarketNo = if (mNewMarketNumber == null || mNewMarketNumber.isEmpty()) QuotationExchangeUtil.getNewMarketNo(exchString) else mNewMarketNumber
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        // Runs after super so the layout's views exist before listeners and colours are set on
        // them.
        initChartView()
    }

    /**
     * The exchange check picks one of two one-off requests. HK asks whether the market is open and
     * hides the price detail and spacer. Any other exchange loads the basic info (hot concepts)
     * and shows those views. Then every chart listener is registered before setTab and setMarket
     * are called.
     */
    private fun initChartView() {
        // The comparison ignores case, so any casing of StockExchangeUtil.HK takes the HK path.
        if(StockExchangeUtil.HK.equals(mExchangeCode, true)){
            getTransactionDetail()
            market_price_detail.visibility = View.GONE
            isHK = true
            viewSpace.visibility = View.GONE
        }else{
            isHK = false
            getStockBasicInfo()
            market_price_detail.visibility = View.VISIBLE
            viewSpace.visibility = View.VISIBLE
        }
        stockTopView.setExchangeCode(mExchangeCode)
        klineSimilarTextView.setOnClickListener(this)
        klineCurveTextView.setOnClickListener(this)
        more.setOnClickListener(this)
        chartview.setAscColor(StockColors.getRedColor())
        chartview.setDescColor(StockColors.getGreenColor())
        chartview.setNeutralColor(StockColors.getGrayColor())
        // On a tab change, pending chart requests are cancelled first. Trend periods reset the
        // trend codes with null names (true for Period.五日, false for Period.分时) and query tick
        // history; every other period loads the first K-line page.
        chartview.setOnTabSelectedListener { period ->
            mChartViewRxSubscription.clear()
            if (period == Period.分时 || period == Period.五日) {
                if (period == Period.五日) {
                    chartview.setTrendCodes(true, null)
                } else {
                    chartview.setTrendCodes(false, null)
                }
                initGetQuotationData()
            } else {
                initGetKlineData()
            }
        }
        // The restoration type only affects K-line data, so a change cancels pending chart
        // requests and reloads the first page, replacing the data shown.
        chartview.setKlineOnRestorationTypeSelectedListener({ rType: RestorationType? ->
            mChartViewRxSubscription.clear()
            initGetKlineData()
        })
        // Pull-to-load of older bars, handled only for K-line periods. With 300 bars loaded and a
        // page size of 100, the request gets start 300 and the value 400 in its maxCount slot.
        chartview.setKlineLoadMoreListener { refreshView ->
            mChartViewRxSubscription.clear()
            val selectedPeriod = chartview.selectedChartviewType
            if (selectedPeriod != Period.分时 && selectedPeriod != Period.五日) {
                val dataStartPosition = chartview.klineDataSize
                val dataEndPosition = chartview.klineDataSize + klineSizePerPage
                val restorationType = chartview.klineRestorationType
                val o = getKlineDataObservable(dataStartPosition, dataEndPosition, selectedPeriod, restorationType)
                // Null only when QuotationConn.getInstance returns null; then no request is made.
                if (o != null) {
                    val subscription = o.compose(ThreadTransformers.mainThread<Any>())
                            .subscribe(object : Subscriber<Any>() {
                                override fun onCompleted() {}
                                // The refresh indicator is completed on error too, so the pull
                                // state does not stay open.
                                override fun onError(e: Throwable) {
                                    refreshView.onRefreshComplete()
                                }

                                // The page is prepended to the data already shown because it holds
                                // bars from before the loaded range.
                                override fun onNext(o: Any) {
                                    refreshView.onRefreshComplete()
                                    (refreshView.refreshableView as KlineMainDataView).prependData(o as List<KlineData>)
                                }
                            })
                    // Added to the chart subscription, so a tab change cancels a page that is
                    // still loading.
                    mChartViewRxSubscription.add(subscription)
                }
            }
        }
        // When the transaction panel becomes visible, the quote level is fetched once to fill it.
        chartview.setOnTransactionTabSelectedListener { visible ->
            if (visible) {
                singleGetQuotationData()
            }
        }
        // Reload uses the same period split as a tab change but does not reset the trend codes.
        chartview.setOnReloadButtonClickListener { period ->
            mChartViewRxSubscription.clear()
            if (period == Period.分时 || period == Period.五日) {
                initGetQuotationData()
            } else {
                initGetKlineData()
            }
        }
        // A tap opens the full-screen chart at the current period, passed as its ordinal. The
        // listener returns true, and activity!! throws if the fragment is detached.
        chartview.setOnSingleTapListener { event ->
            StockQuotationFullScreenActivity.launch(
                activity!!,
                mStockCode,
                mExchangeCode,
                mStockName,
                false,
                chartview.selectedChartviewType.ordinal,
                mNewMarketNo
            )
            true
        }
        chartview.setTab(chartview.selectedChartviewType)
        // Must match the exchange check above, since isHK is set there.
        chartview.setMarket(if (isHK) MarketType.HK else MarketType.MAINLAND)
    }

    /**
     * @brief 切换加自选和移除自选的button<br>
     *
     * @param isShowAdd true：显示加自选，isShowAdd false：显示移除自选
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

    /**
     * Both K-line tools launch only from ensureLogin's onPass, while "more" opens the hot news
     * screen without a login check. When context is null, no click does anything.
     */
    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.klineSimilarTextView -> {
                //相似K线
                val context = context
                context?.let {
                    // The hosting activity must be a BaseActivity2 or null, or the cast throws.
                    NewAuthHelper.getInstance().ensureLogin(activity as BaseActivity2?, object : ActionCallback {
                        override fun onPass() {
                            KlineSimilarCurveActivity.launchActivity(it, mStockCode, mExchangeCode)
                        }
                    })
                }
            }
            R.id.klineCurveTextView -> {
                //K线精灵
                val context1 = context
                context1?.let {
                    NewAuthHelper.getInstance().ensureLogin(activity as BaseActivity2?, object : ActionCallback {
                        override fun onPass() {
                            KlineCurveQueryActivity.launchActivity(it, mStockCode, mExchangeCode, mStockName)
                        }
                    })
                }
            }
            R.id.more -> {
                // 更多热词资讯
                val context = context
                context?.let { RoboGroupHotNewsActivity.launch(it) }
            }
        }
    }

    override fun onStop() {
        super.onStop()
        // Only chart requests are cancelled here; subscriptions made through addSubscription are
        // left as they are.
        mChartViewRxSubscription.clear()
    }

    override fun refreshQuotation() {
        super.refreshQuotation()
        // Resetting the flag makes the next trend reply register the push again and re-read the
        // favourite state.
        mIsFinishSetQuotationPush = false
        initGetQuotationData()
    }

    /**
     * The tick history query always runs, even on a K-line period, so the header and push setup
     * still arrive. It throws NullPointerException when QuotationConn.getInstance returns null.
     * After subscribing, it also loads K-line data or the quote level, depending on the selected
     * period.
     */
    override fun initGetQuotationData() {
        super.initGetQuotationData()
        val transactionAvailable = chartview.isTransactionAvailable
        val o = QuotationConn.getInstance(activity!!.application)?.queryTickHistory(this, mStockCode, mNewMarketNo, mTrendLineStartPosition, transactionAvailable) ?: throw NullPointerException()
        val subscription = o.compose(ThreadTransformers.mainThread<Any>())
                .subscribe(object : Subscriber<Any>() {
                    override fun onCompleted() {}
                    override fun onError(e: Throwable) {
                        // On error the query is not issued again here; the reload button starts
                        // it again.
                        e.printStackTrace()
                    }

                    // The header is updated for every reply. The axis, info rows and buy/sell
                    // views are updated only while a trend period is selected.
                    override fun onNext(o: Any) {
                        val e = o as QuoteResult
                        stockTopView.setHeader(e.header)

                        //更新k线轴分隔
                        if (chartview.selectedChartviewType == Period.分时
                                || chartview.selectedChartviewType == Period.五日) {
                            // The trade type picks the extra info row. Pledged repo shows actual
                            // days, XINSANBAN shows the two status labels, CYB_Registration shows
                            // three yes/no fields and a tips line, and any other type goes to the
                            // A/H parser.
                            val ciccType = e.header?.tradeType
                            chartview.setKlineAxis(ciccType, e.precision)

                            if (ciccType == CiccTradeType.ZhaiquanPledgedRepoMarket) {
                                vAdditionInfo.visibility = View.VISIBLE
                                // When actualDays is null, "- -" is shown before the "天" suffix.
                                vAdditionInfo.text = SpanUtils.concat(
                                    "实际占款天数",
                                    SpanUtils.foregroundColor(
                                        ContextCompat.getColor(context!!, R.color.stock_red),
                                        (e.header?.actualDays ?: "- -") + "天"
                                    )
                                )
                            } else if (ciccType == CiccTradeType.XINSANBAN) {
                                vAdditionInfo.visibility = View.VISIBLE
                                vAdditionInfo.text = SpanUtils.concat(
                                    "转让状态：",
                                    SpanUtils.foregroundColor(
                                        ContextCompat.getColor(context!!, R.color.stock_red),
                                        e.header?.hkStatusLabel
                                    ),
                                    "      转让类型：",
                                    SpanUtils.foregroundColor(
                                        ContextCompat.getColor(context!!, R.color.stock_red),
                                        e.header?.hkCanTradeLabel
                                    )
                                )
                            } else if (ciccType == CiccTradeType.CYB_Registration) {
                                vAdditionInfo.visibility = View.VISIBLE
                                vAdditionInfo.text = SpanUtils.concat(
                                    "创业板注册制     是否盈利：",
                                    ProtocolUtils.getYesNoAt23(e.header?.code),
                                    "  同股同权：",
                                    ProtocolUtils.getYesNoAt24(e.header?.code),
                                    "  协议控制：",
                                    ProtocolUtils.getYesNoAt34(e.header?.code)
                                )
                                // The flags are checked in order: the marker first, then flag 128.
                                // When neither is set the tips are hidden. vTips is set only in
                                // this branch, so other trade types leave it unchanged.
                                val productStatus = e.header?.bitmap
                                if (ProtocolUtils.containsMarker(productStatus)) {
                                    vTips.text = " 上市初期股票，无涨跌幅限制，请注意市场风险。"
                                    vTips.visibility = View.VISIBLE
                                } else if (ProtocolUtils.containsFlag128(productStatus)) {
                                    vTips.text = "股票恢复上市首日，无涨跌幅限制，请注意市场风险。"
                                    vTips.visibility = View.VISIBLE
                                } else {
                                    vTips.visibility = View.GONE
                                }
                            } else {
                                parseAHStockHeader(e)
                            }
                            // The codes are set through both overloads: the expanded flag with row
                            // names, then lot size with column names and sort keys.
                            chartview.setTrendCodes(e.isExpanded, e.rowNames)
                            chartview.setTrendCodes(e.lotSize, e.columnNames, e.sortKeys)
                            val trendList = e.trendList
                            // A missing chartData throws here, after the header and info rows are
                            // already updated.
                            val chartData = e.chartData ?: throw NullPointerException()
                            chartview.updateTrendData(trendList)
                            // Buy and sell views exist only on Period.分时, and both get the same
                            // price and volume arrays.
                            if (chartview.selectedChartviewType == Period.分时) {
                                chartview.updateBuyView(
                                        chartData.baseValue,
                                        chartData.prices,
                                        chartData.priceLabels,
                                        chartData.volumes,
                                        chartData.volumeLabels
                                )
                                chartview.updateSellView(
                                        chartData.baseValue,
                                        chartData.prices,
                                        chartData.priceLabels,
                                        chartData.volumes,
                                        chartData.volumeLabels
                                )
                            }
                        }
                        // 先调用分时的获取行情的接口，再请求接口变更的推送
                        if (mIsFinishSetQuotationPush == false) {
                            // Keeps the name for the full-screen chart, the K-line curve tool and
                            // new favourite entries.
                            mStockName = e.header?.name ?: ""
                            mNewMarketNo = e.newMarketNo
                            setQuotationPush(mStockCode, mNewMarketNo)
                            mIsFinishSetQuotationPush = true

                            //加或移除自选按钮动作
                            val isExist = StockFavouriteHelper.isFavourite(mStockCode, mNewMarketNo)
                            // Passes !isExist, so a stock that is not yet a favourite shows the
                            // add button.
                            changeAddOrRemoveButton(!isExist)
                            vAddOrRemoveButton.setOnClickListener(object : View.OnClickListener {
                                override fun onClick(view: View?) {
                                // Favourite state is read again at click time rather than taken
                                // from the earlier value, so repeated taps keep toggling
                                // correctly.
                                val isExist = StockFavouriteHelper.isFavourite(mStockCode, mNewMarketNo)
                                if (isExist) {
                                    StockFavouriteHelper.removeFavourite(mStockCode, mNewMarketNo)
                                    DialogToastHelper.showShortReusableResToast(context, R.string.stock_favourite_remove_already)
                                } else {
                                    val favouriteItem = StockFavouriteItem(mNewMarketNo, mStockCode, mStockName)
                                    StockFavouriteHelper.addFavourite(favouriteItem)
                                    DialogToastHelper.showShortReusableResToast(context, R.string.stock_favourite_add_already)
                                }
                                // Passes the state from before the toggle. If it was a favourite,
                                // it is now removed, so true shows the add button again.
                                changeAddOrRemoveButton(isExist)
                                }
                            })
                            vAddOrRemoveButton.visibility = View.VISIBLE
                        }
                    }
                })
        // Added to the chart subscription so the next tab change or reload cancels this query.
        mChartViewRxSubscription.add(subscription)
        val selectedPeriod = chartview.selectedChartviewType
        // A K-line period also loads its first page. A trend period asks for the quote level only
        // when the chart reports trend as available.
        if (selectedPeriod != Period.分时 && selectedPeriod != Period.五日) {
            initGetKlineData()
        } else {
            if (chartview.isTrendAvailable) {
                singleGetQuotationData()
            }
        }
    }

    /**
     * Kept with addSubscription, so tab changes do not cancel it. Errors are ignored and leave the
     * detail view as it was. It throws NullPointerException when QuotationConn.getInstance returns
     * null.
     */
    override fun singleGetQuotationData() {
        val o = QuotationConn.getInstance(activity!!.application)?.queryQuoteLevel(this, mStockCode, mNewMarketNo) ?: throw NullPointerException()
        addSubscription(o.compose(ThreadTransformers.mainThread()).subscribe(object : Subscriber<Any>() {
            override fun onCompleted() {}
            override fun onError(e: Throwable) {}

            override fun onNext(o: Any) {
                val e = o as QuoteLevelResult
                chartview.updateDetailView(e.changes, e.trends, e.grid)
            }
        }))
    }

    /**
     * Requests the first page (start 0, klineSizePerPage) for the current period and restoration
     * type, and keeps both values to compare when the reply arrives.
     */
    private fun initGetKlineData() {
        val chartviewType = chartview.selectedChartviewType
        val restorationType = chartview.klineRestorationType //恢复类型变化会重新获取数据
        val o = getKlineDataObservable(0, klineSizePerPage, chartviewType, restorationType)
        if (o != null) {
            val subscription = o.compose(ThreadTransformers.mainThread<Any>()).subscribe(object : Subscriber<Any>() {
                override fun onCompleted() {}
                override fun onError(e: Throwable) {}

                override fun onNext(o: Any) {
                    val data = o as List<KlineData>
                    // The reply is appended only when the period and restoration type are
                    // unchanged and the chart already holds more than klineSizePerPage + 1 bars.
                    // With a page of 100, a chart holding 250 bars after load-more gets an append,
                    // while a chart holding 100 is replaced by setKlineData.
                    if (chartviewType == chartview.selectedChartviewType
                            && restorationType == chartview.klineRestorationType && chartview.klineDataSize > klineSizePerPage + 1) {
                        chartview.appendKlineData(data)
                    } else {
                        chartview.setKlineData(data)
                    }
                }
            })
            mChartViewRxSubscription.add(subscription)
        }
    }

    /**
     * Returns null when QuotationConn.getInstance returns null, and callers skip the request in
     * that case. activity!! throws if the fragment is detached.
     */
    private fun getKlineDataObservable(startPosition: Int, maxCount: Int, chartViewType: Period, restorationType: RestorationType): Observable<List<KlineData>?>? {
        return QuotationConn.getInstance(activity!!.application)?.queryKLine(this, mStockCode, mNewMarketNo, startPosition, maxCount, chartViewType, restorationType)
    }

    /**
     * Called only on the non-HK path. The key is mExchangeCode followed directly by mStockCode,
     * with no separator. A failure shows a toast, and a successful reply with data adds one tag
     * view per hot concept to hotConceptionLinearLayout.
     */
    private fun getStockBasicInfo() {
        val apiLoader = ServiceLocator.getInstance2()
        val subscription = apiLoader.settingsApi.getStockBasicInfo(mExchangeCode + mStockCode)
                .compose<ApiBaseMessage<StockBasicInfo>>(SchedulerTransformers.getApiTransformer<ApiBaseMessage<StockBasicInfo>>())
                .subscribe(object : Subscriber<ApiBaseMessage<StockBasicInfo>>() {
                    override fun onCompleted() {}
                    override fun onError(e: Throwable) {
                        DialogToastHelper.showShortReusableToast(getContext(), "获取股票基本信息失败")
                    }

                    override fun onNext(o: ApiBaseMessage<StockBasicInfo>?) {
                        // Tags are built only when the message is present, marked as a success and
                        // carries data. Otherwise nothing changes and no toast is shown.
                        if (o != null && o.isSuccess && o.data != null) {
                            val stockBasicInfo = o.data!!
                            for (hotConception in stockBasicInfo!!.hotConceptionList) {
                                var mTextView = TextView(context)
                                var params = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
                                // Margins and padding are given in pixels, as LayoutParams and
                                // setPadding take them.
                                params.setMargins(0, 0, 40, 0)
                                mTextView.text = hotConception.concept
                                mTextView.textSize = 12F
                                mTextView.setTextColor(resources.getColor(R.color._54698D))
                                mTextView.setBackgroundResource(R.drawable.sh_rectangle_blue_stroke_16)
                                mTextView.setPadding(40, 20, 40, 20)
                                mTextView.layoutParams = params
                                mTextView.setOnClickListener(object : View.OnClickListener {
                                    override fun onClick(view: View?) {
                                        // The concept page opens only from checkAuth's onPass,
                                        // with the concept, ordByTime and ordByNum of the tapped
                                        // tag placed in the query string.
                                        NewAuthHelper.getInstance().checkAuth(
                                            getContext(),
                                            "Base-CapitalAccount",
                                            "Exist",
                                            object : ActionCallback {
                                                override fun onPass() {
                                                    val top1 = hotConception.concept
                                                    val top2 = hotConception.ordByTime
                                                    var commentUrl =
                                                        "/m/detail/conception?keyword=${top1}&date=${top2}&top=${hotConception.ordByNum}"
                                                    InfoFullScreenActivity.start(
                                                        (getActivity() as Context?),
                                                        UrlBuilder.buildUrl(commentUrl),
                                                        "热词详情",
                                                        false,
                                                        false,
                                                        true
                                                    )
                                                }
                                            })
                                    }
                                })
                                hotConceptionLinearLayout.addView(mTextView)
                            }
                        }
                    }
                })
        addSubscription(subscription)
    }

    /**
     * A null header returns early and leaves vAdditionInfo as it was. For an A/H stock it shows
     * both prices and the premium, and a tap opens the all-factor screen for the stock code from
     * the header.
     */
    private fun parseAHStockHeader(quoteResult: QuoteResult) {
        // AH
        val header = quoteResult.header ?: return
        if (header.isAh) {
            vAdditionInfo.visibility = View.VISIBLE
            // isTypeL on the header type chooses the label and the exchange passed on: A goes with
            // StockExchangeUtil.SH, otherwise H goes with StockExchangeUtil.HK.
            val isA = ProtocolUtils.isTypeL(header.type)
            val marketName = if (isA) "A股" else "H股"
            val exchangeCode = if (isA) StockExchangeUtil.SH else StockExchangeUtil.HK
            // The colour comes from priceH's sign and is used for all three values.
            val color = getPriceColor(header.priceH)
            vAdditionInfo.text = SpanUtils.concat(
                    marketName + "          ",
                    SpanUtils.foregroundColor(color, header.priceA),
                    "          ",
                    SpanUtils.foregroundColor(color, header.priceH),
                    "          溢价(A/H) : " + SpanUtils.foregroundColor(color, header.premium)
            )
            vAdditionInfo.setOnClickListener { v ->
                val activity = activity ?: return@setOnClickListener
                StockAllFactorActivity.launchActivity(activity, header.code, exchangeCode)
                // The current activity is finished, so the new screen takes its place instead of
                // stacking on top.
                activity.finish()
            }
        } else {
            vAdditionInfo.visibility = View.GONE
        }
    }

    // 去掉末尾的%后按正负取涨跌色
    fun getPriceColor(price: String?): Int {
        var price = price
        if (price != null && price.endsWith("%")) {
            price = price.substring(0, price.length - 1)
        }
        // A single leading minus gives the down colour, for example "-1.23%" becomes "-1.23". A
        // leading "--" is not counted as negative.
        if (price!!.startsWith("-") && !price.startsWith("--")) return StockUtils.colorDown
        // A value of at least 0.0001 gives the up colour, for example "2.5%" parses to 2.5.
        // Anything below that, such as "0.00", gives the unchanged colour.
        return if (StockUtils.parseFloatSafe(price) >= 0.0001) StockUtils.colorUp else StockUtils.colorUnchanged
    }

    /**
     * Called only for HK stocks. The reply is cast to Boolean and tells the chart whether the
     * transaction view is available, and errors only print the stack trace.
     */
    private fun getTransactionDetail() {
        val subscription = QuotationConn.getInstance(activity?.application)
            .queryMarketOpen(this)
            .compose(ThreadTransformers.mainThread())
            .subscribe(object: Subscriber<Any>(){
                override fun onCompleted() {
                }

                override fun onError(e: Throwable) {
                    e.printStackTrace()
                }

                override fun onNext(t: Any) {
                    chartview.setTransactionAvailableForHK(t as Boolean)
                }

            })
        addSubscription(subscription)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
