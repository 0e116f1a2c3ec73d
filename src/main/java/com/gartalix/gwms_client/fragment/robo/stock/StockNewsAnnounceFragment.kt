/*
 * Shows one stock's announcement data as a paged table whose columns depend on the section picked
 * in a radio group. When the fragment first becomes visible, initUI stores the ticker and exchange
 * code, wires the load-more listener and the radio group, and requests page one. getData sends the
 * section, ticker, exchange code, page and row count to getRecommendList. On success, a refresh
 * builds a new column set and TableData, while a later page is appended to the existing table.
 * mPage, mTotalPage and mSection are shared by the listeners and getData, and refreshData resets
 * paging before each section change.
 */
package com.gartalix.gwms_client.fragment.robo.stock

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import com.bin.david.form.data.column.Column
import com.bin.david.form.data.table.TableData
import com.gartalix.gwms_client.R
import com.gartalix.gwms_client.api.model.RecommendListBean
import com.gartalix.gwms_client.api.model.generic.ApiBaseMessage
import com.gartalix.gwms_client.api.model.robo.AnnRows
import com.gartalix.gwms_client.biz.BizRequestSet
import com.gartalix.gwms_client.reactive.SchedulerTransformers
import com.gartalix.gwms_client.util.DateUtils
import com.gartalix.gwms_client.util.DialogToastHelper
import com.gartalix.gwms_client.util.LoadingDialog
import com.gartalix.gwms_client.util.NumberFormatter
import com.gartalix.gwms_client.view.TextDrawFormat
import kotlinx.android.synthetic.main.stock_news_announce_main.*

/**
 * 智能投顾-->股票-->资讯公告-->分红、股东买卖
 */

class StockNewsAnnounceFragment : StockBaseFragment() {

    // Resolved on first use rather than at construction, so it must first be read while the
    // fragment has an activity; a null activity makes the cast throw.
    private val mCtx: Context by lazy {
        activity as Context
    }
    override fun getLayoutResId(): Int {
        return R.layout.stock_news_announce_main
    }

    // initUI is called here, after the superclass hook, so the lateinit ticker and exchange code
    // are set before the first getData call.
    override fun onFragmentFirstVisible() {
        super.onFragmentFirstVisible()
        initUI()
    }

    // 1-based page number sent with each request; the load-more listener increments it and
    // refreshData resets it to 1.
    private var mPage = 1
    // Replaced by the response's total on each successful request; getData and the load-more
    // listener stop requesting once mPage exceeds it.
    private var mTotalPage = 1
    // Section key sent to getRecommendList; it starts as the dividend key, the same value the
    // radio group falls back to.
    private var mSection = "distribution"
    // Number of rows asked for per page.
    private val QUERY_ROW = 20
    // Section keys, each matched both by the radio-group mapping in initUI and by the column
    // branches in getData.
    private val distribution = "distribution"
    private val shareholder = "shareholder"
    private val forecast = "forecast"
    private val block = "block"
    private val change = "change"
    private val desterilize = "desterilize"
    private val allot = "allot"
    private val follow = "follow"
    // Set in initUI from the base-class ticker and capitalFormExchCode; reading them before initUI
    // throws UninitializedPropertyAccessException.
    private lateinit var mTicker: String
    private lateinit var mExchangeCode: String
    // Cell formats created in initUI and attached to columns in getData; a column built while they
    // are still null gets no custom format.
    private var dateDrawFormat: TextDrawFormat<Any>? = null
    private var textDrawFormat: TextDrawFormat<Any>? = null

