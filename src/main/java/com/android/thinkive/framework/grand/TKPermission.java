/*
 * Deprecated adapter that lets callers of the old package keep using the permission builder: it
 * extends the support-package TKPermission and its Builder. Each builder setter calls the parent
 * and returns this as the local Builder type, so chained calls keep the old return type and still
 * compile. The request and startRequest methods pass straight through to the parent. with() only
 * wraps the activity in a new Builder.
 */
package com.android.thinkive.framework.grand;

import android.app.Activity;
import android.support.annotation.NonNull;

import com.jalvirex.framework.support.grand.IUserDefineDialog;

/**
 * 请使用 com.jalvirex.framework.support.grand.TKPermission 替
 * <p>
 */
@Deprecated
public class TKPermission extends com.jalvirex.framework.support.grand.TKPermission {

    @Deprecated
    public static Builder with(@NonNull Activity activity) {
        // No other state is kept here; all permission settings live in the parent Builder.
        return new Builder(activity);
    }

    @Deprecated
    public static class Builder extends com.jalvirex.framework.support.grand.TKPermission.Builder {

        @Deprecated
        public Builder(@NonNull Activity activity) {
            super(activity);
        }

        @Override
        @Deprecated
        public Builder permissions(String[] permissions) {
            super.permissions(permissions);
            // Returning this rather than the parent's return value keeps the static type as this
            // subclass for the rest of the chain.
            return this;
        }

        @Override
        @Deprecated
        public Builder permissions(String[] permissions1, String[] permissions2) {
            permissions(permissions1);
            return this;
        }

        @Override
        @Deprecated
        public Builder setUserDefineTipDialog(IUserDefineDialog tipDialog) {
            super.setUserDefineTipDialog(tipDialog);
            return this;
        }

        @Deprecated
        public Builder callback(IPermissionCallback callback) {
            super.callback(callback);
            return this;
        }

        @Override
        @Deprecated
        public void request() {
            super.request();
        }

        @Deprecated
        public void request(IPermissionCallback callback) {
            super.request(callback);
        }

        @Override
        @Deprecated
        public void startRequest() {
            super.startRequest();
        }
    }
}
