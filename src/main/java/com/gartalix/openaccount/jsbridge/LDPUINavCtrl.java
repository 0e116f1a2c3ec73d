/*
 * Handles the openViewController action according to the name parameter: native_login replaces the
 * current screen with the login activity, and chat registers the callback and starts verification
 * on MainActivity. execute returns true for every action, including names it ignores, and the
 * native_login path never answers its callback.
 */
package com.gartalix.openaccount.jsbridge;

import android.content.Intent;

import com.gartalix.openaccount.MainActivity;
import com.netease.JSBridge.LDJSCallbackContext;
import com.netease.JSBridge.LDJSParams;
import com.netease.JSBridge.LDJSPlugin;

import org.json.JSONException;
import org.json.JSONObject;

public class LDPUINavCtrl extends LDJSPlugin {

	public static final String TAG = "LDPAppInfo";

	@Override
	public void pluginInitialize() {
		super.pluginInitialize();
	}

	@Override
	public boolean execute(String action, LDJSParams params, LDJSCallbackContext callbackContext)
			throws JSONException {

		if ("openViewController".equalsIgnoreCase(action)) {
			String value = (String) params.jsonParamForkey("name");
			JSONObject options = (JSONObject) params.jsonParamForkey("options");
			if ("native_login".equalsIgnoreCase(value)) {
				// get throws JSONException when url_param is missing, and the cast needs the value
				// to be a JSON string.
				String urlParam = (String) options.get("url_param");

				if (activityInterface.getActivity() != null
						&& activityInterface.getActivity() instanceof MainActivity) {
					MainActivity activity = (MainActivity) activityInterface.getActivity();
					Intent intent = new Intent();
					intent.setClassName(activityInterface.getActivity(), activity.getLoginClassName());
					intent.putExtra("INTENT_KEY_IS_TO_MAIN_TAB", true);
					intent.putExtra("url_param", urlParam);
					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					activityInterface.getActivity().startActivity(intent);
					// The current activity is finished right after the login activity starts, so
					// it does not stay in the back stack.
					activityInterface.getActivity().finish();
				}
			} else if ("chat".equalsIgnoreCase(value)) {
				// The callback is stored under the action name instead of being answered here.
				activityInterface.addCallBack(action, callbackContext);
				if (activityInterface.getActivity() != null
						&& activityInterface.getActivity() instanceof MainActivity) {
					MainActivity activity = (MainActivity) activityInterface.getActivity();
					// All three options must be JSON strings; a numeric anychatPort fails the cast
					// with ClassCastException.
					activity.startVerification((String) options.get("userID"),
							(String) options.get("anychatHostUrl"),
							(String) options.get("anychatPort"));
				}
			}
		}

		return true;
	}
}
