/*
 * Shows one robo-advisory portfolio: key figures, a return trend chart against a benchmark, two
 * allocation pie charts, a table of member funds and an order button. Loading is chained. The
 * trend list arrives first, then the client's entry data picks which index of that list is shown,
 * and only then does refreshViewData start the detail, line chart, pie chart and fund element
 * requests, each filling its own views when it returns. mGroupChoosedPosition is the shared index
 * into mGroupTrend that the requests, the period buttons, the choose dialog and the order button
 * all read. The order button's state combines the held portfolio id with the sale-valid flag from
 * the elements response.
 */
package com.gartalix.gwms_client.activity.robo_group

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.support.v4.util.SimpleArrayMap
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View

import co.ceryle.segmentedbutton.SegmentedButtonGroup

import com.gartalix.cicc_commonlib.util.SpanUtils
import com.gartalix.gwms_client.R
import com.gartalix.gwms_client.ServiceUtils
import com.gartalix.gwms_client.activity.AdequacyActivity
import com.gartalix.gwms_client.activity.BaseActivity
import com.gartalix.gwms_client.activity.POFProductDetailActivity
import com.gartalix.gwms_client.activity.PdfViewActivity
import com.gartalix.gwms_client.api.model.ClientRating
import com.gartalix.gwms_client.api.model.JsonRows
import com.gartalix.gwms_client.api.model.generic.ApiBaseMessage
import com.gartalix.gwms_client.api.model.robo.PortfolioProduct
import com.gartalix.gwms_client.api.model.robo.RoboProfolioDurHistory
import com.gartalix.gwms_client.api.model.robo.RoboProtFolioDetail
import com.gartalix.gwms_client.api.model.robo.RoboProtfolioHistory
import com.gartalix.gwms_client.api.model.robo.RoboProtfolioLineChart
import com.gartalix.gwms_client.api.model.robo.RoboProtfolioTrend
import com.gartalix.gwms_client.auth.ActionCallback
import com.gartalix.gwms_client.auth.NewAuthHelper
import com.gartalix.gwms_client.biz.BizRequestSet
import com.gartalix.gwms_client.cell.robo.RoboGroupElementValueCell
import com.gartalix.gwms_client.cell.robo.RoboGroupTypeHeaderCell
import com.gartalix.gwms_client.cell.robo.SubHeaderCell
import com.gartalix.gwms_client.dialog.BaseConfirmDialogFragment
import com.gartalix.gwms_client.dialog.ConfirmDialogListener
import com.gartalix.gwms_client.reactive.SchedulerTransformers
import com.gartalix.gwms_client.util.DialogToastHelper
import com.gartalix.gwms_client.util.NumberFormatter
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter
import com.github.mikephil.charting.formatter.PercentFormatter
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet
import com.jaychang.srv.SimpleCell

import kotlinx.android.synthetic.main.robo_group_product_detail_main.*

import rx.Observable
import rx.functions.Action1
import rx.functions.Func2

import java.util.ArrayList
import java.util.Date

/**
 * 智投组合详情页
 */
class RoboGroupProductDetailActivity : BaseActivity() {

    /**
     * 当前选中的组合位置
     */
    private var mGroupChoosedPosition = 0
    /**
     * All portfolios from queryTrend; it stays null until the first response succeeds, and every
     * later step indexes into it.
     */
    private var mGroupTrend: List<RoboProtfolioTrend>? = null
    /**
     * Index into mGroupTrend of the portfolio recommended from the client's rating; -1 until
     * getEntry computes it.
     */
    private var mRecommendGroupPosition = -1
    /**
     * Empty text means the client holds no portfolio; setPlaceOrderButtonIsEnable relies on this.
     */
    private var mUserHeldGroupId = ""
    private var mUserRiskType: String? = null
    private var mUserHeldGroupName = ""
    /**
     * Last detail shown, stored by refreshGroupDetail.
     */
    private var mGroupDetail: RoboProtFolioDetail? = null
    /**
     * Passed to the order screen; set true only when the shown portfolio is the one already held,
     * false when another one is held.
     */
    private var mIsCurrentGroupCanBuy = false
    /**
     * Sale-valid flag, true only when the elements response has valid equal to "1"; it starts
     * true, so the first button update before that response treats the portfolio as on sale.
     */
    private var mIsPosition = true

