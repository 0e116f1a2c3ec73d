/*
 * Shows two line charts that compare a security with a benchmark series: chart 1 plots stockValue
 * against csiValue, and chart 2 plots industryValue against csiValue. onActivityCreated styles
 * both charts, wraps each in a loading-state controller, listens on the RxBus "SCORE" topic for a
 * trend score, and then calls getData. getData fills mStockTrends and rebases every series in
 * place, after which drawChart builds both charts and initSeekBar attaches range bars that narrow
 * the visible window through refreshData. Chart x values, axis labels and marker lookups all index
 * into mStockTrends, so it must be filled before any of them run.
 */
package com.gartalix.gwms_client.fragment.robo.stock.trend

import android.content.Context
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.View

import com.gartalix.cicc_commonlib.bus.RxBus

import com.gartalix.gwms_client.R
import com.gartalix.gwms_client.api.model.JsonRows
import com.gartalix.gwms_client.api.model.generic.ApiBaseMessage
import com.gartalix.gwms_client.api.model.stock.StockRadarData
import com.gartalix.gwms_client.api.model.stock.StockTrendChart
import com.gartalix.gwms_client.biz.BizRequestSet
import com.gartalix.gwms_client.fragment.robo.stock.StockBaseFragment
import com.gartalix.gwms_client.fragment.robo.stock.value.StockChartMarkerView
import com.gartalix.gwms_client.reactive.SchedulerTransformers
import com.gartalix.gwms_client.util.DateUtils
import com.gartalix.gwms_client.util.DialogToastHelper
import com.gartalix.gwms_client.util.NumberFormatter
import com.gartalix.gwms_client.view.RangeSeekBar
import com.gartalix.gwms_client.view.state.ChartStateListener
import com.gartalix.gwms_client.view.state.ChartStateController as LoadingManager
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter

import kotlinx.android.synthetic.main.stock_trend_main.*

import rx.Subscriber

class StockTrendFragment : StockBaseFragment() {

    /**
     * These two values choose which series drawChart, refreshData and the seek bars plot beside
     * csiValue; any other value leaves the first series empty.
     */
    private val STOCK_TYPE = 0
    private val INDUSTRY_TYPE = 1
    /**
     * There is one state controller per chart. They stay null until onActivityCreated wraps the
     * charts, and every call uses ?. so earlier calls do nothing.
     */
    private var mLoadingManager:LoadingManager? = null
    private var mLoadingManager2:LoadingManager? = null
    /**
     * This lazily casts the hosting activity. The first read must happen while the fragment is
     * attached, because an absent activity makes the cast fail.
     */
    private val mCtx:Context by lazy {
        this.activity as Context
    }

    /**
     * Holds the rows in reverse of the order the API returned them, with values overwritten by
     * getData as fractions of the first row. It is cleared and refilled only on a successful,
     * non-empty load.
     */
    private var mStockTrends = mutableListOf<StockTrendChart>()

    override fun getLayoutResId() = R.layout.stock_trend_main

