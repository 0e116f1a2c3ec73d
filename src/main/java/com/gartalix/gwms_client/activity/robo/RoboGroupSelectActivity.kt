/*
 * Drives a screen where the user picks a robo-advisor portfolio on a risk seek bar and sees that
 * portfolio's summary, return line chart, two allocation pie charts and a per-fund table. On
 * creation it sets up the tabs and chart defaults, then starts two independent requests: one fills
 * mGroupTrend with the portfolio list and builds the seek bar from it, and the other reads the
 * client's rating and the suggested portfolio id into mGroupId. Whichever finishes second can
 * place the seek bar on the suggested portfolio. Releasing the seek bar sets mGroupId and reloads
 * the summary, line chart and pie charts through refreshViewData. The time buttons and the order
 * button all read mGroupId, so they act on the last portfolio chosen.
 */
package com.gartalix.gwms_client.activity.robo

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.support.v7.widget.GridLayoutManager
import android.text.Html
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.gartalix.gwms_client.R
import com.gartalix.gwms_client.activity.AdequacyActivity
import com.gartalix.gwms_client.activity.BaseActivity
import com.gartalix.gwms_client.activity.robo_group.RoboGroupCombineActivity
import com.gartalix.gwms_client.api.model.ClientRating
import com.gartalix.gwms_client.api.model.JsonRows
import com.gartalix.gwms_client.api.model.generic.ApiBaseMessage
import com.gartalix.gwms_client.api.model.robo.PortfolioProduct
import com.gartalix.gwms_client.api.model.robo.RoboProfolioDurHistory
import com.gartalix.gwms_client.api.model.robo.RoboProtFolioDetail
import com.gartalix.gwms_client.api.model.robo.RoboProtfolioEntry
import com.gartalix.gwms_client.api.model.robo.RoboProtfolioHistory
import com.gartalix.gwms_client.api.model.robo.RoboProtfolioLineChart
import com.gartalix.gwms_client.api.model.robo.RoboProtfolioTrend
import com.gartalix.gwms_client.biz.BizRequestSet
import com.gartalix.gwms_client.cell.robo.RoboGroupHeaderCell
import com.gartalix.gwms_client.cell.robo.RoboGroupValueCell
import com.gartalix.gwms_client.dialog.BaseConfirmDialogFragment
import com.gartalix.gwms_client.dialog.ConfirmDialogListener
import com.gartalix.gwms_client.reactive.SchedulerTransformers
import com.gartalix.gwms_client.util.UtilFormatter
import com.gartalix.gwms_client.util.DialogToastHelper
import com.gartalix.gwms_client.view.seekbar.BubbleSeekBar
import com.gartalix.gwms_client.view.seekbar.ObservableScrollView
import com.gigamole.library.navigationtabstrip.NavigationTabStrip
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.charts.PieChart
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet
import com.jaychang.srv.SimpleRecyclerView

import java.util.ArrayList
import java.util.Date
import java.util.HashMap
import java.util.LinkedHashMap

import rx.functions.Action1
import rx.functions.Func2
import rx.Observable

class RoboGroupSelectActivity : BaseActivity(), View.OnClickListener {

    /**
     * Id of the selected portfolio; it stays empty until getEntry supplies one or the seek bar is
     * released on a valid position, and every request and the order intent use whatever value it
     * holds at that moment.
     */
    private var mGroupId = ""
    /**
     * Portfolio rows in server order; a row's index plus one is its seek bar position, so position
     * 1 maps to index 0.
     */
    private var mGroupTrend: MutableList<RoboProtfolioTrend> = ArrayList<RoboProtfolioTrend>()

    /**
     * initUI runs before initData so tab listeners and chart defaults are in place before any
     * response can draw into the views.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.robo_group_select_main)

        initUI()
        initData()

    }

    /**
     * The time buttons reload only the line chart for the current mGroupId, passing the period key
     * that getHistoricalReturn receives.
     */
    override fun onClick(v: View?) {

        when (v?.id) {

            R.id.my_combined_holdings -> // 我持有的组合
            {
                startActivity(Intent(this@RoboGroupSelectActivity, RoboGroupCombineActivity::class.java))
            }

            R.id.time_three_months -> {

                getLineChartData(mGroupId, "3month")
            }

            R.id.time_six_months -> {

                getLineChartData(mGroupId, "6month")
            }

            R.id.time_a_year -> {

                getLineChartData(mGroupId, "1year")
            }

            R.id.time_all -> {

                getLineChartData(mGroupId, "all")
            }

            // 跳转到组合下单页面
            R.id.order_button -> {
                // mGroupId is passed as-is, so if no portfolio has been chosen yet the extra is an
                // empty string.
                var intent = Intent(this@RoboGroupSelectActivity, RoboPortfolioActivity::class.java)
                intent.putExtra("KEY_ROBO_ORDER", mGroupId)
                startActivity(intent)
            }
        }

    }