    /**
     * Period keys are sent to getHistoricalReturn and matched again in drawLineChart to pick which
     * duration return goes into the legend.
     */
    companion object {
        private val THREE_MONTH = "3month"
        private val SIX_MONTH = "6month"
        private val ONE_YEAR = "1year"
        private val ALL = "all"
    }

    /**
     * Period of the most recent line chart request; drawLineChart reads it when the response
     * arrives to choose the legend figures.
     */
    private var mTime = THREE_MONTH

    /**
     * initUI must run before initData, because the responses write into views and listeners that
     * initUI sets up.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.robo_group_product_detail_main)
        initUI()
        initData()
    }

    private fun initUI() {
        //set title
        toolbar_title.text = "智投组合"

        //add click
        toolbar_back.setOnClickListener { onBackPressed() }

        // Segment positions 0 to 3 map to three months, six months, one year and all; nothing is
        // requested while the trend list is still null.
        line_chart_time_button_group.setOnClickedButtonListener(SegmentedButtonGroup.OnClickedButtonListener { position ->
            val portfolioId = mGroupTrend?.get(mGroupChoosedPosition)
            portfolioId?.apply {
                when (position) {
                    0 -> getLineChartData(portfolioId.portfolioId, THREE_MONTH)
                    1 -> getLineChartData(portfolioId.portfolioId, SIX_MONTH)
                    2 -> getLineChartData(portfolioId.portfolioId, ONE_YEAR)
                    3 -> getLineChartData(portfolioId.portfolioId, ALL)

                }
            }


        })

        // The disclaimer is built from text, two tappable document titles and closing text; each
        // title opens an in-app screen for normal accounts and a bundled PDF asset for restricted
        // ones.
        val disclaimerSpan = SpanUtils.concat(
                getString(R.string.robo_group_disclaimer),
                SpanUtils.clickable(
                        object : ClickableSpan() {
                            override fun onClick(widget: View) {
                                if (!ServiceUtils.isRestrictedAccount()) {
                                    RoboGroupICServiceDocActivity.start(this@RoboGroupProductDetailActivity)
                                } else {
                                    PdfViewActivity.launchAsset(
                                            this@RoboGroupProductDetailActivity,
                                            "robo_group_ic_service_invs.pdf")
                                }
                            }
                        }, "《智能投顾平台证券投资顾问服务协议》"),
                "及",

                SpanUtils.clickable(
                        object : ClickableSpan() {
                            override fun onClick(widget: View) {
                                if (!ServiceUtils.isRestrictedAccount()) {
                                    RoboGroupICServiceRiskDocActivity.start(this@RoboGroupProductDetailActivity)
                                } else {
                                    PdfViewActivity.launchAsset(
                                            this@RoboGroupProductDetailActivity,
                                            "robo_group_ic_service_risk.pdf")
                                }
                            }
                        }, "《智能投顾业务风险揭示书》"),
                "。",
                "理财有风险，投资需谨慎。")

        // Without LinkMovementMethod the TextView does not pass taps to the ClickableSpans, so the
        // document links would do nothing.
        disclaimer.movementMethod = LinkMovementMethod.getInstance()
        disclaimer.text = disclaimerSpan
    }

    private fun initData() {

        // Only the trend list is requested here; everything else waits for it and the entry data.
        getRoboGroupList()
    }


    /**
     * First request in the chain; getEntry is called only after mGroupTrend is stored, so the
     * held-portfolio search in getEntry has a list to scan.
     */
    private fun getRoboGroupList() {
        addSubscription(BizRequestSet.getInstance().apiRobo.queryTrend()
                .compose(SchedulerTransformers.apiTransformer())
                .subscribe(Action1 { rowsApiBaseMessage ->
                    if (rowsApiBaseMessage.isSuccess) {
                        mGroupTrend = rowsApiBaseMessage.data.rows

                        //如果成功，chore entry，获取 group id and risk
                        getEntry()
                    } else {
                        DialogToastHelper.showErrorDialog(this@RoboGroupProductDetailActivity, rowsApiBaseMessage.error)
                    }
                }, Action1 { throwable -> DialogToastHelper.showErrorDialog(this@RoboGroupProductDetailActivity, throwable.message) }))
    }

