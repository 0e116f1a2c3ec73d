/*
 * Bridge plugin that answers only isAppInstalled, always succeeding with 1 without checking
 * anything; any other action returns false so it counts as unhandled.
 */
package com.gartalix.openaccount.jsbridge;

import com.netease.JSBridge.LDJSCallbackContext;
import com.netease.JSBridge.LDJSParams;
import com.netease.JSBridge.LDJSPlugin;

import org.json.JSONException;

public class LDPAppInfo extends LDJSPlugin {
	public static final String TAG = "LDPAppInfo";

	@Override
	public void pluginInitialize() {
		super.pluginInitialize();
	}

	@Override
	public boolean execute(String action, LDJSParams params, LDJSCallbackContext callbackContext)
			throws JSONException {
		if (action.equals("isAppInstalled")) {
			callbackContext.success(1);
			return true;
		}
		return false;
	}
}