    /**
     * The order matters: charts are styled, then wrapped, then the bus is subscribed, and only
     * then is data requested, so the response handlers find both controllers in place.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        initUI(stock_trend_chart1)
        initUI(stock_trend_chart2)

        mLoadingManager = LoadingManager.wrap(stock_trend_chart1, object : ChartStateListener {
            override fun bindRetryEvent(retryView: View, viewById: View) {
                // Tapping retry re-runs the full load, which puts both charts back into the
                // loading state, not just this one.
                viewById.setOnClickListener { getData(ticker, capitalFormExchCode) }
            }

            override fun initRetryView(retryView: View) {
            }
        })
        mLoadingManager2 = LoadingManager.wrap(stock_trend_chart2, object : ChartStateListener {
            override fun bindRetryEvent(retryView: View, viewById: View) {
                viewById.setOnClickListener { getData(ticker, capitalFormExchCode) }
            }

            override fun initRetryView(retryView: View) {
            }
        })

        // onNext expects every event on this topic to be a StockRadarData. Errors and completion
        // are ignored, so the no-score view stays until a score arrives.
        RxBus.getInstance().subscribe(this, "SCORE")
                .subscribe(object : Subscriber<Any>() {
                    override fun onCompleted() {}

                    override fun onError(e: Throwable) {}

                    override fun onNext(o: Any) {
                        val r = o as StockRadarData
                        // The score is shown with four decimals followed by a fixed unit
                        // character, and the placeholder view is hidden.
                        scoreTextView.text = NumberFormatter.toFixed4Decimal(r.trendScore) + "分"
                        scoreTextView.visibility = View.VISIBLE
                        noScoreTextView.visibility = View.GONE
                    }
                })

        scoreTitleTextView.text = "走势-评估评分"

        this.getData(this.ticker, this.capitalFormExchCode)
    }

    /**
     * Both charts always share one request and one outcome. Success with rows shows content,
     * success with no rows shows the empty state, an unsuccessful message shows retry, and a
     * thrown error shows a toast plus retry.
     */
    private fun getData(ticker: String, capitalFormExchCode: String) {
        mLoadingManager?.showLoading()
        mLoadingManager2?.showLoading()
        addSubscription(
                BizRequestSet.getInstance().settingsApi.getStockTrendChart(ticker, capitalFormExchCode)
                        .compose(SchedulerTransformers.getApiTransformer<ApiBaseMessage<JsonRows<StockTrendChart>>>())
                        .subscribe(
                                fun(m: ApiBaseMessage<JsonRows<StockTrendChart>>) {
                                    if (m.isSuccess) {
                                        if (m.data.rows.size>0) {
                                            mStockTrends.clear()
                                            // The stored list is the API order reversed, so x
                                            // index 0 is the last row the API sent.
                                            for (dataChart in m.data.rows.reversed()) {
                                                mStockTrends.add(dataChart)
                                            }

                                            // rebase every series to its first value so the curves show relative change
                                            var stockV = mStockTrends[0].stockValue
                                            // The base values are captured before the loop because
                                            // the loop overwrites row 0 first; reading the bases
                                            // inside the loop would make every later row divide by
                                            // 0.
                                            var sciV = mStockTrends[0].csiValue
                                            var industryV = mStockTrends[0].industryValue

                                            var size = mStockTrends.size
                                            // For example, stockValue 10, 12, 9 becomes 0, 0.2,
                                            // -0.1, so row 0 of every series is always 0.
                                            for (i in 0..size-1) {
                                                mStockTrends[i].stockValue = (mStockTrends!![i].stockValue-stockV)/stockV
                                                mStockTrends[i].csiValue = (mStockTrends[i].csiValue-sciV)/sciV
                                                mStockTrends[i].industryValue = (mStockTrends[i].industryValue-industryV)/industryV
                                            }

                                            // drawChart must run before initSeekBar, because
                                            // refreshData only swaps values into data sets that
                                            // already exist.
                                            drawChart(stock_trend_chart1, STOCK_TYPE)
                                            drawChart(stock_trend_chart2, INDUSTRY_TYPE)
                                            initSeekBar()

                                            mLoadingManager?.showContent()
                                            mLoadingManager2?.showContent()
                                        }
                                        else{
                                            mLoadingManager?.showEmpty()
                                            mLoadingManager2?.showEmpty()
                                        }
                                    }
                                    else{
                                        mLoadingManager?.showRetry()
                                        mLoadingManager2?.showRetry()
                                    }
                                }, fun(e: Throwable) {
                            DialogToastHelper.showShortReusableToast(mCtx, e.message)
                            mLoadingManager?.showRetry()
                            mLoadingManager2?.showRetry()
                        }))
    }

    /**
     * Both bars cover every row index, from 0 to size minus 1, and start with the whole range
     * selected, which matches what drawChart has just drawn.
     */
    private fun initSeekBar() {
        if(mStockTrends.size == 0) {
            return
        }
        robo_stock_trend_seekbar1.setRange(0f, mStockTrends.size.toFloat() - 1f, 0f, 1)
        robo_stock_trend_seekbar1.setRangeValues(0f, mStockTrends.size.toFloat() - 1f)
        robo_stock_trend_seekbar1.setOnRangeChangedListener(object : RangeSeekBar.OnRangeChangedListener{
            override fun onRangeChanged(view: RangeSeekBar, min: Float, max: Float, isFromUser: Boolean) {
                if(mStockTrends.size == 0){
                    return
                }
                // Only a window wider than 3 redraws. For example, min 2.0 and max 5.5 give 3.5
                // and plot rows 2 to 5 after truncation, while narrower selections leave the
                // previous window on screen.
                if(max - min > 3) {
                    refreshData(min.toInt(), max.toInt(), STOCK_TYPE, stock_trend_chart1)
                    stock_trend_chart1.invalidate()
                }
            }
            override fun onStartTouch(view: RangeSeekBar, isLeft: Boolean) {
            }
            override fun onStopTouch(view: RangeSeekBar, isLeft: Boolean) {
            }
        })

        robo_stock_trend_seekbar2.setRange(0f, mStockTrends.size.toFloat() - 1f, 0f, 1)
        robo_stock_trend_seekbar2.setRangeValues(0f, mStockTrends.size.toFloat() - 1f)
        robo_stock_trend_seekbar2.setOnRangeChangedListener(object :  RangeSeekBar.OnRangeChangedListener{
            override fun onRangeChanged(view: RangeSeekBar, min: Float, max: Float, isFromUser: Boolean) {
                if(mStockTrends.size == 0){
                    return
                }
                // This does the same as the first bar, but for chart 2 and the industry series.
                if(max - min > 3) {
                    refreshData(min.toInt(), max.toInt(), INDUSTRY_TYPE, stock_trend_chart2)
                    stock_trend_chart2.invalidate()
                }
            }
            override fun onStartTouch(view: RangeSeekBar, isLeft: Boolean) {
            }
            override fun onStopTouch(view: RangeSeekBar, isLeft: Boolean) {
            }
        })
    }


