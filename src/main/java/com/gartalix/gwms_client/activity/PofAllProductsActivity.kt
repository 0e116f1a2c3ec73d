/*
 * Shows a paged, tab-filtered table of public funds. Fund-type counts are fetched first and turned
 * into tabs and per-type totals, then the list endpoint is queried 100 rows at a time. The counts
 * live in mHashtable, the selected type in mFundType and the next page number in mCurrentPage. Tab
 * selection, pull-to-refresh and load-more all end in requestPOFListData, which appends formatted
 * cell maps to mCellRows and the raw items to mPOFFundListItemList in the same order. Cell clicks
 * look up the raw item by row index, so both lists must stay in step.
 */
package com.gartalix.gwms_client.activity

import android.content.Intent
import android.os.Bundle
import android.support.design.widget.TabLayout
import android.support.v4.util.SimpleArrayMap
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import com.aspsine.swipetoloadlayout.OnLoadMoreListener
import com.aspsine.swipetoloadlayout.OnRefreshListener
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout
import com.gartalix.cicc_commonlib.ui.AutoResizeTextView
import com.gartalix.cicc_commonlib.util.ThemeUtils
import com.gartalix.gwms_client.R
import com.gartalix.gwms_client.activity.robo.RoboPofFilterActivity
import com.gartalix.gwms_client.adapter.QueryTableAdapter as CommonQueryAdapter
import com.gartalix.gwms_client.api.PofFundApi
import com.gartalix.gwms_client.api.model.generic.ApiBaseMessage
import com.gartalix.gwms_client.api.model.new_public_fund.GetFundsListsReq
import com.gartalix.gwms_client.api.model.new_public_fund.GetFundsListsRsp
import com.gartalix.gwms_client.api.model.pof.POFFundListItem
import com.gartalix.gwms_client.api.model.pof.POFFundTypeData
import com.gartalix.gwms_client.api.model.stock.PageRequestBean
import com.gartalix.gwms_client.auth.ActionCallback
import com.gartalix.gwms_client.auth.NewAuthHelper
import com.gartalix.gwms_client.biz.BizRequestSet
import com.gartalix.gwms_client.config.SessionState
import com.gartalix.gwms_client.helper.CommonAuthHelper
import com.gartalix.gwms_client.model.CommonQueryValueCell
import com.gartalix.gwms_client.e.ColumnSpec
import com.gartalix.gwms_client.reactive.SchedulerTransformers
import com.gartalix.gwms_client.util.DateUtils
import com.gartalix.gwms_client.util.DialogToastHelper
import com.gartalix.gwms_client.util.NumberFormatter
import com.gartalix.gwms_client.util.NumberParser
import com.google.gson.Gson
import com.inqbarna.tablefixheaders.TableFixHeaders
import com.jaeger.library.StatusBarUtil
import okhttp3.MediaType
import okhttp3.RequestBody
import rx.Subscriber
import rx.Subscription
import java.util.Hashtable

class PofAllProductsActivity : BaseActivity(), OnRefreshListener, OnLoadMoreListener, TableFixHeaders.OnCellClickListener {

    companion object {

        private const val ALL_TAB = "全部"

        private const val POF_FIELD_NAME = "name"
        private const val POF_FIELD_NAV = "nav"
        private const val POF_FIELD_YTD_AVG = "ytd_avg"
        private const val POF_FIELD_M3_AVG = "m3_avg"
        private const val POF_FIELD_M6_AVG = "m6_avg"
        private const val POF_FIELD_STATUS = "status"

    }

    /**
     * Theme colours resolved once in initUI: the first is used for the name and NAV cells, the
     * second for the action cell.
     */
    private var mCellByTextColor: Int = 0
    private var mCellTextColor: Int = 0
    private var mCommonQueryAdapter: CommonQueryAdapter? = null
    /**
     * Page total derived from a record count by toSetPageNumFromResponse; canRefreshPage compares
     * mCurrentPage against it.
     */
    private var mPageCount: Int = 0
    /**
     * Becomes true only after the type counts have been parsed; until then onTabSelected returns
     * early and starts no request.
     */
    private var dataLoaded = false
    /**
     * Kept so that a newer list request can cancel the one still in flight before replacing it.
     */
    private var mRequestListSubscription: Subscription? = null

