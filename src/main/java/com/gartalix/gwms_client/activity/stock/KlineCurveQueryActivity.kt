/*
 * Shows a stock's daily K-line chart, lets the user crop a range of bars on it, and asks the
 * server for results over that date range. onCreate reads ticker, exchange and name from the
 * intent extras, wires the views in initUI and then fetches the bars in getData, whose items
 * setData converts into KlineData for the chart. The chart's range listener copies the selected
 * bars' date strings into mBeginDate and mEndDate. The query button later sends those two fields
 * to queryCurve, and setList renders the reply as cells. mQuerySubscription links the two paths:
 * the range listener cancels it when the dates move, so a reply for an old range is dropped.
 */
package com.gartalix.gwms_client.activity.stock

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.gartalix.cicc_chartview.model.KlineData
import com.gartalix.cicc_chartview.chartview.kline.component.KlineMainDataView
import com.gartalix.cicc_chartview.chartview.kline.component.KlineRangeListener
import com.gartalix.cicc_chartview.chartview.kline.style.KlineTypes
import com.gartalix.gwms_client.R
import com.gartalix.gwms_client.activity.BaseActivity
import com.gartalix.gwms_client.api.model.generic.ApiBaseMessage
import com.gartalix.gwms_client.api.model.stock.StockCurveQueryItem
import com.gartalix.gwms_client.api.model.stock.StockKlineItemForCurveQuery
import com.gartalix.gwms_client.biz.BizRequestSet
import com.gartalix.gwms_client.cell.stock.KlineCurveQueryResultCell
import com.gartalix.gwms_client.constant.stock.StockExchangeUtil
import com.gartalix.gwms_client.reactive.SchedulerTransformers
import com.gartalix.gwms_client.util.DateUtils
import com.gartalix.gwms_client.util.DialogToastHelper
import com.gartalix.gwms_client.util.LoadingDialog
import com.jaychang.srv.SimpleRecyclerView
import rx.Subscription
import rx.Subscriber

class KlineCurveQueryActivity : BaseActivity() {

