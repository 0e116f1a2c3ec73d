/*
 * Builds the trade tab: a settings button that opens HkTradeSettingActivity, and three child pages
 * (positions, today's orders, order history) shown in a NoScrollViewPager with a matching
 * TabLayout. The tabs are added by hand rather than through setupWithViewPager, so a pair of
 * listeners keeps the two widgets in step: selecting a tab moves the pager, and a page change
 * selects the tab. Tab order and mFragmentList order must match, because a tab's position is used
 * directly as the page index.
 */
package com.gartalix.gwms_client.fragment.main_tab

import android.content.Intent
import android.os.Bundle
import android.support.design.widget.TabLayout
import android.support.v4.app.Fragment
import android.support.v4.view.ViewPager
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import com.gartalix.cicc_commonlib.ui.AutoResizeTextView
import com.gartalix.gwms_client.R
import com.gartalix.gwms_client.activity.stock_hk_trade.HkTradeSettingActivity
import com.gartalix.gwms_client.fragment.BaseFragment
import com.gartalix.gwms_client.fragment.hktrade.HkTradeHisTabFragment
import com.gartalix.gwms_client.fragment.hktrade.HkTradePositionFragment
import com.gartalix.gwms_client.fragment.hktrade.HkTradeTodayOrderFragment
import com.gartalix.gwms_client.fragment.robo.stock.FragmentListPagerAdapter
import com.gartalix.gwms_client.ui.NoScrollViewPager
import com.jaeger.library.StatusBarUtil

class TabHkTradeFragment : BaseFragment() {
    /**
     * The list outlives the view, so initUI clears it before refilling; without the clear, a
     * recreated view would hand the adapter six pages instead of three.
     */
    private val mFragmentList = ArrayList<Fragment>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<TextView>(R.id.vSettingButton).setOnClickListener {
            startActivity(Intent(activity, HkTradeSettingActivity::class.java))
        }
        initUI()
    }

    override fun getLayoutResId() = R.layout.stock_hk_trade_tab_main

    private fun initUI() {
        requireView().findViewById<AutoResizeTextView>(R.id.vToobarTitle).text = "交易"
        StatusBarUtil.setTranslucentForImageView(activity, requireView().findViewById<RelativeLayout>(R.id.vToolbar))
        mFragmentList.clear()
        val vPositionFragment = HkTradePositionFragment()
        mFragmentList.add(vPositionFragment)
        val vTodayOrderFragment = HkTradeTodayOrderFragment()
        // The today's-orders page is the one opened for withdrawing orders.
        vTodayOrderFragment.initParam(true)
        mFragmentList.add(vTodayOrderFragment)
        val vHisOrderFragment = HkTradeHisTabFragment()
        mFragmentList.add(vHisOrderFragment)

        // The first tab added becomes selected before any listener is attached, so the positions
        // tab starts highlighted while the pager starts on its default page 0.
        requireView().findViewById<TabLayout>(R.id.vTradeTab).addTab(requireView().findViewById<TabLayout>(R.id.vTradeTab).newTab().setText("持仓"))
        requireView().findViewById<TabLayout>(R.id.vTradeTab).addTab(requireView().findViewById<TabLayout>(R.id.vTradeTab).newTab().setText("当日委托"))
        requireView().findViewById<TabLayout>(R.id.vTradeTab).addTab(requireView().findViewById<TabLayout>(R.id.vTradeTab).newTab().setText("订单历史"))
        val pagerAdapter =
            FragmentListPagerAdapter(childFragmentManager, mFragmentList)
        requireView().findViewById<NoScrollViewPager>(R.id.vViewpager).adapter = pagerAdapter
        // With three pages, a limit of 3 keeps every page built, so switching tabs never recreates
        // a child fragment.
        requireView().findViewById<NoScrollViewPager>(R.id.vViewpager).offscreenPageLimit = 3
        requireView().findViewById<TabLayout>(R.id.vTradeTab)
            .setOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabReselected(tab: TabLayout.Tab) {
                }

                override fun onTabUnselected(tab: TabLayout.Tab) {
                    (tab.customView as? TextView)?.setTextColor(resources.getColor(R.color.text4_default))

                }

                // Tab and page selection feed each other. Tapping tab 2 calls setCurrentItem(2),
                // then onPageSelected(2) selects tab 2 again. That tab is already selected, so
                // only onTabReselected runs and the loop ends.
                override fun onTabSelected(tab: TabLayout.Tab) {
                    requireView().findViewById<NoScrollViewPager>(R.id.vViewpager)
                        .setCurrentItem(tab.position)

                }
            })

        requireView().findViewById<NoScrollViewPager>(R.id.vViewpager)
            .addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrollStateChanged(state: Int) {
                }

                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                }

                override fun onPageSelected(position: Int) {
                    requireView().findViewById<TabLayout>(R.id.vTradeTab).getTabAt(position)?.select()
                }
            })
        requireView().findViewById<TabLayout>(R.id.vTradeTab).getTabAt(0)?.select()

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