    /**
     * Builds a frozen first column in list_data (group headers and fund names) and a horizontally
     * scrolling grid in grid_data with four metric columns, both laid out in the same row order.
     * The grid uses a horizontal GridLayoutManager whose span equals the row count, so each run of
     * that many cells fills exactly one column.
     */
    private fun drawGridTable(data: List<PortfolioProduct>) {

        // LinkedHashMap keeps fund types in the order they first appear, so both the name column
        // and every metric column list groups in the same order and their rows line up.
        val fundTypeToChildDataMap = LinkedHashMap<String, MutableList<PortfolioProduct>>()
        // 按照PortfolioProduct#fundType进行分组
        data.forEach {
            // A product whose fundType matches an existing key is appended to that group;
            // otherwise a new single-item group is started.
            if (fundTypeToChildDataMap.containsKey(it.fundType))
                fundTypeToChildDataMap[it.fundType]!!.add(it)
            else {
                val childData = mutableListOf<PortfolioProduct>(it)
                fundTypeToChildDataMap[it.fundType] = childData
            }
        }

        (findCachedView(R.id.list_data) as SimpleRecyclerView).removeAllCells()
        (findCachedView(R.id.grid_data) as SimpleRecyclerView).removeAllCells()

        // Rows per column are one header per fund type plus one row per product. For example, 5
        // products in 2 types give 2 + 5 = 7 rows.
        val rwLength = data.size + fundTypeToChildDataMap.size
        // With a horizontal orientation the span count is the column height, so each metric column
        // takes exactly rwLength cells before the grid wraps to the next column.
        val layoutManager = GridLayoutManager(this, rwLength, GridLayoutManager.HORIZONTAL, false)
        (findCachedView(R.id.grid_data) as SimpleRecyclerView).layoutManager = layoutManager

        // rowId keeps counting across the name column and all four metric columns, so every cell
        // added here gets a distinct id.
        var rowId = 0
        fundTypeToChildDataMap.forEach {

            val fundClass = if (it.value[0].fundClass.isNotEmpty()) {
                it.value[0].fundClass.toInt()
            } else 0
            val headerItem = RoboGroupHeaderCell.HeaderItem(it.key)

            (findCachedView(R.id.list_data) as SimpleRecyclerView).addCell(RoboGroupHeaderCell(rowId++, true, headerItem))
            it.value.forEach {
                val fund = "${it.fundName}(${it.fundCode})"
                (findCachedView(R.id.list_data) as SimpleRecyclerView).addCell(RoboGroupValueCell(rowId++, true, fund))
            }
        }

        // Each of the next four loops repeats the same header-then-products pattern over the
        // groups, so each metric column has the same length and order as the name column.
        fundTypeToChildDataMap.forEach {
            val headerItem1 = RoboGroupHeaderCell.HeaderItem("近1个月收益")
            (findCachedView(R.id.grid_data) as SimpleRecyclerView).addCell(RoboGroupHeaderCell(rowId++, false, headerItem1))
            it.value.forEach {
                (findCachedView(R.id.grid_data) as SimpleRecyclerView).addCell(RoboGroupValueCell(rowId++, false, it.return1month))
            }
        }

        fundTypeToChildDataMap.forEach {
            val headerItem2 = RoboGroupHeaderCell.HeaderItem("近3个月收益")
            (findCachedView(R.id.grid_data) as SimpleRecyclerView).addCell(RoboGroupHeaderCell(rowId++, false, headerItem2))
            it.value.forEach {
                (findCachedView(R.id.grid_data) as SimpleRecyclerView).addCell(RoboGroupValueCell(rowId++, false, it.return3month))
            }
        }

        fundTypeToChildDataMap.forEach {
            val headerItem3 = RoboGroupHeaderCell.HeaderItem("波动率")
            (findCachedView(R.id.grid_data) as SimpleRecyclerView).addCell(RoboGroupHeaderCell(rowId++, false, headerItem3))
            it.value.forEach {
                (findCachedView(R.id.grid_data) as SimpleRecyclerView).addCell(RoboGroupValueCell(rowId++, false, it.volitality1year))
            }
        }

        fundTypeToChildDataMap.forEach {

            val headerItem4 = RoboGroupHeaderCell.HeaderItem("比例")
            (findCachedView(R.id.grid_data) as SimpleRecyclerView).addCell(RoboGroupHeaderCell(rowId++, false, headerItem4))
            // componentWeight is scaled by 100 before display, so "0.25" is shown as "25.0".
            it.value.forEach {
                (findCachedView(R.id.grid_data) as SimpleRecyclerView).addCell(RoboGroupValueCell(rowId++, false, (100 * it.componentWeight.toFloat()).toString()))
            }
        }
    }