    /**
     * These defaults are overwritten in onCreate before any view or request reads them.
     */
    private var mTicker = "600519"
    private var mExchangeCode = "sh"
    private var mStockName = "贵州茅台"
    /**
     * Date strings of the first and last cropped bar, taken from KlineData.getDateString. Both
     * stay empty until the chart reports a range, and a query sent before that carries the empty
     * pair.
     */
    private var mBeginDate = ""
    private var mEndDate = ""
    /**
     * Held apart from addSubscription so the range listener can cancel just the curve query; null
     * until the first query is sent.
     */
    private var mQuerySubscription: Subscription? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.kline_curve_query_main)
        mTicker = getIntent().getStringExtra("KEY_STOCK_DETAIL_TICKER") ?: ""
        mExchangeCode = getIntent().getStringExtra("KEY_STOCK_DETAIL_EXCH") ?: ""
        mStockName = getIntent().getStringExtra("KEY_STOCK_DETAIL_NAME")
        initUI()
        getData()
    }

    private fun initUI() {
        findViewById<TextView>(R.id.titleTextView).setText(mStockName)
        findViewById<TextView>(R.id.subTitleTextView).setText(StockExchangeUtil.getFullId(mExchangeCode, mTicker))
        findViewById<LinearLayout>(R.id.backLinearLayout).setOnClickListener(View.OnClickListener { onBackPressed() })

        // The chart runs in section-crop mode, and the crop takes 50 as its max index count and 10
        // as its min.
        findViewById<KlineMainDataView>(R.id.vChartviewOfCurrentStock).setMode(KlineTypes.DrawMode.MODE_SECTION_CROP)
        findViewById<KlineMainDataView>(R.id.vChartviewOfCurrentStock).setCropMaxIndexNum(50)
        findViewById<KlineMainDataView>(R.id.vChartviewOfCurrentStock).setCropMinIndexNum(10)

        // A changed range hides the previous result and cancels a running query
        findViewById<KlineMainDataView>(R.id.vChartviewOfCurrentStock).setOnKlineCropRangeSelectedListener(object : KlineRangeListener {
            override fun onRangeChanged(days: Int, startIndex: Int, endIndex: Int, startItem: KlineData, endItem: KlineData) {
                findViewById<TextView>(R.id.vSelectRangeNum).setText("已选择${days}天")
                val beginDate = startItem.getDateString()
                val endDate = endItem.getDateString()

                // The first callback always counts as a change because both fields start empty.
                // Picking the same dates again keeps the shown result and any running query.
                if (beginDate != mBeginDate || endDate != mEndDate) {
                    findViewById<LinearLayout>(R.id.vResultLayout).setVisibility(View.GONE)
                    if (mQuerySubscription != null) {
                        mQuerySubscription!!.unsubscribe()
                    }
                }
                // Both dates are stored even when unchanged, so the next button press always
                // queries the latest range.
                mBeginDate = beginDate
                mEndDate = endDate
            }
        })

        findViewById<Button>(R.id.vQueryButton).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                getQueryResult()
            }
        })

        findViewById<SimpleRecyclerView>(R.id.vList).setNestedScrollingEnabled(false)
    }

    //主动获取线上日k线的数据
    private fun getData() {
        // The dialog is dismissed in either onError or onNext.
        LoadingDialog.show(this@KlineCurveQueryActivity)
        val bizRequestSet = BizRequestSet.getInstance()
        addSubscription(bizRequestSet.getSettingsApi()
                .getKlineForCurveQuery(mTicker, StockExchangeUtil.getCapitalFormExchCode(mExchangeCode))
                .compose(SchedulerTransformers.getApiTransformer())
                .subscribe(object : Subscriber<ApiBaseMessage<List<StockKlineItemForCurveQuery>>>() {
                    override fun onError(e: Throwable) {
                        LoadingDialog.dismiss()
                        DialogToastHelper.showShortReusableToast(this@KlineCurveQueryActivity, "获取数据失败")
                    }

                    override fun onNext(result: ApiBaseMessage<List<StockKlineItemForCurveQuery>>) {
                        LoadingDialog.dismiss()
                        // A reply needs both the success flag and non-null data. Otherwise it gets
                        // the same toast as a transport error, and the chart keeps whatever it
                        // already held.
                        if (result.isSuccess() && result.getData() != null) {
                            setData(result.getData())
                        } else {
                            DialogToastHelper.showShortReusableToast(this@KlineCurveQueryActivity, "获取数据失败")
                        }
                    }

                    override fun onCompleted() {
                    }
                }))
    }

    private fun setData(data: List<StockKlineItemForCurveQuery>?) {
        val finalList = ArrayList<KlineData>()
        // A null or empty list still reaches the chart, as an empty list.
        if (data != null && !data.isEmpty()) {
            for (stockKlineInfo in data) {
                val klineData = KlineData()
                klineData.setTime(DateUtils.parseCompactDate(stockKlineInfo.getTradeDate()))
                // KlineMainDataView reads its bars one slot over: high holds the open price, low
                // the close, close the high and turnover the low.
                klineData.setHigh(stockKlineInfo.getOpenPrice())
                klineData.setLow(stockKlineInfo.getClosePrice())
                klineData.setClose(stockKlineInfo.getHighPrice())
                klineData.setTurnover(stockKlineInfo.getLowPrice())

                // The trade date is kept twice: parsed for the time axis, and raw as the date
                // string. onRangeChanged reads that raw string and the query sends it back, so the
                // server gets dates in the same form it supplied them.
                klineData.setVolume(stockKlineInfo.getVolume().toLong())
                klineData.setDateString(stockKlineInfo.getTradeDate())

                finalList.add(klineData)
            }
        }

        findViewById<KlineMainDataView>(R.id.vChartviewOfCurrentStock).setData(finalList)
    }

    private fun setList(data: List<StockCurveQueryItem>) {
        findViewById<LinearLayout>(R.id.vResultLayout).setVisibility(View.VISIBLE)
        // Cells are cleared first so a repeated query replaces the list rather than appending to
        // it. index is each row's zero-based position; for example, three items give cells 0, 1
        // and 2.
        findViewById<SimpleRecyclerView>(R.id.vList).removeAllCells()

        var index = 0
        for (e in data) {
            val cell = KlineCurveQueryResultCell(index, e)
            findViewById<SimpleRecyclerView>(R.id.vList).addCell(cell)
            // Every cell shares the single CellClickHandler object.
            cell.setOnCellClickListener2(CellClickHandler)
            index++
        }
    }

    private fun getQueryResult() {
        LoadingDialog.show(this@KlineCurveQueryActivity)
        val bizRequestSet = BizRequestSet.getInstance()
        // Assigned before addSubscription so the range listener can unsubscribe this query; a
        // later button press overwrites the reference.
        mQuerySubscription = bizRequestSet.getSettingsApi()
                .queryCurve(mTicker, StockExchangeUtil.getCapitalFormExchCode(mExchangeCode), mBeginDate, mEndDate)
                .compose(SchedulerTransformers.getApiTransformer())
                .subscribe(object : Subscriber<ApiBaseMessage<List<StockCurveQueryItem>>>() {
                    override fun onError(e: Throwable) {
                        LoadingDialog.dismiss()
                        DialogToastHelper.showShortReusableToast(this@KlineCurveQueryActivity, "获取数据失败")
                    }

                    override fun onNext(result: ApiBaseMessage<List<StockCurveQueryItem>>) {
                        LoadingDialog.dismiss()
                        if (result.isSuccess() && result.getData() != null) {
                            setList(result.getData())
                        } else {
                            DialogToastHelper.showShortReusableToast(this@KlineCurveQueryActivity, "获取数据失败")
                        }
                    }

                    override fun onCompleted() {
                    }
                })
        addSubscription(mQuerySubscription)

    }

    /**
     * Fixed page name handed to BaseActivity.
     */
    override fun getCiccPageName(): String {
        return "KlineCurveQuery"
    }

    companion object {

        /**
         * Ticker and exchange may be null here; onCreate then reads them as empty strings.
         */
        fun launchActivity(context: Context, ticker: String?, exch: String?, stockName: String) {
            // The extras use the same three keys that onCreate reads back.
            val intent = Intent(context, KlineCurveQueryActivity::class.java)
            intent.putExtra("KEY_STOCK_DETAIL_TICKER", ticker)
            intent.putExtra("KEY_STOCK_DETAIL_EXCH", exch)
            intent.putExtra("KEY_STOCK_DETAIL_NAME", stockName)
            context.startActivity(intent)
        }
    }
}
