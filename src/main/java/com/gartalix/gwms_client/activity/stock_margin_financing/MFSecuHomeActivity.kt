/*
 * Hosts three collateral-transfer fragments in a tabbed ViewPager, with one tab for each page in
 * the same order. The fragment list and the tab list are built in matching order, because a tab's
 * position is used directly as the pager index. Two listeners keep the two views in step.
 * Selecting a tab moves the pager, and a page swipe selects the matching tab. When the pager is
 * moved from a tab, its mirror call selects the tab that is already selected, which reaches the
 * empty onTabReselected.
 */
package com.gartalix.gwms_client.activity.stock_margin_financing

import android.os.Bundle
import android.support.design.widget.TabLayout
import android.support.v4.app.Fragment
import android.support.v4.view.ViewPager
import android.view.View
import android.widget.TextView

import com.gartalix.gwms_client.R
import com.gartalix.gwms_client.activity.BaseActivity
import com.gartalix.gwms_client.adapter.FragmentListPagerAdapter
import com.gartalix.gwms_client.fragment.stock_margin_financing.MFSecuTransferFragment
import com.gartalix.gwms_client.fragment.stock_margin_financing.TransferCancelFragment
import com.gartalix.gwms_client.fragment.stock_margin_financing.TransferQueryFragment

import kotlinx.android.synthetic.main.activity_margin_financing_secu_home.*

/**
 * 担保品划转Activity
 */
class MFSecuHomeActivity : BaseActivity() {

    // Pager pages in display order; index i must be the fragment for tab i, so tab additions must
    // follow the same order.
    private val mFragmentList = ArrayList<Fragment>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_margin_financing_secu_home)

        initUI()
    }

    private fun initUI() {
        mFragmentList.add(MFSecuTransferFragment());
        mFragmentList.add(TransferQueryFragment());
        mFragmentList.add(TransferCancelFragment());

        tabLayout.addTab(tabLayout.newTab().setText("担保品划转"))
        tabLayout.addTab(tabLayout.newTab().setText("划转查询"))
        tabLayout.addTab(tabLayout.newTab().setText("划转撤单"))

        backLinearLayout.setOnClickListener {
            onBackPressed()
        }

        // The adapter gets the same list instance that was filled above, so the pages exist before
        // the pager is attached.
        val adapter = FragmentListPagerAdapter(supportFragmentManager, mFragmentList)

        viewPager.adapter = adapter
        // With three pages, a limit of 3 keeps every non-visible page retained, so switching tabs
        // does not tear down fragment state.
        viewPager.offscreenPageLimit = 3
        // Content is shown only through the pager, so the separate container is hidden.
        fragmentContainer.visibility = View.GONE

        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {

            override fun onTabSelected(tab: TabLayout.Tab) {
                viewPager.currentItem = tab.position
            }

            // Recolours only tabs whose custom view is a TextView; the tabs added above carry
            // plain text, so they are left unchanged here.
            override fun onTabUnselected(tab: TabLayout.Tab) {
                if (tab.customView is TextView) {
                    (tab.customView as TextView).setTextColor(resources.getColor(R.color.text4_default))
                }
            }

            override fun onTabReselected(tab: TabLayout.Tab) {

            }
        })

        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            // getTabAt returns null for a position with no tab, so the safe call skips selection
            // in that case.
            override fun onPageSelected(position: Int) {
                val tab = tabLayout.getTabAt(position)
                tab?.select()
            }
        })
    }

}