    /**
     * Expects at least two rows: row 0 feeds holding_detail_chart and row 1 feeds
     * risk_detail_chart, each map's keys becoming slice labels and its values slice sizes.
     */
    private fun drawPieChart(data: List<Map<String, String>>) {

        // 持仓信息
        val entryList = mutableListOf<PieEntry>()
        // Only values exactly equal to the string "0" are dropped, so "0.00" would still produce a
        // slice; any remaining value must parse as a float.
        data[0]
            .filterValues { !TextUtils.equals(it, "0") }
            .forEach {
                entryList.add(PieEntry((it.value).toFloat(), it.key))
            }

        val holdingsDataSet = PieDataSet(entryList, "持仓占比")
        // Colors are assigned to slices in entry order.
        holdingsDataSet.setColors(arrayListOf<Int>(
            Color.rgb(136, 222, 242), Color.rgb(232, 192, 31), Color.rgb(235, 164, 161),
            Color.rgb(153, 182, 242), Color.rgb(102, 142, 223)
        ))

        val dataProvider = PieData(holdingsDataSet)

        (findCachedView(R.id.holding_detail_chart) as PieChart).data = dataProvider
        (findCachedView(R.id.holding_detail_chart) as PieChart).data.notifyDataChanged()
        (findCachedView(R.id.holding_detail_chart) as PieChart).invalidate()

        // Same steps as above for the second map, drawn into the second pie chart with the palette
        // in a different order.
        val entryList2 = mutableListOf<PieEntry>()

        data[1]
            .filterValues { !TextUtils.equals(it, "0") }
            .forEach {
                entryList2.add(PieEntry((it.value).toFloat(), it.key))
            }

        val holdingsDataSet2 = PieDataSet(entryList2, "持仓占比")
        holdingsDataSet2.setColors(arrayListOf<Int>(
            Color.rgb(136, 222, 242), Color.rgb(102, 142, 223),
            Color.rgb(235, 164, 161), Color.rgb(153, 182, 242),
            Color.rgb(232, 192, 31)
        ))

        val dataProvider2 = PieData(holdingsDataSet2)

        (findCachedView(R.id.risk_detail_chart) as PieChart).data = dataProvider2
        (findCachedView(R.id.risk_detail_chart) as PieChart).data.notifyDataChanged()
        (findCachedView(R.id.risk_detail_chart) as PieChart).invalidate()
    }

    /**
     * Plots two series against a shared index axis and then fills the four period-return text
     * views from profit.
     */
    private fun drawLineChart(data: List<RoboProtfolioHistory>, profit: RoboProfolioDurHistory) {

        var xAxis = (findCachedView(R.id.regress_predict_chart) as LineChart).xAxis
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM)
        xAxis.setLabelCount(3)

        var yAxisRight = (findCachedView(R.id.regress_predict_chart) as LineChart).axisLeft

        val xVals1 = mutableListOf<Entry>()
        val xVals2 = mutableListOf<Entry>()
        val xLabels = mutableListOf<String>()
        var i = 0
        // The rows are reversed before indexing, so the last row received is plotted at x = 0 and
        // labelled with the first entry of xLabels.
        data.reversed().forEach {
            xVals1.add(Entry(i.toFloat(), java.lang.Float.parseFloat(it.weeklyRetsCal)))

            var effectPortfolio = java.lang.Float.parseFloat(it.return1weekAcc)
            xVals2.add(Entry(i.toFloat(), effectPortfolio))
            // X轴展示的时间
            xLabels.add(it.createTime)
            i++
        }

        // IndexAxisValueFormatter shows the label at the same index as the x value, so x = 2 is
        // labelled with xLabels[2].
        xAxis.setValueFormatter(IndexAxisValueFormatter(xLabels))

