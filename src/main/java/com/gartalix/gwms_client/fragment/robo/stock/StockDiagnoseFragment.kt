/*
 * Shows the diagnosis page for one stock, made of a tabbed pager of summary pages and a radar
 * chart of five scores. Once the view exists, the tabs are wired to the pager and the radar scores
 * are requested for capitalFormExchCode. A usable reply fills the integrated-score text, draws the
 * chart from the first row and publishes that row on RxBus under "SCORE". A missing, failed or
 * empty reply still draws the chart, from an empty StockRadarData. AxisLabelFormatter names the
 * five radar spokes in the same order in which the entries are added.
 */
package com.gartalix.gwms_client.fragment.robo.stock

import android.graphics.Color
import android.os.Bundle
import android.support.design.widget.TabLayout
import android.view.View
import android.widget.TextView
import com.gartalix.cicc_commonlib.bus.RxBus
import com.gartalix.gwms_client.R
import com.gartalix.gwms_client.api.model.JsonRows
import com.gartalix.gwms_client.api.model.generic.ApiBaseMessage
import com.gartalix.gwms_client.api.model.stock.StockRadarData
import com.gartalix.gwms_client.biz.BizRequestSet
import com.gartalix.gwms_client.constant.stock.StockExchangeUtil
import com.gartalix.gwms_client.reactive.SchedulerTransformers
import com.gartalix.gwms_client.ui.ContentViewPager
import com.gartalix.gwms_client.util.NumberFormatter
import com.gartalix.gwms_client.util.NumberParser
import com.gartalix.gwms_client.util.DialogToastHelper
import com.github.mikephil.charting.charts.RadarChart
import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.data.RadarData
import com.github.mikephil.charting.data.RadarDataSet
import com.github.mikephil.charting.data.RadarEntry
import com.github.mikephil.charting.formatter.IAxisValueFormatter
import com.github.mikephil.charting.interfaces.datasets.IRadarDataSet
import rx.Subscriber

/**
 * 股票个股诊断主页面
 */
