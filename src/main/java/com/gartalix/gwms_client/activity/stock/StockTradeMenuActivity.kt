/*
 * Hosts the ordinary stock-trading menu: five tabs (buy, sell, cancel, positions, orders) backed
 * by one fragment each in a ViewPager, plus buttons that open other trading screens or show login
 * dialogs. The tab index and an optional stock come from intent extras, and every fragment is
 * seeded with that stock. fragmentList, the TabLayout and the ViewPager share the same index
 * order, and listeners on both keep tab and page in step. While resumed, bus events re-seed the
 * buy or sell fragment and switch to its page.
 */
package com.gartalix.gwms_client.activity.stock

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.design.widget.TabLayout
import android.support.v4.app.Fragment
import android.support.v4.content.ContextCompat
import android.support.v4.view.ViewPager
import android.view.Gravity
import android.view.View
import android.widget.TextView

import com.gartalix.cicc_commonlib.bus.RxBus
import com.gartalix.gwms_client.R
import com.gartalix.gwms_client.activity.BaseActivity
import com.gartalix.gwms_client.activity.stock_after_hour_trading.StockAfterHourTradingMenuActivity
import com.gartalix.gwms_client.fragment.robo.stock.StockPositionFragment
import com.gartalix.gwms_client.fragment.robo.stock.StockQueryDeputeMainFragment
import com.gartalix.gwms_client.fragment.robo.stock.StockQueryOrderFragment
import com.gartalix.gwms_client.fragment.robo.stock.FragmentListPagerAdapter
import com.gartalix.gwms_client.fragment.stock.StockTradeFragment
import com.gartalix.gwms_client.ui.NoScrollViewPager

import kotlinx.android.synthetic.main.stock_trade_menu_main.*

import rx.Subscriber

class StockTradeMenuActivity: BaseActivity() {

    companion object {
        /**
         * Opens the menu on the given tab with no stock preset, so every fragment gets empty stock
         * fields.
         */
        fun launchActivity(context: Context, position: Int) {
            val intent = Intent(context, StockTradeMenuActivity::class.java)
            intent.putExtra("KEY_STOCK_TRADE_MENU_TAB_POSITION", position)
            context.startActivity(intent)
        }

        /**
         * Opens the menu on the given tab with a stock preset; position should be 0 to 4 as listed
         * for tabPosition.
         */
        fun launchActivity(context: Context, position: Int, ticker: String, exchangeCode: String, stockName: String, newMarketNum: String? = "") {
            val intent = Intent(context, StockTradeMenuActivity::class.java)
            intent.putExtra("KEY_STOCK_TRADE_MENU_TAB_POSITION", position)
            intent.putExtra("KEY_STOCK_DETAIL_TICKER", ticker)
            intent.putExtra("KEY_STOCK_DETAIL_EXCH", exchangeCode)
            intent.putExtra("KEY_STOCK_DETAIL_NAME", stockName)
            intent.putExtra("KEY_STOCK_DETAIL_NEW_MARKET_NUMBER", newMarketNum)
            context.startActivity(intent)
        }
    }

    // UI parameter
    // 交易页签位置：0-买入，1-卖出，2-撤单，3-持仓，4-委托
    private var tabPosition = 0