    /**
     * Decides which portfolio to show. With a valid rating it computes the recommended index, then
     * looks up the held portfolio id in mGroupTrend and prefers it. Without a valid rating it asks
     * the client to take the risk test and closes this screen either way.
     */
    private fun getEntry() {
        addSubscription(BizRequestSet.getInstance().apiRobo.entryData
                .compose(SchedulerTransformers.apiTransformer())
                .subscribe(Action1 { portfolioEntryApiBaseMessage ->
                    if (portfolioEntryApiBaseMessage.isSuccess) {

                        val clientRating = portfolioEntryApiBaseMessage.data.clientRating

                        var findPosition = false

                        // A missing, incomplete or expired rating leads to the dialog branch, and
                        // no portfolio data is loaded.
                        if (isEntryAviable(clientRating)) {
                            //if avlaible, findout position, set risk type
                            mRecommendGroupPosition = (clientRating.scoreId - 1) * 3 + clientRating.investDurationId - 1
                            mUserRiskType = clientRating.scoreMemo


                            //check held
                            val groupid = portfolioEntryApiBaseMessage.data.portfolioId
                            if (!TextUtils.isEmpty(groupid)) {
                                mUserHeldGroupId = groupid
                                // Every entry is checked without stopping, so if the id appeared
                                // twice the last match would set the position and name.
                                mGroupTrend?.forEachIndexed { index, trend ->
                                    if (mUserHeldGroupId == trend.portfolioId) {
                                        mGroupChoosedPosition = index
                                        mUserHeldGroupName = trend.portfolioName
                                        findPosition = true
                                    }
                                }
                            }

                            // Falls back to the recommended index when nothing is held or the held
                            // id is not in the list.
                            if (!findPosition)
                                mGroupChoosedPosition = mRecommendGroupPosition

                            refreshViewData()
                        } else {
                            // if not, pop dialog, jump to test
                            val confirmDialogFragment = BaseConfirmDialogFragment()
                            confirmDialogFragment.setContent("您未做过风险承受能力测评或测评结果已过期, 请点击确定进行测评", object : ConfirmDialogListener {
                                // Confirm opens the risk test screen and closes this one, so the
                                // client comes back here fresh after testing.
                                override fun onConfirm() {
                                    startActivity(Intent(this@RoboGroupProductDetailActivity, AdequacyActivity::class.java))
                                    finish()
                                }

                                override fun onCancel() {
                                    finish()
                                }
                            })
                            confirmDialogFragment.show(supportFragmentManager, "")
                        }


                    } else {
                        DialogToastHelper.showErrorDialog(this@RoboGroupProductDetailActivity, portfolioEntryApiBaseMessage.error)
                    }
                }, Action1 { throwable -> DialogToastHelper.showErrorDialog(this@RoboGroupProductDetailActivity, throwable.message) }))
    }

    /**
     * A rating is usable only when it is non-null, both timestamps are non-zero and the current
     * time is before expireTime; effectTime is not compared with the current time.
     */
    private fun isEntryAviable(rating: ClientRating?): Boolean {
        var available = false
        if (rating != null && rating.effectTime != 0L && rating.expireTime != 0L) {
            val current = Date()
            // expireTime is treated as epoch milliseconds, as java.util.Date(long) expects.
            val expiteTime = Date(rating.expireTime)
            available = current.before(expiteTime)
        }
        return available
    }


    /**
     * Starts the four data requests for the chosen portfolio; they run independently, so their
     * views may update in any order.
     */
    private fun refreshViewData() {
        val portfolioId = mGroupTrend?.get(mGroupChoosedPosition)
        portfolioId?.apply {
            getRoboGroupDetail(portfolioId.portfolioId)
            // Always resets to the three-month period when a portfolio is (re)loaded.
            getLineChartData(portfolioId.portfolioId, THREE_MONTH)
            getPieChartData(portfolioId.portfolioId)
            getRoboGroupList(portfolioId.portfolioId)

            // Called here with the previous mIsPosition, and again from the elements response once
            // the new sale-valid flag arrives.
            setPlaceOrderButtonIsEnable()
        }
    }

