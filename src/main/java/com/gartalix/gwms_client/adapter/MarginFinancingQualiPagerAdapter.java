/*
 * One tab pager: getCount is the length of TITLES and getPageTitle reads TITLES by position, while
 * getItem creates a new MFSecuLoanQualiQryFragment whatever the position, so a second title would
 * add a second page showing the same securities-lending list.
 */
package com.gartalix.gwms_client.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.gartalix.gwms_client.fragment.stock_margin_financing.MFSecuLoanQualiQryFragment;

/**
 * Pages of the margin account's eligible-security query (标的查询, MFQualiQryActivity): the
 * securities-lending list, with its tab title.
 */
public class MarginFinancingQualiPagerAdapter extends FragmentPagerAdapter {

    private static final String[] TITLES = {"融券标的"};

    public MarginFinancingQualiPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        return new MFSecuLoanQualiQryFragment();
    }

    @Override
    public int getCount() {
        return TITLES.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return TITLES[position];
    }
}