        // After the first draw the chart already holds two data sets, so later calls (for example
        // from the time buttons) only swap in the new values and keep the colors and labels set
        // below.
        if (null != (findCachedView(R.id.regress_predict_chart) as LineChart).data && (findCachedView(R.id.regress_predict_chart) as LineChart).data.getDataSetCount() > 0) {

            ((findCachedView(R.id.regress_predict_chart) as LineChart).data.getDataSetByIndex(0) as LineDataSet).setValues(xVals1)
            ((findCachedView(R.id.regress_predict_chart) as LineChart).data.getDataSetByIndex(1) as LineDataSet).setValues(xVals2)
            (findCachedView(R.id.regress_predict_chart) as LineChart).data.notifyDataChanged()
            (findCachedView(R.id.regress_predict_chart) as LineChart).notifyDataSetChanged()
        } else {
            // Built only the first time: data set 0 is the portfolio series and data set 1 is the
            // comparison series, which is the order the update branch above relies on.
            val lineDataSet1 = LineDataSet(xVals1, "本组合")
            lineDataSet1.setMode(LineDataSet.Mode.LINEAR)
            lineDataSet1.setColor(Color.RED)
            lineDataSet1.setDrawValues(false)

            val lineDataSet2 = LineDataSet(xVals2, "沪深300")
            lineDataSet2.setMode(LineDataSet.Mode.LINEAR)
            lineDataSet2.setColor(Color.BLUE)
            lineDataSet2.setDrawValues(false)

            val allLineDataSets = mutableListOf<ILineDataSet>(lineDataSet1, lineDataSet2)
            val lineData = LineData(allLineDataSets)
            (findCachedView(R.id.regress_predict_chart) as LineChart).data = lineData
            (findCachedView(R.id.regress_predict_chart) as LineChart).data.setHighlightEnabled(true)
        }
        (findCachedView(R.id.regress_predict_chart) as LineChart).animateX(1000)
        (findCachedView(R.id.regress_predict_chart) as LineChart).invalidate()