    /**
     * Three states. Holding this portfolio enables an add-more button, holding a different one
     * disables the button and shows a tip, holding nothing enables a buy button. A suspended sale
     * then overrides all three because it is applied last.
     */
    private fun setPlaceOrderButtonIsEnable() {
        mGroupTrend?.get(mGroupChoosedPosition)?.apply {
            //判断用户是否持仓
            if (!TextUtils.isEmpty(mUserHeldGroupId)) {
                if (mUserHeldGroupId == portfolioId) {
                    //持仓是自己
                    place_order_button.isEnabled = true
                    place_order_button.text = "立即追加"
                    button_tip.visibility = View.GONE
                    mIsCurrentGroupCanBuy = true
                } else {
                    //持仓是其他，追加按钮边灰，文案是当前持仓组合
                    var name = ""
                    mGroupTrend?.get(mGroupChoosedPosition)?.apply {
                        name = portfolioName
                    }

                    place_order_button.isEnabled = false
                    place_order_button.text = "立即申购"

                    button_tip.text = getString(R.string.robo_group_button_tip_can_not_buy_with_other_postition
                            , mUserHeldGroupName, mUserHeldGroupName)
                    button_tip.visibility = View.VISIBLE
                    mIsCurrentGroupCanBuy = false
                }
            } else {
                //没持仓
                place_order_button.isEnabled = true
                place_order_button.text = "立即申购"

                button_tip.visibility = View.GONE
            }

            // Checked after the holding branches so a suspended portfolio is never buyable, even
            // when it is the held one.
            if (!mIsPosition) {
                place_order_button.isEnabled = false
                place_order_button.text = "暂停销售"

                button_tip.visibility = View.GONE
            }

        }

    }

    /**
     * Only the first row of the detail response is used.
     */
    private fun getRoboGroupDetail(id: String) {
        addSubscription(BizRequestSet.getInstance().apiRobo.getPortfolioDetail(id)
                .compose(SchedulerTransformers.apiTransformer())
                .subscribe(Action1 { rowsApiBaseMessage ->
                    if (rowsApiBaseMessage.isSuccess) {
                        val rows = rowsApiBaseMessage.data.rows[0]
                        // A null first row shows the response's error text in a confirm dialog
                        // rather than an error dialog.
                        if (rows != null) {


                            refreshGroupDetail(rows)

                        } else {
                            DialogToastHelper.showConfirmDialog(this@RoboGroupProductDetailActivity, rowsApiBaseMessage.error)
                        }
                    } else {
                        DialogToastHelper.showErrorDialog(this@RoboGroupProductDetailActivity, "请求失败" + rowsApiBaseMessage.error)
                    }
                }, Action1 { throwable -> DialogToastHelper.showErrorDialog(this@RoboGroupProductDetailActivity, throwable.message) }))
    }

    private fun refreshGroupDetail(rows: RoboProtFolioDetail) {

        mGroupDetail = rows
        // Scrolls back to the top so that picking another portfolio from the dialog starts the
        // page at its header.
        robo_group_scroll_view.fullScroll(View.FOCUS_UP)
        //set data
        group_name.text = rows.portfolioName
        // The annual return field is filled from weeklyRets; missing values are passed to the
        // formatter, whose name says it shows a dash for them.
        annual_return.text = NumberFormatter.toPercent2DecimalOrDash(rows.weeklyRets as Double?)
        annual_volatility.text = NumberFormatter.toPercent2DecimalOrDash(rows.volatility as Double?)

        // Both lines use a fixed 10,000 amount and differ only in which loss figure follows: var99
        // here, var95 below.
        invest_desc1.text = SpanUtils.concat("投资",
                SpanUtils.foregroundColor(Color.parseColor("#be8c4b"), "10,000元"),
                "，持有一周亏损不超过",
                SpanUtils.foregroundColor(Color.parseColor("#be8c4b"), "${rows.var99}元")
        )

        invest_desc2.text = SpanUtils.concat("投资",
                SpanUtils.foregroundColor(Color.parseColor("#be8c4b"), "10,000元"),
                "，持有一周亏损不超过",
                SpanUtils.foregroundColor(Color.parseColor("#be8c4b"), "${rows.var95}元")
        )
    }

