/*
 * Forwards account-opening actions to the delegate registered in TKOpenPluginManager and does
 * nothing while none is set.
 */
package com.jalvirex.mobile.account.base;

import android.content.Context;

import com.jalvirex.fxc.open.base.common.TKOpenPluginManager;

import org.json.JSONObject;

/**
 * Passes an action of the account-opening screens (e.g. "3" contact customer service) to the host app's delegate.
 */
public class TKOpenDelegateHelper {

    public static void onStartAction(Context context, String actionType, JSONObject params) {
        // The delegate is read from a static field at call time, so an action sent before the host
        // registers one is dropped, not queued.
        if (TKOpenPluginManager.s_delegate != null) {
            TKOpenPluginManager.s_delegate.onStartAction(context, actionType, params);
        }
    }
}
