/*
 * Hosts five Hong Kong Connect trading pages (two order-entry pages, a withdrawal page, a position
 * page and a query tab) in a ViewPager driven by a TabLayout. The fragments and tabs are added in
 * the same order, so a tab index is also the page index. Each control's listener moves the other:
 * choosing a tab sets the pager's page, and swiping selects the matching tab. The starting tab
 * comes from an int intent extra and defaults to 0.
 */
package com.gartalix.gwms_client.activity.stock_hk_connect

import android.os.Bundle
import android.support.design.widget.TabLayout
import android.support.v4.app.Fragment
import android.support.v4.view.ViewPager
import android.view.View
import android.widget.TextView
import com.gartalix.gwms_client.R
import com.gartalix.gwms_client.activity.BaseActivity
import com.gartalix.gwms_client.fragment.hkconnect.HkConnectQryTabFragment
import com.gartalix.gwms_client.fragment.hkconnect.PositionFragment
import com.gartalix.gwms_client.fragment.hkconnect.StockHkConnectWithdrawFragment
import com.gartalix.gwms_client.fragment.hkconnect.TradeOrderFragment
import com.gartalix.gwms_client.fragment.robo.stock.FragmentListPagerAdapter
import kotlinx.android.synthetic.main.stock_hk_connect_trade_tab_main.*

class StockHkConnectTradeTabActivity : BaseActivity() {

    // Order matters: the pager adapter uses list index as page position, and this order must match
    // the order in which tabs are added below.
    private val mFragmentList = ArrayList<Fragment>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.stock_hk_connect_trade_tab_main)
        // StockHkTradeMenuActivity sends 0 to 3 here; a missing extra gives 0, the first page.
        initUI(intent.getIntExtra("KEY_STOCK_HK_CONNECT_TAB",0))
    }

    private fun initUI(pos:Int) {
        toolbar_title.text = "港股通"
        toolbar_back.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                onBackPressed()
            }
        })
        val bFragment = TradeOrderFragment()
        // Both order-entry pages use the same fragment class and differ only by this trade type
        // string: "1" for the first page, "2" for the second.
        bFragment.setTradeType("1")
        mFragmentList.add(bFragment)
        val sFragment = TradeOrderFragment()
        sFragment.setTradeType("2")
        mFragmentList.add(sFragment)
        val withDrawFragment = StockHkConnectWithdrawFragment()
        withDrawFragment.initParam(true)
        mFragmentList.add(withDrawFragment)
        val positionFragment = PositionFragment()
        mFragmentList.add(positionFragment)
        val qryTabFragment = HkConnectQryTabFragment()
        mFragmentList.add(qryTabFragment)
        // Tabs are added in list order, so tab i shows mFragmentList[i].
        vTradeTab.addTab(vTradeTab.newTab().setText("买入"))
        vTradeTab.addTab(vTradeTab.newTab().setText("卖出"))
        vTradeTab.addTab(vTradeTab.newTab().setText("撤单"))
        vTradeTab.addTab(vTradeTab.newTab().setText("持仓"))
        vTradeTab.addTab(vTradeTab.newTab().setText("委托"))
        val adapter = FragmentListPagerAdapter(supportFragmentManager, mFragmentList)
        vViewpager.adapter = adapter
        // With five pages, a limit of 5 on each side keeps every fragment alive, so swiping away
        // does not destroy a page's state.
        vViewpager.offscreenPageLimit = 5
        vTradeTab.setOnTabSelectedListener(object : TabLayout.OnTabSelectedListener{
            override fun onTabReselected(tab: TabLayout.Tab) {

            }

            // Only tabs whose custom view is a TextView get their colour reset; tabs carrying
            // plain text are left as they are.
            override fun onTabUnselected(tab: TabLayout.Tab) {
                val view = tab.customView
                if (view != null && view is TextView)
                    view.setTextColor(resources.getColor(R.color.text4_default))
            }

            override fun onTabSelected(tab: TabLayout.Tab) {
                vViewpager.currentItem = tab.position
            }
        })
        vViewpager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageSelected(position: Int) {
                // getTabAt returns null for an out-of-range index, so the safe call skips
                // selection. Selecting an already selected tab goes to onTabReselected, which does
                // nothing, so the two listeners do not loop.
                vTradeTab.getTabAt(position)?.select()
            }
        })

        // This runs after both listeners are attached, so onTabSelected moves the pager. For pos 0
        // the first tab is already selected and the pager is already on page 0. For pos 7,
        // getTabAt returns null and the screen stays on page 0.
        vTradeTab.getTabAt(pos)?.select()
    }
}