    /**
     * Dispatches by view id: the more-portfolios button opens the chooser, and the order button
     * checks the account before opening the order screen.
     */
    fun onClick(v: View?) {
        when (v?.id) {
            R.id.more_group_button -> {
                //弹出框
                val chooseDialogFragment = RoboGroupChooseDialogFragment()
                // The dialog gets the risk type, the whole list, the recommended, held and current
                // positions; choosing a portfolio replaces the shared index and reloads every
                // section.
                chooseDialogFragment.setParam(mUserRiskType,
                        mGroupTrend,
                        mRecommendGroupPosition,
                        mUserHeldGroupId,
                        mGroupChoosedPosition,
                        object : RoboGroupChooseDialogFragment.OnRoboGroupChooseListener {
                            override fun onChoose(position: Int) {
                                mGroupChoosedPosition = position
                                refreshViewData()
                            }
                        })
                chooseDialogFragment.show(supportFragmentManager, "")
            }
            R.id.place_order_button -> {
                //交易开户验证
                val portfolioId = mGroupTrend
                // Guards the index so tapping before the trend list has loaded, or with an index
                // past its end, does nothing.
                if ((portfolioId?.size ?: 0) > mGroupChoosedPosition) {
                    val trend = mGroupTrend!![mGroupChoosedPosition]
                    // The order screen opens only from onPass, so a client without a capital
                    // account never reaches it.
                    NewAuthHelper.getInstance().checkAuth(this, "Base-CapitalAccount", "Exist", object : ActionCallback {
                        override fun onPass() {
                            RoboPlaceOrderOriginalActivity.start(this@RoboGroupProductDetailActivity, trend.portfolioId, mIsCurrentGroupCanBuy)
                        }
                    })
                }

            }
        }
    }

    /**
     * Same name as the parameterless list request, but this overload loads the fund elements of
     * one portfolio. It fills the table, updates the sale-valid flag and re-evaluates the order
     * button.
     */
    private fun getRoboGroupList(id: String) {
        addSubscription(BizRequestSet.getInstance().apiRobo.getPortfolioElements(id)
                .compose(SchedulerTransformers.apiTransformer())
                .subscribe(Action1 { roboGroupElementListApiBaseMessage ->
                    if (roboGroupElementListApiBaseMessage.isSuccess) {
                        if (roboGroupElementListApiBaseMessage.data != null) {

                            // With a null list the table keeps its previous cells, yet the sale
                            // flag and button still update.
                            if (roboGroupElementListApiBaseMessage.data.list != null)
                                drawGridTable(roboGroupElementListApiBaseMessage.data.list)

                            mIsPosition = ("1" == roboGroupElementListApiBaseMessage.data.valid)

                            setPlaceOrderButtonIsEnable()

                        }
                    } else {
                        DialogToastHelper.showErrorDialog(this@RoboGroupProductDetailActivity, roboGroupElementListApiBaseMessage.error)
                    }
                }, Action1 { throwable -> DialogToastHelper.showErrorDialog(this@RoboGroupProductDetailActivity, throwable.message) }))
    }

    /**
     * The response rows hold two maps that drawPieChart reads by position.
     */
    private fun getPieChartData(id: String) {
        addSubscription(BizRequestSet.getInstance().apiRobo.getPieData(id)
                .compose(SchedulerTransformers.apiTransformer())
                .subscribe(Action1 { apiBaseMessage ->
                    if (apiBaseMessage.isSuccess) {
                        val rows = apiBaseMessage.data.rows
                        drawPieChart(rows)
                    } else {
                        DialogToastHelper.showConfirmDialog(this@RoboGroupProductDetailActivity, apiBaseMessage.error)

                    }
                }, Action1 { throwable -> DialogToastHelper.showErrorDialog(this@RoboGroupProductDetailActivity, throwable.message) }))
    }

    /**
     * Fetches the period's return history and the duration summary together, and zip waits for
     * both before converting them into one chart object. mTime is set before the request starts,
     * so it holds the latest requested period.
     */
    private fun getLineChartData(id: String?, time: String) {
        mTime = time
        val portfolioHistoryApiBaseMessageObservable = BizRequestSet.getInstance().apiRobo.getHistoricalReturn(id, time)
        val rowsApiBaseMessageObservable = BizRequestSet.getInstance().apiRobo.getDurationHistory(id)

        addSubscription(Observable.zip(portfolioHistoryApiBaseMessageObservable, rowsApiBaseMessageObservable, object : Func2<ApiBaseMessage<JsonRows<RoboProtfolioHistory>>, ApiBaseMessage<JsonRows<RoboProfolioDurHistory>>, RoboProtfolioLineChart> {

            override fun call(message: ApiBaseMessage<JsonRows<RoboProtfolioHistory>>, message1: ApiBaseMessage<JsonRows<RoboProfolioDurHistory>>): RoboProtfolioLineChart {

                // Conversion runs inside zip, so it sees both responses at once and can merge
                // their errors.
                return lineDataConvert(message, message1)
            }
        }).compose(SchedulerTransformers.ioTransformer())
                .subscribe(Action1 { lineChartBean ->
                    if (TextUtils.isEmpty(lineChartBean.error)) {
                        drawLineChart(lineChartBean.history, lineChartBean.durHistory)
                    } else {
                        DialogToastHelper.showErrorDialog(this@RoboGroupProductDetailActivity, lineChartBean.error)
                    }
                }, Action1 { throwable -> DialogToastHelper.showErrorDialog(this@RoboGroupProductDetailActivity, throwable.message) }))
    }

