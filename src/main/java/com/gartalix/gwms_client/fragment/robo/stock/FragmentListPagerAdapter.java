/*
 * Serves a caller-supplied list of fragments to a ViewPager as state-saving pages: page n is list
 * element n, and the page count is the list size.
 */
package com.gartalix.gwms_client.fragment.robo.stock;

import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class FragmentListPagerAdapter  extends FragmentStatePagerAdapter {

    /**
     * Holds the caller's own list, so later changes to it appear only after the pager is told its
     * data changed.
     */
    private List<Fragment> fragments;

    public FragmentListPagerAdapter(FragmentManager fm,ArrayList<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return super.getPageTitle(position);
    }
}
