/*
 * Starts an activity through a headless SupportResultFragment hosted by a support FragmentActivity
 * or Fragment, passing on the intent, request code and callback. The constructor chooses the
 * fragment manager. The fragment is found, or added under a fixed tag, only on the first start
 * call, and the provider then caches it. Because the lookup is by tag, a later helper on the same
 * manager reuses the fragment an earlier one added.
 */
package com.android.thinkive.viewlibrary.imageselector.utils;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.android.thinkive.viewlibrary.imageselector.ResultCallback;
import com.android.thinkive.viewlibrary.imageselector.SupportResultFragment;

public class SupportFragmentHelper {

    private static final String TAG = "g";

    SupportFragmentProvider<SupportResultFragment> provider;

    public SupportFragmentHelper(@NonNull FragmentActivity activity) {
        this.provider = createProvider(activity.getSupportFragmentManager());
    }

    public SupportFragmentHelper(@NonNull Fragment fragment) {
        // A support Fragment always hosts the result fragment in its child manager, with no
        // API-level check.
        this.provider = createProvider(fragment.getChildFragmentManager());
    }

    // Lazily looks up or adds the headless result fragment on first use
    @NonNull
    private SupportFragmentProvider<SupportResultFragment> createProvider(@NonNull final FragmentManager manager) {
        return new SupportFragmentProvider() {
            private SupportResultFragment fragment;

            @Override
            public Object get() {
                return getOrCreateFragment();
            }

            // Synchronized so that concurrent first calls cannot both add a fragment; later calls
            // return the cached one.
            public synchronized SupportResultFragment getOrCreateFragment() {
                if (fragment == null) {
                    fragment = getOrAddFragment(manager);
                }
                return fragment;
            }
        };
    }

    private SupportResultFragment getOrAddFragment(@NonNull FragmentManager fm) {
        SupportResultFragment fragment = findFragment(fm);
        boolean isNewInstance = fragment == null;
        if (isNewInstance) {
            fragment = new SupportResultFragment();
            FragmentTransaction transaction = fm.beginTransaction();
            transaction.add(fragment, TAG);
            transaction.commitAllowingStateLoss();
            // A state-loss commit lets the add go through even after the host has saved its state.
            // Executing the pending transactions right away attaches the fragment before start is
            // called on it.
            fm.executePendingTransactions();
        }
        return fragment;
    }

    private SupportResultFragment findFragment(@NonNull FragmentManager fm) {
        return (SupportResultFragment) fm.findFragmentByTag(TAG);
    }

    public void start(Intent intent, int requestCode, ResultCallback callback) {
        provider.get().start(intent, requestCode, callback);
    }

    @FunctionalInterface
    public
    interface SupportFragmentProvider<V> {
        V get();
    }
}