    /**
     * Takes all history rows but only the first duration row. The two error texts are joined, so
     * the chart is drawn only when both are empty.
     */
    private fun lineDataConvert(message: ApiBaseMessage<JsonRows<RoboProtfolioHistory>>, message1: ApiBaseMessage<JsonRows<RoboProfolioDurHistory>>): RoboProtfolioLineChart {
        val history = message.data.rows
        val durHistory = message1.data.rows[0]
        // A null error counts as empty text, so only a real error message is shown.
        val error = message.error.orEmpty() + message1.error.orEmpty()
        return RoboProtfolioLineChart(history, durHistory, error)
    }

    /**
     * Groups the funds by fundClass, then adds one block per class to the table: a type header, a
     * sub-header row and one clickable row per fund.
     */
    private fun drawGridTable(list: List<PortfolioProduct>) {

        //数据分组
        val simpleArrayMap = SimpleArrayMap<String, ArrayList<PortfolioProduct>>()
        list.forEach {
            // Products keep their input order within each class list; the class blocks follow the
            // map's own index order.
            if (simpleArrayMap.containsKey(it.fundClass)) {
                simpleArrayMap[it.fundClass]?.add(it)
            } else {
                val productList = ArrayList<PortfolioProduct>()
                productList.add(it)
                simpleArrayMap.put(it.fundClass, productList)
            }
        }

        first_column_list.removeAllCells()

        // cell ids keep counting across all categories
        var i = 0

        // Each class list was created with one product, so productList[0] always exists for the
        // header.
        for (index in 0 until simpleArrayMap.size()) {
            val productList = simpleArrayMap.valueAt(index)

            val cellArrayList = ArrayList<SimpleCell<*, *>>()

            val typeHeaderItem = RoboGroupTypeHeaderCell.TypeHeaderItem(productList[0].fundClass, productList[0].fundType, "")
            cellArrayList.add(RoboGroupTypeHeaderCell(i++, typeHeaderItem))

            cellArrayList.add(SubHeaderCell(i++, null))

            productList.forEach {
                // Return, volatility and weight are turned into percentage text without a percent
                // sign for the table cells.
                val elementData = RoboGroupElementValueCell.ElementData(it.fundName
                        , it.fundCode
                        , NumberFormatter.toPercentWithoutSymbol(it.return1month as Double?)
                        , NumberFormatter.toPercentWithoutSymbol(it.volitality as Double?)
                        , NumberFormatter.toPercentWithoutSymbol(it.componentWeight as Double?))

                val cell = RoboGroupElementValueCell(i++, elementData)
                // Tapping a fund row opens the fund detail screen with that row's fund code.
                cell.setOnCellClickListener { cell, holder, item ->
                    //跳转

                    val intent = Intent(this@RoboGroupProductDetailActivity, POFProductDetailActivity::class.java)
                    intent.putExtra("KEY_FUND_CODE", (item as RoboGroupElementValueCell.ElementData).fundCode)
                    startActivity(intent)
                }
                cellArrayList.add(cell)

            }

            first_column_list.addCells(cellArrayList)
        }

    }

