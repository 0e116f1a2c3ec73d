/*
 * One tab pager: the tab count and each tab's title come from TITLES by position, but getItem
 * ignores the position and always builds a new MFSecuNormalToCreditFragment, so adding a title
 * would add another page with the same transfer form.
 */
package com.gartalix.gwms_client.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.gartalix.gwms_client.fragment.stock_margin_financing.MFSecuNormalToCreditFragment;

/**
 * Pages of the margin account's collateral transfer (担保品划转): the transfer from the normal
 * account to the credit account, with its tab title.
 */
public class TabPagerAdapter extends FragmentPagerAdapter {

    private static final String[] TITLES = {"普通转信用"};

    public TabPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        return new MFSecuNormalToCreditFragment();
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
