/*
 * Shows three K-line charts for one stock: its own recent bars followed by simulated bars, plus
 * two series taken from rows and similarHisRows, each marked at its similarEndDate. launchActivity
 * passes ticker and exchange as extras, and onCreate reads them. initUI switches the three chart
 * views to predict mode, and getData then requests the curve. setData turns each series into a
 * KlineData list and gives its chart the list, a predict start index, a background start index and
 * two captions. The loading dialog is shown before the request and dismissed in either onError or
 * onNext.
 */
package com.gartalix.gwms_client.activity.stock

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.LinearLayout
import android.widget.TextView
import com.gartalix.cicc_chartview.model.KlineData
import com.gartalix.cicc_chartview.chartview.kline.component.KlineMainDataView
import com.gartalix.cicc_chartview.chartview.kline.style.KlineTypes
import com.gartalix.cicc_commonlib.util.SpanUtils
import com.gartalix.cicc_commonlib.util.ThemeUtils
import com.gartalix.gwms_client.R
import com.gartalix.gwms_client.activity.BaseActivity
import com.gartalix.gwms_client.api.model.generic.ApiBaseMessage
import com.gartalix.gwms_client.api.model.stock.StockSimilarCurve
import com.gartalix.gwms_client.biz.BizRequestSet
import com.gartalix.gwms_client.constant.stock.StockExchangeUtil
import com.gartalix.gwms_client.reactive.SchedulerTransformers
import com.gartalix.gwms_client.util.DateUtils
import com.gartalix.gwms_client.util.DialogToastHelper
import com.gartalix.gwms_client.util.LoadingDialog
import rx.Subscriber

class KlineSimilarCurveActivity : BaseActivity() {
    /**
     * Defaults only; onCreate always overwrites both fields from the intent extras before any
     * request is made.
     */
    private var mTicker = "600519"
    private var mExchangeCode = "sh"

    override fun getCiccPageName(): String = "KlineSimilarCurve"

    companion object {
        /**
         * Either argument may be null; onCreate turns a missing extra into an empty string.
         */
        fun launchActivity(context: Context, ticker: String?, exch: String?) {
            val intent = Intent(context, KlineSimilarCurveActivity::class.java)
            intent.putExtra("KEY_STOCK_DETAIL_TICKER", ticker)
            intent.putExtra("KEY_STOCK_DETAIL_EXCH", exch)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.kline_similar_curve_main)

        // These extras replace the default ticker and exchange set in the fields above; a missing
        // one becomes an empty string.
        mTicker = intent.getStringExtra("KEY_STOCK_DETAIL_TICKER") ?: ""
        mExchangeCode = intent.getStringExtra("KEY_STOCK_DETAIL_EXCH") ?: ""

        // initUI runs first, so the three chart views are already in predict mode when setData
        // fills them.
        initUI()
        getData()
    }

    private fun initUI() {
        val backBtn = findViewById(R.id.backLinearLayout) as LinearLayout
        backBtn.setOnClickListener {
            onBackPressed()
        }

        (findViewById(R.id.vChartviewOfCurrentStock) as KlineMainDataView).setMode(KlineTypes.DrawMode.MODE_PREDICT)
        (findViewById(R.id.vChartviewOfSimilar) as KlineMainDataView).setMode(KlineTypes.DrawMode.MODE_PREDICT)
        (findViewById(R.id.vChartviewOfSimilarHistory) as KlineMainDataView).setMode(KlineTypes.DrawMode.MODE_PREDICT)
    }