    /**
     * Rebuilds the two visible series for rows min to max and swaps them into data sets 0 and 1,
     * the order drawChart created them in. If the chart has no data yet, nothing changes.
     */
    private fun refreshData(min: Int, max: Int, type: Int, chart: LineChart) {
        val stockValues = java.util.ArrayList<Entry>()
        val sciValues = java.util.ArrayList<Entry>()
        val xValues = java.util.ArrayList<String>()
        // x positions keep each row's list index, so the axis labels and markers set up from the
        // full list still match the window's points.
        var index = min.toFloat()

        // If min is greater than max, both series become empty rather than reversed.
        if(min <= max) {
            for (i in min..max) {
                if(type == STOCK_TYPE) {
                    stockValues.add(Entry(index, mStockTrends!![i].stockValue.toFloat()))
                }
                else if(type == INDUSTRY_TYPE) {
                    stockValues.add(Entry(index, mStockTrends[i].industryValue.toFloat()))
                }
                sciValues.add(Entry(index, mStockTrends[i].csiValue.toFloat()))
                xValues.add(DateUtils.formatDate(mStockTrends!![i].date))
                index++
            }
        }

        // Updating the existing sets keeps their labels, colors and axis settings from drawChart;
        // both notify calls are needed so the chart recomputes its bounds before the caller
        // invalidates it.
        if(chart.data != null && chart.data.getDataSetCount() > 0) {
            ((chart.data as LineData).getDataSetByIndex(0) as LineDataSet).setValues(stockValues)
            ((chart.data as LineData).getDataSetByIndex(1) as LineDataSet).setValues(sciValues)
            (chart.data as LineData).notifyDataChanged()
            chart.notifyDataSetChanged()
        }
    }

    /**
     * Plots every row at x equal to its list index, so both IndexAxisValueFormatter labels and
     * marker lookups map x straight back to a row in mStockTrends.
     */
    private fun drawChart(lineChart: LineChart, type: Int) {
        val stockValues = java.util.ArrayList<Entry>()
        val sciValues = java.util.ArrayList<Entry>()
        var index = 0
        val xValues = java.util.ArrayList<String>()
        for(it in mStockTrends) {
            if(type == STOCK_TYPE) {
                stockValues.add(Entry(index.toFloat(), it.stockValue.toFloat()))
            }
            else if(type == INDUSTRY_TYPE) {
                stockValues.add(Entry(index.toFloat(), it.industryValue.toFloat()))
            }
            sciValues.add(Entry(index.toFloat(), it.csiValue.toFloat()))
            index++
            xValues.add(DateUtils.formatDate(it.date))
        }


        // Label i is row i's formatted date. With 30 rows, x 0 to 29 map to the 30 dates in stored
        // order.
        lineChart.xAxis.setValueFormatter(IndexAxisValueFormatter(xValues))

        // The legend name comes from the first row's secName for the stock chart or its
        // l2SwIndustryName for the industry chart.
        val dataSet1: LineDataSet = if(type == STOCK_TYPE) LineDataSet(stockValues, mStockTrends[0].secName) else LineDataSet(stockValues, mStockTrends[0].l2SwIndustryName)
        val dataSet2 = LineDataSet(sciValues, "沪深300")

        with(dataSet1) {
            setColor(ContextCompat.getColor(mCtx, R.color._54698D))

            setDrawCircles(false)
            setLineWidth(1f)

            setDrawValues(false)

            // Both series use the right axis because initUI disables the left one, so the two
            // curves share one scale of relative change.
            setAxisDependency(YAxis.AxisDependency.RIGHT)
        }

        with(dataSet2) {
            setColor(ContextCompat.getColor(mCtx, R.color._D5B998))
            setDrawCircles(false)
            setLineWidth(1f)

            setDrawValues(false)
            setAxisDependency(YAxis.AxisDependency.RIGHT)
        }

        // Assigning new LineData replaces any earlier sets, so a reload does not stack extra
        // lines.
        lineChart.data = LineData(dataSet1, dataSet2)

        lineChart.invalidate()
    }