    private fun initUI() {
        mTicker = ticker
        mExchangeCode = capitalFormExchCode
        // Auto load-more is off, so the next page is fetched only when the user pulls up.
        refresh_layout_order.setEnableAutoLoadMore(false)
        refresh_layout_order.setEnableLoadMore(true)

        refresh_layout_order.setOnLoadMoreListener(object : com.scwang.smartrefresh.layout.listener.OnLoadMoreListener {
            override fun onLoadMore(refreshLayout: com.scwang.smartrefresh.layout.api.RefreshLayout) {
                // Example: after a refresh the response sets mTotalPage to 3; pulls then move
                // mPage to 2, 3 and 4, and the request for 4 stops at the guard in getData; the
                // next pull finds 4 > 3 and only shows the toast.
                if (mPage > mTotalPage) {
                    DialogToastHelper.showShortReusableToast(mCtx, "暂无更多数据")
                } else {
                    mPage++
                    getData(mSection, false)
                }
                // The footer is closed straight away, before the request returns, and the
                // LoadingDialog shown by getData covers the wait.
                refreshLayout.finishLoadMore()
            }
        })
        // Date cells: the value is turned into text by concatenation and passed through
        // DateUtils.truncateDate before getLines and drawing.
        dateDrawFormat = object : TextDrawFormat<Any>() {
            override fun drawText(canvas: Canvas?, cellInfo: com.bin.david.form.data.CellInfo<Any>?, rect: Rect?, paint: Paint?) {
                com.bin.david.form.utils.DrawUtils.drawMultiText(canvas, paint, rect, getLines(DateUtils.truncateDate("" + cellInfo?.data)))
            }
        }

        textDrawFormat = object : TextDrawFormat<Any>() {
            override fun drawText(canvas: Canvas?, cellInfo: com.bin.david.form.data.CellInfo<Any>?, rect: Rect?, paint: Paint?) {
                // Empty text is drawn as --; anything else goes through
                // NumberFormatter.parseToThousandSeparate2Decimal before being drawn.
                val phone = cellInfo?.data.toString() + ""
                val result = if (phone.isEmpty()) "--" else NumberFormatter.parseToThousandSeparate2Decimal(phone)
                com.bin.david.form.utils.DrawUtils.drawMultiText(canvas, paint, rect, getLines(result))
            }
        }

        // Each of the eight buttons maps to one section key, and an unknown id falls back to the
        // dividend section; every change reloads from page one.
        radioGroup.setOnCheckedChangeListener { group, checkedId ->
            mSection = when (checkedId) {
                R.id.fenhong -> distribution
                R.id.gudongmaimai -> shareholder
                R.id.yugao -> forecast
                R.id.jiaoyi -> block
                R.id.gaoguanbianhua -> change
                R.id.jiejin -> desterilize
                R.id.peigu -> allot
                R.id.zengfa -> follow
                else -> distribution
            }
            refreshData()
        }

        // First load of the default section, made as a refresh so that the columns get built.
        getData(mSection, true)
    }

    // The page and total are reset before the fetch so the guard in getData passes and the table
    // is replaced rather than appended to.
    private fun refreshData() {
        mPage = 1
        mTotalPage = 1
        getData(mSection, true)
    }

    // Passed as the onCompleted action so the loading dialog closes after a normal finish; RxJava
    // does not call onCompleted after onError, so the error handler dismisses the dialog itself.
    private object HideLoadingAction : rx.functions.Action0 {
        override fun call() {
            LoadingDialog.dismiss()
        }
    }