    private fun getData() {
        LoadingDialog.show(this)
        // The exchange code is converted by StockExchangeUtil.getCapitalFormExchCode before the
        // call, and addSubscription hands the subscription to BaseActivity.
        addSubscription(BizRequestSet.getInstance().settingsApi.getStockSimilarCurve(mTicker, StockExchangeUtil.getCapitalFormExchCode(mExchangeCode))
                .compose(SchedulerTransformers.apiTransformer())
                .subscribe(object : Subscriber<ApiBaseMessage<StockSimilarCurve>>() {
                    override fun onCompleted() {
                    }

                    override fun onError(e: Throwable) {
                        LoadingDialog.dismiss()
                        // The toast carries the exception's message; no chart is touched, so the
                        // views keep whatever they showed before.
                        DialogToastHelper.showShortReusableToast(this@KlineSimilarCurveActivity, "获取数据失败 ${e.message}")
                    }

                    override fun onNext(result: ApiBaseMessage<StockSimilarCurve>) {
                        LoadingDialog.dismiss()
                        // A reply is drawn only if isSuccess is true and data is non-null;
                        // otherwise the toast shows result.error.
                        if (result.isSuccess && result.data != null) {
                            setData(result.data)
                        } else {
                            DialogToastHelper.showShortReusableToast(this@KlineSimilarCurveActivity, "获取数据失败 ${result.error}")
                        }
                    }
                }))
    }