    /**
     * Ends up ordered buy, sell, cancel, positions, orders. onResume casts entries 0 and 1 to
     * StockTradeFragment, so that order must hold.
     */
    private val fragmentList = ArrayList<Fragment>()
    /**
     * Serves as the sell tab's label and as the key onTabSelected matches to find that tab.
     */
    private val sellText = "卖出"
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.stock_trade_menu_main)
        initUI()
    }

    /**
     * Runs once from onCreate. It builds every fragment and tab before attaching the adapter, then
     * selects the requested tab.
     */
    private fun initUI() {
        // A missing extra opens the buy tab.
        tabPosition = intent.getIntExtra("KEY_STOCK_TRADE_MENU_TAB_POSITION", 0)

        toolbar_title.text = "普通交易"

        toolbar_back.setOnClickListener {
            // 返回键
            onBackPressed()
        }
        // 盘后定价交易: 科创板 (false) and 创业板 (true)
        vKcbAfterHourTrading.setOnClickListener { StockAfterHourTradingMenuActivity.launchActivity(this, false) }
        vCybAfterHourTrading.setOnClickListener { StockAfterHourTradingMenuActivity.launchActivity(this, true) }
        // 港股通
        vHkConnectTrading.setOnClickListener { startActivity(android.content.Intent(this, com.gartalix.gwms_client.activity.stock_hk_connect.StockHkConnectMenuActivity::class.java)) }
        // core: neeq: 算法交易, 网络投票
        vStockAlgorithm.setOnClickListener { startActivity(android.content.Intent(this, com.gartalix.gwms_client.activity.stock_algorithm.StockAlgorithmActivity::class.java)) }
        vNetworkVoting.setOnClickListener { startActivity(android.content.Intent(this, com.gartalix.gwms_client.activity.stock.stock_network_voting.StockNetworkVotingIndexActivity::class.java)) }
        // core: margin: 融资融券: the credit account login, then the margin home
        vMarginFinancing.setOnClickListener { com.gartalix.gwms_client.activity.stock_margin_financing.MFCrdtClientLoginFragment().show(supportFragmentManager, "MFCrdtClientLoginFragment") }
        // 报价回购, 货币ETF, 场内基金
        vStockRepurchase.setOnClickListener { startActivity(android.content.Intent(this, com.gartalix.gwms_client.activity.stock_repurchase.StockRepurchaseHomeActivity::class.java)) }
        vMonetaryEtf.setOnClickListener { startActivity(android.content.Intent(this, com.gartalix.gwms_client.activity.monetary_etf.MonetaryEtfMenuActivity::class.java)) }
        vExchangeFund.setOnClickListener { startActivity(android.content.Intent(this, com.gartalix.gwms_client.activity.fund.exchange_fund.ExchangeFundIndexActivity::class.java)) }
        // 更多 (资金查询, 限售股查询); 港股 trade menu
        vStockMore.setOnClickListener { startActivity(android.content.Intent(this, StockMoreHomeActivity::class.java)) }
        // 新股申购
        vNewStockApply.setOnClickListener { startActivity(android.content.Intent(this, com.gartalix.gwms_client.activity.stock.newstock_apply.NewStockApplyIndexActivity::class.java)) }
        vStockHkTrade.setOnClickListener { startActivity(android.content.Intent(this, com.gartalix.gwms_client.activity.stock_hk_trade.StockHkTradeMenuActivity::class.java)) }
        // 股票期权: the option account login, then the option index
        vStockOption.setOnClickListener { com.gartalix.gwms_client.fragment.hundsunoption.OptionClientLoginFragment().show(supportFragmentManager, "OptionClientLoginFragment") }
        // core: crdt: 信用交易: the credit account login (CrdtApi), then the crdt margin home
        vCrdtMarginFinancing.setOnClickListener { com.gartalix.gwms_client.biz.stock_crdt.fragment.CrdtClientLoginFragment().show(supportFragmentManager, "CrdtClientLoginFragment") }
        // core: neeq: 新三板
        vNewOtcMarket.setOnClickListener { startActivity(android.content.Intent(this, com.gartalix.gwms_client.activity.stock.new_otc_market.NewOTCMarketIndexActivity::class.java)) }
        vStbOtcMarket.setOnClickListener { startActivity(android.content.Intent(this, com.gartalix.gwms_client.activity.stock.stb.StbNewOTCMarketIndexActivity::class.java)) }
        // core: qtests: 查询成交, 当日委托 open their own pages (当日委托 with its 历史委托 tab), as the HK trade menu's do
        vStockDealQuery.setOnClickListener { QueryDealActivity.launchActivity(this) }
        vStockOrderQuery.setOnClickListener { QueryDeputeActivity.launchActivity(this) }

        // The ticker extra decides whether any stock fields are read. Without it, code, exchange,
        // name and market number all stay empty.
        val tickerExtra: String? = intent.getStringExtra("KEY_STOCK_DETAIL_TICKER")
        var stockCode: String
        var exchangeCode = ""
        var stockName = ""
        var newMarketNum = ""
        if (tickerExtra != null) {
            stockCode = tickerExtra
            exchangeCode = intent.getStringExtra("KEY_STOCK_DETAIL_EXCH")
            stockName = intent.getStringExtra("KEY_STOCK_DETAIL_NAME")
            newMarketNum = intent.getStringExtra("KEY_STOCK_DETAIL_NEW_MARKET_NUMBER") ?: ""
        } else {
            stockCode = ""
        }
        // 卖出
        var stockTransFragment = StockTradeFragment()
        // Trade type "2" makes this fragment the sell form, and "1" further down the buy form.
        stockTransFragment.setTradeType("2")
        stockTransFragment.setStockInfo(stockCode, exchangeCode, stockName, newMarketNum)
        // The sell fragment goes in first and shifts to index 1 once the buy fragment is inserted
        // at 0.
        fragmentList.add(stockTransFragment)
        // 一键撤单
        var stockQueryOrderFragment = StockQueryOrderFragment()
        stockQueryOrderFragment.initParam(stockCode, exchangeCode, stockName, true)
        fragmentList.add(stockQueryOrderFragment)

        // 持仓
        val stockPositionFragment = StockPositionFragment()
        stockPositionFragment.setStockInfo(stockCode,exchangeCode,stockName)
        fragmentList.add(stockPositionFragment)

        // 委托
        val mainQueryOrderFragment = StockQueryDeputeMainFragment()
        mainQueryOrderFragment.setStockInfo(stockCode,exchangeCode,stockName)
        fragmentList.add(mainQueryOrderFragment)

        // 初始化TabView
        trade_tab.addTab(trade_tab.newTab().setText(sellText))
        trade_tab.addTab(trade_tab.newTab().setText("撤单"))
        trade_tab.addTab(trade_tab.newTab().setText("持仓"))
        trade_tab.addTab(trade_tab.newTab().setText("委托"))

        // 买入
        stockTransFragment = StockTradeFragment()
        stockTransFragment.setTradeType("1")
        stockTransFragment.setStockInfo(stockCode, exchangeCode, stockName)
        // Inserting at 0 rather than appending keeps the buy fragment at index 0, where
        // tabPosition 0 and the code "1" bus events expect it.
        fragmentList.add(0, stockTransFragment)
        trade_tab.addTab(trade_tab.newTab().setText("买入"), 0)
        // Swaps the plain sell tab at index 1 for one with a TextView custom view, so its text can
        // be coloured green when selected.
        addTabView(1, sellText)

        // 初始化ViewPager
        val pagerAdapter = FragmentListPagerAdapter(supportFragmentManager, fragmentList)
        viewpager.adapter = pagerAdapter
        // A limit of 5 exceeds the four other pages, so no fragment is destroyed when the user
        // switches pages.
        viewpager.offscreenPageLimit = 5
        // The adapter is set first; only then can this index select a page.
        viewpager.currentItem = tabPosition

        // 默认选中标签
        trade_tab.getTabAt(tabPosition)?.select()

        // Custom-view colouring applies only to tabs built by addTabView. Other tabs keep their
        // default style.
        trade_tab.setOnTabSelectedListener(object: TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab) {
            }

            // Resets the text colour of the tab losing selection, if it has a TextView custom
            // view.
            override fun onTabUnselected(tab: TabLayout.Tab) {
                var tabView = tab.customView
                if (tabView is TextView) {
                    tabView.setTextColor(resources.getColor(R.color.text4_default))
                }
            }

            // For the sell tab, colours an existing TextView green, or rebuilds the tab through
            // addTabView when it has no such view. Either way the pager then follows the tab.
            override fun onTabSelected(tab: TabLayout.Tab) {
                if (sellText == tab.text) {
                    val tabText = tab.customView
                    if (tabText is TextView) {
                        tabText.setTextColor(ContextCompat.getColor(
                                this@StockTradeMenuActivity, R.color.s_stock_button_green))
                    } else {
                        addTabView(tab.position, sellText)
                    }
                }
                // Selecting a page selects its tab again in onPageSelected. That tab is already
                // selected, so only the empty onTabReselected runs and the two listeners do not
                // loop.
                viewpager.currentItem = tab.position
            }
        })
        // Keeps the tab strip in step when the user swipes between pages.
        viewpager.addOnPageChangeListener(object: ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {}

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

            override fun onPageSelected(position: Int) {
                trade_tab.getTabAt(position)?.select()
            }
        })
    }

    override fun onResume() {
        super.onResume()
        // Subscribes on every resume, under the "StockEntrustEvent" tag keyed to this activity.
        RxBus.getInstance().subscribe(this, "StockEntrustEvent")
            .subscribe(object: Subscriber<Any>() {
            override fun onCompleted() {
            }

            override fun onError(e: Throwable?) {
            }

            override fun onNext(t: Any?) {
                // Each payload is cast to StockFactorInfo; a null payload is ignored by
                // handleEvent.
                handleEvent(t as StockFactorInfo?)
            }

            fun handleEvent(event: StockFactorInfo?) {
                if (event != null) {
                    // Code "1" fills the buy form at index 0 and shows it. Any other code fills
                    // the sell form at index 1 and also passes timestamp and extra.
                    if ("1" == event.code) {
                        val frag = fragmentList.get(0) as StockTradeFragment
                        frag.setTradeType("1")
                        frag.setStockTradeInfo(event.ticker, event.exchangeCode, event.stockName)
                        viewpager.currentItem = 0
                    } else {
                        val frag = fragmentList.get(1) as StockTradeFragment
                        frag.setTradeType("2")
                        frag.setStockTradeInfo(event.ticker, event.exchangeCode, event.stockName, event.timestamp, event.extra)
                        viewpager.currentItem = 1
                    }
                }
            }
        })
    }

    /**
     * Replaces the tab at position with a selected tab whose custom TextView carries tabName. The
     * text goes green only when position equals the initially requested tabPosition, and the pager
     * is then pointed back at tabPosition.
     */
    private fun addTabView(position: Int, tabName: String) {
        val tab1 = trade_tab.newTab()
        val tabView = TextView(this)
        tabView.gravity = Gravity.CENTER
        tabView.setTextAppearance(this, R.style.TabLayoutTextStyle)
        tabView.text = tabName
        tab1.text = tabName
        tab1.customView = tabView
        // Removing first and re-adding at the same index keeps the tab count and the
        // tab-to-fragment mapping unchanged.
        trade_tab.removeTabAt(position)
        trade_tab.addTab(tab1, position, true)
        if (tabPosition == position) {
            tabView.setTextColor(ContextCompat.getColor(this, R.color.s_stock_button_green))
        } else {
            tabView.setTextColor(ContextCompat.getColor(this, R.color.text4_default))
        }
        // The selecting addTabView call can move the pager, so this puts it back on the requested
        // tab.
        viewpager.currentItem = tabPosition
    }
}