        // 区间收益
        (findCachedView(R.id.performance_1month) as TextView).text = profit.return3Month
        (findCachedView(R.id.performance_3month) as TextView).text = profit.return6Month
        (findCachedView(R.id.performance_6month) as TextView).text = profit.return1Year
        (findCachedView(R.id.performance_1year) as TextView).text = profit.returnAll
    }

    /**
     * Both requests run independently and may finish in either order; each handler checks the
     * state the other may already have set.
     */
    private fun initData() {

        // 加载组合的Trend数据
        getTrend()
        // 进入页面加载此用户的Entry数据
        getEntry()
    }

    /**
     * Loads the full portfolio list, appends it to mGroupTrend, builds the seek bar, then moves
     * the thumb to mGroupId if getEntry already set it.
     */
    private fun getTrend() {

        val api = BizRequestSet.getInstance().apiRobo
        addSubscription(api.queryTrend()
            .compose(SchedulerTransformers.getApiTransformer())
            .subscribe(object : Action1<ApiBaseMessage<JsonRows<RoboProtfolioTrend>>> {

                override fun call(trendData: ApiBaseMessage<JsonRows<RoboProtfolioTrend>>) {
                    if (true == trendData.isSuccess) {

                        // Rows are appended rather than replacing the list, so seek bar positions
                        // map to indices only while this request runs once.
                        trendData.data.rows.forEach{
                            mGroupTrend.add(it)
                        }
                        var protfolioTrendList = trendData.data.rows
                        initSeekBar(protfolioTrendList)
                        // Position is index + 1 to match the seek bar minimum of 1; an empty
                        // mGroupId means getEntry has not picked a portfolio yet, so the thumb is
                        // not moved.
                        mGroupTrend.forEachIndexed { i, trend ->
                            if (mGroupId.isNotEmpty() && mGroupId == trend.portfolioId) {
                                (findCachedView(R.id.risk_seek_bar)as BubbleSeekBar).setProgress(i.toFloat() + 1)
                            }
                        }

                    } else
                        DialogToastHelper.showShortReusableToast(this@RoboGroupSelectActivity, trendData.error)
                }
            }, object : Action1<Throwable>{
                override fun call(tx: Throwable) {
                    DialogToastHelper.showShortReusableToast(this@RoboGroupSelectActivity, tx.message)
                }
            }))
    }

    /**
     * Configures the seek bar with one position per portfolio, from 1 to list.size, and wires the
     * listeners that recolor the track while dragging and load a portfolio on release.
     */
    private fun initSeekBar(list: List<RoboProtfolioTrend>) {

        // 风险等级
        (findCachedView(R.id.risk_seek_bar)as BubbleSeekBar).configBuilder
            .max(list.size.toFloat())
            .min(1f)
            .sectionCount(list.size - 1)
            .showSectionMark()
            .trackColor(ContextCompat.getColor(applicationContext, R.color.button_bg1_default))
            .secondTrackColor(ContextCompat.getColor(applicationContext, R.color.button3_bg2_default))
            .showSectionText()
            .thumbColor(ContextCompat.getColor(applicationContext, R.color.colorPrimary))
            .sectionTextColor(ContextCompat.getColor(applicationContext, R.color.input_text_default))
            .bubbleColor(ContextCompat.getColor(applicationContext, R.color.my_asset_chart8_default))
            .seekBySection()
            .autoAdjustSectionMark()
            .sectionTextPosition(2)
            .build()

        (findCachedView(R.id.risk_seek_bar)as BubbleSeekBar).setCustomSectionTextArray(BubbleSeekBar.CustomSectionTextArray { sectionCount, array ->
            array.clear()
            // The array given to the callback is emptied and returned, so no custom section texts
            // are supplied.
            array
        })

        (findCachedView(R.id.robo_select_scroll)as ObservableScrollView).setOnScrollChangedListener(object : ObservableScrollView.OnScrollChangedListener {
            // Calls correctOffsetOnScroll on every scroll of the enclosing scroll view.
            override fun onScrollChanged(view: ObservableScrollView, x: Int, y: Int, oldx: Int, oldy: Int) {
                (findCachedView(R.id.risk_seek_bar)as BubbleSeekBar).correctOffsetOnScroll()
            }
        })

        (findCachedView(R.id.risk_seek_bar)as BubbleSeekBar).setOnProgressChangedListener(object : BubbleSeekBar.OnProgressChangedListenerAdapter() {

            // Picks the second track color by integer progress band: 1–3, 4–6, 7–9, 10–11, and 12
            // or above. For example, progress 10 selects bubble_Seek_color4.
            override fun onProgressChanged(bubbleSeekBar: BubbleSeekBar?, progress: Int, progressFloat: Float) {
                var temProgress = progress
                val secondTrackColor: Int

                if (temProgress <= 3) {
                    secondTrackColor = ContextCompat.getColor(applicationContext, R.color.bubble_Seek_color1)
                } else if (temProgress <= 6) {
                    secondTrackColor = ContextCompat.getColor(applicationContext, R.color.bubble_Seek_color2)
                } else if (temProgress <= 9) {
                    secondTrackColor = ContextCompat.getColor(applicationContext, R.color.bubble_Seek_color3)
                } else if (temProgress <= 11) {
                    secondTrackColor = ContextCompat.getColor(applicationContext, R.color.bubble_Seek_color4)
                } else {
                    secondTrackColor = ContextCompat.getColor(applicationContext, R.color.bubble_Seek_color5)
                }

                (findCachedView(R.id.risk_seek_bar)as BubbleSeekBar).setSecondTrackColor(secondTrackColor)
            }

            override fun onProgressActionUp(bubbleSeekBar: BubbleSeekBar?, progress: Int, progressFloat: Float) {
                super.onProgressActionUp(bubbleSeekBar, progress, progressFloat)
            }

            // Runs once the thumb settles; converts the position back to a list index and loads
            // that portfolio.
            override fun onProgressFinally(bubbleSeekBar: BubbleSeekBar?, progress: Int, progressFloat: Float) {

                // Position 3 gives index 2, the third row in mGroupTrend.
                val index = (progressFloat - 1).toInt()

                // The bounds check skips loading when mGroupTrend is still empty or the position
                // falls outside the list.
                if (index >= 0 && index < mGroupTrend.size) {

                    val portfolioId1 = mGroupTrend[index].portfolioId
                    mGroupId = portfolioId1
                    var portfolioName = mGroupTrend[index].portfolioName
                    (findCachedView(R.id.recommend_group)as TextView).text = portfolioName

                    // 加载组合产品信息
                    refreshViewData(portfolioId1)
                }
            }
        })

    }

    /**
     * Reads the client's rating and suggested portfolio. A valid rating with a portfolio id
     * selects that portfolio; a valid rating without one loads data for the current mGroupId; an
     * invalid or expired rating loads the detail for mGroupId and offers a dialog leading to
     * AdequacyActivity.
     */
    private fun getEntry() {

        val api = BizRequestSet.getInstance().apiRobo
        addSubscription(api.getEntryData()
            .compose(SchedulerTransformers.getApiTransformer())
            .subscribe(object : Action1<ApiBaseMessage<RoboProtfolioEntry>>{
                override fun call(entryData: ApiBaseMessage<RoboProtfolioEntry>) {
                    if (true == entryData.isSuccess) {
                        val clientRating = entryData.data.clientRating
                        if (true == isEntryAviable(clientRating)) {

                            // If getTrend has not filled mGroupTrend yet, getTrend sets the seek
                            // bar position when its rows arrive. If nothing matches, no position is
                            // set.
                            if (null != entryData.data.portfolioId) {
                                // Only the seek bar is moved here, so the data reload depends on
                                // the seek bar's own listener.
                                val portfolioId = entryData.data.portfolioId
                                mGroupId = portfolioId
                                mGroupTrend.forEachIndexed { i, trend ->

                                    if (mGroupId == trend.portfolioId) {
                                        (findCachedView(R.id.risk_seek_bar)as BubbleSeekBar).setProgress(i.toFloat() + 1)
                                    }
                                }
                            } else {
                                // At this point mGroupId holds whatever was set before, which is
                                // the empty initial value unless the seek bar was already
                                // released.
                                refreshViewData(mGroupId)
                            }
                        } else {
                            // The summary is still requested for mGroupId before the dialog is
                            // shown, so the overview area can fill in behind it.
                            getRoboGroupDetail(mGroupId)
                            val dialog = BaseConfirmDialogFragment()
                            dialog.setContent("您未做过风险承受能力测评或测评结果已过期, 请进行测评", object : ConfirmDialogListener {
                                override fun onConfirm() {
                                    startActivity(Intent(this@RoboGroupSelectActivity, AdequacyActivity::class.java))
                                }

                                override fun onCancel() {
                                }
                            })
                            dialog.show(supportFragmentManager, "RoboGroupSelectActivity")
                        }
                    } else {
                        DialogToastHelper.showShortReusableToast(this@RoboGroupSelectActivity, "获取信息失败")
                    }
                }
            }, object : Action1<Throwable>{
                override fun call(tx: Throwable) {
                    DialogToastHelper.showShortReusableToast(this@RoboGroupSelectActivity, tx.message)
                }
            }))
    }

    /**
     * Issues three independent requests for one portfolio id, so the summary, line chart and pie
     * charts can update in any order; the line chart always starts at the "3month" period.
     */
    private fun refreshViewData(id: String) {

//        ------------------------- 投资组合概览区域 ------------------
        getRoboGroupDetail(id)
//        ------- 业绩走势分析区域数据 -------
        getLineChartData(id, "3month")
//        ------- 配置比例分析区域数据 -------
        getPieChartData(id)
    }

    /**
     * Only the first row of the response is used, passed to refreshGroupDetail.
     */
    private fun getRoboGroupDetail(groupId: String) {

        val ciccApi = BizRequestSet.getInstance()
        addSubscription(ciccApi.apiRobo.getPortfolioDetail(groupId)
            .compose(SchedulerTransformers.getApiTransformer())
            .subscribe(object : Action1<ApiBaseMessage<JsonRows<RoboProtFolioDetail>>> {

                override fun call(portfolioInfo: ApiBaseMessage<JsonRows<RoboProtFolioDetail>>) {

                    if (true == portfolioInfo.isSuccess) {

                        // A null first row shows a toast instead of updating the summary.
                        if (null != portfolioInfo.data.rows[0]) {
                            val roboProtFolioDetail = portfolioInfo.data.rows[0]
                            refreshGroupDetail(roboProtFolioDetail)
                        } else {
                            DialogToastHelper.showShortReusableToast(this@RoboGroupSelectActivity, "取得组合数据失败")
                        }
                    } else {
                        DialogToastHelper.showShortReusableToast(this@RoboGroupSelectActivity, "请求失败" + portfolioInfo.error)
                    }
                }
            }, object : Action1<Throwable>{
                override fun call(tx: Throwable) {
                    DialogToastHelper.showShortReusableToast(this@RoboGroupSelectActivity, tx.message)
                }
            }))
    }

    /**
     * Fills the summary texts: volatility and weekly return go through doubleToTwoDecimal, and the
     * var99 and var95 values are inserted into HTML text so Html.fromHtml renders the highlighted
     * parts in color.
     */
    private fun refreshGroupDetail(folioDetail: RoboProtFolioDetail) {

        (findCachedView(R.id.recommend_group) as TextView).text = folioDetail.portfolioName
        (findCachedView(R.id.year_volatility)as TextView).text = UtilFormatter.doubleToTwoDecimal(folioDetail.volatility)
        (findCachedView(R.id.weekly_Rets)as TextView).text = UtilFormatter.doubleToTwoDecimal( folioDetail.weeklyRets)

        var desc = "每投资<font color='#be8c4b'>10000元</font>，" +
                "<font color='#be8c4b'>99%</font>的情况下您的亏损小于<font color='#be8c4b'>" + folioDetail.var99 + "元</font>"
        (findCachedView(R.id.card_down_text1)as TextView).text = Html.fromHtml(desc)
        desc = "<font color='#be8c4b'>95%</font>的情况下您的亏损小于<font color='#be8c4b'>" + folioDetail.var95 + "元</font>"
        (findCachedView(R.id.card_down_text2)as TextView).text = Html.fromHtml(desc)
    }

    // 测评有效且尚未过期
    private fun isEntryAviable(client: ClientRating): Boolean {
        // Both times must be non-zero, and then the rating counts as valid only while the current
        // time is before expireTime, read as epoch milliseconds. effectTime is checked only for
        // being non-zero.
        return if (client.effectTime != 0L && client.expireTime != 0L)
            Date().before(Date(client.expireTime)) else false
    }

    /**
     * Fetches the period returns and the duration summary together and draws only when both have
     * arrived.
     */
    private fun getLineChartData(id: String, time: String) {

        val portfolioApiObs = BizRequestSet.getInstance().apiRobo.getHistoricalReturn(id, time)

        val ciccApi = BizRequestSet.getInstance()

        val profolioHistoryObs = ciccApi.apiRobo.getDurationHistory(id)

        // zip waits for one item from each source and combines them through lineDataConvert, so a
        // failure in either request goes to the error callback and nothing is drawn.
        val o3 = Observable.zip(portfolioApiObs, profolioHistoryObs,
            Func2 { hisData,  durHisData -> lineDataConvert(hisData, durHisData) })
        addSubscription(o3
            .compose(SchedulerTransformers.getIoTransformer())
            .subscribe(object : Action1<RoboProtfolioLineChart> {

                override fun call(chartData: RoboProtfolioLineChart) {
                    // An empty combined error string means neither response reported an error.
                    if (TextUtils.isEmpty(chartData.error)) {
                        drawLineChart(chartData.history, chartData.durHistory)
                    } else {
                        DialogToastHelper.showShortReusableToast(this@RoboGroupSelectActivity, chartData.error)
                    }
                }
            }, object : Action1<Throwable>{
                override fun call(tx: Throwable) {
                    DialogToastHelper.showShortReusableToast(this@RoboGroupSelectActivity, tx.message)
                }
            }))
    }

    /**
     * Takes all history rows and the first duration row, and joins both error strings so one check
     * in the subscriber covers both responses.
     */
    private fun lineDataConvert(history: ApiBaseMessage<JsonRows<RoboProtfolioHistory>>, durHistory: ApiBaseMessage<JsonRows<RoboProfolioDurHistory>>): RoboProtfolioLineChart {

        val portfolioFundAllocation = history.data.rows
        // Indexing row 0 requires the duration response to contain at least one row.
        val durHistoryData = durHistory.data.rows[0]
        // A null error counts as empty, so the result is empty when neither side reports one.
        val concatErrorMsg = (history.error ?: "") + (durHistory.error ?: "")
        return RoboProtfolioLineChart(portfolioFundAllocation, durHistoryData, concatErrorMsg)
    }

    /**
     * Requests the pie data and hands every row to drawPieChart, which reads rows 0 and 1.
     */
    private fun getPieChartData(id: String) {

        val ciccApi = BizRequestSet.getInstance()

        addSubscription(ciccApi.apiRobo.getPieData(id)
            .compose(SchedulerTransformers.getApiTransformer())
            .subscribe(object : Action1<ApiBaseMessage<JsonRows<Map<String, String>>>>{
                override fun call(response: ApiBaseMessage<JsonRows<Map<String, String>>>) {
                    if (true == response.isSuccess) {

                        val list = response.data.rows
                        drawPieChart(list)
                    } else {
                        DialogToastHelper.showShortReusableToast(this@RoboGroupSelectActivity, response.error)
                    }
                }
            }, object : Action1<Throwable>{
                override fun call(tx: Throwable) {
                    DialogToastHelper.showShortReusableToast(this@RoboGroupSelectActivity, tx.message)
                }
            }))
    }

    /**
     * Sets up the three chart tabs and the line chart defaults that stay the same for every
     * portfolio.
     */
    private fun initUI() {

        (findCachedView(R.id.tab_of_chart) as NavigationTabStrip).setTitles(arrayOf("历史回测值", "配置比例分析", "组合推荐配比明细"))
        (findCachedView(R.id.tab_of_chart) as NavigationTabStrip).setTabIndex(0)

        (findCachedView(R.id.tab_of_chart) as NavigationTabStrip).setOnTabStripSelectedIndexListener(object : NavigationTabStrip.OnTabStripSelectedIndexListener {
            // Each tab shows its own views and hides the other tabs' views: tab 0 shows the line
            // chart, time selector and period returns; tab 1 shows both pie charts; tab 2 shows
            // the fund table. Charts are invalidated after being made visible so they redraw.
            override fun onEndTabSelected(s: String?, i: Int) {
                if (i == 0) {
                    (findCachedView(R.id.regress_predict_chart) as LineChart).visibility = View.VISIBLE
                    (findCachedView(R.id.time_selector) as LinearLayout).visibility = View.VISIBLE
                    (findCachedView(R.id.grop_performance) as LinearLayout).visibility = View.VISIBLE
                    (findCachedView(R.id.holding_detail_chart) as PieChart).visibility = View.GONE
                    (findCachedView(R.id.risk_detail_chart) as PieChart).visibility = View.GONE
                    (findCachedView(R.id.grid_list_layout) as RelativeLayout).visibility = View.GONE
                    (findCachedView(R.id.regress_predict_chart) as LineChart).invalidate()
                } else if (i == 1) {
                    (findCachedView(R.id.holding_detail_chart) as PieChart).visibility = View.VISIBLE
                    (findCachedView(R.id.risk_detail_chart) as PieChart).visibility = View.VISIBLE
                    (findCachedView(R.id.regress_predict_chart) as LineChart).visibility = View.GONE
                    (findCachedView(R.id.time_selector) as LinearLayout).visibility = View.GONE
                    (findCachedView(R.id.grop_performance) as LinearLayout).visibility = View.GONE
                    (findCachedView(R.id.grid_list_layout) as RelativeLayout).visibility = View.GONE
                    (findCachedView(R.id.holding_detail_chart) as PieChart).invalidate()
                    (findCachedView(R.id.risk_detail_chart) as PieChart).invalidate()
                } else if (i == 2) {
                    (findCachedView(R.id.regress_predict_chart) as LineChart).visibility = View.GONE
                    (findCachedView(R.id.time_selector) as LinearLayout).visibility = View.GONE
                    (findCachedView(R.id.grop_performance) as LinearLayout).visibility = View.GONE
                    (findCachedView(R.id.holding_detail_chart) as PieChart).visibility = View.GONE
                    (findCachedView(R.id.risk_detail_chart) as PieChart).visibility = View.GONE
                    (findCachedView(R.id.grid_list_layout) as RelativeLayout).visibility = View.VISIBLE
                }
            }

            override fun onStartTabSelected(s: String?, i: Int) {

            }
        })

        // 设置LineChart
        (findCachedView(R.id.regress_predict_chart) as LineChart).setTouchEnabled(false)
        (findCachedView(R.id.regress_predict_chart) as LineChart).setDrawGridBackground(false)

        // Only the left axis is shown, and touch is turned off, so the chart cannot be dragged or
        // zoomed.
        val rightAxis = (findCachedView(R.id.regress_predict_chart) as LineChart).axisRight
        rightAxis.setEnabled(false)

        (findCachedView(R.id.regress_predict_chart) as LineChart).invalidate()
    }

    /**
     * Looks up a view by id once and keeps it in viewCache, so the many repeated lookups in this
     * class skip findViewById after the first.
     */
    open fun findCachedView(id: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }

        // A null lookup result is stored too, but because a stored null reads the same as a
        // missing entry, the next call queries the view hierarchy again.
        var view: View? = viewCache!![id]
        if (null == view) {
            view = findViewById(id)
            viewCache!![id] = view
        }
        return view
    }

    /**
     * Empties the cache so the next lookups read views from the current hierarchy again.
     */
    open fun clearViewCache() {
        viewCache?.clear()
    }

    /**
     * Created lazily on the first findCachedView call; null until then.
     */
    private var viewCache: MutableMap<Int, View?>? = null


}
