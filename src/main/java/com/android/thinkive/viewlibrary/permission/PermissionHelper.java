/*
 * Offers a fluent entry point for permission requests: with(activity) makes a builder, the setters
 * fill in permissions and callback, and request() hands them to a single tag-identified
 * PermissionFragment on the activity, creating it on first use. hasPermission is the shared check
 * that fragment also uses.
 */
package com.android.thinkive.viewlibrary.permission;

import android.app.Activity;
import android.app.FragmentManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;

public class PermissionHelper {

    /**
     * One fragment per activity is found again by this tag, so repeated requests reuse it.
     */
    private static final String FRAGMENT_TAG = "TKViewLibPermission";

    public static PermissionRequestBuilder with(@NonNull Activity activity) {
        return new PermissionRequestBuilder(activity);
    }

    public static boolean hasPermission(String permission, Context context) {
        // Goes through ContextCompat so callers need no API-level check here.
        return ContextCompat.checkSelfPermission(context, permission)
                == PackageManager.PERMISSION_GRANTED;
    }

    public static class PermissionRequestBuilder {

        private Activity activity;
        /**
         * Left empty, a request finds nothing missing and goes straight to onGranted on the
         * callback.
         */
        private String[] permissions = new String[]{};
        private PermissionCallback callback = null;

        public PermissionRequestBuilder(@NonNull Activity activity) {
            this.activity = activity;
        }

        public PermissionRequestBuilder setPermissions(String[] permissions) {
            this.permissions = permissions;
            return this;
        }

        public PermissionRequestBuilder setCallback(PermissionCallback callback) {
            this.callback = callback;
            return this;
        }

        public void request() {
            // The fragment transaction must run on the main thread
            if (Looper.getMainLooper().getThread() != Thread.currentThread()) {
                // The posted work runs later on the UI thread, so request() returns before the
                // fragment is found or created.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        findOrCreateFragment(activity)
                                .requestPermissionsIfNeeded(permissions, callback);
                    }
                });
            } else {
                findOrCreateFragment(activity)
                        .requestPermissionsIfNeeded(permissions, callback);
            }
        }

        private PermissionFragment findOrCreateFragment(Activity activity) {
            FragmentManager fragmentManager = activity.getFragmentManager();

            PermissionFragment fragment = (PermissionFragment) fragmentManager
                    .findFragmentByTag(FRAGMENT_TAG);
            if (null == fragment) {
                fragment = new PermissionFragment();
                fragmentManager.beginTransaction()
                        .add(fragment, FRAGMENT_TAG)
                        .commit();
                // Runs the add at once so onAttach has set the fragment's activity before
                // requestPermissionsIfNeeded reads it; a plain commit is only queued.
                fragmentManager.executePendingTransactions();
            }
            return fragment;
        }
    }
}
