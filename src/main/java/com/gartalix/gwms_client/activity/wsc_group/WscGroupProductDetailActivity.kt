/*
 * Shows one portfolio's detail screen. It reads the portfolio id and name from the launching
 * intent, sets up the toolbar and disclaimer, then sends four independent requests whose results
 * fill the summary figures, the holdings table, the pie chart, the trend line chart and the order
 * button. Responses can arrive in any order. The entry-init response (canBuy) and the holdings
 * response (placeOrderEnabled) each write one flag, then call setPlaceOrderButtonIsEnable, so the
 * button always reflects the latest value of both. Holdings are grouped by fundclass into one map,
 * which feeds both the table and the pie chart, so both show the same groups in the same order.
 */
package com.gartalix.gwms_client.activity.wsc_group

import android.app.Application
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.support.v4.util.SimpleArrayMap
import android.support.v7.widget.AppCompatTextView
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import co.ceryle.segmentedbutton.SegmentedButtonGroup

import com.gartalix.cicc_commonlib.ui.AutoResizeTextView
import com.gartalix.cicc_commonlib.util.SpanUtils
import com.gartalix.gwms_client.R
import com.gartalix.gwms_client.activity.AdequacyActivity
import com.gartalix.gwms_client.activity.BaseActivity
import com.gartalix.gwms_client.activity.POFProductDetailActivity
import com.gartalix.gwms_client.activity.robo_group.RoboGroupICServiceRiskDocActivity
import com.gartalix.gwms_client.api.model.ClientRating
import com.gartalix.gwms_client.api.model.wscgroup.WSCGroupDetail
import com.gartalix.gwms_client.api.model.wscgroup.WSCGroupProduct
import com.gartalix.gwms_client.api.model.wscgroup.WscProductHistoryChartItem
import com.gartalix.gwms_client.auth.ActionCallback
import com.gartalix.gwms_client.auth.NewAuthHelper
import com.gartalix.gwms_client.biz.BizRequestSet
import com.gartalix.gwms_client.cell.wscgroup.WscGroupElementValueCell
import com.gartalix.gwms_client.cell.wscgroup.WscGroupTypeHeaderCell
import com.gartalix.gwms_client.cell.wscgroup.WscProductChartMarker
import com.gartalix.gwms_client.dialog.BaseConfirmDialogFragment
import com.gartalix.gwms_client.dialog.ConfirmDialogListener
import com.gartalix.gwms_client.reactive.SchedulerTransformers
import com.gartalix.gwms_client.util.DialogToastHelper
import com.gartalix.gwms_client.util.LoadingDialog
import com.gartalix.gwms_client.util.NumberFormatter
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.charts.PieChart
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet
import com.jaychang.srv.SimpleRecyclerView
import com.jaychang.srv.SimpleCell

import java.util.ArrayList
import java.util.Date

class WscGroupProductDetailActivity : BaseActivity() {

    /**
     * Pie slice colours built by getColors, in the same order as the pie entries, so slice n takes
     * the colour of type n.
     */
    private var colors = arrayListOf<Int>()
    /**
     * Replaced in onCreate by the intent extra; the requests send it as the portfolio key.
     */
    private var portfolioId = "wsc_01"
    /**
     * Set from the holdings response, where only valid == "1" keeps it true. It starts true, so
     * the button stays enabled until that response arrives.
     */
    private var placeOrderEnabled = true
    /**
     * Holdings response kept after a successful load; the order button does nothing while it is
     * still null.
     */
    private var data: WSCGroupDetail? = null
    /**
     * Starts as the intent extra, then becomes the first holding's portfolio_name, or "" when the
     * holdings list is empty or has no name.
     */
    private var portfolioName: String = "平衡增长组合"
    /**
     * Flag from the entry-init response; it only chooses between the two order-button labels.
     */
    private var canBuy = false

    companion object {
        /**
         * An Application context has no task of its own, so NEW_TASK is required there; the screen
         * is also kept out of recents in that case. Both extra keys must match the ones read in
         * onCreate.
         */
        fun launchActivity(context: Context, portfolioId: String, portfolioName: String) {
            val intent = Intent(context, WscGroupProductDetailActivity::class.java)
            if (context is Application) {
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS
            }
            intent.putExtra("KEY_WSC_PORTFOLIOID", portfolioId)
            intent.putExtra("KEY_WSC_PORTFOLIO_NAME", portfolioName)
            context.startActivity(intent)
        }
    }


