/*
 * Starts an activity through a headless ResultFragment hosted by a platform Activity or Fragment,
 * passing on the intent, request code and callback. The constructor chooses the fragment manager.
 * The fragment itself is found, or added under a fixed tag, only on the first start call, and the
 * provider then caches it. Because the lookup is by tag, a later helper on the same manager reuses
 * the fragment an earlier one added.
 */
package com.android.thinkive.viewlibrary.imageselector.utils;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Build;
import android.support.annotation.NonNull;

import com.android.thinkive.viewlibrary.imageselector.ResultCallback;
import com.android.thinkive.viewlibrary.imageselector.ResultFragment;

public class ActivityFragmentHelper {

    private static final String TAG = "f";

    FragmentProvider<ResultFragment> provider;

    public ActivityFragmentHelper(@NonNull Activity activity) {
        this.provider = createProvider(activity.getFragmentManager());
    }

    public ActivityFragmentHelper(@NonNull Fragment fragment) {
        // Child fragment managers exist only from API 17, so older versions fall back to the
        // fragment's own manager.
        if (Build.VERSION.SDK_INT < 17) {
            this.provider = createProvider(fragment.getFragmentManager());
        } else {
            this.provider = createProvider(fragment.getChildFragmentManager());
        }
    }

    // Lazily looks up or adds the headless result fragment on first use
    @NonNull
    private FragmentProvider<ResultFragment> createProvider(@NonNull final FragmentManager manager) {
        return new FragmentProvider() {
            private ResultFragment fragment;

            @Override
            public Object get() {
                return getOrCreateFragment();
            }

            // Synchronized so that concurrent first calls cannot both add a fragment; later calls
            // return the cached one.
            public synchronized ResultFragment getOrCreateFragment() {
                if (fragment == null) {
                    fragment = getOrAddFragment(manager);
                }
                return fragment;
            }
        };
    }

    private ResultFragment getOrAddFragment(@NonNull FragmentManager manager) {
        ResultFragment fragment = findFragment(manager);
        boolean isNewInstance = fragment == null;
        if (isNewInstance) {
            fragment = new ResultFragment();
            FragmentTransaction transaction = manager.beginTransaction();
            transaction.add(fragment, TAG);
            // A state-loss commit lets the add go through even after the host has saved its state.
            // Executing the pending transactions right away attaches the fragment before start is
            // called on it.
            transaction.commitAllowingStateLoss();
            manager.executePendingTransactions();
        }
        return fragment;
    }

    private ResultFragment findFragment(@NonNull FragmentManager manager) {
        return (ResultFragment) manager.findFragmentByTag(TAG);
    }

    public void start(Intent intent, int requestCode, ResultCallback callback) {
        provider.get().start(intent, requestCode, callback);
    }

    @FunctionalInterface
    public
    interface FragmentProvider<V> {
        V get();
    }
}
