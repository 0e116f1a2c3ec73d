/*
 * Shows one security's detail screen. It reads ticker, exchange, name and market number from the
 * launching intent, hosts a quotation fragment and a tabbed pager, and opens quick buy or sell
 * dialogs or trade menus once an account check passes. A poll every five seconds fetches a ranking
 * list that feeds a scrolling marquee and three index tabs, and picking a tab or a marquee row
 * shows that index in a bottom panel. While the screen is resumed, header events from RxBus and
 * app bar offsets switch the subtitle between the full id and a compact code, price and change
 * line.
 */
package com.gartalix.gwms_client.activity.stock.quotation.detail

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.support.design.widget.AppBarLayout
import android.support.design.widget.TabLayout
import android.view.View
import android.widget.TextView
import butterknife.ButterKnife
import com.gartalix.cicc_commonlib.bus.RxBus
import com.gartalix.gwms_client.GwmsApplication
import com.gartalix.gwms_client.R
import com.gartalix.gwms_client.activity.BaseActivity2
import com.gartalix.gwms_client.activity.stock.StockFactorSource
import com.gartalix.gwms_client.activity.stock.StockTradeMenuActivity
import com.gartalix.gwms_client.auth.ActionCallback
import com.gartalix.gwms_client.auth.NewAuthHelper
import com.gartalix.gwms_client.config.SessionState
import com.gartalix.gwms_client.constant.stock.IndexCodeList
import com.gartalix.gwms_client.constant.stock.StockExchangeUtil
import com.gartalix.gwms_client.dialog.fastorder.FastPlaceOrderDialog
import com.gartalix.gwms_client.fragment.robo.stock.StockInfoPagerAdapter
import com.gartalix.gwms_client.fragment.stock.quotation.StockNewQuotationFragment
import com.gartalix.gwms_client.fragment.stock.quotation.StockQuotationBottomShowFragment
import com.gartalix.gwms_client.view.HqTopView
import com.gartalix.gwms_client.view.MarqueeLayoutAdapter
import com.gartalix.zzt_module.ProtocolUtils
import com.gartalix.zzt_module.quotation.QuotationConn
import com.gartalix.zzt_module.quotation.ThreadTransformers
import com.gartalix.zzt_module.detail.StockHeaderData
import com.gartalix.zzt_module.stocklist.item.StockItem
import com.gartalix.zzt_module.quotation.util.QuotationExchangeUtil
import com.oushangfeng.marqueelayout.OnItemClickListener
import kotlinx.android.synthetic.main.stock_all_factor_main.*
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit

