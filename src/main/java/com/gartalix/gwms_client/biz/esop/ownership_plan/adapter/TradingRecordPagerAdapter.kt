/*
 * Feeds a two-page ViewPager for a plan's trading record. The pager asks getItem for each page,
 * and each new fragment gets the plan id in its arguments.
 */
package com.gartalix.gwms_client.biz.esop.ownership_plan.adapter

import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentPagerAdapter
import com.gartalix.gwms_client.biz.esop.ownership_plan.fragment.EsopTradingApplyFragment
import com.gartalix.gwms_client.biz.esop.ownership_plan.fragment.EsopTradingDealFragment

/**
 * Pages of an ownership plan's trading record: the trading applications, then the deals, each
 * given the plan id under "plan_id".
 */
class TradingRecordPagerAdapter(private val planId: Long, fm: FragmentManager) : FragmentPagerAdapter(fm) {

    /**
     * The order must match getItem: index 0 is applications and index 1 is deals.
     */
    private val titles = arrayOf("交易申请", "成交记录")

    override fun getItem(position: Int): Fragment {
        // Every position other than 0 yields the deals page.
        val fragment = if (position == 0) EsopTradingApplyFragment() else EsopTradingDealFragment()
        fragment.arguments = Bundle().apply { putLong("plan_id", planId) }
        return fragment
    }

    /**
     * Two titles give exactly two pages.
     */
    override fun getCount(): Int = titles.size

    override fun getPageTitle(position: Int): CharSequence = titles[position]
}
