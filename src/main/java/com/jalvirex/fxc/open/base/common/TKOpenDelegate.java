/*
 * Implemented by the host app; onStartAction gets the calling screen's context, an action code as
 * a string and that action's parameters as JSON.
 */
package com.jalvirex.fxc.open.base.common;

import android.content.Context;

import org.json.JSONObject;

/**
 * The host app's side of the account-opening plugin: asked to act (actionType, e.g. "3" open customer service) when
 * a page or screen requests it.
 */
public interface TKOpenDelegate {
    void onStartAction(Context context, String actionType, JSONObject params);
}
