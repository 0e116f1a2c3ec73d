/*
 * Shows the client's asset breakdown as a donut pie chart with a matching list below it. onCreate
 * sets up the toolbar, the account label and the chart style, then starts a single chart request
 * while a loading dialog is shown. RequestDismissAction hides the dialog when the request ends,
 * whether it succeeded or failed. A successful response with data goes to fillData, which turns
 * each detail item into a pie slice, a list cell and a slice color, all in the same order. A
 * failed response or a request error shows a confirm dialog instead.
 */
package com.gartalix.gwms_client.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView
import com.gartalix.cicc_commonlib.ui.AutoResizeTextView
import com.gartalix.gwms_client.R
import com.gartalix.gwms_client.api.model.my.AssetChartInfo
import com.gartalix.gwms_client.api.model.my.AssetInfoDetail
import com.gartalix.gwms_client.biz.BizRequestSet
import com.gartalix.gwms_client.cell.asset.AssetChartCell
import com.gartalix.gwms_client.config.SessionState
import com.gartalix.gwms_client.reactive.SchedulerTransformers
import com.gartalix.gwms_client.ui.PercentValueFormatter
import com.gartalix.gwms_client.util.DialogToastHelper
import com.gartalix.gwms_client.util.LoadingDialog
import com.gartalix.gwms_client.util.NumberFormatter
import com.github.mikephil.charting.charts.PieChart
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import com.jaychang.srv.SimpleRecyclerView

class MyAssetActivityNew : BaseActivity() {

    companion object {
        /**
         * Starts this screen from any Context and passes no extras, because the screen loads
         * everything it needs itself.
         */
        fun launchActivity(context: Context) {
            val intent = Intent(context, MyAssetActivityNew::class.java)
            context.startActivity(intent)
        }
    }

    override fun getCiccPageName(): String = "MyAsset"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.my_asset_main_new)
        // The chart is styled here before the request starts, so any data that arrives later is
        // drawn with these settings.
        initUI()
        clientAsset()
    }

    private fun initUI() {
        findViewById<AutoResizeTextView>(R.id.toolbar_title).text = getString(R.string.my_chart_title)
        findViewById<ImageView>(R.id.toolbar_back).setOnClickListener { onBackPressed() }
        findViewById<TextView>(R.id.vCapitalAccount).text = "资金账号${SessionState.getAccountId()}"
        findViewById<PieChart>(R.id.chart).let {
            it.setHighlightPerTapEnabled(false)
            it.setCenterText(getString(R.string.my_chart_title))
            it.setCenterTextColor(Color.WHITE)
            it.setCenterTextSize(8f)
            it.setTransparentCircleRadius(55f)
            it.setHoleRadius(62f)
            it.setUsePercentValues(false)
            it.description.isEnabled = false
            it.setHoleColor(Color.TRANSPARENT)
            it.setNoDataText(getString(R.string.base_no_data))
            it.setDrawEntryLabels(false)
            // Touches on the left half keep the scroll view from stealing the gesture
            it.setOnTouchListener { v, event ->
                if (event.x.toInt() < v.width / 2) {
                    findViewById<ScrollView>(R.id.scroll_view).requestDisallowInterceptTouchEvent(true)
                } else {
                    findViewById<ScrollView>(R.id.scroll_view).requestDisallowInterceptTouchEvent(false)
                }
                // Returning false lets the chart and the rest of the touch chain still handle the
                // event after the scroll view's interception has been adjusted.
                false
            }
            it.legend.isEnabled = false
        }
    }

    private fun clientAsset() {
        // This dialog is hidden only by RequestDismissAction in doOnTerminate, so it closes on
        // both success and error.
        LoadingDialog.show(this, R.string.base_requesting)
        // Applies the shared request transformer and hides the loading dialog once the request ends
        addSubscription(BizRequestSet.getInstance().getQuoteApi()
                .getClientAssetChart()
                .compose(SchedulerTransformers.getApiTransformer())
                .doOnTerminate(RequestDismissAction)
                .subscribe({ response ->
                    if (response.isSuccess && response.getData() != null) {
                        // Only a successful response that carries data reaches fillData; a success
                        // with null data falls to the error dialog below.
                        fillData(response.getData())
                    } else {
                        DialogToastHelper.showConfirmDialog(this@MyAssetActivityNew, getString(R.string.my_assert_tip_fail, response.error))
                    }
                }, {error ->
                    DialogToastHelper.showConfirmDialog(this@MyAssetActivityNew, "数据请求出错 ${error?.message}")
                })
        )
    }

    private fun fillData(userAsset: AssetChartInfo?) {
        val entries = ArrayList<PieEntry>()
        val dataSet = PieDataSet(entries, "")
        dataSet.setSliceSpace(0f)
        dataSet.setSelectionShift(4f)
        // A value text size of 0 keeps slice values from being drawn on the chart.
        dataSet.setValueTextSize(0f)
        dataSet.setValueFormatter(PercentValueFormatter())
        val colors = mutableListOf<Int>()

        findViewById<TextView>(R.id.vDesc).setText(userAsset?.date)
        findViewById<TextView>(R.id.vTotalAsset).setText(userAsset?.totalAmt)
        // Each detail adds exactly one slice, one list cell and one color at the same index, so
        // colors[i] matches slice i. When userAsset or its list is null, nothing is added.
        userAsset?.detailList?.forEachIndexed { index: Int, detail: AssetInfoDetail ->
            entries.add(PieEntry(detail.percent?.toFloatOrNull() ?: 0f, StringBuffer(detail.name).append(" ").append(NumberFormatter.toThousandSeparate2Decimal(detail.amount)).toString()))
            findViewById<SimpleRecyclerView>(R.id.vRecyclerView).addCell(AssetChartCell(index, detail))
            // A null or empty color string falls back to black.
            val colorHexStr = if (TextUtils.isEmpty(detail.assetMatchColorsStr)) {"#000000"} else {detail.assetMatchColorsStr!!}
            colors.add(rgb(colorHexStr))
        }
        dataSet.setColors(colors)

        val data = PieData(dataSet)
        findViewById<PieChart>(R.id.chart).setExtraOffsets(0f, 10f, 0f, 10f)
        // Sets the content rect to the chart's full current width and height before the new data
        // is applied.
        findViewById<PieChart>(R.id.chart).getContentRect().set(0f, 0f, findViewById<PieChart>(R.id.chart).width.toFloat(), findViewById<PieChart>(R.id.chart).height.toFloat())
        findViewById<PieChart>(R.id.chart).setData(data)
        // Clears any earlier highlight, then invalidate redraws the chart with the new data.
        findViewById<PieChart>(R.id.chart).highlightValues(null)
        findViewById<PieChart>(R.id.chart).invalidate()
    }

    fun rgb(hex: String): Int {
        // Removes '#' and parses the rest as base 16. For example, "#1A2B3C" gives 0x1A2B3C, and
        // the masks below give r=26, g=43, b=60. An eight-digit value loses its top byte to the
        // masks, and text that is not hex throws NumberFormatException.
        val hexColor = hex.replace("#", "").toLong(16).toInt()
        return Color.rgb(hexColor shr 16 and 0xFF, hexColor shr 8 and 0xFF, hexColor shr 0 and 0xFF)
    }
}