    /**
     * Sets up chart interaction, axes, legend and markers once, before any data exists, and the
     * later data calls rely on these settings.
     */
    private fun initUI(chart: LineChart) {
        chart.setScaleEnabled(false)
        chart.setPinchZoom(false)

        val d = chart.description
        d.setEnabled(false)
        chart.setDrawGridBackground(false)

        val yAxisR = chart.axisRight
        yAxisR.setEnabled(false)

        chart.setNoDataText("数据加载中...")

        val xAxis = chart.xAxis
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM)
        xAxis.setDrawGridLines(false)
        xAxis.setDrawAxisLine(false)
        // With a granularity of 1, labels fall only on whole x values, which are the positions
        // that IndexAxisValueFormatter has dates for.
        xAxis.setGranularity(1f)
        xAxis.setGranularityEnabled(true)
        xAxis.setCenterAxisLabels(true)
        xAxis.setLabelCount(4)

        // This re-enables the right axis that was switched off above. Its final state is enabled,
        // and it carries both series.
        val right = chart.axisRight
        right.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART)
        right.setDrawGridLines(true)
        right.setDrawAxisLine(true)
        right.setEnabled(true)

        val left = chart.axisLeft
        left.setEnabled(false)

        val legend = chart.legend
        legend.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP)
        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER)

        // colored squares used as series markers in the tooltip text
        val color1 = ContextCompat.getColor(mCtx, R.color._54698D)
        // These colors match the dataSet1 and dataSet2 line colors in drawChart, so each square in
        // the tooltip matches its curve.
        val color2 = ContextCompat.getColor(mCtx, R.color._D5B998)
        val stock = SpannableString("■")
        stock.setSpan(ForegroundColorSpan(color1), 0, "■".length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        val scisci = SpannableString("■")
        scisci.setSpan(ForegroundColorSpan(color2), 0, "■".length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        // The marker finds the row from the entry's x. This works because drawChart and
        // refreshData both set x to the row's list index.
        val mv = StockChartMarkerView(activity, object: StockChartMarkerView.ContentFormatter{
            override fun format(e: Entry?): CharSequence {
                val stockTrendChart = mStockTrends[e!!.getX().toInt()]
                val date = DateUtils.formatDate(stockTrendChart.date)+"\n"
                // Shown values are the rebased fractions from getData, not raw prices. For
                // example, a row at 0.2 is shown with two decimals.
                val close1 = NumberFormatter.toFixed2Decimal(stockTrendChart.stockValue) + "\n"
                val close2 = NumberFormatter.toFixed2Decimal(stockTrendChart.csiValue) + "\n"
                return SpannableStringBuilder()
                        .append(date)
                        .append(stock)
                        .append(stockTrendChart.secName + ": ")
                        .append(close1)
                        .append(scisci)
                        .append("沪深300: ")
                        .append(close2)
            }
        })
        with(stock_trend_chart1) {
            marker = mv
        }
        // This links the marker to the chart it draws on; the tooltip text comes from the
        // formatter above.
        mv.chartView = stock_trend_chart1
        stock_trend_chart1.invalidate()

        // This is the same tooltip as above, but it shows industryValue under the row's
        // l2SwIndustryName for chart 2.
        val mv2 = StockChartMarkerView(activity, object: StockChartMarkerView.ContentFormatter{
            override fun format(e: Entry?): CharSequence {
                val stockTrendChart = mStockTrends[e!!.getX().toInt()]
                val date = DateUtils.formatDate(stockTrendChart.date)+"\n"
                val close1 = NumberFormatter.toFixed2Decimal(stockTrendChart.industryValue) + "\n"
                val close2 = NumberFormatter.toFixed2Decimal(stockTrendChart.csiValue) + "\n"
                return SpannableStringBuilder()
                        .append(date)
                        .append(stock)
                        .append(stockTrendChart.l2SwIndustryName + ": ")
                        .append(close1)
                        .append(scisci)
                        .append("沪深300: ")
                        .append(close2)
            }
        })
        with(stock_trend_chart2) {
            marker = mv2
        }
        mv2.chartView = stock_trend_chart2
        stock_trend_chart2.invalidate()
    }
}
