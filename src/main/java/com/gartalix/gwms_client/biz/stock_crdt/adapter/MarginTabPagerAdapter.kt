/*
 * Supplies the two fixed tabs of a ViewPager. Position 0 builds a CrdtMFSecuNormalToCreditFragment
 * and any other position a SecuCreditToNormalFragment. The titles array sets both the page count
 * and the labels, so its order must match getItem.
 */
package com.gartalix.gwms_client.biz.stock_crdt.adapter

import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentPagerAdapter
import com.gartalix.gwms_client.biz.stock_crdt.fragment.CrdtMFSecuNormalToCreditFragment
import com.gartalix.gwms_client.biz.stock_crdt.repayment.SecuCreditToNormalFragment

/**
 * Pages of the credit account's collateral transfer (担保品划转): normal to credit, then credit
 * to normal, with their tab titles.
 */
class MarginTabPagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {

    private val titles = arrayOf("普通转信用", "信用转普通")

    /**
     * FragmentPagerAdapter calls getItem only when no fragment is attached yet for that position,
     * so a new instance is created once per page.
     */
    override fun getItem(position: Int): Fragment = when (position) {
        0 -> CrdtMFSecuNormalToCreditFragment()
        else -> SecuCreditToNormalFragment()
    }

    override fun getCount(): Int = titles.size

    override fun getPageTitle(position: Int): CharSequence = titles[position]
}