    private fun setData(curve: StockSimilarCurve) {
        val currentStockList = ArrayList<KlineData>()
        // Only the first entry of baseRows is read, and its name and full id fill the title bar;
        // with no base rows the title stays unset and the list starts empty.
        if (curve.baseRows != null && curve.baseRows.size > 0) {
            val rows = curve.baseRows[0]
            (findViewById(R.id.titleTextView) as TextView).text = rows.tickerName
            (findViewById(R.id.subTitleTextView) as TextView).text = StockExchangeUtil.getFullId(mExchangeCode, mTicker)
            for (data in rows.cureveDataRows) {
                val klineData = KlineData().apply {
                    time = DateUtils.parseCompactDate(data.tradeDate)
                    open = 0.0
                    high = data.openPrice
                    low = data.closePrice
                    close = data.highPrice
                    turnover = data.lowPrice
                    // Volume arrives as text and is parsed as a double and then truncated, so
                    // "1234.7" becomes 1234, while non-numeric text gives 0.
                    volume = data.volume.toDoubleOrNull()?.toLong() ?: 0L
                    dateString = DateUtils.formatDate(data.tradeDate)
                }
                currentStockList.add(klineData)
            }
        }

        // Predicted bars are appended after the base bars, so their first index equals the base
        // count; e.g. 60 base rows and 20 predict rows give predictStartIndex 60, with bars 60 to
        // 79 predicted. Without predict rows it stays 0.
        var predictStartIndex = 0
        if (curve.predictRows != null && curve.predictRows.size > 0) {
            predictStartIndex = currentStockList.size
            val rows = curve.predictRows[0]
            for (data in rows.cureveDataRows) {
                val klineData = KlineData().apply {
                    time = DateUtils.parseCompactDate(data.tradeDate)
                    open = 0.0
                    high = 0.0
                    low = data.closePrice
                    close = data.closePriceMax
                    turnover = data.closePriceMin
                    // Predicted bars carry no volume.
                    volume = 0
                    dateString = DateUtils.formatDate(data.tradeDate)
                }
                currentStockList.add(klineData)
            }
        }
        (findViewById(R.id.vChartviewOfCurrentStock) as KlineMainDataView)
                .setData(currentStockList)
        (findViewById(R.id.vChartviewOfCurrentStock) as KlineMainDataView)
                .setPredictStartIndex(predictStartIndex)
        (findViewById(R.id.vChartviewOfCurrentStock) as KlineMainDataView)
                .setPredictPaintBgStartIndex(predictStartIndex)
        (findViewById(R.id.vChartviewOfCurrentStock) as KlineMainDataView)
                .setPriceTexts("分析周期", "模拟走势");

        // Holds the first rows entry, i.e. the matched interval plus the bars after it, for
        // vChartviewOfSimilar.
        val similarList = ArrayList<KlineData>()
        // Index of the bar on which the similar interval ends
        var similarStartIndex = 0
        if (curve.rows != null && curve.rows.size > 0) {
            val rows = curve.rows[0]
            var i = 0
            for (data in rows.cureveDataRows) {
                val similarData = KlineData().apply {
                    time = DateUtils.parseCompactDate(data.tradeDate)
                    open = 0.0
                    high = data.openPrice
                    low = data.closePrice
                    close = data.highPrice
                    turnover = data.lowPrice
                    volume = data.volume.toDoubleOrNull()?.toLong() ?: 0L
                    dateString = DateUtils.formatDate(data.tradeDate)
                }
                // Marks where the background paint starts; e.g. 30 rows with the end date at i =
                // 19 give a background from bar 19, while setPredictStartIndex gets 30, the list
                // size.
                if (rows.similarEndDate == data.tradeDate) {
                    similarStartIndex = i
                }
                similarList.add(similarData)
                i++
            }

            (findViewById(R.id.vSimilarName) as TextView).text = "${rows.tickerName}-${rows.ticker}"
            (findViewById(R.id.vSimilarDegree) as TextView).text = SpanUtils.concat("相似度 ", SpanUtils.foregroundColor(ThemeUtils.getThemeColor(this, R.attr.c_text_highlight), "${rows.pearson}%"))
        }
        (findViewById(R.id.vChartviewOfSimilar) as KlineMainDataView)
                .setData(similarList)
        (findViewById(R.id.vChartviewOfSimilar) as KlineMainDataView)
                .setPredictStartIndex(similarList.size)
        (findViewById(R.id.vChartviewOfSimilar) as KlineMainDataView)
                .setPredictPaintBgStartIndex(similarStartIndex)
        (findViewById(R.id.vChartviewOfSimilar) as KlineMainDataView)
                .setPriceTexts("相似区间", "后续走势");


        // Built exactly like similarList, but from the first similarHisRows entry, and shown in
        // vChartviewOfSimilarHistory with the same captions.
        val similarHistoryList = ArrayList<KlineData>()
        var similarHistoryStartIndex = 0
        if (curve.similarHisRows != null && curve.similarHisRows.size > 0) {
            val rows = curve.similarHisRows[0]
            var i = 0
            for (data in rows.cureveDataRows) {
                val similarData = KlineData().apply {
                    time = DateUtils.parseCompactDate(data.tradeDate)
                    open = 0.0
                    high = data.openPrice
                    low = data.closePrice
                    close = data.highPrice
                    turnover = data.lowPrice
                    volume = data.volume.toDoubleOrNull()?.toLong() ?: 0L
                    dateString = DateUtils.formatDate(data.tradeDate)
                }
                // Same rule as for similarStartIndex: no match leaves 0, and the last matching
                // date wins.
                if (rows.similarEndDate == data.tradeDate) {
                    similarHistoryStartIndex = i
                }
                similarHistoryList.add(similarData)
                i++
            }

            (findViewById(R.id.vSimilarHistoryName) as TextView).text = "${rows.tickerName}-${rows.ticker}"
            (findViewById(R.id.vSimilarHistoryDegree) as TextView).text = SpanUtils.concat("相似度 ", SpanUtils.foregroundColor(ThemeUtils.getThemeColor(this, R.attr.c_text_highlight), "${rows.pearson}%"))
        }
        (findViewById(R.id.vChartviewOfSimilarHistory) as KlineMainDataView)
                .setData(similarHistoryList)
        (findViewById(R.id.vChartviewOfSimilarHistory) as KlineMainDataView)
                .setPredictStartIndex(similarHistoryList.size)
        (findViewById(R.id.vChartviewOfSimilarHistory) as KlineMainDataView)
                .setPredictPaintBgStartIndex(similarHistoryStartIndex)
        (findViewById(R.id.vChartviewOfSimilarHistory) as KlineMainDataView)
                .setPriceTexts("相似区间", "后续走势")
    }

}
