/*
 * Shows stock announcements as paged lists in a single table, with one list per tab, filtered to
 * recommended rows or to all rows. initUI wires the tabs, the segmented switch and the pull
 * gestures to the shared fields section, category, page and totalPage, then loads the first page.
 * A change of tab or category goes through resetAndReload, which hides the table, sets page back
 * to 1 and calls loadSection. loadSection picks one of eight loaders by the section tag. Each
 * loader queries the notice API, turns the returned row maps into its model type, fills or extends
 * the table, and makes a tapped row open the stock detail screen.
 */
package com.gartalix.gwms_client.activity.robo_group

import android.graphics.Color
import android.os.Bundle
import android.support.design.widget.TabLayout
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import co.ceryle.segmentedbutton.SegmentedButtonGroup
import com.gartalix.cicc_commonlib.ui.AutoResizeTextView
import com.gartalix.gwms_client.R
import com.gartalix.gwms_client.activity.BaseActivity
import com.gartalix.gwms_client.activity.stock.quotation.detail.StockAllFactorActivity
import com.gartalix.gwms_client.api.model.wscgroup.AllotModel
import com.gartalix.gwms_client.api.model.wscgroup.BlockModel
import com.gartalix.gwms_client.api.model.wscgroup.ChangeModel
import com.gartalix.gwms_client.api.model.wscgroup.DesterilizeModel
import com.gartalix.gwms_client.api.model.wscgroup.DistributionModel
import com.gartalix.gwms_client.api.model.wscgroup.FollowModel
import com.gartalix.gwms_client.api.model.wscgroup.ForecastModel
import com.gartalix.gwms_client.api.model.wscgroup.ShareholderModel
import com.gartalix.gwms_client.biz.BizRequestSet
import com.gartalix.gwms_client.dialog.BaseConfirmDialogFragment
import com.gartalix.gwms_client.dialog.ConfirmDialogListener
import com.gartalix.gwms_client.reactive.SchedulerTransformers
import com.gartalix.gwms_client.util.DialogToastHelper
import com.gartalix.gwms_client.util.LoadingDialog
import com.gartalix.gwms_client.view.StockTable
import com.scwang.smartrefresh.layout.SmartRefreshLayout

/**
 * The loaders read category and page when they build a request, and read the section field again
 * when the reply arrives. Of this state, only the section is handed to them as a separate
 * argument.
 */
class RoboGroupAnnounceActivity : BaseActivity() {


    /**
     * page is the 1-based page to fetch. Load-more raises it before calling a loader, and
     * resetAndReload puts it back to 1. Nothing else changes it, so a failed load-more still
     * leaves it raised.
     */
    private var page = 1
    /**
     * totalPage starts at 1 and is overwritten with data.total by each successful reply. The
     * load-more listener and every loader's guard compare page against it to decide whether
     * another request is made.
     */
    private var totalPage = 1
    /**
     * section holds the tag of the selected tab and must equal one of the tag fields below.
     * Otherwise loadSection matches no branch and nothing loads.
     */
    private var section = "distribution" //  distribution 股票分红
    /**
     * category is sent with every query. Position 0 of the switch sets "rec", position 1 sets
     * "all", and the dialog in showFullContentDialog can set either one.
     */
    private var category = "all" // all 全部 rec 推荐
    /**
     * Number of rows asked for per request. It is passed unchanged to all eight queries.
     */
    private val pageSize = 20

