/*
 * Hosts after-hours fixed-price trading for the board chosen by the launch flag, with five pages
 * (buy, sell, withdraw, positions, orders) in a ViewPager kept in step with a TabLayout.
 * launchActivity puts the flag into the intent, and onCreate reads it before initUI builds the
 * fragments and tabs, so the flag is already set when it is passed to them. On each resume the
 * activity subscribes to "StockEntrustEvent" on RxBus. Each StockFactorInfo it receives is handed
 * to the buy or sell fragment, and the pager then jumps to that page. The tab listener moves the
 * pager and the page listener selects the tab, so either kind of input keeps both views in step.
 */
package com.gartalix.gwms_client.activity.stock_after_hour_trading

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.design.widget.TabLayout
import android.support.v4.app.Fragment
import android.support.v4.view.ViewPager
import android.widget.TextView
import com.gartalix.cicc_commonlib.bus.RxBus
import com.gartalix.gwms_client.R
import com.gartalix.gwms_client.activity.BaseActivity
import com.gartalix.gwms_client.activity.stock.StockFactorInfo
import com.gartalix.gwms_client.fragment.robo.stock.FragmentListPagerAdapter
import com.gartalix.gwms_client.fragment.stock_after_hour_trading.AfterHourStockPositionFragment
import com.gartalix.gwms_client.fragment.stock_after_hour_trading.StockAfterHourTradingWithDrawFragment
import com.gartalix.gwms_client.fragment.stock_after_hour_trading.StockAfterHourTradingTradeFragment
import com.gartalix.gwms_client.fragment.stock_after_hour_trading.StockAfterHourTradingOrderTabFragment
import kotlinx.android.synthetic.main.stock_after_hour_trade_menu_main.*
import rx.Subscriber

class StockAfterHourTradingMenuActivity : BaseActivity() {

    /**
     * True gives the first toolbar title and false the second; false is also the default when the
     * extra is missing. The same value is passed to the trade, withdraw and order fragments.
     */
    private var mIsCybOrKcb = false

    /**
     * Index order is fixed: 0 buy, 1 sell, 2 withdraw, 3 positions, 4 orders. onNext casts indices
     * 0 and 1 to the trade fragment, and the tabs are added in this same order.
     */
    private val mFragmentList = arrayListOf<Fragment>()

    companion object {
        const val K_IsCybOrKcb = "K_IsCybOrKcb"

        fun launchActivity(context: Context, isCyb: Boolean) {
            val intent = Intent(context, StockAfterHourTradingMenuActivity::class.java)
            intent.putExtra(K_IsCybOrKcb, isCyb)
            context.startActivity(intent)
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Read before initUI, which uses the flag for the title and the fragments.
        mIsCybOrKcb = intent.getBooleanExtra(K_IsCybOrKcb, false)
        setContentView(R.layout.stock_after_hour_trade_menu_main)
        initUI()
    }

    override fun onResume() {
        super.onResume()
        // Completion and errors are ignored; only onNext acts on events.
        RxBus.getInstance().subscribe(this, "StockEntrustEvent").subscribe(object : Subscriber<StockFactorInfo>() {
            override fun onCompleted() {
            }

            override fun onError(e: Throwable?) {
            }

            override fun onNext(t: StockFactorInfo?) {
                t?.let {
                    // Only code "1" goes to the buy page at index 0. Any other code, including
                    // null, goes to the sell page at index 1.
                    if ("1" == t.code) {
                        (mFragmentList[0] as StockAfterHourTradingTradeFragment).apply {

                            // The direction is set again before the stock is filled in, so the buy
                            // page stays on "1".
                            this.setDirection("1")
                            setStockInfo(t.ticker, t.exchangeCode, t.stockName)
                            this@StockAfterHourTradingMenuActivity.viewpager.setCurrentItem(0)
                        }

                    } else {
                        (mFragmentList[1] as StockAfterHourTradingTradeFragment).apply {

                            this.setDirection("2")
                            // Unlike the buy path, the sell path also passes the timestamp and
                            // extra fields of the event.
                            setStockInfo(t.ticker, t.exchangeCode, t.stockName, t.timestamp, t.extra)
                            this@StockAfterHourTradingMenuActivity.viewpager.setCurrentItem(1)
                        }
                    }
                }
            }
        })
    }

    private fun initUI() {
        toolbar_title.text = if (mIsCybOrKcb) "创业板盘后定价交易" else "科创板盘后定价交易"
        toolbar_back.setOnClickListener {
            onBackPressed()
        }

        // Buy and sell use the same fragment class and differ only by direction, "1" for buy and
        // "2" for sell.
        val buyFragment = StockAfterHourTradingTradeFragment()
        buyFragment.setIsCybOrKcb(mIsCybOrKcb)
        buyFragment.setDirection("1")
        mFragmentList.add(buyFragment)

        val saleFragment = StockAfterHourTradingTradeFragment()
        saleFragment.setIsCybOrKcb(mIsCybOrKcb)
        saleFragment.setDirection("2")
        mFragmentList.add(saleFragment)

        val deleteFragment = StockAfterHourTradingWithDrawFragment()
        deleteFragment.initParam(true, mIsCybOrKcb)
        mFragmentList.add(deleteFragment)

        // 持仓
        val positionTabFragment = AfterHourStockPositionFragment()
        mFragmentList.add(positionTabFragment)

        val orderTabFragment = StockAfterHourTradingOrderTabFragment()
        orderTabFragment.initParam(mIsCybOrKcb)
        mFragmentList.add(orderTabFragment)

        // Tab positions must line up with mFragmentList indices, because each listener below maps
        // one position straight to the other.
        trade_tab.addTab(trade_tab.newTab().setText("买入"))
        trade_tab.addTab(trade_tab.newTab().setText("卖出"))
        trade_tab.addTab(trade_tab.newTab().setText("撤单"))
        trade_tab.addTab(trade_tab.newTab().setText("持仓"))
        trade_tab.addTab(trade_tab.newTab().setText("委托"))

        val pagerAdapter = FragmentListPagerAdapter(supportFragmentManager, mFragmentList)
        viewpager.adapter = pagerAdapter
        // With five pages, no page is ever more than four away from the current one, so a limit of
        // 5 keeps every fragment loaded.
        viewpager.offscreenPageLimit = 5

        trade_tab.setOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab) {
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                // Only a tab whose custom view is a TextView has its text color reset to the
                // default.
                val tabView = tab.customView
                if (tabView != null && tabView is TextView) {
                    tabView.setTextColor(resources.getColor(R.color.text4_default))
                }
            }

            override fun onTabSelected(tab: TabLayout.Tab) {
                viewpager.currentItem = tab.position
            }

        })

        viewpager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            // Selecting a tab that is already selected goes to onTabReselected, which does
            // nothing, so the pager and tab listeners do not keep calling each other.
            override fun onPageSelected(position: Int) {
                val tab = trade_tab.getTabAt(position)
                if (tab != null) {
                    tab.select()
                }
            }
        })
    }


}
