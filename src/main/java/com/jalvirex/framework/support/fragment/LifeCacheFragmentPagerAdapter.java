/*
 * Backs a pager with a fixed pool of reused fragments: position modulo the cache size picks the
 * fragment from getFragments(), so with the default size 3, positions 0, 3 and 6 share one
 * fragment. A fragment is added to the container once, in a transaction that gathers every add of
 * an update pass and is committed in finishUpdate; destroyItem never removes it. When a reused
 * fragment is already added, it is released at once and reset in a task posted to the framework
 * handler, and its resume/pause flags are cleared. setPrimaryItem moves the user-visible hint from
 * the old primary page to the new one.
 */
package com.jalvirex.framework.support.fragment;

import android.annotation.SuppressLint;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.android.thinkive.framework.JalvirexInitializer;

import java.util.HashMap;
import java.util.List;

public abstract class LifeCacheFragmentPagerAdapter<T extends Fragment> extends PagerAdapter {

    /**
     * Number of fragments cycled through; getFragments() must hold at least this many, because
     * indexes 0 to size-1 are read.
     */
    private int mMaxFragmentCacheSize = 3;
    private FragmentManager mFragmentManager;
    private FragmentTransaction mCurTransaction = null;
    /**
     * Maps a cache index to its fragment, filled only for fragments that implement
     * ITkBaseFragment.
     */
    private HashMap<Integer, ITkBaseFragment> mBaseFragmentMaps = new HashMap<Integer, ITkBaseFragment>();
    private Fragment mCurrentPrimaryItem = null;
    private Fragment mCurrentFragment = null;
    public LifeCacheFragmentPagerAdapter(FragmentManager fragmentManager) {
        mFragmentManager = fragmentManager;
    }
    public void setMaxFragmentCachaSize(int maxFragmentCachaSize) {
        // Values below 3 are raised to 3: 2 becomes 3, while 5 stays 5.
        this.mMaxFragmentCacheSize = maxFragmentCachaSize < 3 ? 3 : maxFragmentCachaSize;
    }
    public abstract List<T> getFragments();


    @Override
    public int getCount() {
        return 0;
    }


    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return ((Fragment) object).getView() == view;
    }

    @NonNull
    @Override
    public Fragment instantiateItem(@NonNull ViewGroup container, int position) {
        // Example: with size 3, position 7 gives index 1, so page 7 shows the same fragment object
        // as pages 1 and 4.
        final int cacheIndex = position % mMaxFragmentCacheSize;
        if (getFragments() == null) {
            throw new RuntimeException("getFragments方法return的数据集不可为空!");
        }

        Fragment fragment = mCurrentFragment = getFragments().get(cacheIndex);

        if (mCurrentFragment instanceof ITkBaseFragment) {
            mBaseFragmentMaps.put(cacheIndex, (ITkBaseFragment) mCurrentFragment);
        }

        // Only a fragment already attached through an earlier position is released; one shown for
        // the first time skips this.
        if (mBaseFragmentMaps.get(cacheIndex) != null && mCurrentFragment.isAdded()) {
            mBaseFragmentMaps.get(cacheIndex).fragmentOnRelease();
        }
        // Subclass hook that runs after any release and before the add or reset, and gets both the
        // position and the cache index.
        onCurrentInstantiateItem(container, mCurrentFragment, position, cacheIndex);

        return onAfterInstantiateItem(container, fragment, position, cacheIndex);
    }

    public abstract void onCurrentInstantiateItem(@NonNull ViewGroup container, Fragment fragment, int position, int cacheIndex);

    @SuppressLint("CommitTransaction")
    public Fragment onAfterInstantiateItem(@NonNull ViewGroup container, Fragment fragment, int position, final int cacheIndex) {

        if (!mCurrentFragment.isAdded()) {
            if (mCurTransaction == null) {
                // One transaction gathers every add of the current pass until finishUpdate commits
                // it.
                mCurTransaction = mFragmentManager.beginTransaction();
            }
            // The tag carries the cache index, e.g. "FRAGMENT_TAG_1" for positions 1, 4, 7.
            mCurTransaction.add(container.getId(), mCurrentFragment, "FRAGMENT_TAG_" + cacheIndex);
            if (mCurrentFragment != mCurrentPrimaryItem) {
                // A new non-primary page whose view is not yet created is marked not visible, so
                // only the page chosen by setPrimaryItem gets a true hint.
                if (mBaseFragmentMaps.get(cacheIndex) != null && !mBaseFragmentMaps.get(cacheIndex).isOnCreateView()) {
                    mCurrentFragment.setUserVisibleHint(false);
                }
            }
        } else if (fragment != null) {
            // The reset runs later on the handler rather than during this call; it looks up the
            // map again at that point.
            JalvirexInitializer.getInstance().getHandler().post(new Runnable() {
                @Override
                public void run() {
                    if (mBaseFragmentMaps.get(cacheIndex) != null) {
                        mBaseFragmentMaps.get(cacheIndex).fragmentOnReset();
                    }
                }
            });
        }

        // 重置复用fragment的resume/pause状态
        if (fragment instanceof ITkBaseFragment) {
            ((ITkBaseFragment) fragment).getProxy().setFragmentOnResume(false);
            ((ITkBaseFragment) fragment).getProxy().setFragmentOnPause(true);
        }

        // Same object as fragment, kept in mCurrentFragment for the checks above.
        return mCurrentFragment;
    }

    /**
     * Fragments stay attached so they can be reused; removing one here would detach a fragment
     * that other positions still share.
     */
    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        //NOTICE 这里面一定要什么都不做
    }

    @Override
    public void finishUpdate(@NonNull ViewGroup container) {
        super.finishUpdate(container);
        //NOTICE 在finishUpdate中统一提交事务
        if (mCurTransaction != null) {
            // The adds run at once and without a state-loss check, and clearing the field makes
            // the next pass open a new transaction.
            mCurTransaction.commitNowAllowingStateLoss();
            mCurTransaction = null;
        }
    }

    @Override
    public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        Fragment fragment = (Fragment) object;
        // Picking the same fragment again does nothing; otherwise the old primary is marked not
        // visible before the new one is marked visible.
        if (fragment != mCurrentPrimaryItem) {
            if (mCurrentPrimaryItem != null) {
                mCurrentPrimaryItem.setUserVisibleHint(false);
            }
            fragment.setUserVisibleHint(true);
            mCurrentPrimaryItem = fragment;
        }
    }
}
