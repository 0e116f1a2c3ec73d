/*
 * Builds the pages of the quotation pager from one of two fixed orders. Each page id is both the
 * key of the fragment switch in getItem and the index of its title in TITLES. The pages field
 * holds the order picked at construction, and getCount, getItem and getPageTitle all read
 * positions through it.
 */
package com.gartalix.gwms_client.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.gartalix.gwms_client.fragment.stock.favourite_stock.StockFavouriteFragment;
import com.gartalix.gwms_client.fragment.stock.quotation.StockQuotationListFragmentForBanKuai;
import com.gartalix.gwms_client.fragment.stock.quotation.StockQuotationListFragmentForChuangYeBan;
import com.gartalix.gwms_client.fragment.stock.quotation.StockQuotationListFragmentForGangGu;
import com.gartalix.gwms_client.fragment.stock.quotation.StockQuotationListFragmentForGuZhuanNew;
import com.gartalix.gwms_client.fragment.stock.quotation.StockQuotationListFragmentForHuShen;
import com.gartalix.gwms_client.fragment.stock.quotation.StockQuotationListFragmentForKCB;
import com.gartalix.gwms_client.fragment.stock.quotation.StockQuotationListFragmentForMore;
import com.gartalix.gwms_client.fragment.stock.quotation.StockQuotationListFragmentForTigerList;

/**
 * 行情 pages: favourites and the market lists. The HK quotes tab puts HK stocks right after the
 * favourites (the order of StockQuotationTableBaseAdapter with isHkTrade).
 */
public class QuotationPagerAdapter extends FragmentPagerAdapter {

    /**
     * Page ids double as indexes into TITLES, so they must stay 0 to 8 and in the same order as
     * the titles.
     */
    private static final int FAVOURITE = 0;
    private static final int HU_SHEN = 1;
    private static final int CHUANG_YE_BAN = 2;
    private static final int KCB = 3;
    private static final int GANG_GU = 4;
    private static final int GU_ZHUAN = 5;
    private static final int BAN_KUAI = 6;
    private static final int TIGER_LIST = 7;
    private static final int MORE = 8;

    private static final int[] PAGES = {FAVOURITE, HU_SHEN, CHUANG_YE_BAN, KCB, GANG_GU, GU_ZHUAN, BAN_KUAI, TIGER_LIST, MORE};
    /**
     * Holds the same ids as PAGES, with GANG_GU moved to second place; both arrays hold every id
     * once, so both pagers have nine pages.
     */
    private static final int[] HK_PAGES = {FAVOURITE, GANG_GU, HU_SHEN, CHUANG_YE_BAN, KCB, GU_ZHUAN, BAN_KUAI, TIGER_LIST, MORE};
    private static final String[] TITLES = {"自选", "沪深", "创业板", "科创板", "港股", "股转", "板块", "龙虎榜", "更多"};

    private final int[] pages;

    public QuotationPagerAdapter(FragmentManager fm) {
        this(fm, false);
    }

    public QuotationPagerAdapter(FragmentManager fm, boolean isHk) {
        super(fm);
        // Chosen once, so the page order cannot change for the life of the adapter.
        this.pages = isHk ? HK_PAGES : PAGES;
    }

    @Override
    public Fragment getItem(int position) {
        // Position 1 gives StockQuotationListFragmentForGangGu in the HK order, because
        // HK_PAGES[1] is GANG_GU, but gives the Hu-Shen list in the default order.
        switch (pages[position]) {
            case FAVOURITE:
                return new StockFavouriteFragment();
            case HU_SHEN:
                return new StockQuotationListFragmentForHuShen();
            case CHUANG_YE_BAN:
                return new StockQuotationListFragmentForChuangYeBan();
            case KCB:
                return new StockQuotationListFragmentForKCB();
            case GANG_GU:
                return new StockQuotationListFragmentForGangGu();
            case GU_ZHUAN:
                return new StockQuotationListFragmentForGuZhuanNew();
            case BAN_KUAI:
                return new StockQuotationListFragmentForBanKuai();
            case TIGER_LIST:
                return new StockQuotationListFragmentForTigerList();
            case MORE:
            // An unknown id also falls here, showing the More list instead of failing.
            default:
                return new StockQuotationListFragmentForMore();
        }
    }

    @Override
    public int getCount() {
        return pages.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Out-of-range positions give an empty title rather than an exception; for position 1 in
        // the HK order the title is TITLES[4], 港股.
        if (position < 0 || position >= pages.length) {
            return "";
        }
        return TITLES[pages[position]];
    }
}