    /**
     * One-based number of the next page to ask for. First-page loads reset it to 1, and it
     * advances only after a page comes back with rows.
     */
    private var mCurrentPage = 1
    /**
     * Investment type sent with every list request, load-more included; it is set from the
     * selected tab's text, except on the first tab.
     */
    private var mFundType = ""
    /**
     * Record count per fund-type name, plus an ALL_TAB entry holding the sum of all of them.
     */
    private val mHashtable = Hashtable<String, Int>()
    /**
     * Cell maps for the table; each entry pairs with the item at the same index in
     * mPOFFundListItemList, which onCellClick reads by row.
     */
    private val mCellRows = mutableListOf<SimpleArrayMap<String, CommonQueryValueCell>>()
    private val mPOFFundListItemList = mutableListOf<POFFundListItem>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.fragment_pof)

        initUI()
        loadFundTypes()
    }

    private fun initUI() {
        StatusBarUtil.setTranslucentForImageView(this, findViewById<RelativeLayout>(R.id.toolbar));
        findViewById<AutoResizeTextView>(R.id.toolbar_title).setText(getString(R.string.product_category_fund));

        mCellByTextColor = ThemeUtils.getThemeColor(this, R.attr.c_pof_fund_text_black);
        mCellTextColor = ThemeUtils.getThemeColor(this, R.attr.c_pof_fund_text_blue);

        val columnSpecs = mutableListOf<ColumnSpec>()
        // Column keys must match the keys used when rows are filled in requestPOFListData, and the
        // widths (19/21/17) are repeated in each cell.
        columnSpecs.add(ColumnSpec(POF_FIELD_NAME, "基金名称", 19));
        columnSpecs.add(ColumnSpec(POF_FIELD_NAV, "单位净值/万份收益", 21));
        columnSpecs.add(ColumnSpec(POF_FIELD_YTD_AVG, "今年以来", 21));
        columnSpecs.add(ColumnSpec(POF_FIELD_M3_AVG, "近三个月", 21));
        columnSpecs.add(ColumnSpec(POF_FIELD_M6_AVG, "近六个月", 21));
        columnSpecs.add(ColumnSpec(POF_FIELD_STATUS, "操作", 17));

        mCommonQueryAdapter = CommonQueryAdapter(this@PofAllProductsActivity, true);
        mCommonQueryAdapter!!.setColumns(columnSpecs);
        findViewById<TableFixHeaders>(R.id.swipe_target).adapter = mCommonQueryAdapter;

        // The swipe layout calls back into onRefresh for pull-down and onLoadMore for pull-up.
        findViewById<SwipeToLoadLayout>(R.id.swipeToLoadLayout).setOnRefreshListener(this);
        findViewById<SwipeToLoadLayout>(R.id.swipeToLoadLayout).setOnLoadMoreListener(this);
        findViewById<TableFixHeaders>(R.id.swipe_target).setOnCellClickListener(this);


        findViewById<ImageView>(R.id.toolbar_back).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                onBackPressed()
            }
        })

        findViewById<ImageView>(R.id.search_view).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                val intent = Intent(this@PofAllProductsActivity, PofNewSearchActivity::class.java);
                startActivity(intent);
            }
        });

        findViewById<ImageView>(R.id.fund_filter).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                val intent = Intent(this@PofAllProductsActivity, RoboPofFilterActivity::class.java);
                startActivity(intent);
            }
        });

        findViewById<ImageView>(R.id.left_button).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                InfoFullScreenActivity.start(this@PofAllProductsActivity, PofFundApi.fundListUrl, "基金分析", true, false, true);
            }
        });
    }

    /**
     * First-page requests belong to the pull-to-refresh gesture and later pages to load-more, so
     * the flag picks which spinner to stop.
     */
    private fun toSetStopLoadingOrRefresh(isRefresh: Boolean) {
        if (!isRefresh) {
            findViewById<SwipeToLoadLayout>(R.id.swipeToLoadLayout).setLoadingMore(false);
        } else {
            findViewById<SwipeToLoadLayout>(R.id.swipeToLoadLayout).setRefreshing(false);
        }
    }

    /**
     * Attached by initTab after the tabs exist. It turns a tab choice into a type filter and
     * reloads the list from page one.
     */
    var mListener: TabLayout.OnTabSelectedListener = object : TabLayout.OnTabSelectedListener {
        override fun onTabReselected(tab: TabLayout.Tab) {
        }

        override fun onTabUnselected(tab: TabLayout.Tab) {
        }

        override fun onTabSelected(tab: TabLayout.Tab) {
            // Tabs without text can't be looked up in mHashtable, so they are ignored.
            if (tab.text == null) {
                return;
            }
            if (!dataLoaded) {
                return;
            }
            // Position 0 is the ALL_TAB tab that initTab adds first; its label is not sent as a
            // type.
            mFundType = if (tab.position == 0)
                ""
            else
                tab.text.toString()
            mCellRows.clear()
            mPOFFundListItemList.clear()
            // A tab name missing from mHashtable counts as 0 records, which only shows a no-data
            // toast and leaves mPageCount as it was.
            var recordNum = mHashtable[tab.text.toString()]
            val record = if (recordNum != null) recordNum.toLong() else 0L
            toSetPageNumFromResponse(record)
            requestPOFListData(mFundType, true)
        }
    }

    /**
     * Builds one page request for the given type and appends the returned rows to the table.
     * Passing true starts over at page one with an empty table; passing false asks for
     * mCurrentPage and adds to what is already shown.
     */
    private fun requestPOFListData(type: String, isFromFirstPage: Boolean) {
        // A fresh adapter with the same columns is installed, so no rows from the previous type
        // stay visible while the new page loads.
        if (isFromFirstPage) {
            val columnSpecs = mutableListOf<ColumnSpec>()
            columnSpecs.add(ColumnSpec(POF_FIELD_NAME, "基金名称", 19))
            columnSpecs.add(ColumnSpec(POF_FIELD_NAV, "单位净值/万份收益", 21))
            columnSpecs.add(ColumnSpec(POF_FIELD_YTD_AVG, "今年以来", 21))
            columnSpecs.add(ColumnSpec(POF_FIELD_M3_AVG, "近三个月", 21))
            columnSpecs.add(ColumnSpec(POF_FIELD_M6_AVG, "近六个月", 21))
            columnSpecs.add(ColumnSpec(POF_FIELD_STATUS, "操作", 17))
            mCommonQueryAdapter = CommonQueryAdapter(this@PofAllProductsActivity, true);
            mCommonQueryAdapter!!.setColumns(columnSpecs);
            findViewById<TableFixHeaders>(R.id.swipe_target).adapter = mCommonQueryAdapter;
        }
        if (isFromFirstPage) {
            mCurrentPage = 1;

            mCellRows.clear();
            mPOFFundListItemList.clear();
        }

        var req = GetFundsListsReq()
        // The session's channel code is sent as the connection id on every list request.
        req.connectionId = SessionState.getChannelCode();
        req.investmentType = type;

        val bean = PageRequestBean();
        bean.pageNo = mCurrentPage;
        // Page size 100 is the same divisor used in toSetPageNumFromResponse.
        bean.pageSize = 100;
        req.pageRequest = bean;

        val json = Gson().toJson(req);
        val postBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), json);

        // Cancelling the old subscription means only the latest request's response can change the
        // lists, for example when two tabs are tapped quickly.
        if (mRequestListSubscription != null) {
            mRequestListSubscription!!.unsubscribe();
        }
        mRequestListSubscription = BizRequestSet.getInstance().getPositionApi().fundList(postBody)
                .compose(SchedulerTransformers.getApiTransformer())
                .subscribe(
                        object : Subscriber<ApiBaseMessage<GetFundsListsRsp>>() {
                            override fun onCompleted() {
                            }

                            override fun onError(e: Throwable?) {
                                toSetStopLoadingOrRefresh(isFromFirstPage);
                                DialogToastHelper.showShortReusableTextToast(this@PofAllProductsActivity, e?.message);
                            }

                            override fun onNext(response: ApiBaseMessage<GetFundsListsRsp>) {
                                // The spinner is stopped on any response, whether it succeeded or
                                // not.
                                toSetStopLoadingOrRefresh(isFromFirstPage);
                                if (response.isSuccess) {
                                    if (response.data != null) {
                                        if (response.data!!.content != null && response.data!!.content.isNotEmpty()) {
                                            // 提取数据
                                            mCurrentPage++;
                                            for (item: POFFundListItem in response.data!!.content) {
                                                var simpleArrayMap = SimpleArrayMap<String, CommonQueryValueCell>()
                                                val nameTitle = getNameSpan(item)
                                                // The name cell holds the fund name with the
                                                // coloured ticker on the line below it, built by
                                                // getNameSpan.
                                                simpleArrayMap.put(POF_FIELD_NAME, CommonQueryValueCell(nameTitle, mCellByTextColor, 19));

                                                val navSpanStr = getNavDateSpan(item)
                                                simpleArrayMap.put(POF_FIELD_NAV, CommonQueryValueCell(navSpanStr, mCellByTextColor, 21));

                                                // Each return is parsed to a double, shown as a
                                                // grouped two-decimal percent and coloured by sign
                                                // through changeNumColor.
                                                val yearToDate = NumberFormatter.toGrouped2DecimalPercent(NumberParser.parseDouble(item.ytd_avg));
                                                simpleArrayMap.put(POF_FIELD_YTD_AVG, CommonQueryValueCell(yearToDate, changeNumColor(NumberParser.parseDouble(item.ytd_avg)), 21))

                                                val threeMonth = NumberFormatter.toGrouped2DecimalPercent(NumberParser.parseDouble(item.m3_avg));
                                                simpleArrayMap.put(POF_FIELD_M3_AVG, CommonQueryValueCell(threeMonth, changeNumColor(NumberParser.parseDouble(item.m3_avg)), 21))

                                                val sixMonth = NumberFormatter.toGrouped2DecimalPercent(NumberParser.parseDouble(item.m6_avg));
                                                simpleArrayMap.put(POF_FIELD_M6_AVG, CommonQueryValueCell(sixMonth, changeNumColor(NumberParser.parseDouble(item.m6_avg)), 21))

                                                // The check is a substring test on the literal
                                                // "061": a status of "6" or "06" shows the buy
                                                // label, while "2" shows nothing. onCellClick
                                                // repeats the same test.
                                                val action = if (item.status != null && "061".contains(item.status)) "购买" else "";
                                                simpleArrayMap.put(POF_FIELD_STATUS, CommonQueryValueCell(action, mCellTextColor, 17))

                                                mCellRows.add(simpleArrayMap);
                                                mPOFFundListItemList.add(item)
                                            }
                                            // The whole accumulated list is handed to the adapter
                                            // each time, so earlier pages stay above the new rows.
                                            mCommonQueryAdapter!!.setRows(mCellRows);
                                        } else {
                                            // The message depends on whether this was a first-page
                                            // load or a load-more.
                                            if (isFromFirstPage) {
                                                DialogToastHelper.showShortReusableToast(this@PofAllProductsActivity, "暂无数据");
                                            } else {
                                                DialogToastHelper.showShortReusableToast(this@PofAllProductsActivity, "已无更多数据");
                                            }
                                        }
                                    } else {
                                        if (isFromFirstPage) {
                                            DialogToastHelper.showShortReusableToast(this@PofAllProductsActivity, "暂无数据");
                                        } else {
                                            DialogToastHelper.showShortReusableToast(this@PofAllProductsActivity, "已无更多数据");
                                        }
                                    }
                                } else {
                                    // A failed result shows the server's error text; the lists and
                                    // page counter stay unchanged.
                                    DialogToastHelper.showShortReusableTextToast(this@PofAllProductsActivity, response.error);
                                }
                            }
                        }
                );
        addSubscription(mRequestListSubscription!!);
    }

    /**
     * Only strictly positive values get the positive colour; 0.0 and negatives both get the
     * negative colour.
     */
    private fun changeNumColor(num: Double): Int {
        if (num > 0) {
            return ThemeUtils.getThemeColor(this@PofAllProductsActivity, R.attr.c_text_pof_num_positive);
        } else {
            return ThemeUtils.getThemeColor(this@PofAllProductsActivity, R.attr.c_text_pof_num_negative);
        }
    }

    private fun getNavDateSpan(item: POFFundListItem): SpannableStringBuilder {
        // mf_nav is used when present and nav otherwise, formatted to four decimals.
        val actualNavSpan = SpannableStringBuilder(NumberFormatter.toFixed4Decimal( NumberParser.parseDouble(if (item.mf_nav == null) item.nav else item.mf_nav)));
        // A missing NAV date is passed to the formatter as "-" before the parentheses are added.
        val navDateStr = "(" + DateUtils.formatDate(if (item.nav_date == null) "-" else item.nav_date) + ")"
        val navDate = SpannableStringBuilder(navDateStr);
        // Only the bracketed date part is recoloured; the NAV figure keeps the cell's own colour.
        navDate.setSpan(ForegroundColorSpan(ThemeUtils.getThemeColor(this, R.attr.c_pof_fund_ticker_text_color)),
                0, navDateStr.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE); // 颜色上色


        actualNavSpan.append(navDate);
        return actualNavSpan;
    }

    private fun getMfD7AvgForCashFund(item: POFFundListItem): String {
        val mfD7Avg = item.mf_d7_avg + "%"
        return mfD7Avg
    }

    private fun getNameSpan(item: POFFundListItem): SpannableStringBuilder {
        // The name is followed by a newline, so the ticker appended below it sits on a second line
        // in the same cell.
        val nameTitle = SpannableStringBuilder(item.name + "\n");
        val ticker = SpannableStringBuilder(item.ticker);
        ticker.setSpan(ForegroundColorSpan(ThemeUtils.getThemeColor(this, R.attr.c_pof_fund_ticker_text_color)),
                0, item.ticker.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE); // 颜色上色
        nameTitle.append(ticker);
        return nameTitle
    }

    /**
     * Fetches the count of funds per type, records them in mHashtable, builds the tabs and then
     * loads page one for mFundType. It runs from onCreate and again on every pull-to-refresh.
     */
    private fun loadFundTypes() {
        val subscription = BizRequestSet.getInstance()
                .fundApi
                .fetchFundTypes()
                .compose(SchedulerTransformers.getApiTransformer())
                .subscribe(
                        object : Subscriber<ApiBaseMessage<POFFundTypeData<Map<String, String>>>>() {
                            override fun onError(e: Throwable) {
                                // A network failure here ends the refresh gesture, because this
                                // fetch is what onRefresh starts.
                                toSetStopLoadingOrRefresh(true);
                                DialogToastHelper.showShortReusableTextToast(this@PofAllProductsActivity, e.message);
                            }

                            override fun onCompleted() {
                            }

                            override fun onNext(t: ApiBaseMessage<POFFundTypeData<Map<String, String>>>) {
                                val data = t.data;
                                if (t.isSuccess && data != null) {

                                    if (data.data != null) {
                                        try {
                                            // Sum of all type counts, stored under ALL_TAB. For
                                            // example, counts "120" and "30" give 150.
                                            var total = 0;
                                            for ((k, v) in data.data!!) {
                                                total += NumberParser.parseInt(v);
                                                mHashtable.put(k, NumberParser.parseInt(v));
                                            }
                                            mHashtable.put(ALL_TAB, total);
                                            // The flag is set before initTab, so tab selections
                                            // made after the tabs exist are handled.
                                            dataLoaded = true;
                                            initTab(data.data!!);
                                            // The page count starts from the overall total,
                                            // matching the ALL_TAB tab that initTab selects.
                                            toSetPageNumFromResponse(total.toLong());
                                        } catch (e: NumberFormatException) {
                                            e.printStackTrace();
                                        } finally {
                                            // The list is requested even after a parse failure,
                                            // using whatever mFundType already holds.
                                            requestPOFListData(mFundType, true);
                                        }
                                        // Returning here skips the error toast below, which is
                                        // meant for replies without data.
                                        return;
                                    }
                                }
                                // Reached when the call was unsuccessful, or when the reply or its
                                // inner map is null.
                                toSetStopLoadingOrRefresh(true);
                                DialogToastHelper.showShortReusableTextToast(this@PofAllProductsActivity, t.error);
                            }
                        }
                );

        addSubscription(subscription);
    }

    private fun initTab(typeMap: Map<String, String>) {
        // The ALL_TAB tab is added already selected, before the listener is attached, so adding it
        // does not call onTabSelected.
        findViewById<TabLayout>(R.id.pof_tab_menu).addTab(findViewById<TabLayout>(R.id.pof_tab_menu).newTab().setText(ALL_TAB), true);

        // One tab per type name, in the map's iteration order; the counts themselves are read from
        // mHashtable.
        for ((k, v) in typeMap) {
            findViewById<TabLayout>(R.id.pof_tab_menu).addTab(findViewById<TabLayout>(R.id.pof_tab_menu).newTab().setText(k));
        }
        findViewById<TabLayout>(R.id.pof_tab_menu).tabMode = TabLayout.MODE_SCROLLABLE
        findViewById<TabLayout>(R.id.pof_tab_menu).addOnTabSelectedListener(mListener);
    }

    /**
     * Pull-to-refresh starts over from the type fetch: the counts and tabs are cleared, then
     * loadFundTypes rebuilds them and reloads page one.
     */
    override fun onRefresh() {
        mHashtable.clear();
        findViewById<TabLayout>(R.id.pof_tab_menu).removeAllTabs();
        loadFundTypes();
    }

    override fun onLoadMore() {
        // Asks for mCurrentPage, which already points past the last page that returned rows.
        requestPOFListData(mFundType, false);
    }

    private fun canRefreshPage(isFromFirstPage: Boolean): Boolean {
        if (isFromFirstPage) {
            mCurrentPage = 1;
            mCellRows.clear();
            mPOFFundListItemList.clear();
        } else {
            if (mCurrentPage >= mPageCount) {
                return false;
            } else {
                mCurrentPage++;
            }
        }
        return true
    }

    /**
     * A record count of 0 only shows a no-data toast and keeps the previous mPageCount.
     */
    private fun toSetPageNumFromResponse(record: Long) {
        if (record == 0L) {
            DialogToastHelper.showShortReusableResToast(this, R.string.base_no_data)
            return
        }
        // The count is divided by the page size of 100 and rounded to the nearest whole number;
        // for example, 250 records give 2.5, which rounds to 3.
        this.mPageCount = Math.round(record.toFloat() / 100)
    }

    override fun getCiccPageName(): String {
        return "PofList"
    }

    override fun onCellClick(cellType: Int, row: Int, column: Int) {
        // Cell type 0 is ignored, and so is any click made before a page has filled the item list.
        if (cellType == 0 || mPOFFundListItemList.size == 0) {
            return;
        }

        // Same substring test on "061" that decided whether the buy label was shown in the row.
        val status = if (mPOFFundListItemList.get(row).status != null && "061".contains(mPOFFundListItemList.get(row).status)) true else false;

        // For column 4 on a buyable fund, the click first passes the "Base-CapitalAccount"/"Exist"
        // auth check, and only onPass opens the buy flow.
        if (column == 4 && status) {
            NewAuthHelper.getInstance().checkAuth(this, "Base-CapitalAccount", "Exist", object : ActionCallback {
                override fun onPass() {
                    openFundDetails(row);
                }
            })
        } else {
            // Every other click opens the product detail screen, passing the fund ticker under
            // "KEY_FUND_CODE".
            val intent = Intent(this, POFProductDetailActivity::class.java)
            intent.putExtra("KEY_FUND_CODE", mPOFFundListItemList[row].ticker)
            startActivity(intent)
        }
    }

    /**
     * Reads the item at the clicked row, which lines up with the table row because both lists are
     * filled together.
     */
    private fun openFundDetails(position: Int) {
        val item = mPOFFundListItemList[position];
        if (null != item) {
            val fundTicker = item.ticker;
            val fundName = item.name;
            openFundAnalysis(fundTicker, fundName, "default");
        }
    }

    /**
     * Starts the step-by-step public-fund buy screen with the fund's ticker and name.
     */
    private fun openFundAnalysis(fundTicker: String, fundName: String, brokerId: String) {
        CommonAuthHelper.instance.launchPublicFundStepBuyActivity(this, fundTicker, fundName);
    }
}