    /**
     * rows[0] feeds the holding chart and rows[1] the risk chart. Each map entry becomes a slice
     * labelled by its key and sized by its value parsed as a float.
     */
    private fun drawPieChart(rows: List<Map<String, String>>) {
        //hold chart
        hold_chart.setCenterText("持仓")

        val description = hold_chart.description
        description.isEnabled = false

        // With percent values on, each slice shows its share of the total; the PercentFormatter
        // below adds the percent sign.
        hold_chart.setUsePercentValues(true)
        hold_chart.setDrawEntryLabels(false)

        val holdChartEntries = ArrayList<com.github.mikephil.charting.data.PieEntry>()
        // Map iteration order sets the slice order, and so which color each slice gets.
        rows[0].entries.forEach {

            val name = it.key
            val value = it.value

            // Only the exact text "0" is skipped; "0.00" still passes and becomes an empty slice.
            if (!TextUtils.equals(value, "0")) {
                val pieEntry = PieEntry(value.toFloat(), name)
                holdChartEntries.add(pieEntry)
            }

        }

        val dataSet = PieDataSet(holdChartEntries, "持仓")

        // Six colors shared by both charts; MPAndroidChart repeats them from the start when a
        // chart has more slices.
        val colors = listOf(
                Color.parseColor("#1F91CF")
                , Color.parseColor("#F49B00")
                , Color.parseColor("#DA5431")
                , Color.parseColor("#8E2A66")
                , Color.parseColor("#229368")
                , Color.parseColor("#FFDF78")
        )

        dataSet.colors = colors
        // These line settings place each value label outside its slice with a two-part connecting
        // line.
        dataSet.valueLinePart1OffsetPercentage = 80.0f
        dataSet.valueLinePart1Length = 0.2f
        dataSet.valueLinePart2Length = 0.4f
        dataSet.yValuePosition = PieDataSet.ValuePosition.OUTSIDE_SLICE

        val data = PieData(dataSet)
        data.setValueTextSize(11f)
        data.setValueFormatter(PercentFormatter())

        hold_chart.data = data

        // notifyDataChanged recomputes the data bounds and invalidate redraws the chart with them.
        hold_chart.data.notifyDataChanged()
        hold_chart.invalidate()


        //risk chart
        risk_chart.setCenterText("风险")

        val riskDescription = risk_chart.description
        riskDescription.isEnabled = false

        risk_chart.setUsePercentValues(true)
        risk_chart.setDrawEntryLabels(false)

        val riskChartEntries = ArrayList<com.github.mikephil.charting.data.PieEntry>()
        // The risk chart repeats the holding chart setup with the second map.
        rows[1].entries.forEach {

            val name = it.key
            val value = it.value

            if (!TextUtils.equals(value, "0")) {
                val pieEntry = PieEntry(value.toFloat(), name)
                riskChartEntries.add(pieEntry)
            }

        }

        val riskDataSet = PieDataSet(riskChartEntries, "风险")

        riskDataSet.setColors(colors)
        riskDataSet.valueLinePart1OffsetPercentage = 80.0f
        riskDataSet.valueLinePart1Length = 0.2f
        riskDataSet.valueLinePart2Length = 0.4f
        riskDataSet.yValuePosition = PieDataSet.ValuePosition.OUTSIDE_SLICE

        val riskData = PieData(riskDataSet)
        riskData.setValueTextSize(11f)
        riskData.setValueFormatter(PercentFormatter())

        risk_chart.data = riskData

        risk_chart.data.notifyDataChanged()
        risk_chart.invalidate()
    }

    /**
     * Draws the portfolio and benchmark return lines and puts the period returns into their legend
     * labels. The first call builds the data sets and marker. Later calls replace the values and
     * labels of the existing sets by index, so their order must match.
     */
    private fun drawLineChart(history: List<RoboProtfolioHistory>, durHistory: RoboProfolioDurHistory) {
        //chart
        val description = trend_chart.description
        description.isEnabled = false

        trend_chart.setDrawGridBackground(false)

        val rightAxis = trend_chart.axisRight
        rightAxis.isEnabled = false


        val xAxis = trend_chart.xAxis
        xAxis.position = XAxis.XAxisPosition.BOTTOM
        xAxis.setDrawGridLines(true)
        xAxis.setDrawAxisLine(false)
        xAxis.labelCount = 3
        xAxis.granularity = 1f
        xAxis.isGranularityEnabled = true
        xAxis.yOffset = 0.3f


        val leftAxis = trend_chart.axisLeft
        leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART)
        leftAxis.setDrawGridLines(true)
        leftAxis.setDrawAxisLine(true)
        leftAxis.setDrawLabels(true)


        val recommendValues = ArrayList<Entry>()
        val holdValues = ArrayList<Entry>()
        val axisValues = ArrayList<String>()


        // The history is reversed before indexing; each entry's x is its position after reversal,
        // and the full history row is attached for the marker view.
        history.reversed().forEachIndexed { index, roboProtfolioHistory ->
            recommendValues.add(Entry(index.toFloat(), roboProtfolioHistory.weeklyRetsCal.toFloat(), roboProtfolioHistory))
            holdValues.add(Entry(index.toFloat(), roboProtfolioHistory.return1weekAcc.toFloat(), roboProtfolioHistory))

            axisValues.add(roboProtfolioHistory.createTime)
        }