    private fun getData(section: String, isRefresh: Boolean) {
        // Stops any request past the last page; the load-more listener can push mPage one past
        // mTotalPage.
        if (mPage > mTotalPage) {
            return
        }
        // Shown before subscribing and dismissed by HideLoadingAction or by the error handler.
        LoadingDialog.show(mCtx)

        // The request is passed to addSubscription after SchedulerTransformers.getApiTransformer
        // is applied to it.
        addSubscription(
                BizRequestSet
                        .getInstance().settingsApi
                        .getRecommendList(section, mTicker, mExchangeCode, mPage, QUERY_ROW)
                        .compose(SchedulerTransformers.getApiTransformer<ApiBaseMessage<AnnRows<RecommendListBean>>>())
                        .subscribe(object : rx.functions.Action1<ApiBaseMessage<AnnRows<RecommendListBean>>> {
                    override fun call(result: ApiBaseMessage<AnnRows<RecommendListBean>>) {
                        if (result.isSuccess) {
                            // The total is stored even when rows come back empty, so later paging
                            // checks use the latest value.
                            mTotalPage = result.data.total
                            if (result.data.rows != null && result.data.rows.isNotEmpty()) {
                                // A refresh replaces the whole table with a column set chosen by
                                // section, while a later page only appends rows to the existing
                                // table.
                                if (isRefresh) {
                                    val columnList = ArrayList<Column<Any>>()
                                    when (section) {
                                        distribution -> {
                                            // The second Column argument is the field name read
                                            // from each RecommendListBean row; dates use
                                            // dateDrawFormat, prices and amounts use
                                            // textDrawFormat, and other fields keep the default
                                            // format.
                                            columnList.add(Column("证券简称", "SEC_NAME"))
                                            columnList.add(Column("每股派现(税前)", "PER_CASH_DIV"))
                                            columnList.add(Column("每股派现(税后)", "PER_CASH_DIV_AFTER_TAX"))
                                            columnList.add(Column("每股送股比例", "PER_SHARE_DIV_RATIO"))
                                            columnList.add(Column("每股转增股比例", "PER_SHARE_TRANS_RATIO"))
                                            columnList.add(Column("分红对象", "DIV_OBJECT"))
                                            columnList.add(Column("股权登记日", "RECORD_DATE", dateDrawFormat))
                                            columnList.add(Column("除权除息日", "DR_DATE", dateDrawFormat))
                                            columnList.add(Column("派现日", "CASH_DIVIDEND_DATE", dateDrawFormat))
                                        }
                                        shareholder -> {
                                            columnList.add(Column("股票代码", "TICKER"))
                                            columnList.add(Column("持有人", "HOLDER_NAME"))
                                            columnList.add(Column("持有人类型", "HOLDER_TYPE"))
                                            columnList.add(Column("买卖方向", "TRANSACT_TYPE"))
                                            columnList.add(Column("变动数量", "TRANSACT_QUANTITY"))
                                            columnList.add(Column("变动占比(%)", "TRANSACT_QUANTITY_RATIO"))
                                            columnList.add(Column("持有数量", "HOLDER_QUANTITY_NEW"))
                                            columnList.add(Column("持有占比(%)", "HOLDER_QUANTITY_NEW_RATIO"))
                                            columnList.add(Column("平均价格", "AVG_PRICE", textDrawFormat))
                                            columnList.add(Column("公告日期", "ANN_DT", dateDrawFormat))
                                        }
                                        block -> {
                                            columnList.add(Column("股票代码", "TICKER"))
                                            columnList.add(Column("交易日期", "TRADING_DATE", dateDrawFormat))
                                            columnList.add(Column("成交价", "PRICE", textDrawFormat))
                                            columnList.add(Column("成交量", "VOLUME"))
                                            columnList.add(Column("成交金额", "AMOUNT", textDrawFormat))
                                            columnList.add(Column("买方营业部", "DEPARTMENT_BUY"))
                                            columnList.add(Column("卖方营业部", "DEPARTMENT_SELL"))
                                            columnList.add(Column("笔数", "PURCHASE_TIME"))
                                        }
                                        change -> {
                                            columnList.add(Column("股票代码", "TICKER"))
                                            columnList.add(Column("姓名", "EXECUTIVE_NAME"))
                                            columnList.add(Column("公告日期", "ANNOUNCE_DATE", dateDrawFormat))
                                            columnList.add(Column("管理层类别", "MANAGEMENT_LAYER"))
                                            columnList.add(Column("公布职务名称", "DUTY"))
                                            columnList.add(Column("任职日期", "APPOINTMENT_DATE", dateDrawFormat))
                                            columnList.add(Column("离职日期", "LEAVE_DATE", dateDrawFormat))
                                            columnList.add(Column("性别", "GENDER"))
                                            columnList.add(Column("学历", "EDUCATION"))
                                            columnList.add(Column("国籍", "NATIONALITY"))
                                            columnList.add(Column("出生日期", "BIRTH_DATE", dateDrawFormat))
                                        }
                                        desterilize -> {
                                            columnList.add(Column("证券简称", "SEC_NAME"))
                                            columnList.add(Column("解禁上市日期", "LISTED_DATE", dateDrawFormat))
                                            columnList.add(Column("解禁股占总股数的百分比", "TOTAL_SHARE_RATIO"))
                                            columnList.add(Column("解禁股数", "QUANTITY"))
                                            columnList.add(Column("昨收价", "LAST_CLOSE_PRICE", textDrawFormat))
                                            columnList.add(Column("解禁股市值", "MARKET_VALUE", textDrawFormat))
                                        }
                                        allot -> {
                                            columnList.add(Column("证券简称", "SEC_NAME"))
                                            columnList.add(Column("配股说明书公告日", "ALLOT_SHARE_ANNOUNCE_DATE", dateDrawFormat))
                                            columnList.add(Column("配股简称", "ALLOT_ABBR"))
                                            columnList.add(Column("配股价", "ALLOT_SHARE_PRICE", textDrawFormat))
                                            columnList.add(Column("每股配股比例", "ALLOTMENT_RATIO"))
                                            columnList.add(Column("配股股本基数", "BASE_SHARE"))
                                            columnList.add(Column("配股数量", "ALLOT_AMOUNT"))
                                            columnList.add(Column("募集资金总额(人民币)", "RAISED_FUND_TOTAL", textDrawFormat))
                                            columnList.add(Column("配股状态", "STATUS"))
                                        }
                                        follow -> {
                                            columnList.add(Column("证券简称", "SEC_NAME"))
                                            columnList.add(Column("发行价格上限", "UPPER_LIMIT_PRICE", textDrawFormat))
                                            columnList.add(Column("发行价格下限", "LOWER_LIMIT_PRICE", textDrawFormat))
                                            columnList.add(Column("公布日期", "PLAN_ANNOUNCE_DATE", dateDrawFormat))
                                            columnList.add(Column("每股发行价(元)", "ISSUE_PRICE", textDrawFormat))
                                            columnList.add(Column("股票发行量", "ISSUE_QUANTITY"))
                                            columnList.add(Column("每股配股比例", "ALLOTMENT_RATIO"))
                                            columnList.add(Column("增发目的", "PURPOSE"))
                                            columnList.add(Column("增发状态", "PLAN_TEMPO"))
                                        }
                                        forecast -> {
                                            columnList.add(Column("股票代码", "TICKER"))
                                            columnList.add(Column("公布次数", "PUBLISHED_TIMES"))
                                            columnList.add(Column("业绩预告", "FORECAST_TYPE"))
                                            columnList.add(Column("上年同期每股收益-摊薄", "PER_EARNINGS"))
                                            columnList.add(Column("预告净利润变动幅度(%)", "CH_PROFIT_RANGE"))
                                            columnList.add(Column("预告净利润变动幅度下限(%)", "LOWER_CH_PROFIT"))
                                            columnList.add(Column("预告净利润变动幅度上限(%)", "UPPER_CH_PROFIT"))
                                            columnList.add(Column("预告净利润下限(万元)", "LOWER_PROFIT", textDrawFormat))
                                            columnList.add(Column("预告净利润上限(万元)", "UPPER_PROFIT", textDrawFormat))
                                            columnList.add(Column("公告日期", "PUBLISH_DATE", dateDrawFormat))
                                        }
                                    }
                                    // The empty first argument is passed into TableData together with
                                    // the rows and columns.
                                    val tableData = TableData("", result.data.rows, columnList)
                                    // The column-title flag and the fixed first column are set
                                    // after the data is attached, and again on every refresh.
                                    newsTable.setTableData(tableData)
                                    newsTable.config.setShowColumnTitle(true)
                                    columnList[0].setFixed(true)
                                } else {
                                    newsTable.addData(result.data.rows, true)
                                }
                                // Hidden whenever rows arrive, so an empty view left by an earlier
                                // refresh is cleared.
                                emptyView.visibility = View.GONE
                            } else {
                                // With no rows, a refresh shows the empty view and a no-data
                                // toast, while a later page only reports that there is no more
                                // data.
                                if (isRefresh) {
                                    emptyView.visibility = View.VISIBLE
                                    DialogToastHelper.showShortReusableToast(mCtx, "暂无数据！")
                                } else {
                                    DialogToastHelper.showShortReusableToast(mCtx, "暂无更多数据")
                                }
                            }
                        } else {
                            // A failed response leaves the current table as it is and shows the
                            // server's error text.
                            DialogToastHelper.showShortReusableToast(mCtx, result.error)
                        }
                    }
                }, object : rx.functions.Action1<Throwable> {
                    override fun call(throwable: Throwable) {
                        // The dialog is dismissed here because onCompleted, and so
                        // HideLoadingAction, does not run after an error.
                        LoadingDialog.dismiss()
                        DialogToastHelper.showShortReusableToast(mCtx, throwable.message)
                    }
                }, HideLoadingAction)
        )
    }
}
