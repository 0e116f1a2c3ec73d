/*
 * Feeds a pager with eight fixed pages, each pairing a tab title from getPageTitle with a newly
 * built fragment from getItem at the same position. The constructor flag isHkTrade picks one of
 * two orderings. When true, the StockQuotationListFragmentForGangGu page sits at position 1, right
 * after the favourite page. When false, it sits at position 5, and the four pages between shift
 * one place left. Both methods must keep the same position mapping, because the pager labels each
 * tab with one and fills it with the other.
 */
package com.gartalix.gwms_client.adapter

import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentPagerAdapter
import com.gartalix.gwms_client.fragment.stock.favourite_stock.StockFavouriteFragment
import com.gartalix.gwms_client.fragment.stock.quotation.StockQuotationListFragmentForBanKuai
import com.gartalix.gwms_client.fragment.stock.quotation.StockQuotationListFragmentForChuangYeBan
import com.gartalix.gwms_client.fragment.stock.quotation.StockQuotationListFragmentForGangGu
import com.gartalix.gwms_client.fragment.stock.quotation.StockQuotationListFragmentForHuShen
import com.gartalix.gwms_client.fragment.stock.quotation.StockQuotationListFragmentForKCB
import com.gartalix.gwms_client.fragment.stock.quotation.StockQuotationListFragmentForMore
import com.gartalix.gwms_client.fragment.stock.quotation.StockQuotationListFragmentForGuZhuan

/**
 * isHkTrade is fixed at construction, so changing the ordering means creating a new adapter.
 */
class StockQuotationTableBaseAdapter(fm: FragmentManager, private val isHkTrade: Boolean = false) : FragmentPagerAdapter(fm) {
    /**
     * A position outside 0–7 gets an empty title instead of throwing.
     */
    override fun getPageTitle(position: Int): CharSequence? {
        return when {
            isHkTrade -> when (position) {
                0 -> "自选"
                1 -> "港股"
                2 -> "沪深"
                3 -> "板块"
                4 -> "创业板"
                5 -> "科创板"
                6 -> "股转"
                7 -> "更多"
                else -> ""
            }
            else -> when (position) {
                // With isHkTrade false, position 5 carries the title that the true branch shows at
                // position 1, matching where getItem places the GangGu fragment in each ordering.
                0 -> "自选";1 -> "沪深"
                2 -> "板块"
                3 -> "创业板"
                4 -> "科创板"
                5 -> "港股"
                6 -> "股转"
                7 -> "更多"
                else -> ""
            }
        }
    }

    /**
     * FragmentPagerAdapter keeps created fragments in the FragmentManager and calls this only when
     * none exists yet for a position, so each call builds a fresh instance.
     */
    override fun getItem(position: Int): Fragment? {
        return when {
            isHkTrade -> when (position) {
                0 -> StockFavouriteFragment()
                1 -> StockQuotationListFragmentForGangGu()
                2 -> StockQuotationListFragmentForHuShen()
                3 -> StockQuotationListFragmentForBanKuai()
                4 -> StockQuotationListFragmentForChuangYeBan()
                5 -> StockQuotationListFragmentForKCB()
                6 -> StockQuotationListFragmentForGuZhuan()
                7 -> StockQuotationListFragmentForMore()
                else -> null
            }
            else -> when (position) {
                0 -> StockFavouriteFragment()
                1 -> StockQuotationListFragmentForHuShen()
                2 -> StockQuotationListFragmentForBanKuai()
                3 -> StockQuotationListFragmentForChuangYeBan()
                4 -> StockQuotationListFragmentForKCB()
                5 -> StockQuotationListFragmentForGangGu()
                6 -> StockQuotationListFragmentForGuZhuan()
                7 -> StockQuotationListFragmentForMore()
                else -> null
            }
        }
    }

    /**
     * This count must equal the cases in every when block; adding a page means editing all four
     * blocks and this number.
     */
    override fun getCount(): Int = 8
}
