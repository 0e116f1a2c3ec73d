/*
 * Feeds a caller-supplied list of fragments to a view pager one page per entry: getItem returns
 * the entry at that position and getCount the list size, while the FragmentStatePagerAdapter base
 * can save and destroy fragments that scroll off screen.
 */
package com.gartalix.gwms_client.fragment.hktrade;

import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class FragmentListPagerAdapter extends FragmentStatePagerAdapter {
    private List<Fragment> fragments;

    public FragmentListPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragments) {
        super(fm);
        // The list is stored by reference, not copied, so positions always index straight into the
        // caller's list.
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
        // No titles are supplied; the PagerAdapter default gives none.
        return super.getPageTitle(position);
    }
}