class StockAllFactorActivity : BaseActivity2(), AppBarLayout.OnOffsetChangedListener, View.OnClickListener,
        StockFactorSource {

    /**
     * Built once, on the first ranking response, by initMarqueeView; later responses only replace
     * its items, so null means the marquee and index tabs are not set up yet.
     */
    private var srcAdapter: MarqueeLayoutAdapter<StockItem>? = null
    /**
     * Latest ranking list from the poll; the tab listener and the marquee click handler both read
     * it at the moment they run, so they always see the newest response.
     */
    private var tempDataStructList: List<StockItem>? = null
    /**
     * Created on the first tab selection that finds a matching index, then reused through
     * initParam for every later selection.
     */
    private var quotationBottomShowFragment: StockQuotationBottomShowFragment? = null
    /**
     * Latest header received on the "StockStatusEvent" channel; while it is null the compact
     * subtitle text is set to null.
     */
    private var stockHeaderData: StockHeaderData? = null
    private var quotationFragment: StockNewQuotationFragment? = null
    /**
     * Last vertical offset handled by onOffsetChanged; with isHeaderDataChanged it lets that
     * method skip work when neither the scroll position nor the header has changed.
     */
    private var offset = 0
    /**
     * Set by each header event and cleared by the next offset callback, so that callback rebuilds
     * the subtitle even when the offset is unchanged.
     */
    private var isHeaderDataChanged = false
    /**
     * Found in onResume inside the quotation fragment's view; while it is null onOffsetChanged
     * leaves the subtitle alone.
     */
    private var stockTopView: View? = null;
    /**
     * Can be filled from newMarketNumber in initUI when the intent gives an empty exchange.
     */
    private var exchangeCode = "";
    private var stockCode = "";
    private var stockName = "";
    private var newMarketNumber = "";
    private val quotationConn = QuotationConn.getInstance(GwmsApplication.getInstance())


    companion object {

        // Puts every extra that initUI reads. Name and newMarketNumber default to "" but can still
        // be passed as null.
        fun launchActivity(context: Context,
                           ticker: String, exch: String, name: String? = "", newMarketNumber: String? = "") {
            val intent = Intent(context, StockAllFactorActivity::class.java)
            intent.putExtra("KEY_STOCK_DETAIL_TICKER", ticker)
            intent.putExtra("KEY_STOCK_DETAIL_EXCH", exch)
            intent.putExtra("KEY_STOCK_DETAIL_NAME", name)
            intent.putExtra("KEY_STOCK_DETAIL_NEW_MARKET_NUMBER", newMarketNumber)
            context.startActivity(intent)
        }

        // Forwards to the full launcher with "" for both the name and the market number.
        fun launchActivity(context: Context, ticker: String, exch: String) {
            launchActivity(context, ticker, exch, "", "")
        }

        // Forwards to the full launcher with "" for the market number.
        fun launchActivity(context: Context, ticker: String, exch: String, name: String) {
            launchActivity(context, ticker, exch, name, "")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.stock_all_factor_main)
        ButterKnife.bind(this)
        initUI()
    }

    /**
     * Applies the same channel rule as initUI: channel "06" hides the trade bar. This method only
     * hides it and never makes it visible again.
     */
    override fun onAuthChanged() {
        super.onAuthChanged()
        if (SessionState.getChannelCode() == "06") {
            buy_layout.visibility = View.GONE
        }
    }

    private fun initUI() {
        // getStringExtra returns null when an extra is absent, and assigning that to the ticker
        // and exchange properties throws. Callers should go through launchActivity, which always
        // puts all four extras; the name and market number it puts may be null and become "".
        stockCode = intent.getStringExtra("KEY_STOCK_DETAIL_TICKER")
        exchangeCode = intent.getStringExtra("KEY_STOCK_DETAIL_EXCH")
        // An empty name here lets the first header event fill in the title, since onStockHeader
        // replaces only "".
        stockName = intent.getStringExtra("KEY_STOCK_DETAIL_NAME") ?: ""
        newMarketNumber = intent.getStringExtra("KEY_STOCK_DETAIL_NEW_MARKET_NUMBER") ?: ""
        titleTextView.text = stockName
        // Computed before the fallback below, so the subtitle uses the exchange exactly as passed,
        // even when it is empty.
        subTitleTextView.text = StockExchangeUtil.getFullId(exchangeCode, stockCode)
        // The exchange is derived from the market number only when the intent's exchange is empty
        // and a market number exists; otherwise the passed exchange is kept.
        if (exchangeCode.length == 0 && newMarketNumber.length > 0) {
            exchangeCode = QuotationExchangeUtil.getExchangeName(newMarketNumber)
        }

        quotationFragment = StockNewQuotationFragment()
        // The fragment gets the exchange after the fallback above, so it can differ from the one
        // used in the subtitle.
        quotationFragment?.setParam(stockCode, exchangeCode, newMarketNumber)
        quotationFragment?.let {
            supportFragmentManager.beginTransaction().apply {
                replace(R.id.fragment_container, it)
                commit()
            }
        }


        // Posted to the main looper, so this block runs only after initUI and onCreate have
        // returned.
        Handler().post {
            // Visibility rules: an exchange equal to HK, ignoring case, hides the trade bar.
            // Otherwise the market number is parsed as an int, with empty or non-numeric text
            // becoming 0; special, checked or external types hide the bar, and any other type
            // shows it. Channel "06" then hides it whatever was chosen.
            if (StockExchangeUtil.HK.equals(exchangeCode, true)) {
                buy_layout.visibility = View.GONE
            } else {
                if (ProtocolUtils.isSpecialType(newMarketNumber.toIntOrNull() ?: 0))
                    buy_layout.visibility = View.GONE
                else {

                    if (ProtocolUtils.isCheckedType(newMarketNumber.toIntOrNull() ?: 0)
                            || ProtocolUtils.isExternalMarket(newMarketNumber.toIntOrNull() ?: 0))
                        buy_layout.visibility = View.GONE
                    else
                        buy_layout.visibility = View.VISIBLE
                }
            }
            if (SessionState.getChannelCode() == "06") {
                buy_layout.visibility = View.GONE
            }

//          viewpager赋值
            val pagerAdapter = StockInfoPagerAdapter(supportFragmentManager)
            viewpager.adapter = pagerAdapter
            // Keeps up to four pages on each side of the current one alive instead of destroying
            // them when swiped away.
            viewpager.offscreenPageLimit = 4
            tablayout.setupWithViewPager(viewpager)
            viewpager.visibility = View.VISIBLE
        }

        //交易模块
        buyTextView.setOnClickListener(this)
        // All four trade buttons share onClick, which runs the account check before acting.
        sellTextView.setOnClickListener(this)
        positionTextView.setOnClickListener(this)
        withdrawTextView.setOnClickListener(this)
        backLinearLayout.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                onBackPressed()
            }
        })

        arrowImg.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                // Hides the trade bar; a tab selection that finds a matching index shows it again.
                tradeLinearLayout!!.visibility = View.GONE
            }
        })
        // Starts the ranking poll once per creation of the activity.
        getMarqueeViewData()
    }


    /**
     * 禁用AppBarLayout拖动
     */
    private fun setAppBarDragCallback() {
        // Clears every scroll flag on the app bar's first child, so that child no longer scrolls
        // with the content. Any exception, such as a missing child or a different layout params
        // type, is printed and ignored.
        try {
            val view = appBarLayout.getChildAt(0)
            val layoutParams = view.layoutParams as AppBarLayout.LayoutParams
            layoutParams.scrollFlags = 0
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun getMarqueeViewData() {
        // interval(0, 5, SECONDS) emits 0 at once, then 1, 2 and so on every five seconds. Each
        // tick starts a new rank query, and the tick value itself is unused.
        addSubscription(Observable.interval(0, 5, TimeUnit.SECONDS)
                .subscribe(object : rx.Subscriber<Any?>() {
                    override fun onNext(o: Any?) {
                        onTick(l = o as Long?)
                    }

                    fun onTick(l: Long?) {
                        // Results arrive on the Android main thread, so the list field and the
                        // views are only touched there.
                        quotationConn.queryRankGrid(this@StockAllFactorActivity)
                                .compose(ThreadTransformers.mainThread<List<StockItem>>())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(object : rx.Subscriber<Any>() {
                                    override fun onNext(o: Any?) {
                                        onData(data = o as List<StockItem>)
                                    }

                                    fun onData(data: List<StockItem>) {
                                        // The first response builds the tabs and the marquee; each
                                        // later response only swaps the adapter's items.
                                        tempDataStructList = data;
                                        if (srcAdapter == null) {
                                            initMarqueeView()
                                        } else {
                                            srcAdapter?.setItems(tempDataStructList)
                                        }
                                    }


                                    override fun onCompleted() {
                                    }


                                    override fun onError(e: Throwable) {
                                    }

                                })
                    }

                    override fun onError(e: Throwable) {
                    }

                    override fun onCompleted() {
                    }

                }))
    }

    private fun initMarqueeView() {
        // Tab order must follow IndexCodeList.getIndexCodes(), because the tab listener and the
        // marquee click both use the tab position as an index into that list. For example, tab 2
        // looks up getIndexCodes()[2].
        trendTabLayout.addTab(trendTabLayout.newTab().setText("上证指数"))
        trendTabLayout.addTab(trendTabLayout.newTab().setText("深证成指"))
        trendTabLayout.addTab(trendTabLayout.newTab().setText("创业板指"))
        trendTabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                val stockCode = IndexCodeList.getIndexCodes()[tab.position]
                // The first ranking item whose code matches the index, ignoring case, is shown in
                // the bottom panel. If none matches, or no ranking has arrived yet, nothing
                // changes.
                if (tempDataStructList == null) return
                for (i in tempDataStructList!!.indices) {
                    if (stockCode.equals(tempDataStructList!![i]._sStockCode, true)) {
                        val stockData = tempDataStructList!![i];
                        if (quotationBottomShowFragment == null) {
                            quotationBottomShowFragment = StockQuotationBottomShowFragment()
                            quotationBottomShowFragment!!.setParam(stockData._sStockCode, QuotationExchangeUtil.getExchangeName(stockData.newMarketNum), true)
                            supportFragmentManager.beginTransaction().apply {
                                replace(R.id.quotation_bottom_show_container, quotationBottomShowFragment!!)
                                commit()
                            }
                        } else {
                            quotationBottomShowFragment?.initParam(stockData._sStockCode, QuotationExchangeUtil.getExchangeName(stockData.newMarketNum), true)
                        }
                        tradeLinearLayout!!.visibility = View.VISIBLE

                        return
                    }
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
            }
        })
        // The adapter starts with the current ranking list. The first a() returns the row layout,
        // and the second fills a row's name, price, up/down and change fields and their colors
        // from one item.
        srcAdapter = object : MarqueeLayoutAdapter<StockItem>(tempDataStructList) {
            override fun a(): Int {
                return R.layout.item_stock_marquee_view;
            }

            override fun a(view: View, position: Int, item: Any) {
                val stockData = item as StockItem;
                (view.findViewById(R.id.nameTextView) as TextView).text = stockData._sStockName
                (view.findViewById(R.id.priceTextView) as TextView).text = stockData._sStockPrice
                (view.findViewById(R.id.priceTextView) as TextView).setTextColor(stockData._nStockPriceColor)
                (view.findViewById(R.id.rangeTextView) as TextView).text = stockData._sStockUpDown
                (view.findViewById(R.id.rangeTextView) as TextView).setTextColor(stockData._nStockUpDownColor)
                (view.findViewById(R.id.fuduTextView) as TextView).text = stockData._sStockZhangDie
                (view.findViewById(R.id.fuduTextView) as TextView).setTextColor(stockData._nStockUpDownColor)
            }
        }
        // Maps the clicked row's code, ignoring case, to its position in the index list and
        // selects that tab, which runs the listener above. A code not in the list selects nothing.
        // If that tab is already selected, only the empty onTabReselected runs.
        srcAdapter!!.a(object : OnItemClickListener {
            override fun onClick(view: View?, position: Int) {
                val stockCodeList = IndexCodeList.getIndexCodes()
                for (i in stockCodeList.indices) {
                    val stockCode = stockCodeList[i]
                    if (stockCode.equals(tempDataStructList!![position]._sStockCode, true)) {
                        trendTabLayout!!.getTabAt(i)!!.select()
                        return
                    }
                }
            }
        })
        marqueeView.adapter = srcAdapter!!
        // Started only after the adapter is set, so the marquee has items to scroll.
        marqueeView.start()
    }


    override fun onOffsetChanged(appBarLayout: AppBarLayout?, verticalOffset: Int) {
        // Example: with the top view's bottom at 300, an offset of -120 gives 120, which is not
        // above 300, so the full id is shown; at -350 the compact line is shown instead.
        if (isHeaderDataChanged || offset != verticalOffset) {
            offset = verticalOffset;
            stockTopView?.let {
                if (Math.abs(verticalOffset) > it.bottom) {
                    subTitleTextView.text = stockHeaderData?.let {
                        // The compact line is the code, two spaces, the last price, two spaces and
                        // the change rate.
                        it.getCode() + "  " + it.getLastPrice() + "  " + it.getChangeRate()
                    }
                } else {
                    subTitleTextView.text = StockExchangeUtil.getFullId(stockHeaderData, exchangeCode)
                }
            }
            isHeaderDataChanged = false;
        }
    }

    override fun onResume() {
        super.onResume()
        // Looked up again on every resume. If the fragment has no view yet, this stays null and
        // offset callbacks change nothing.
        stockTopView = quotationFragment?.view?.findViewById<HqTopView>(R.id.stockTopView)

        // Subscribed on every resume, and onPause unregisters this activity from RxBus, so header
        // events arrive only while the screen is resumed.
        addSubscription(RxBus.getInstance().subscribe(this, "StockStatusEvent").subscribe(object : rx.Subscriber<Any>() {
            override fun onNext(o: Any?) {
                onStockHeader(headerData = o as StockHeaderData)
            }

            fun onStockHeader(headerData: StockHeaderData) {
                isHeaderDataChanged = true;
                stockHeaderData = headerData
                // Only an empty name is replaced, so a name given by the launcher is never
                // overwritten by header data.
                if (stockName.equals("")) {
                    stockName = headerData.getName();
                    titleTextView.text = stockName
                }
            }


            override fun onCompleted() {
            }


            override fun onError(e: Throwable) {
            }
        }))
        // Added here and removed in onPause, so offset callbacks also arrive only while the screen
        // is resumed.
        appBarLayout.addOnOffsetChangedListener(this)
    }

    override fun onPause() {
        super.onPause()
        RxBus.getInstance().unregister(this)
        appBarLayout.removeOnOffsetChangedListener(this)
    }

    override fun getStockCode(): String = stockCode

    override fun getStockName(): String = stockName

    /**
     * Exchange and code are joined with no separator.
     */
    override fun getMarketCode(): String = exchangeCode + stockCode

    override fun getStockType(): String = StockExchangeUtil.getCapitalFormExchCode(exchangeCode)


    override fun onClick(v: View?) {

        // Every trade action is gated by the "Base-CapitalAccount" / "Exist" check. The clicked
        // view's id is read only after the check passes.
        NewAuthHelper.getInstance().checkAuth(this, "Base-CapitalAccount", "Exist", object : ActionCallback {
            override fun onPass() {
                val id = v?.id
                when (id) {

                    R.id.buyTextView -> {
                        val dialog = FastPlaceOrderDialog();
                        // Buy passes "1" and sell passes "2". Both dialogs get the exchange after
                        // the initUI fallback and the current name, which may already be filled in
                        // from header data.
                        dialog.initParam("1", stockCode, exchangeCode, stockName, newMarketNumber)
                        dialog.show(supportFragmentManager, "")
                    }
                    R.id.sellTextView -> {
                        val dialog = FastPlaceOrderDialog();
                        dialog.initParam("2", stockCode, exchangeCode, stockName, newMarketNumber)
                        dialog.show(supportFragmentManager, "")
                    }
                    // The position button opens the trade menu with 3, and the withdraw button
                    // opens it with 2.
                    R.id.positionTextView -> StockTradeMenuActivity.launchActivity(this@StockAllFactorActivity, 3)
                    R.id.withdrawTextView -> StockTradeMenuActivity.launchActivity(this@StockAllFactorActivity, 2)
                }
            }
        })
    }

    /**
     * Returns the fixed page name "StockDetail".
     */
    override fun getCiccPageName(): String = "StockDetail"
}