        // IndexAxisValueFormatter maps each integer x back to axisValues at that index, so with
        // granularity 1 every label is one createTime.
        xAxis.valueFormatter = IndexAxisValueFormatter(axisValues)
        var returnRate20Start: String? = ""
        var returnRate80Start: String? = ""
        // The legend figures follow mTime. Example: with ONE_YEAR, return1Year goes into the
        // portfolio label and hSreturn1Year into the benchmark label.
        when (mTime) {
            THREE_MONTH -> {
                returnRate20Start = NumberFormatter.parseToSignedPercent2Decimal(durHistory.return3Month)
                returnRate80Start = NumberFormatter.parseToSignedPercent2Decimal(durHistory.hSreturn3Month)
            }
            SIX_MONTH -> {
                returnRate20Start = NumberFormatter.parseToSignedPercent2Decimal(durHistory.return6Month)
                returnRate80Start = NumberFormatter.parseToSignedPercent2Decimal(durHistory.hSreturn6Month)
            }
            ONE_YEAR -> {
                returnRate20Start = NumberFormatter.parseToSignedPercent2Decimal(durHistory.return1Year)
                returnRate80Start = NumberFormatter.parseToSignedPercent2Decimal(durHistory.hSreturn1Year)
            }
            ALL -> {
                returnRate20Start = NumberFormatter.parseToSignedPercent2Decimal(durHistory.returnAll)
                returnRate80Start = NumberFormatter.parseToSignedPercent2Decimal(durHistory.hSreturnAll)
            }
            else -> {
                returnRate20Start = NumberFormatter.parseToSignedPercent2Decimal(durHistory.return3Month)
                returnRate80Start = NumberFormatter.parseToSignedPercent2Decimal(durHistory.hSreturn3Month)
            }
        }
        // Data set 0 is the portfolio line and 1 the benchmark, matching the listOf order in the
        // else branch below.
        val data = trend_chart.data
        if (data != null &&
                data.dataSetCount > 0) {
            (trend_chart.data.getDataSetByIndex(0) as LineDataSet).values = recommendValues
            (trend_chart.data.getDataSetByIndex(0) as LineDataSet).label = " 本组合 $returnRate20Start"

            (trend_chart.data.getDataSetByIndex(1) as LineDataSet).values = holdValues
            (trend_chart.data.getDataSetByIndex(1) as LineDataSet).label = " 20%沪深300+80%国债 $returnRate80Start"


            // Both notifications are needed after values change in place: the data recomputes its
            // bounds and the chart recomputes its axes.
            trend_chart.data.notifyDataChanged()
            trend_chart.notifyDataSetChanged()
            trend_chart.animateX(1000)
            trend_chart.invalidate()

        } else {
            val recommendLindDataSet = LineDataSet(recommendValues, " 本组合 $returnRate20Start")
            recommendLindDataSet.mode = LineDataSet.Mode.LINEAR
            recommendLindDataSet.color = Color.parseColor("#fd5207")
            recommendLindDataSet.lineWidth = 2f
            recommendLindDataSet.setDrawValues(false)

            val holdLineDataSet = LineDataSet(holdValues, " 20%沪深300+80%国债 $returnRate80Start")
            holdLineDataSet.mode = LineDataSet.Mode.LINEAR
            holdLineDataSet.color = Color.parseColor("#798eae")
            holdLineDataSet.lineWidth = 2f
            holdLineDataSet.setDrawValues(false)

            val dataSets = listOf<ILineDataSet>(recommendLindDataSet, holdLineDataSet)
            val lineData = LineData(dataSets)


            // The marker is created only on the first draw; later redraws keep it.
            val mv = RoboReturnMarkerView(this, R.layout.robo_group_marker_view)
            mv.setChartView(trend_chart) // For bounds control
            trend_chart.marker = mv


            trend_chart.data = lineData
            trend_chart.data.isHighlightEnabled = true
            trend_chart.animateX(1000)
            trend_chart.invalidate()
        }


    }

    /**
     * Fixed page name handed to the base activity through its override.
     */
    override fun getCiccPageName(): String {
        return "RoboGroupProductDetail"
    }
}
