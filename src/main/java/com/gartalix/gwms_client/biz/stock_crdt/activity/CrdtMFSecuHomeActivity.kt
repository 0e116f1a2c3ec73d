/*
 * Hosts three collateral-transfer screens in a ViewPager and keeps a TabLayout in step with it.
 * initUI runs once from onCreate, after the layout is set. It fills mFragmentList, adds the three
 * tab labels in the same order, and hands the list to FragmentListPagerAdapter. Selecting a tab
 * moves the pager to that tab's position, and changing the page selects the tab at that position,
 * so tab index and fragment index must stay aligned.
 */
package com.gartalix.gwms_client.biz.stock_crdt.activity

import android.os.Bundle
import android.support.design.widget.TabLayout
import android.support.v4.app.Fragment
import android.support.v4.view.ViewPager
import android.view.View
import android.widget.TextView
import com.gartalix.gwms_client.R
import com.gartalix.gwms_client.activity.BaseActivity
import com.gartalix.gwms_client.adapter.FragmentListPagerAdapter
import com.gartalix.gwms_client.biz.stock_crdt.repayment.MarginTransferFragment
import com.gartalix.gwms_client.biz.stock_crdt.repayment.TransferCancelFragment
import com.gartalix.gwms_client.biz.stock_crdt.repayment.TransferQueryFragment
import kotlinx.android.synthetic.main.crdt_activity_margin_financing_secu_home.*

/**
 * 担保品划转主界面
 *
 */
class CrdtMFSecuHomeActivity : BaseActivity() {

    // Pages in display order: position i is shown under tab i, so any change to this list needs a
    // matching change to the tabs added below.
    private val mFragmentList: ArrayList<Fragment> = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.crdt_activity_margin_financing_secu_home)
        initUI()
    }

    private fun initUI() {
        // 1.调拨
        val fragmentOne = MarginTransferFragment()
        mFragmentList.add(fragmentOne)
        // 2.划转查询
        val fragmentTwo = TransferQueryFragment()
        mFragmentList.add(fragmentTwo)
        // 3.划转撤单
        val fragmentThree = TransferCancelFragment()
        mFragmentList.add(fragmentThree)

        // 融资融券调拨/划转
        tabLayout.addTab(tabLayout.newTab().setText("担保品划转"))
        // 划转查询
        tabLayout.addTab(tabLayout.newTab().setText("划转查询"))
        // 划转撤单
        tabLayout.addTab(tabLayout.newTab().setText("划转撤单"))

        backLinearLayout.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                onBackPressed()
            }

        })

        //设置Adapter
        val listPagerAdapter = FragmentListPagerAdapter(supportFragmentManager, mFragmentList)
        // With only three pages, the offscreen limit of 3 set next covers both other pages from
        // any position, so all three fragments stay alive while switching tabs.
        viewPager.adapter = listPagerAdapter
        // 这句话的意思是附近几个界面不要销毁;
        viewPager.offscreenPageLimit = 3

        fragmentContainer.setVisibility(View.GONE)

        //设置TabLayout的OnTabSelectedListener，也是设置联动
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                viewPager.setCurrentItem(tab.getPosition())
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                val customView = tab.getCustomView()
                // This only recolors a tab whose custom view is a TextView; for any other tab
                // nothing changes.
                if (customView != null && customView is TextView) {
                    customView.setTextColor(resources.getColor(R.color.text4_default))
                }
            }

            // Left empty, so when onPageSelected calls select() on the tab that is already
            // current, nothing is triggered back toward the pager.
            override fun onTabReselected(tab: TabLayout.Tab) {

            }
        })

        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            override fun onPageSelected(position: Int) {
                val tab = tabLayout.getTabAt(position)
                tab?.select()
            }

            override fun onPageScrollStateChanged(state: Int) {

            }
        })
    }
}