    override fun getCiccPageName(): String {
        return "WscGroupProductDetail"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.wsc_group_product_detail_main)

        portfolioId = intent.getStringExtra("KEY_WSC_PORTFOLIOID")
        portfolioName = intent.getStringExtra("KEY_WSC_PORTFOLIO_NAME")

        // The UI is set up before the id check, so the toolbar and disclaimer still render when no
        // id was passed; an empty id then skips every request.
        initUI()

        if (TextUtils.isEmpty(portfolioId)) {
            return
        }

        initData()
    }

    private fun initUI() {

        val title = findViewById<AutoResizeTextView>(R.id.toolbar_title)
        title.text = portfolioName

        val back = findViewById<ImageView>(R.id.toolbar_back)
        back.setOnClickListener { onBackPressed() }

// 更新折线图
        findViewById<SegmentedButtonGroup>(R.id.time_button_group_for_line_chart).setOnClickedButtonListener {
            // Maps the tapped segment position 0..4 to a server range key; any other position
            // sends no request.
            when (it) {
                0 -> loadLineChartData("1month")
                1 -> loadLineChartData("3month")
                2 -> loadLineChartData("6month")
                3 -> loadLineChartData("1year")
                4 -> loadLineChartData("all")
            }
        }

        // Builds the disclaimer from the base text, two clickable agreement titles joined by the
        // separator, the terminator and a closing risk sentence. Each title opens its own
        // agreement screen.
        val spaceForClause = "及"
        val terminationForClause = "。"
        val sequence = SpanUtils.concat(getString(R.string.wsc_group_disclaimer),
                SpanUtils.clickable(object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        WscGroupInvestAdvisorServiceActivity.start(this@WscGroupProductDetailActivity)
                    }
                }, "《证券投资顾问服务协议》"),
                spaceForClause,
                SpanUtils.clickable(object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        RoboGroupICServiceRiskDocActivity.start(this@WscGroupProductDetailActivity)
                    }
                }, "《证券投资顾问业务风险揭示书》"),
                terminationForClause,
                "理财有风险，投资需谨慎。"
        )
        val textView = findViewById<TextView>(R.id.disclaimer)
        // ClickableSpan only receives taps when the TextView uses LinkMovementMethod.
        textView.movementMethod = LinkMovementMethod.getInstance()
        textView.text = sequence
    }

    private fun initData() {
        // All four requests start together, with no ordering between their responses. The first
        // chart load uses the same range key as segment 0.
        isGroupPositioned()
        getComponentOfGroup()
        getCombinedInfo()
        loadLineChartData("1month")
    }

    /**
     * Maps a fund type label to a colour. Three labels have their own colour and anything else
     * gets the fallback. The table headers, legend and pie all call this, so one type has the same
     * colour everywhere.
     */
    private fun getColor2(type: String): Int {
        return when (type) {
            "权益投资" -> ContextCompat.getColor(this, R.color._A65250)
            "固定收益" -> ContextCompat.getColor(this, R.color._465573)
            "另类海外" -> ContextCompat.getColor(this, R.color._C09E76)
            else -> ContextCompat.getColor(this, R.color._F09757)
        }
    }

    /**
     * Appends the colour of each type, in order, to the colors field and returns that field as the
     * pie's colour list.
     */
    private fun getColors(list: ArrayList<String>): ArrayList<Int> {
        var color: Int
        for (type in list) {
            color = getColor2(type)
            colors.add(color)
        }
        return colors
    }

    /**
     * Fills the return, volatility, max-drawdown, risk-level and minimum-amount views from the
     * first returned row only. Null data or an empty row list leaves the views unchanged. A server
     * error or a request failure shows a confirm dialog.
     */
    private fun getCombinedInfo() {
        val homeApi = BizRequestSet.getInstance().homeApi
        addSubscription(homeApi.getPortfolioMobile(portfolioId)
                .compose(SchedulerTransformers.apiTransformer())
                .subscribe({
                    it -> if (it.isSuccess) {
                    if (it.data != null) {
                        val list = it.data.rows
                        if (!list.isEmpty()) {
                            val clientRating = list[0]
                            findViewById<AppCompatTextView>(R.id.info1).text = clientRating.annualized_return
                            findViewById<AppCompatTextView>(R.id.info2).text = "模拟历史年化波动 ${clientRating.annualized_volatility}"
                            findViewById<AppCompatTextView>(R.id.info3).text = "模拟历史最大回撤 ${clientRating.max_drawdown}"
                            findViewById<TextView>(R.id.riskTextView).text = clientRating.RISK_LEVEL_STR
                            findViewById<TextView>(R.id.minAmountTextView).text = "${clientRating.STARTING_POINT}元起购"
                        }
                    }
                } else {
                    DialogToastHelper.showConfirmDialog(this@WscGroupProductDetailActivity, it.error)
                }
                }, {
                    DialogToastHelper.showConfirmDialog(this@WscGroupProductDetailActivity, it.message)
                }))
    }

    /**
     * Sets canBuy and refreshes the order button first, then checks the client's risk rating. If
     * the rating is missing or expired, a dialog asks the user to take the assessment. Confirming
     * opens AdequacyActivity and cancelling only closes this screen; both choices finish this
     * screen.
     */
    private fun isGroupPositioned() {
        val homeApi = BizRequestSet.getInstance().homeApi
        addSubscription(homeApi.getEntryInitData(portfolioId)
                .compose(SchedulerTransformers.apiTransformer())
                .subscribe({ it ->
                    if (it.isSuccess) {
                        // data is dereferenced with !!, so a successful response must carry data
                        // here.
                        canBuy = it.data!!.isFlag
                        setPlaceOrderButtonIsEnable()
                        val isEntryAviable = isEntryAviable(it.data?.clientRating)
                        if (!isEntryAviable) {
                            val fragment = BaseConfirmDialogFragment()
                            fragment.setContent("您未做过风险承受能力测评或测评结果已过期, 请点击确定进行测评", object : ConfirmDialogListener {
                                override fun onConfirm() {
                                    startActivity(Intent(this@WscGroupProductDetailActivity, AdequacyActivity::class.java))
                                    finish()
                                }

                                override fun onCancel() {
                                    finish()
                                }
                            })
                            // The dialog is shown with an empty tag.
                            fragment.show(supportFragmentManager,"")

                        }
                    } else {
                        DialogToastHelper.showErrorDialog(this@WscGroupProductDetailActivity, it.error)
                    }
                }, {
                    DialogToastHelper.showErrorDialog(this@WscGroupProductDetailActivity, it.message)
                }))
    }

    /**
     * 风险测评结果已生效且未过期
     */
    private fun isEntryAviable(clientRating: ClientRating?): Boolean {
        // True only when a rating exists, both timestamps are non-zero, and the current time is
        // before expireTime. effectTime is only tested for zero and is never compared with now.
        // For example, an expireTime one day in the past yields false even though effectTime is
        // set.
        return clientRating != null
                && clientRating.effectTime != 0L
                && clientRating.expireTime != 0L
                && Date().before(Date(clientRating.expireTime))   //未过期
    }

    /**
     * Requests history rows for the given range key and hands them to showLineChart. A success
     * flag with null data shows it.error. Each segment tap sends a new request, and responses are
     * drawn in arrival order.
     */
    private fun loadLineChartData(time: String) {
        val homeApi = BizRequestSet.getInstance().homeApi

        addSubscription(homeApi.getProductHistoryChart(portfolioId, time)
                .compose(SchedulerTransformers.apiTransformer())
                .subscribe({
                    if (it.isSuccess && it.data != null) {
                        val list = it.data.rows
                        showLineChart(list)
                    } else {
                        DialogToastHelper.showErrorDialog(this@WscGroupProductDetailActivity, it.error)
                    }
                }, {
                    DialogToastHelper.showErrorDialog(this@WscGroupProductDetailActivity, it.message)
                }))

    }

    /**
     * Draws four series, the portfolio and three benchmarks, from the same rows. Entry i of every
     * series has x = i and the x label create_time of row i. The first call creates the datasets.
     * Later calls replace their values in place by index 0..3, which relies on the creation order
     * below.
     */
    private fun showLineChart(list: List<WscProductHistoryChartItem>) {
        val lineChart = findViewById<LineChart>(R.id.trend_chart)
        lineChart.description.isEnabled = false
        lineChart.setDrawGridBackground(false)
        lineChart.axisRight.isEnabled = false
        lineChart.setDoubleTapToZoomEnabled(false)

        lineChart.xAxis.apply {
            position = XAxis.XAxisPosition.BOTTOM
            setDrawGridLines(true)
            setDrawAxisLine(false)
            labelCount = 3
            granularity = 1.0f
            setAvoidFirstLastClipping(true)
            yOffset = 0.3f
        }

        lineChart.axisLeft.apply {
            setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART)
            setDrawGridLines(true)
            setDrawAxisLine(true)
            textColor = resources.getColor(R.color.gray)
            setDrawLabels(true)
        }

        val lineEntryList = ArrayList<Entry>()
        val hushen300ListEntryList = ArrayList<Entry>()
        val zhongzhengquanzhiEntryList = ArrayList<Entry>()
        val zhongzhaicaifuEntryList = ArrayList<Entry>()

        val xAxisValues = ArrayList<String>()
        // Example: rows [r0, r1] give x values 0 and 1 in each series, with labels r0.create_time
        // and r1.create_time. Each entry also carries its row as data, which the marker can read.
        list.forEachIndexed { index, value ->
            lineEntryList.add(Entry(index.toFloat(), value.wsc_net.toFloat(), value))
            hushen300ListEntryList.add(Entry(index.toFloat(), value.hs300_net.toFloat(), value))
            zhongzhengquanzhiEntryList.add(Entry(index.toFloat(), value.china_securities_net.toFloat(), value))
            zhongzhaicaifuEntryList.add(Entry(index.toFloat(), value.china_debt_net.toFloat(), value))
            xAxisValues.add(value.create_time)
        }
        // IndexAxisValueFormatter turns each x index into its create_time label; granularity 1
        // keeps labels on whole indices.
        lineChart.xAxis.valueFormatter = IndexAxisValueFormatter(xAxisValues)

        val lineDataSet: LineDataSet
        // Reuse path. The chart already holds the four datasets from an earlier call, so their
        // styling and the marker are kept and only the values change.
        if (lineChart.data != null && lineChart.data.dataSetCount > 0) {
            lineDataSet = lineChart.data.getDataSetByIndex(0) as LineDataSet
            lineDataSet.values = lineEntryList

            val dataSet1 = lineChart.data.getDataSetByIndex(1) as LineDataSet
            dataSet1.values = hushen300ListEntryList

            val dataSet2 = lineChart.data.getDataSetByIndex(2) as LineDataSet
            dataSet2.values = zhongzhengquanzhiEntryList

            val dataSet3 = lineChart.data.getDataSetByIndex(3) as LineDataSet
            dataSet3.values = zhongzhaicaifuEntryList

            // The data must recompute its bounds and the chart its axes; otherwise the new range
            // would be drawn with the old scale.
            lineChart.data.notifyDataChanged()
            lineChart.notifyDataSetChanged()
        } else {
            // Only the portfolio series is labelled portfolioName, and only at creation. A later
            // title change from the holdings response does not relabel it.
            lineDataSet = LineDataSet(lineEntryList, portfolioName)
            lineDataSet.mode = LineDataSet.Mode.LINEAR
            lineDataSet.color = Color.parseColor("#55688F")
            lineDataSet.setDrawCircles(false)
            lineDataSet.lineWidth = 1.0f
            lineDataSet.isHighlightEnabled = false

            val hushen300LineDataSet = LineDataSet(hushen300ListEntryList, "沪深300")
            hushen300LineDataSet.setValues(hushen300ListEntryList)
            hushen300LineDataSet.mode = LineDataSet.Mode.LINEAR
            hushen300LineDataSet.color = Color.parseColor("#8E99BC")
            hushen300LineDataSet.setDrawCircles(false)
            hushen300LineDataSet.lineWidth = 1.0f
            hushen300LineDataSet.isHighlightEnabled = false

            val zhongzhenqanzhiLineDataSet = LineDataSet(zhongzhengquanzhiEntryList, "中证全指")
            zhongzhenqanzhiLineDataSet.mode = LineDataSet.Mode.LINEAR
            zhongzhenqanzhiLineDataSet.color = Color.parseColor("#BF9D77")
            zhongzhenqanzhiLineDataSet.setDrawCircles(false)
            zhongzhenqanzhiLineDataSet.lineWidth = 1.0f
            zhongzhenqanzhiLineDataSet.isHighlightEnabled = false

            val zhongzhaicaifuDataSet = LineDataSet(zhongzhaicaifuEntryList, "中债总财富")
            zhongzhaicaifuDataSet.mode = LineDataSet.Mode.LINEAR
            zhongzhaicaifuDataSet.color = Color.parseColor("#9B9B9B")
            zhongzhaicaifuDataSet.setDrawCircles(false)
            zhongzhaicaifuDataSet.lineWidth = 1.0f
            zhongzhaicaifuDataSet.isHighlightEnabled = false

            // The order of this list fixes the dataset indices 0..3 that the reuse path casts back
            // to LineDataSet.
            val lineDataSets: MutableList<ILineDataSet> = mutableListOf(lineDataSet, hushen300LineDataSet, zhongzhenqanzhiLineDataSet, zhongzhaicaifuDataSet)
            val lineData = LineData(lineDataSets)
            lineChart.data = lineData

            val lineData1 = lineChart.data
            // In MPAndroidChart, setting highlight on the chart data applies it to every dataset,
            // replacing the per-set false values above; taps then show the marker.
            lineData1.isHighlightEnabled = true
            val marker = WscProductChartMarker(this, R.layout.wsc_group_marker_view)
            // The marker needs its chart so it can place itself within the chart bounds.
            marker.chartView = lineChart
            lineChart.marker = marker
        }

        // Runs in both paths, but only the portfolio series (index 0) gets a fill. It uses a
        // drawable fill on API 18 and above and a plain fill colour below that.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            val drawable = ContextCompat.getDrawable(this, R.drawable.s_wsc_group_linechart_bg)
            lineDataSet.fillDrawable = drawable
        } else {
            lineDataSet.fillColor = Color.parseColor("#B3C1D5")
        }
        lineDataSet.setDrawFilled(true)
        lineDataSet.setCircleColor(1)
        val legend = lineChart.legend
        legend.position = Legend.LegendPosition.ABOVE_CHART_CENTER

        // Each load replays the x animation, so every range change redraws from the left.
        lineChart.animateX(500)
        lineChart.invalidate()
    }


    /**
     * Shows the loading dialog, which the error and completion callbacks dismiss. On success it
     * stores data, sets the title from the first holding, fills the table and pie, and updates the
     * order button's enabled state.
     */
    private fun getComponentOfGroup() {
        LoadingDialog.show(this)
        val homeApi = BizRequestSet.getInstance().homeApi
        addSubscription(homeApi.getListStatusByPortfolio(portfolioId)
                .compose(SchedulerTransformers.apiTransformer())
                .subscribe({ it ->
                    if (it.isSuccess) {
                        if (it.data != null) {
                            data = it.data
                            val list = data?.list
                            if(list==null||list.isEmpty()){
                                portfolioName = ""
                            }else{
                                val product = list[0]
                                portfolioName = product?.portfolio_name?:""
                            }
                            val title = findViewById<AutoResizeTextView>(R.id.toolbar_title)
                            title.text = portfolioName
                            drawGridTable(it.data?.list)
                            // Any valid value other than "1", null included, disables the order
                            // button and switches its label to the suspended text.
                            placeOrderEnabled = "1" == it.data.valid
                            setPlaceOrderButtonIsEnable()
                        }
                    } else {
                        DialogToastHelper.showErrorDialog(this@WscGroupProductDetailActivity, it.error)
                    }
                }, {
                    LoadingDialog.dismiss()
                    DialogToastHelper.showErrorDialog(this@WscGroupProductDetailActivity, it.message)
                }, {
                    LoadingDialog.dismiss()
                }))
    }

    /**
     * Groups holdings by fundclass. SimpleArrayMap keeps keys sorted by hash code, so groups
     * appear in that order, not in response order. A null or empty list leaves the table and pie
     * untouched.
     */
    private fun drawGridTable(list: List<WSCGroupProduct>?) {
        if (list.isNullOrEmpty()) {
            return
        }
        val map = SimpleArrayMap<String, ArrayList<WSCGroupProduct>>()

        for (groupProduct in list!!) {
            if (map.containsKey(groupProduct.fundclass)) {
                val datas = map[groupProduct.fundclass]
                datas?.add(groupProduct)
            } else {
                val datas = arrayListOf<WSCGroupProduct>()
                datas.add(groupProduct)
                map.put(groupProduct.fundclass, datas)
            }
        }

        val typeCellList = findViewById<SimpleRecyclerView>(R.id.first_column_list)
        // Clearing first keeps a reload from stacking a second copy of the rows.
        typeCellList.removeAllCells()
        // A running id across the whole table. Product cells take ids first and each group's
        // header takes the next one. Example: a group of two products gives cells 0 and 1 and
        // header 2, and the next group starts at 3.
        var i = 0
        for (index in 0 until map.size()) {
            val dataList = map.valueAt(index)
            val itemList = arrayListOf<SimpleCell<*, *>>()

            var componentWeightAddUp = 0.0f
            for (j in dataList.indices) {
                val data = dataList[j]
                // Weights are fractions; toFloat turns null or "null" into 0, so those rows add
                // nothing to the group total.
                componentWeightAddUp += toFloat(data.component_weight)
                val elementValueItem = WscGroupElementValueCell.ElementValueItem(data.sec_name,
                        data.component_id,
                        NumberFormatter.toPercent2Decimal(toFloat(data.return_1month)),
                        NumberFormatter.toPercent2Decimal(toFloat(data.valitality_1year)),
                        NumberFormatter.toPercent2Decimal(toFloat(data.component_weight)),
                        data.status)
                val simpleRecyclerViewCell = WscGroupElementValueCell(i++, elementValueItem)
                simpleRecyclerViewCell.setOnCellClickListener2(object : SimpleCell.OnCellClickListener2<WscGroupElementValueCell, WscGroupElementValueCell.ViewHolder, WscGroupElementValueCell.ElementValueItem> {
                    override fun onCellClicked(cell: WscGroupElementValueCell?,
                                   holder: WscGroupElementValueCell.ViewHolder?,
                                   item: WscGroupElementValueCell.ElementValueItem?) {
                        // Tapping a product row opens fund detail for that row's component_id,
                        // passed as the fund code.
                        val intent = Intent(this@WscGroupProductDetailActivity, POFProductDetailActivity::class.java)
                        intent.putExtra("KEY_FUND_CODE", item?.fundCode)
                        startActivity(intent)
                    }
                })
                itemList.add(simpleRecyclerViewCell)
            }

            // The header is inserted at position 0, above its products, after the loop so it can
            // show the summed weight. Label and colour come from the first product's fundtype.
            // Example: weights "0.25" and "0.15" sum to 0.40, shown as "40.00%".
            itemList.add(0, WscGroupTypeHeaderCell(i++, WscGroupTypeHeaderCell.TypeHeaderItem(dataList[0].fundtype, getColor2(dataList[0].fundtype), NumberFormatter.toFixed2Decimal(componentWeightAddUp * 100) + "%")))

            typeCellList.addCells(itemList)
        }

        // The pie reads the same map, so slice order matches the table's group order.
        drawPieChart(map)
    }

    /**
     * Sums each group's weight again to make one pie entry and one legend row per group. Percent
     * mode draws slices in proportion, even when the sums do not total 1. The chart's own legend
     * is turned off; the legend comes from addLegendItem instead.
     */
    private fun drawPieChart(map: SimpleArrayMap<String, ArrayList<WSCGroupProduct>>) {

        val pieChart = findViewById<PieChart>(R.id.hold_chart)
        pieChart.centerText = ""
        val desc = pieChart.description
        desc.isEnabled = false
        pieChart.setUsePercentValues(true)
        pieChart.setDrawEntryLabels(false)

        val values = ArrayList<PieEntry>()
        val dataSet = PieDataSet(values, "")

        // Collects one fundtype per slice in entry order, so getColors returns colours aligned
        // with the slices.
        val types = arrayListOf<String>()
        for (index in 0 until map.size()) {
            val dataList = map.valueAt(index)
            var componentWeightAddUp = 0.0f
            for (j in dataList.indices) {
                val data = dataList[j]
                componentWeightAddUp += toFloat(data.component_weight)
            }
            val data = dataList[0]
            val typeName = data.fundtype

            addLegendItem(componentWeightAddUp, typeName, index)
            val entry = PieEntry(componentWeightAddUp, typeName)
            values.add(entry)
            types.add(typeName)
        }

        dataSet.colors = getColors(types)
        dataSet.sliceSpace = 80f
        dataSet.valueLinePart1Length = 0.2f
        dataSet.valueLinePart2Length = 0.4f
        dataSet.yValuePosition = PieDataSet.ValuePosition.OUTSIDE_SLICE

        val data = PieData(dataSet)
        // Value text is hidden; the percentages appear only in the custom legend rows.
        data.setDrawValues(false)

        pieChart.setTransparentCircleRadius(0f)

        pieChart.setData(data)

        val mLegend = pieChart.getLegend()
        mLegend.isEnabled = false

        pieChart.invalidate()
    }

    /**
     * Adds one legend row to legendLinearLayout for each call, with the type's colour swatch and
     * its weight as a percentage, such as 0.4 shown as 40.00%. The -1 values are MATCH_PARENT, and
     * weight 1 makes the rows share the layout equally.
     */
    private fun addLegendItem(value: Float, typeName: String, index: Int) {
        val item = View.inflate(this, R.layout.item_wsc_group_legend, null)
        item.findViewById<View>(R.id.legendIcon).setBackgroundColor(getColor2(typeName))
        item.findViewById<TextView>(R.id.legendInfo).text = "$typeName ${NumberFormatter.toFixed2Decimal(value * 100)}%"
        item.layoutParams = LinearLayout.LayoutParams(-1, -1, 1f)
        findViewById<LinearLayout>(R.id.legendLinearLayout).addView(item)
    }

    /**
     * Null and the literal text "null" both give 0. Any other non-numeric text makes parseFloat
     * throw NumberFormatException.
     */
    private fun toFloat(param: String?): Float {
        if (param == null || param == "null") {
            return 0f
        }
        return java.lang.Float.parseFloat(param)
    }

    /**
     * The label first follows canBuy (the add label when true, the subscribe label when false). A
     * disabled state then replaces the label. Example: canBuy true with placeOrderEnabled false
     * gives a disabled button showing the suspended label.
     */
    private fun setPlaceOrderButtonIsEnable() {
        if (canBuy) {
            findViewById<TextView>(R.id.wsc_place_order_button).text = "立即追加"
        } else {
            findViewById<TextView>(R.id.wsc_place_order_button).text = "立即申购"
        }
        findViewById<TextView>(R.id.wsc_place_order_button).isEnabled = placeOrderEnabled
        if (!placeOrderEnabled){
            findViewById<TextView>(R.id.wsc_place_order_button).text = "暂停销售"
        }
    }

    /**
     * The order button acts only after the holdings response has set data. It then runs the
     * capital-account check, and only on pass opens the order screen with the id, name and canBuy.
     * The other-advices row opens the group home screen and closes this one.
     */
    fun onClick(v: View?) {
        when (v?.id) {
            R.id.wsc_place_order_button -> {
                if (data != null) {
                    NewAuthHelper.getInstance().checkAuth(this, "Base-CapitalAccount", "Exist",
                            object : ActionCallback {
                                override fun onPass() {
                                    WscGroupOriginalActivity.start(this@WscGroupProductDetailActivity, portfolioId, portfolioName, canBuy)
                                }
                            })
                }
            }
            R.id.otherAdvicesLinearLayout -> {
                startActivity(Intent(this, WscGroupHomeActivity::class.java))
                finish()
            }
        }
    }
}