class StockDiagnoseFragment : StockBaseFragment() {

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // Both calls look up views with view!!, so they have to wait until onViewCreated, when the
    // inflated view exists.
    initUI()
    getRadarData()
  }

  private fun initUI() {
    val pagerAdapter = StockSummaryPagerAdapter(childFragmentManager)
    val viewPager = view!!.findViewById<ContentViewPager>(R.id.viewpager)
    viewPager.adapter = pagerAdapter
    // Keeps up to four pages on each side of the current one alive, so switching between tabs
    // doesn't rebuild them.
    viewPager.offscreenPageLimit = 4
    view!!.findViewById<TabLayout>(R.id.tablayout).setupWithViewPager(viewPager)
  }

  override fun getLayoutResId(): Int {
    return R.layout.stock_diagnose_main
  }

  private fun getRadarData() {
    val subscribe = BizRequestSet.getInstance().settingsApi
      .getStockRadarData(trackPage(), capitalFormExchCode)
      .compose(SchedulerTransformers.getApiTransformer())
      .subscribe(object : Subscriber<ApiBaseMessage<JsonRows<StockRadarData>>>() {
        override fun onNext(apiBaseMessage: ApiBaseMessage<JsonRows<StockRadarData>>?) {
          handleMessage(apiBaseMessage)
        }

        override fun onError(e: Throwable) {
          DialogToastHelper.showShortReusableToast(context, "获取股票基本信息失败")
        }

        override fun onCompleted() {

        }

        fun handleMessage(apiBaseMessage: ApiBaseMessage<JsonRows<StockRadarData>>?) {
          // Every kind of unusable reply, including an empty rows list, is handled the same way:
          // the chart is drawn from a default StockRadarData, and both the score text and the
          // RxBus event are skipped.
          if (apiBaseMessage == null
            || !apiBaseMessage.isSuccess
            || apiBaseMessage.data == null
            || apiBaseMessage.data.rows == null
            || apiBaseMessage.data.rows.size <= 0
            )
          {
            setRadarChart(StockRadarData())
            return
          }
          val data = apiBaseMessage.data.rows
          // Only the first row is used; its integratedScore is formatted by NumberFormatter for
          // the score text.
          view!!.findViewById<TextView>(R.id.scoreTextView).text = NumberFormatter.toFixed4Decimal(data[0].integratedScore)
          setRadarChart(data[0])
          // Publishes the same row under the "SCORE" key for other RxBus subscribers.
          RxBus.getInstance().dispatch("SCORE", data[0], false)
        }
      })
    addSubscription(subscribe)
  }


  private fun setRadarChart(data: StockRadarData) {
    // Styles and fills the chart from scratch on every call, so the same path serves both the
    // fallback and real data.
    val mChart = view!!.findViewById<RadarChart>(R.id.vRadarChart);

    val desc = mChart.getDescription()
    desc.setEnabled(false)

    mChart.setWebColor(Color.parseColor("#c5c6c5"))                // RadarChart 分界色
    mChart.setWebLineWidthInner(1f)                               // web internal line width
    mChart.setWebColorInner(Color.parseColor("#c5c6c5"))          // RadarChart 内圈色
    mChart.setWebAlpha(100)

    val legend = mChart.legend;
    legend.setEnabled(false)


    val xAxis = mChart.xAxis
    xAxis.setTextSize(9f)
    xAxis.setYOffset(0f)
    xAxis.setXOffset(0f)
    xAxis.setValueFormatter(AxisLabelFormatter())
    xAxis.setTextColor(context!!.resources.getColor(R.color._333333)) // label color

    val yAxis = mChart.yAxis
    // The value axis is fixed to 0–10 with five web rings and hidden labels, so a score of 5
    // reaches halfway from the centre to the outer ring.
    yAxis.setLabelCount(5, false)
    yAxis.setTextSize(10f)
    yAxis.setAxisMinimum(0f)
    yAxis.setAxisMaximum(10f)
    yAxis.setDrawLabels(false)

    val dataEntries = ArrayList<RadarEntry>()

    // Entry order fixes spoke order (0 value, 1 research, 2 hot, 3 main capital, 4 trend), and
    // AxisLabelFormatter's label array has to follow the same order.
    dataEntries.add(RadarEntry(NumberParser.parseFloat(data.valueScore)))
    dataEntries.add(RadarEntry(NumberParser.parseFloat(data.researchScore)))
    dataEntries.add(RadarEntry(NumberParser.parseFloat(data.hotScore)))
    dataEntries.add(RadarEntry(NumberParser.parseFloat(data.mainCapitalScore)))
    dataEntries.add(RadarEntry(NumberParser.parseFloat(data.trendScore)))

    val set1 = RadarDataSet(dataEntries, "评分")

    set1.setColor(context!!.resources.getColor(R.color._54698D))
    set1.setFillColor(Color.parseColor("#54698D"))
    set1.setDrawFilled(true)
    set1.setFillAlpha(100)
    set1.setLineWidth(1f)
    set1.setDrawValues(true)
    set1.setDrawHighlightIndicators(false)

    val dataSets = ArrayList<IRadarDataSet>()
    dataSets.add(set1)

    val cData = RadarData(dataSets)
    cData.setValueTextSize(8f)
    cData.setDrawValues(false)
    cData.setValueTextColor(-0x1000000)

    mChart.setData(cData)

    // The marker view is bound to this chart before being set, and invalidate then redraws the
    // chart with the new data and marker.
    val mv = StockChartMarkerView(context)
    mv.setChartView(mChart)
    mChart.setMarker(mv)
    mChart.invalidate()
  }

  /**
   * Turns a spoke position into its label; the chart asks for positions 0 to 4, and the modulo
   * keeps any larger value in range, e.g. 7.0 becomes 7 % 5 = 2, which gives "热度" (hot).
   */
  private class AxisLabelFormatter : IAxisValueFormatter {
    private val mActivities = arrayOf("价值", "研究", "热度", "主力", "走势")

    override fun getFormattedValue(value: Float, axis: AxisBase): String {
      val index = value.toInt() % mActivities.size
      return mActivities[index]
    }
  }
}
