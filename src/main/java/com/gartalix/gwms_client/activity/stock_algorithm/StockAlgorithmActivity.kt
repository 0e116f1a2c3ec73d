/*
 * Hosts a three-tab screen with buy, sell and order-list pages held in a ViewPager. Tabs and pages
 * are kept in step by two listeners: picking a tab moves the pager, and swiping the pager selects
 * the matching tab. The order in which mFragmentList is filled must match the order in which tabs
 * are added, because both are addressed by the same position.
 */
package com.gartalix.gwms_client.activity.stock_algorithm

import android.os.Bundle
import android.support.design.widget.TabLayout
import android.support.v4.app.Fragment
import android.support.v4.view.ViewPager
import android.widget.TextView
import com.gartalix.gwms_client.R
import com.gartalix.gwms_client.activity.BaseActivity
import com.gartalix.gwms_client.fragment.chartview.StockAlgoOrderTabFragment
import com.gartalix.gwms_client.fragment.chartview.TradeFragment
import com.gartalix.gwms_client.fragment.robo.stock.FragmentListPagerAdapter
import kotlinx.android.synthetic.main.stock_algorithm_main.*

class StockAlgorithmActivity : BaseActivity() {

    private val mFragmentList = ArrayList<Fragment>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.stock_algorithm_main)
        initUI()
    }

    private fun initUI() {
        toolbar_title.text = "算法交易"
        toolbar_back.setOnClickListener { onBackPressed() }
        val buyFragment = TradeFragment()
        // The buy and sell tabs use separate TradeFragment instances, told apart only by the trade
        // type string set here.
        buyFragment.setTradeType("1")
        val sellFragment = TradeFragment()
        sellFragment.setTradeType("2")
        val entrustFragment = StockAlgoOrderTabFragment()
        mFragmentList.add(buyFragment)
        mFragmentList.add(sellFragment)
        mFragmentList.add(entrustFragment)
        vTabLayout.addTab(vTabLayout.newTab().setText("买入"))
        vTabLayout.addTab(vTabLayout.newTab().setText("卖出"))
        vTabLayout.addTab(vTabLayout.newTab().setText("委托"))
        val adapter = FragmentListPagerAdapter(supportFragmentManager, mFragmentList)
        viewpager.setAdapter(adapter)
        // With only three pages, this limit keeps every fragment attached, so switching tabs does
        // not recreate them.
        viewpager.setOffscreenPageLimit(3)
        vTabLayout.setOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab) {}
            override fun onTabUnselected(tab: TabLayout.Tab) {
                val view = tab.customView
                if (view != null && view is TextView) {
                    view.setTextColor(resources.getColor(R.color.text4_default))
                }
            }

            override fun onTabSelected(tab: TabLayout.Tab) {
                // Tab position is used directly as the pager index, which relies on the matching
                // order of mFragmentList and the tabs.
                viewpager.setCurrentItem(tab.position)
            }
        })

        viewpager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            override fun onPageSelected(position: Int) {

                // select() calls back into onTabSelected, which sets the pager to the item it
                // already shows, so the two listeners do not keep triggering each other.
                vTabLayout.getTabAt(position)?.select()

            }

            override fun onPageScrollStateChanged(state: Int) {

            }
        })
    }
}