    /**
     * Each tag string is stored on its tab, read back in onTabSelected, matched in loadSection and
     * sent to the server as the section. Changing one of these values changes all four uses at
     * once.
     */
    private val distributionTag = "distribution"
    private val shareholderTag = "shareholder"
    private val forecastTag = "forecast"
    private val blockTag = "block"
    private val changeTag = "change"
    private val desterilizeTag = "desterilize"
    private val allotTag = "allot"
    private val followTag = "follow"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.robo_group_announce_main)

        // initUI needs the layout set above, because every findViewById call in it and in the
        // loaders looks up views from that layout.
        initUI()

    }

    private fun initUI() {
        // The title is set in code with a fixed Chinese label, and the back arrow behaves the same
        // as the system back button.
        val toolbar_title = findViewById<AutoResizeTextView>(com.gartalix.gwms_client.R.id.toolbar_title)
        toolbar_title.text = "公司公告"
        findViewById<ImageView>(R.id.toolbar_back).setOnClickListener { onBackPressed() }

        // Both fonts are set to 14 in black for the table, and the column titles get a
        // horizontal padding of 20.
        val fontStyle = com.bin.david.form.data.style.FontStyle(this@RoboGroupAnnounceActivity, 14, Color.BLACK)
        // A single table view serves all eight sections. Only its rows and its row-click listener
        // are replaced when the section changes, so this styling is applied once here.
        val st = findViewById<StockTable>(R.id.swipe_target_order)
        st.config.setColumnTitleStyle(fontStyle)
        st.config.setContentStyle(fontStyle)
        st.config.setColumnTitleHorizontalPadding(20)

        // Each change of position restarts the current section from page 1 with the new category.
        // Any position other than 0 or 1 is ignored and leaves category as it was.
        findViewById<SegmentedButtonGroup>(R.id.switch_menu).setOnPositionChangedListener {
            if (it == 0) {
                category = "rec"
                resetAndReload()
            } else if (it == 1) {
                category = "all"
                resetAndReload()
            }
        }

        // Pull-to-refresh reloads page 1 of the current section and closes the refresh indicator
        // right away, before the request replies.
        findViewById<SmartRefreshLayout>(R.id.refresh_layout_order)
            .setOnRefreshListener { it1 -> resetAndReload();it1.finishRefresh()}
        findViewById<SmartRefreshLayout>(R.id.refresh_layout_order)
            .setOnLoadMoreListener { it1 ->
                if (page <= totalPage) {
                    page += 1
                    loadSection(section, false)
                } else {
                    DialogToastHelper.showShortReusableToast(
                        this@RoboGroupAnnounceActivity,
                        "暂无更多数据"
                    )
                }
                // The load-more indicator is closed on both branches, right after the loader is
                // called, not when its reply arrives.
                it1.finishLoadMore()
            }

        // Eight tabs are added in display order, each tagged with the section string that
        // loadSection switches on and that is sent to the server.
        findViewById<TabLayout>(R.id.tab_menu).addTab(
            findViewById<TabLayout>(R.id.tab_menu).newTab().setText("股票分红").setTag(distributionTag))
        findViewById<TabLayout>(R.id.tab_menu).addTab(
            findViewById<TabLayout>(R.id.tab_menu).newTab().setText("重要股东买卖").setTag(shareholderTag))
        findViewById<TabLayout>(R.id.tab_menu).addTab(
            findViewById<TabLayout>(R.id.tab_menu).newTab().setText("业绩预告").setTag(forecastTag))
        findViewById<TabLayout>(R.id.tab_menu).addTab(
            findViewById<TabLayout>(R.id.tab_menu).newTab().setText("大宗交易").setTag(blockTag))
        findViewById<TabLayout>(R.id.tab_menu).addTab(
            findViewById<TabLayout>(R.id.tab_menu).newTab().setText("高管变化").setTag(changeTag))
        findViewById<TabLayout>(R.id.tab_menu).addTab(
            findViewById<TabLayout>(R.id.tab_menu).newTab().setText("限售股解禁").setTag(desterilizeTag))
        findViewById<TabLayout>(R.id.tab_menu).addTab(
            findViewById<TabLayout>(R.id.tab_menu).newTab().setText("股票配股").setTag(allotTag))
        findViewById<TabLayout>(R.id.tab_menu).addTab(
            findViewById<TabLayout>(R.id.tab_menu).newTab().setText("A股增发").setTag(followTag))


        // The listener is added after the tabs, so the automatic selection of the first tab when
        // it is added does not reach it. The call at the end of initUI makes that first load
        // instead.
        findViewById<TabLayout>(R.id.tab_menu)
            .addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                // Tapping the tab that is already selected does nothing. Only pull-to-refresh
                // reloads the current section.
                override fun onTabReselected(tab: TabLayout.Tab?) {

                }

                override fun onTabUnselected(tab: TabLayout.Tab?) {

                }

                override fun onTabSelected(tab: TabLayout.Tab?) {
                    // The tag is cast to String, which matches every tab added above. Selecting a
                    // tab replaces the rows with page 1 of that section under the current
                    // category.
                    section = tab?.tag as String
                    resetAndReload()
                }
            })
        // The first load uses the starting section "distribution" and category "all" with
        // isRefresh true. It therefore skips the page guard, and the rows go in through setData.
        loadSection(section, true)
    }

    /**
     * Asks whether to show all content. Confirm sets category to "all", cancel sets it to "rec",
     * and either choice reloads from page 1 of the current section.
     */
    private fun showFullContentDialog() {
        val dialog = BaseConfirmDialogFragment().apply {
            setTitle("是否查看全部内容")
            setContentAndHideCancel(
                "点击确定查看全部内容，点击取消查看推荐内容。",
                object : ConfirmDialogListener {
                    override fun onConfirm() {
                        category = "all"
                        resetAndReload()
                    }

                    override fun onCancel() {
                        category = "rec"
                        resetAndReload()

                    }
                }, false
            )
        }
        // The dialog is shown through the support fragment manager with an empty fragment tag.
        dialog.show(supportFragmentManager, "")
    }

    /**
     * Hiding the table first keeps it hidden until a reply with rows makes it visible again. An
     * empty reply leaves it hidden and shows only the no-data toast.
     */
    private fun resetAndReload() {
        val st = findViewById<StockTable>(R.id.swipe_target_order)
        st.visibility = View.GONE
        // totalPage is not reset here. The isRefresh flag passed next makes the loader skip its
        // page guard, so an old total can't block page 1.
        page = 1
        loadSection(section, true)
    }

    /**
     * Dispatches on the parameter, not on the field, and passes that value on so the loader can
     * later compare it with the field. A string matching none of the eight tags falls through
     * without a request.
     */
    private fun loadSection(section: String, isRefresh: Boolean) {
        when (section) {
            distributionTag ->
                loadDistribution(isRefresh, section)
            shareholderTag ->
                loadShareholder(isRefresh, section)
            forecastTag ->
                loadForecast(isRefresh, section)
            blockTag ->
                loadBlock(isRefresh, section)
            changeTag ->
                loadChange(isRefresh, section)
            desterilizeTag ->
                loadDesterilize(isRefresh, section)
            allotTag ->
                loadAllot(isRefresh, section)
            followTag ->
                loadFollow(isRefresh, section)
        }
    }

    /**
     * Every loader follows this pattern: guard, loading dialog, query, then on success map the
     * rows to models and either replace the rows (refresh) or append them (load-more). The
     * subscription is handed to addSubscription.
     */
    private fun loadDistribution(isRefresh: Boolean, section: String) {
        // Load-more requests stop once page exceeds totalPage, while refreshes always pass.
        // Example: with totalPage 2, page 3 and no refresh, the method returns before any dialog
        // or request.
        if (page > totalPage && !isRefresh) {
            return
        }
        // A loading dialog opens for each request that gets past the guard.
        LoadingDialog.show(this@RoboGroupAnnounceActivity, "")
        // The query sends the section argument together with the current category, page and
        // pageSize at the moment of the call.
        addSubscription(BizRequestSet.getInstance().getNoticeApi()
            .queryAnnouncements(section, category, page, pageSize)
            .compose(SchedulerTransformers.getApiTransformer())
            .subscribe({ it ->
                if (it.isSuccess) {
                    // totalPage is taken from data.total before any other check. Even an empty
                    // reply, or a reply for a tab the user has already left, updates it.
                    totalPage = it.data.total
                    val mapList = it.data.rows
                    // A null or empty rows list shows the no-data toast and leaves the table
                    // untouched. On a refresh, the table was hidden by resetAndReload and stays
                    // hidden.
                    if (mapList.isNullOrEmpty()) {
                        DialogToastHelper.showShortReusableToast(this, "暂无数据！")
                    } else {
                        // Drops a reply when the user has switched tabs since the request was
                        // made, so rows of one model type never land in another section's table.
                        // The category is not compared.
                        if (section != this@RoboGroupAnnounceActivity.section) return@subscribe
                        val datas = ArrayList<DistributionModel>()
                        // map is used here only as a loop. Each converted row is added to datas,
                        // and the list that map returns is not kept.
                        mapList.map { map ->
                            var model = DistributionModel()
                            // The name cell shows the name and the ticker on two lines. A Kotlin
                            // template writes a missing value as "null" and its result is never
                            // empty, so this call never produces the dash.
                            model.setSEC_NAME(orDashIfEmpty(
                                "${map["SEC_NAME"]} \n (${map["TICKER"]})"
                            ))
                            // Non-date values become "-" when null or empty. The date fields
                            // further down go through truncateDate, which also cuts them to ten
                            // characters.
                            model.setPER_CASH_DIV(orDashIfEmpty(
                                map["PER_CASH_DIV"]
                            ))
                            model.setPER_CASH_DIV_AFTER_TAX(orDashIfEmpty(
                                map["PER_CASH_DIV_AFTER_TAX"]
                            ))
                            model.setPER_SHARE_DIV_RATIO(orDashIfEmpty(
                                map["PER_SHARE_DIV_RATIO"]
                            ))
                            model.setPER_SHARE_TRANS_RATIO(orDashIfEmpty(
                                map["PER_SHARE_TRANS_RATIO"]
                            ))
                            model.setDIV_OBJECT(orDashIfEmpty(
                                map["DIV_OBJECT"]
                            ))
                            // RECORD_DATE, DR_DATE, CASH_DIVIDEND_DATE and CREATE_DATE are the
                            // dividend fields shown as dates, each cut to ten characters or
                            // replaced by "-".
                            model.setRECORD_DATE(truncateDate(
                                map["RECORD_DATE"]
                            ))
                            model.setDR_DATE(truncateDate(
                                map["DR_DATE"]
                            ))
                            model.setCASH_DIVIDEND_DATE(truncateDate(
                                map["CASH_DIVIDEND_DATE"]
                            ))
                            model.setCREATE_DATE(truncateDate(
                                map["CREATE_DATE"]
                            ))
                            // ticker, name and ex keep the raw values for the click handler,
                            // separate from the display text above.
                            model.ticker = map["TICKER"]
                            model.name = map["SEC_NAME"]
                            // EXCHANGE must be non-null in every row, or the !! throws.
                            // getMarketCode turns the value into "sh", "sz" or "".
                            model.ex = getMarketCode(map["EXCHANGE"]!!)
                            datas.add(model)
                        }
                        // A refresh replaces the rows with setData, and a load-more appends them
                        // with addData. In this branch the second addData argument is always true.
                        if (isRefresh) {
                            findViewById<StockTable>(R.id.swipe_target_order).setData(datas)
                        } else {
                            findViewById<StockTable>(R.id.swipe_target_order).addData(
                                datas, !isRefresh
                            )
                        }
                        // The row-click listener is set again after every load that returns rows.
                        // The cast below relies on the table holding only this section's rows,
                        // which the section check above keeps.
                        findViewById<StockTable>(R.id.swipe_target_order).tableData.setOnItemClickListener(
                            object : com.bin.david.form.data.table.TableData.OnItemClickListener<Any> {
                                override fun onClick(
                                    column: com.bin.david.form.data.column.Column<Any>?,
                                    o: Any?,
                                    col: Int,
                                    row: Int
                                ) {
                                    // o is the model object of the tapped row, so the detail
                                    // screen gets the raw ticker and name, not the two-line
                                    // display name.
                                    val model = o as DistributionModel
                                    val ex = model.ex
                                    // Only "sh" and "sz" open the detail screen, with ticker,
                                    // exchange code and name. An exchange that mapped to "" shows
                                    // the unsupported-type dialog instead.
                                    if (isSupportedMarket(ex)) {
                                        StockAllFactorActivity.launchActivity(
                                            this@RoboGroupAnnounceActivity,
                                            model.ticker,
                                            ex,
                                            model.name
                                        )
                                    } else {
                                        DialogToastHelper.showConfirmDialog(
                                            this@RoboGroupAnnounceActivity,
                                            "暂不支持该种类型"
                                        )
                                    }
                                }
                            })

                        // The table becomes visible only after the new rows and the listener are
                        // in place.
                        findViewById<StockTable>(R.id.swipe_target_order).visibility = View.VISIBLE
                    }
                } else {
                    // A reply with isSuccess false shows its error text in a confirm dialog. The
                    // rows and the page counter are left as they were.
                    DialogToastHelper.showConfirmDialog(this, it.error)
                }
            }, {
                // A stream error shows the throwable's message. A page already raised by load-more
                // stays raised, so the next pull raises it again.
                DialogToastHelper.showConfirmDialog(this, it.message)
            }, {

            }))
    }

    /**
     * Same flow as loadDistribution, for the shareholder tab, building ShareholderModel rows.
     */
    private fun loadShareholder(isRefresh: Boolean, section: String) {
        if (page > totalPage && !isRefresh) {
            return
        }
        LoadingDialog.show(this@RoboGroupAnnounceActivity, "")
        addSubscription(BizRequestSet.getInstance().getNoticeApi()
            .queryAnnouncements(section, category, page, pageSize)
            .compose(SchedulerTransformers.getApiTransformer())
            .subscribe({ it ->
                if (it.isSuccess) {
                    totalPage = it.data.total
                    // rows is a list of string maps. Each map is one table row, keyed by the field
                    // names read below.
                    val mapList = it.data.rows
                    if (mapList.isNullOrEmpty()) {
                        DialogToastHelper.showShortReusableToast(this, "暂无数据！")
                    } else {
                        // Drops a reply that arrives after the user has switched away from this
                        // tab, before any row is built.
                        if (section != this@RoboGroupAnnounceActivity.section) return@subscribe
                        val datas = ArrayList<ShareholderModel>()
                        mapList.map { map ->
                        var model = ShareholderModel()
                        model.setSEC_NAME(orDashIfEmpty(
                            "${map["SEC_NAME"]} \n (${map["TICKER"]})"
                        ))
                        // Every shareholder column, ANN_DT included, goes through orDashIfEmpty
                        // rather than truncateDate, so these values are shown at full length.
                        model.setHOLDER_NAME(orDashIfEmpty(
                            map["HOLDER_NAME"]
                        ))
                        model.setHOLDER_TYPE(orDashIfEmpty(
                            map["HOLDER_TYPE"]
                        ))
                        model.setTRANSACT_TYPE(orDashIfEmpty(
                            map["TRANSACT_TYPE"]
                        ))
                        model.setTRANSACT_QUANTITY(orDashIfEmpty(
                            map["TRANSACT_QUANTITY"]
                        ))
                        model.setTRANSACT_QUANTITY_RATIO(orDashIfEmpty(
                            map["TRANSACT_QUANTITY_RATIO"]
                        ))
                        model.setHOLDER_QUANTITY_NEW(orDashIfEmpty(
                            map["HOLDER_QUANTITY_NEW"]
                        ))
                        model.setHOLDER_QUANTITY_NEW_RATIO(orDashIfEmpty(
                            map["HOLDER_QUANTITY_NEW_RATIO"]
                        ))
                        model.setAVG_PRICE(orDashIfEmpty(
                            map["AVG_PRICE"]
                        ))
                        model.setANN_DT(orDashIfEmpty(
                            map["ANN_DT"]
                        ))

                        model.ticker = map["TICKER"]
                        model.name = map["SEC_NAME"]
                        // As in the other loaders, a row without EXCHANGE makes the !! throw while
                        // the rows are being built.
                        model.ex = getMarketCode(map["EXCHANGE"]!!)
                        datas.add(model)
                    }
                    // A refresh replaces the rows, and a load-more appends this page below the
                    // rows already shown.
                    if (isRefresh) {
                        findViewById<StockTable>(R.id.swipe_target_order).setData(datas)
                    } else {
                        findViewById<StockTable>(R.id.swipe_target_order).addData(
                            datas, !isRefresh
                        )
                    }
                    // The cast to ShareholderModel holds because the table was just filled with
                    // this section's rows.
                    findViewById<StockTable>(R.id.swipe_target_order).tableData.setOnItemClickListener(
                        object : com.bin.david.form.data.table.TableData.OnItemClickListener<Any> {
                            override fun onClick(
                                column: com.bin.david.form.data.column.Column<Any>?,
                                o: Any?,
                                col: Int,
                                row: Int
                            ) {
                                val model = o as ShareholderModel
                                val ex = model.ex
                                // Rows whose exchange is neither "sh" nor "sz" get the
                                // unsupported-type dialog instead of the detail screen.
                                if (isSupportedMarket(ex)) {
                                    StockAllFactorActivity.launchActivity(
                                        this@RoboGroupAnnounceActivity,
                                        model.ticker,
                                        ex,
                                        model.name
                                    )
                                } else {
                                    DialogToastHelper.showConfirmDialog(
                                        this@RoboGroupAnnounceActivity,
                                        "暂不支持该种类型"
                                    )
                                }
                            }
                        })
                    // The table is shown only once this page of shareholder rows and its listener
                    // are set.
                    findViewById<StockTable>(R.id.swipe_target_order).visibility = View.VISIBLE
                    }
                } else {
                    // The error text from an unsuccessful reply is shown as is, and the table is
                    // unchanged.
                    DialogToastHelper.showConfirmDialog(this, it.error)
                }
            }, {
                DialogToastHelper.showConfirmDialog(this, it.message)
            }, {

            }))
    }

    /**
     * Same flow as loadDistribution, for the forecast tab, building ForecastModel rows.
     */
    private fun loadForecast(isRefresh: Boolean, section: String) {
        if (page > totalPage && !isRefresh) {
            return
        }
        LoadingDialog.show(this@RoboGroupAnnounceActivity, "")
        addSubscription(BizRequestSet.getInstance().getNoticeApi()
            .queryAnnouncements(section, category, page, pageSize)
            .compose(SchedulerTransformers.getApiTransformer())
            .subscribe({ it ->
                if (it.isSuccess) {
                    totalPage = it.data.total
                    val mapList = it.data.rows
                    if (mapList.isNullOrEmpty()) {
                        DialogToastHelper.showShortReusableToast(this, "暂无数据！")
                    } else {
                        // A forecast reply is discarded if another tab was selected while it was
                        // in flight.
                        if (section != this@RoboGroupAnnounceActivity.section) return@subscribe
                        val datas = ArrayList<ForecastModel>()
                        mapList.map { map ->
                        var model = ForecastModel()
                        model.setSEC_NAME(orDashIfEmpty(
                            "${map["SEC_NAME"]} \n (${map["TICKER"]})"
                        ))
                        // Of the forecast fields, only PUBLISH_DATE goes through truncateDate. The
                        // profit and range values only get the "-" fallback.
                        model.setPUBLISHED_TIMES(orDashIfEmpty(
                            map["PUBLISHED_TIMES"]
                        ))
                        model.setFORECAST_TYPE(orDashIfEmpty(
                            map["FORECAST_TYPE"]
                        ))
                        model.setPER_EARNINGS(orDashIfEmpty(
                            map["PER_EARNINGS"]
                        ))
                        model.setCH_PROFIT_RANGE(orDashIfEmpty(
                            map["CH_PROFIT_RANGE"]
                        ))
                        model.setUPPER_CH_PROFIT(orDashIfEmpty(
                            map["UPPER_CH_PROFIT"]
                        ))
                        model.setLOWER_CH_PROFIT(orDashIfEmpty(
                            map["LOWER_CH_PROFIT"]
                        ))
                        model.setUPPER_PROFIT(orDashIfEmpty(
                            map["UPPER_PROFIT"]
                        ))
                        model.setLOWER_PROFIT(orDashIfEmpty(
                            map["LOWER_PROFIT"]
                        ))
                        // PUBLISH_DATE is cut to its first ten characters. For example,
                        // "yyyy-MM-dd HH:mm:ss" keeps only "yyyy-MM-dd".
                        model.setPUBLISH_DATE(truncateDate(
                            map["PUBLISH_DATE"]
                        ))
                        model.ticker = map["TICKER"]
                        model.name = map["SEC_NAME"]
                        model.ex = getMarketCode(map["EXCHANGE"]!!)
                        datas.add(model)
                    }
                    // Refresh and load-more differ only here: setData replaces the rows, addData
                    // appends to them.
                    if (isRefresh) {
                        findViewById<StockTable>(R.id.swipe_target_order).setData(datas)
                    } else {
                        findViewById<StockTable>(R.id.swipe_target_order).addData(
                            datas, !isRefresh
                        )
                    }
                    findViewById<StockTable>(R.id.swipe_target_order).tableData.setOnItemClickListener(
                        object : com.bin.david.form.data.table.TableData.OnItemClickListener<Any> {
                            override fun onClick(
                                column: com.bin.david.form.data.column.Column<Any>?,
                                o: Any?,
                                col: Int,
                                row: Int
                            ) {
                                // The tapped object is cast to ForecastModel, matching the models
                                // built above.
                                val model = o as ForecastModel

                                val ex = model.ex
                                if (isSupportedMarket(ex)) {
                                    StockAllFactorActivity.launchActivity(
                                        this@RoboGroupAnnounceActivity,
                                        model.ticker,
                                        ex,
                                        model.name
                                    )
                                } else {
                                    DialogToastHelper.showConfirmDialog(
                                        this@RoboGroupAnnounceActivity,
                                        "暂不支持该种类型"
                                    )
                                }
                            }
                        })
                    // The table is made visible after the forecast rows are in place.
                    findViewById<StockTable>(R.id.swipe_target_order).visibility = View.VISIBLE
                    }
                } else {
                    DialogToastHelper.showConfirmDialog(this, it.error)
                }
            }, {
                DialogToastHelper.showConfirmDialog(this, it.message)
            }, {

            }))
    }

    /**
     * Same flow as loadDistribution, for the block-trade tab, building BlockModel rows.
     */
    private fun loadBlock(isRefresh: Boolean, section: String) {
        if (page > totalPage && !isRefresh) {
            return
        }
        LoadingDialog.show(this@RoboGroupAnnounceActivity, "")
        addSubscription(BizRequestSet.getInstance().getNoticeApi()
            .queryAnnouncements(section, category, page, pageSize)
            .compose(SchedulerTransformers.getApiTransformer())
            .subscribe({ it ->
                if (it.isSuccess) {
                    totalPage = it.data.total
                    val mapList = it.data.rows
                    if (mapList.isNullOrEmpty()) {
                        DialogToastHelper.showShortReusableToast(this, "暂无数据！")
                    } else {
                        // Stale replies for this tab are dropped here, after totalPage has already
                        // been updated.
                        if (section != this@RoboGroupAnnounceActivity.section) return@subscribe
                        val datas = ArrayList<BlockModel>()
                        mapList.map { map ->
                        var model = BlockModel()
                        model.setSEC_NAME(orDashIfEmpty(
                            "${map["SEC_NAME"]} \n (${map["TICKER"]})"
                        ))
                        // TRADING_DATE is cut to ten characters, while PURCHASE_TIME below is kept
                        // at full length with only the dash fallback.
                        model.setTRADING_DATE(truncateDate(
                            map["TRADING_DATE"]
                        ))
                        model.setPRICE(orDashIfEmpty(
                            map["PRICE"]
                        ))
                        model.setVOLUME(orDashIfEmpty(
                            map["VOLUME"]
                        ))
                        model.setAMOUNT(orDashIfEmpty(
                            map["AMOUNT"]
                        ))
                        model.setDEPARTMENT_BUY(orDashIfEmpty(
                            map["DEPARTMENT_BUY"]
                        ))
                        model.setDEPARTMENT_SELL(orDashIfEmpty(
                            map["DEPARTMENT_SELL"]
                        ))
                        model.setPURCHASE_TIME(orDashIfEmpty(
                            map["PURCHASE_TIME"]
                        ))

                        model.ticker = map["TICKER"]
                        model.name = map["SEC_NAME"]
                        // The exchange code is stored for the click handler. A missing EXCHANGE
                        // value makes the !! throw.
                        model.ex = getMarketCode(map["EXCHANGE"]!!)
                        datas.add(model)
                    }
                    if (isRefresh) {
                        findViewById<StockTable>(R.id.swipe_target_order).setData(datas)
                    } else {
                        findViewById<StockTable>(R.id.swipe_target_order).addData(
                            datas, !isRefresh
                        )
                    }
                    // The listener is replaced so that it casts rows to BlockModel for this
                    // section.
                    findViewById<StockTable>(R.id.swipe_target_order).tableData.setOnItemClickListener(
                        object : com.bin.david.form.data.table.TableData.OnItemClickListener<Any> {
                            override fun onClick(
                                column: com.bin.david.form.data.column.Column<Any>?,
                                o: Any?,
                                col: Int,
                                row: Int
                            ) {
                                // The tapped row is cast to BlockModel, the type used for every
                                // row of this section.
                                val model = o as BlockModel
                                val ex = model.ex
                                if (isSupportedMarket(ex)) {
                                    StockAllFactorActivity.launchActivity(
                                        this@RoboGroupAnnounceActivity,
                                        model.ticker,
                                        ex,
                                        model.name
                                    )
                                } else {
                                    DialogToastHelper.showConfirmDialog(
                                        this@RoboGroupAnnounceActivity,
                                        "暂不支持该种类型"
                                    )
                                }
                            }
                        })
                    // The table is visible again once block rows are loaded.
                    findViewById<StockTable>(R.id.swipe_target_order).visibility = View.VISIBLE
                    }
                } else {
                    DialogToastHelper.showConfirmDialog(this, it.error)
                }
            }, {
                DialogToastHelper.showConfirmDialog(this, it.message)
            }, {

            }))
    }

    /**
     * Same flow as loadDistribution, for the executive-change tab, building ChangeModel rows.
     */
    private fun loadChange(isRefresh: Boolean, section: String) {
        if (page > totalPage && !isRefresh) {
            return
        }
        LoadingDialog.show(this@RoboGroupAnnounceActivity, "")
        addSubscription(BizRequestSet.getInstance().getNoticeApi()
            .queryAnnouncements(section, category, page, pageSize)
            .compose(SchedulerTransformers.getApiTransformer())
            .subscribe({ it ->
                if (it.isSuccess) {
                    totalPage = it.data.total
                    val mapList = it.data.rows
                    if (mapList.isNullOrEmpty()) {
                        DialogToastHelper.showShortReusableToast(this, "暂无数据！")
                    } else {
                        // A reply arriving after a tab switch is dropped before its rows replace
                        // the current table.
                        if (section != this@RoboGroupAnnounceActivity.section) return@subscribe
                        val datas = ArrayList<ChangeModel>()
                        mapList.map { map ->
                        var model = ChangeModel()
                        model.setSEC_NAME(orDashIfEmpty(
                            "${map["SEC_NAME"]} \n (${map["TICKER"]})"
                        ))
                        model.setEXECUTIVE_NAME(orDashIfEmpty(
                            map["EXECUTIVE_NAME"]
                        ))
                        // ANNOUNCE_DATE, APPOINTMENT_DATE, LEAVE_DATE and BIRTH_DATE go through
                        // truncateDate, so a missing leave date shows "-". The other fields get
                        // only the dash fallback.
                        model.setANNOUNCE_DATE(truncateDate(
                            map["ANNOUNCE_DATE"]
                        ))
                        model.setMANAGEMENT_LAYER(orDashIfEmpty(
                            map["MANAGEMENT_LAYER"]
                        ))
                        model.setDUTY(orDashIfEmpty(
                            map["DUTY"]
                        ))
                        model.setAPPOINTMENT_DATE(truncateDate(
                            map["APPOINTMENT_DATE"]
                        ))
                        model.setLEAVE_DATE(truncateDate(
                            map["LEAVE_DATE"]
                        ))
                        model.setGENDER(orDashIfEmpty(
                            map["GENDER"]
                        ))
                        model.setEDUCATION(orDashIfEmpty(
                            map["EDUCATION"]
                        ))
                        model.setNATIONALITY(orDashIfEmpty(
                            map["NATIONALITY"]
                        ))
                        model.setBIRTH_DATE(truncateDate(
                            map["BIRTH_DATE"]
                        ))

                        model.ticker = map["TICKER"]
                        model.name = map["SEC_NAME"]
                        // As in every loader, the raw exchange text becomes "sh", "sz" or "" for
                        // the tap check.
                        model.ex = getMarketCode(map["EXCHANGE"]!!)
                        datas.add(model)
                    }
                    if (isRefresh) {
                        findViewById<StockTable>(R.id.swipe_target_order).setData(datas)
                    } else {
                        findViewById<StockTable>(R.id.swipe_target_order).addData(
                            datas, !isRefresh
                        )
                    }
                    // The listener is replaced so that it casts rows to ChangeModel for this
                    // section.
                    findViewById<StockTable>(R.id.swipe_target_order).tableData.setOnItemClickListener(
                        object : com.bin.david.form.data.table.TableData.OnItemClickListener<Any> {
                            override fun onClick(
                                column: com.bin.david.form.data.column.Column<Any>?,
                                o: Any?,
                                col: Int,
                                row: Int
                            ) {
                                // The tapped row is cast to ChangeModel, the type used for every
                                // row of this section.
                                val model = o as ChangeModel

                                val ex = model.ex
                                if (isSupportedMarket(ex)) {
                                    StockAllFactorActivity.launchActivity(
                                        this@RoboGroupAnnounceActivity,
                                        model.ticker,
                                        ex,
                                        model.name
                                    )
                                } else {
                                    DialogToastHelper.showConfirmDialog(
                                        this@RoboGroupAnnounceActivity,
                                        "暂不支持该种类型"
                                    )
                                }
                            }
                        })
                    // The table is shown once the change rows are in.
                    findViewById<StockTable>(R.id.swipe_target_order).visibility = View.VISIBLE
                    }
                } else {
                    DialogToastHelper.showConfirmDialog(this, it.error)
                }
            }, {
                DialogToastHelper.showConfirmDialog(this, it.message)
            }, {

            }))
    }


    /**
     * Same flow as loadDistribution, for the desterilize tab, building DesterilizeModel rows.
     */
    private fun loadDesterilize(isRefresh: Boolean, section: String) {
        if (page > totalPage && !isRefresh) {
            return
        }
        LoadingDialog.show(this@RoboGroupAnnounceActivity, "")
        addSubscription(BizRequestSet.getInstance().getNoticeApi()
            .queryAnnouncements(section, category, page, pageSize)
            .compose(SchedulerTransformers.getApiTransformer())
            .subscribe({ it ->
                if (it.isSuccess) {
                    totalPage = it.data.total
                    val mapList = it.data.rows
                    if (mapList.isNullOrEmpty()) {
                        DialogToastHelper.showShortReusableToast(this, "暂无数据！")
                    } else {
                        // Replies for a tab no longer selected are ignored from here on.
                        if (section != this@RoboGroupAnnounceActivity.section) return@subscribe
                        val datas = ArrayList<DesterilizeModel>()
                        mapList.map { map ->
                        var model = DesterilizeModel()
                        model.setSEC_NAME(orDashIfEmpty(
                            "${map["SEC_NAME"]} \n (${map["TICKER"]})"
                        ))
                        // LISTED_DATE is the only field here cut by truncateDate. The share,
                        // quantity, price and value fields keep their full text.
                        model.setLISTED_DATE(truncateDate(
                            map["LISTED_DATE"]
                        ))
                        model.setTOTAL_SHARE_RATIO(orDashIfEmpty(
                            map["TOTAL_SHARE_RATIO"]
                        ))
                        model.setQUANTITY(orDashIfEmpty(
                            map["QUANTITY"]
                        ))
                        model.setLAST_CLOSE_PRICE(orDashIfEmpty(
                            map["LAST_CLOSE_PRICE"]
                        ))
                        model.setMARKET_VALUE(orDashIfEmpty(
                            map["MARKET_VALUE"]
                        ))

                        model.ticker = map["TICKER"]
                        model.name = map["SEC_NAME"]
                        model.ex = getMarketCode(map["EXCHANGE"]!!)
                        datas.add(model)
                    }
                    // Page 1 replaces the rows, and later pages are appended below the rows
                    // already shown.
                    if (isRefresh) {
                        findViewById<StockTable>(R.id.swipe_target_order).setData(datas)
                    } else {
                        findViewById<StockTable>(R.id.swipe_target_order).addData(
                            datas, !isRefresh
                        )
                    }
                    findViewById<StockTable>(R.id.swipe_target_order).tableData.setOnItemClickListener(
                        object : com.bin.david.form.data.table.TableData.OnItemClickListener<Any> {
                            override fun onClick(
                                column: com.bin.david.form.data.column.Column<Any>?,
                                o: Any?,
                                col: Int,
                                row: Int
                            ) {
                                // The tapped row is cast to DesterilizeModel, the type used for
                                // every row of this section.
                                val model = o as DesterilizeModel
                                val ex = model.ex
                                if (isSupportedMarket(ex)) {
                                    StockAllFactorActivity.launchActivity(
                                        this@RoboGroupAnnounceActivity,
                                        model.ticker,
                                        ex,
                                        model.name
                                    )
                                } else {
                                    DialogToastHelper.showConfirmDialog(
                                        this@RoboGroupAnnounceActivity,
                                        "暂不支持该种类型"
                                    )
                                }
                            }
                        })
                    // The table is made visible after the rows and the listener are set.
                    findViewById<StockTable>(R.id.swipe_target_order).visibility = View.VISIBLE
                    }
                } else {
                    DialogToastHelper.showConfirmDialog(this, it.error)
                }
            }, {
                DialogToastHelper.showConfirmDialog(this, it.message)
            }, {

            }))
    }

    /**
     * Same flow as loadDistribution, for the allotment tab, building AllotModel rows.
     */
    private fun loadAllot(isRefresh: Boolean, section: String) {
        if (page > totalPage && !isRefresh) {
            return
        }
        LoadingDialog.show(this@RoboGroupAnnounceActivity, "")
        addSubscription(BizRequestSet.getInstance().getNoticeApi()
            .queryAnnouncements(section, category, page, pageSize)
            .compose(SchedulerTransformers.getApiTransformer())
            .subscribe({ it ->
                if (it.isSuccess) {
                    totalPage = it.data.total
                    val mapList = it.data.rows
                    if (mapList.isNullOrEmpty()) {
                        DialogToastHelper.showShortReusableToast(this, "暂无数据！")
                    } else {
                        // An allotment reply is dropped if the user has moved to another tab.
                        if (section != this@RoboGroupAnnounceActivity.section) return@subscribe
                        val datas = ArrayList<AllotModel>()
                        mapList.map { map ->
                        var model = AllotModel()
                        model.setSEC_NAME(orDashIfEmpty(
                            "${map["SEC_NAME"]} \n (${map["TICKER"]})"
                        ))
                        // ALLOT_SHARE_ANNOUNCE_DATE is cut to ten characters. The price, ratio,
                        // amount and status fields only get the dash fallback.
                        model.setALLOT_SHARE_ANNOUNCE_DATE(truncateDate(
                            map["ALLOT_SHARE_ANNOUNCE_DATE"]
                        ))
                        model.setALLOT_ABBR(orDashIfEmpty(
                            map["ALLOT_ABBR"]
                        ))
                        model.setALLOT_SHARE_PRICE(orDashIfEmpty(
                            map["ALLOT_SHARE_PRICE"]
                        ))
                        model.setALLOTMENT_RATIO(orDashIfEmpty(
                            map["ALLOTMENT_RATIO"]
                        ))
                        model.setBASE_SHARE(orDashIfEmpty(
                            map["BASE_SHARE"]
                        ))
                        model.setALLOT_AMOUNT(orDashIfEmpty(
                            map["ALLOT_AMOUNT"]
                        ))
                        model.setRAISED_FUND_TOTAL(orDashIfEmpty(
                            map["RAISED_FUND_TOTAL"]
                        ))
                        model.setSTATUS(orDashIfEmpty(
                            map["STATUS"]
                        ))

                        model.ticker = map["TICKER"]
                        model.name = map["SEC_NAME"]
                        model.ex = getMarketCode(map["EXCHANGE"]!!)
                        datas.add(model)
                    }
                    // setData on refresh, addData on load-more, the same as in the other loaders.
                    if (isRefresh) {
                        findViewById<StockTable>(R.id.swipe_target_order).setData(datas)
                    } else {
                        findViewById<StockTable>(R.id.swipe_target_order).addData(
                            datas, !isRefresh
                        )
                    }
                    findViewById<StockTable>(R.id.swipe_target_order).tableData.setOnItemClickListener(
                        object : com.bin.david.form.data.table.TableData.OnItemClickListener<Any> {
                            override fun onClick(
                                column: com.bin.david.form.data.column.Column<Any>?,
                                o: Any?,
                                col: Int,
                                row: Int
                            ) {
                                // The tapped row is cast to AllotModel, the type used for every
                                // row of this section.
                                val model = o as AllotModel

                                val ex = model.ex
                                if (isSupportedMarket(ex)) {
                                    StockAllFactorActivity.launchActivity(
                                        this@RoboGroupAnnounceActivity,
                                        model.ticker,
                                        ex,
                                        model.name
                                    )
                                } else {
                                    DialogToastHelper.showConfirmDialog(
                                        this@RoboGroupAnnounceActivity,
                                        "暂不支持该种类型"
                                    )
                                }
                            }
                        })
                    // The table is shown once the allotment rows are loaded.
                    findViewById<StockTable>(R.id.swipe_target_order).visibility = View.VISIBLE
                    }
                } else {
                    DialogToastHelper.showConfirmDialog(this, it.error)
                }
            }, {
                DialogToastHelper.showConfirmDialog(this, it.message)
            }, {

            }))
    }

    /**
     * Same flow as loadDistribution, for the additional-issue tab, building FollowModel rows.
     */
    private fun loadFollow(isRefresh: Boolean, section: String) {
        if (page > totalPage && !isRefresh) {
            return
        }
        LoadingDialog.show(this@RoboGroupAnnounceActivity, "")
        addSubscription(BizRequestSet.getInstance().getNoticeApi()
            .queryAnnouncements(section, category, page, pageSize)
            .compose(SchedulerTransformers.getApiTransformer())
            .subscribe({ it ->
                if (it.isSuccess) {
                    totalPage = it.data.total
                    val mapList = it.data.rows
                    if (mapList.isNullOrEmpty()) {
                        DialogToastHelper.showShortReusableToast(this, "暂无数据！")
                    } else {
                        // A reply is discarded when the selected tab is no longer this section.
                        if (section != this@RoboGroupAnnounceActivity.section) return@subscribe
                        val datas = ArrayList<FollowModel>()
                        mapList.map { map ->
                        var model = FollowModel()
                        model.setSEC_NAME(orDashIfEmpty(
                            "${map["SEC_NAME"]} \n (${map["TICKER"]})"
                        ))
                        model.setUPPER_LIMIT_PRICE(orDashIfEmpty(
                            map["UPPER_LIMIT_PRICE"]
                        ))
                        model.setLOWER_LIMIT_PRICE(orDashIfEmpty(
                            map["LOWER_LIMIT_PRICE"]
                        ))
                        // Only PLAN_ANNOUNCE_DATE is cut to ten characters. The price limits,
                        // issue figures, purpose and progress keep their full text.
                        model.setPLAN_ANNOUNCE_DATE(truncateDate(
                            map["PLAN_ANNOUNCE_DATE"]
                        ))
                        model.setISSUE_PRICE(orDashIfEmpty(
                            map["ISSUE_PRICE"]
                        ))
                        model.setISSUE_QUANTITY(orDashIfEmpty(
                            map["ISSUE_QUANTITY"]
                        ))
                        model.setISSUE_SHARES_PUL(orDashIfEmpty(
                            map["ISSUE_SHARES_PUL"]
                        ))
                        model.setPURPOSE(orDashIfEmpty(
                            map["PURPOSE"]
                        ))
                        model.setPLAN_TEMPO(orDashIfEmpty(
                            map["PLAN_TEMPO"]
                        ))

                        model.ticker = map["TICKER"]
                        model.name = map["SEC_NAME"]
                        model.ex = getMarketCode(map["EXCHANGE"]!!)
                        datas.add(model)
                    }
                    // Refresh replaces the rows, and load-more appends this page.
                    if (isRefresh) {
                        findViewById<StockTable>(R.id.swipe_target_order).setData(datas)
                    } else {
                        findViewById<StockTable>(R.id.swipe_target_order).addData(
                            datas, !isRefresh
                        )
                    }
                    findViewById<StockTable>(R.id.swipe_target_order).tableData.setOnItemClickListener(
                        object : com.bin.david.form.data.table.TableData.OnItemClickListener<Any> {
                            override fun onClick(
                                column: com.bin.david.form.data.column.Column<Any>?,
                                o: Any?,
                                col: Int,
                                row: Int
                            ) {
                                // The tapped row is cast to FollowModel, the type used for every
                                // row of this section.
                                val model = o as FollowModel
                                val ex = model.ex
                                if (isSupportedMarket(ex)) {
                                    StockAllFactorActivity.launchActivity(
                                        this@RoboGroupAnnounceActivity,
                                        model.ticker,
                                        ex,
                                        model.name
                                    )
                                } else {
                                    DialogToastHelper.showConfirmDialog(
                                        this@RoboGroupAnnounceActivity,
                                        "暂不支持该种类型"
                                    )
                                }
                            }
                        })
                    // The table is made visible after the rows and the listener are set.
                    findViewById<StockTable>(R.id.swipe_target_order).visibility = View.VISIBLE
                    }
                } else {
                    // An unsuccessful reply shows its error text in a confirm dialog and leaves
                    // the table unchanged.
                    DialogToastHelper.showConfirmDialog(this, it.error)
                }
            }, {
                DialogToastHelper.showConfirmDialog(this, it.message)
            }, {

            }))
    }

    /**
     * Returns "-" for null or empty input, the first ten characters for longer text (so
     * "yyyy-MM-dd HH:mm:ss" gives "yyyy-MM-dd"), and anything of ten characters or fewer
     * unchanged. It never returns null despite its String? type.
     */
    private fun truncateDate(date: String?): String? {
        if (TextUtils.isEmpty(date)) return "-"
        // TextUtils.isEmpty returned false above, so date is non-null here and the !! can't throw.
        if (date!!.length > 10) {
            return date?.substring(0, 10)
        } else {
            return date
        }
    }

    /**
     * Gives "-" for null or "" and returns any other string unchanged, including a string made
     * only of spaces.
     */
    private fun orDashIfEmpty(s: String?): String? {
        if (TextUtils.isEmpty(s)) return "-"
        return s;
    }

    /**
     * Fixed page name string this screen returns for the base class.
     */
    override fun getCiccPageName(): String {
        return "RoboGroupAnnounce"
    }

    /**
     * The prefixes are checked in order, and only in all upper or all lower case. For example,
     * "SSE" passes the third test and gives "sh", "SZSE" already passes the "SZ" test and gives
     * "sz", and "Sz" gives "".
     */
    private fun getMarketCode(origin: String): String {
        return if (origin.startsWith("SH") || origin.startsWith("sh") )
            "sh"
        else if (origin.startsWith("SZ") || origin.startsWith("sz") )
            "sz"
        else if (origin.startsWith("SSE") || origin.startsWith("sse") )
            "sh"
        else if (origin.startsWith("SZSE") || origin.startsWith("szse") )
            "sz"
        else
            ""
    }

    /**
     * TextUtils.equals is true only for the exact strings "sz" or "sh". The "" that getMarketCode
     * returns for an unknown exchange therefore gives false.
     */
    private fun isSupportedMarket(exchange: String): Boolean {
        return TextUtils.equals(exchange, "sz") || TextUtils.equals(exchange, "sh")
    }
}
