/*
 * with() returns a Builder that gathers permission names and a callback. startRequest() hands them
 * to the view library's PermissionHelper. It maps the three answers onto IPermissionCallback:
 * onGranted to onGrant, onDenied to onDenied, onNeverAskAgain to needShowRationale. Both request()
 * forms end in startRequest(). isGranted asks PermissionHelper directly and shows no UI.
 */
package com.jalvirex.framework.support.grand;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;

import com.android.thinkive.viewlibrary.permission.PermissionCallback;
import com.android.thinkive.viewlibrary.permission.PermissionHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Asks the user for runtime permissions (through the view library's permission fragment) and
 * tells the callback the outcome.
 */
public class TKPermission {

    public static Builder with(@NonNull Activity activity) {
        return new Builder(activity);
    }

    public static boolean isGranted(String permission, Context context) {
        return PermissionHelper.hasPermission(permission, context);
    }

    public static class Builder {
        private final Activity activity;
        /**
         * Names accumulate across calls and duplicates are kept; the list is only read when
         * startRequest runs.
         */
        private final List<String> permissions = new ArrayList<>();
        private IPermissionCallback callback;
        private IUserDefineDialog tipDialog;

        public Builder(@NonNull Activity activity) {
            this.activity = activity;
        }

        public Builder permissions(String[] permissions) {
            // A null array leaves the list unchanged, so permissions(null) followed by request()
            // asks only for names added earlier.
            if (permissions != null) {
                this.permissions.addAll(Arrays.asList(permissions));
            }
            return this;
        }

        /**
         * The two groups are appended in order and either may be null; {A} and {B, A} give [A, B,
         * A].
         */
        public Builder permissions(String[] permissions1, String[] permissions2) {
            permissions(permissions1);
            permissions(permissions2);
            return this;
        }

        public Builder setUserDefineTipDialog(IUserDefineDialog tipDialog) {
            this.tipDialog = tipDialog;
            return this;
        }

        public Builder callback(IPermissionCallback callback) {
            this.callback = callback;
            return this;
        }

        /**
         * Replaces any callback given earlier through callback(...).
         */
        public void request(IPermissionCallback callback) {
            this.callback = callback;
            request();
        }

        public void request() {
            startRequest();
        }

        public void startRequest() {
            // The list is copied into an array at this moment, so names added after this call do
            // not join this request.
            PermissionHelper.with(activity)
                    .setPermissions(permissions.toArray(new String[0]))
                    .setCallback(new PermissionCallback() {
                        @Override
                        public void onGranted() {
                            // With no callback set, every answer is dropped; each of the three
                            // branches checks for this.
                            if (callback != null) {
                                callback.onGrant();
                            }
                        }

                        @Override
                        public void onDenied(List<String> deniedPermissions) {
                            if (callback != null) {
                                callback.onDenied(deniedPermissions);
                            }
                        }

                        @Override
                        public void onNeverAskAgain(List<String> neverAskAgainPermissions) {
                            if (callback != null) {
                                callback.needShowRationale(neverAskAgainPermissions);
                            }
                        }
                    })
                    .request();
        }
    }
}
