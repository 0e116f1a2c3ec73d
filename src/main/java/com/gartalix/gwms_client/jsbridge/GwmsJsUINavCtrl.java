/*
 * Bridge plugin that lets a web page open native screens. For the openViewController action it
 * reads the name from the options object and maps it to an Activity to start, a helper call, or a
 * video verification call on the hosting ServiceHallActivity. The callback context is registered
 * with the activity interface before any routing. Every path that finishes normally returns true,
 * including unknown actions and unknown names, so the bridge never treats an action as unhandled.
 */
package com.gartalix.gwms_client.jsbridge;

import android.content.Intent;
import android.text.TextUtils;

import com.gartalix.gwms_client.ServiceUtils;
import com.gartalix.gwms_client.activity.AdequacyActivity;
import com.gartalix.gwms_client.activity.AssetCertifyActivity;
import com.gartalix.gwms_client.activity.BankTransferInfoActivity;
import com.gartalix.gwms_client.activity.BindAccountActivity;
import com.gartalix.gwms_client.activity.LoginActivity;
import com.gartalix.gwms_client.activity.ServiceHallActivity;
import com.gartalix.gwms_client.activity.bank_transfer.BankTransferInfoActivityNew;
import com.gartalix.gwms_client.biz.asset_certify.AssetCertifyActivityNew;
import com.gartalix.gwms_client.constant.AppConfig;
import com.gartalix.gwms_client.helper.UserInfoHelper;
import com.netease.JSBridge.LDJSCallbackContext;
import com.netease.JSBridge.LDJSParams;
import com.netease.JSBridge.LDJSPlugin;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <h3>作用：</h3> <p>处理原生UI界面跳转.</p>
 */
public class GwmsJsUINavCtrl extends LDJSPlugin
{
	public final static String TAG = "LDPAppInfo";

	@Override
	public void pluginInitialize()
	{
		super.pluginInitialize();
	}

	@Override
	public boolean execute(String action, LDJSParams params, LDJSCallbackContext callbackContext) throws JSONException
	{
		// The action is matched without regard to case, but the view names in the switch below
		// must match exactly.
		if (GwmsJSBridgeConstant.ACTION_openViewController.equalsIgnoreCase(action))
		{
			// The callback is stored under the action name before the options are read, so it is
			// registered even when the name later turns out to be empty or unknown.
			activityInterface.addCallBack(action, callbackContext);
			JSONObject options = (JSONObject) params.jsonParamForkey(GwmsJSBridgeConstant.ARGS_options);
			// org.json's get throws JSONException when the key is missing, so a missing name
			// leaves execute with that exception, while an empty name returns true below.
			String viewName = (String) options.get(GwmsJSBridgeConstant.JSON_KEY_name);
			if (TextUtils.isEmpty(viewName))
			{
				return true;
			}
			// go_back finishes the host activity. No case below matches it, so intent stays null
			// and nothing is started.
			if (viewName.equalsIgnoreCase("go_back"))
			{
				activityInterface.getActivity().finish();
			}
			Intent intent = null;
			// This is a case-sensitive string switch. For example, "Bind_Account" matches no case
			// and leaves intent null.
			switch (viewName)
			{
			case "bind_account":
				intent = new Intent(activityInterface.getActivity(), BindAccountActivity.class);
				break;
			case "risk_evaluation":
				intent = new Intent(activityInterface.getActivity(), AdequacyActivity.class);
				break;
			case "asset_certify":
                // When the camera config is enabled the newer certify screen is chosen, and the
                // break inside the if skips the older screen's assignment.
                if (AppConfig.ENABLE_CAMERA)
                {
                    intent = new Intent(activityInterface.getActivity(), AssetCertifyActivityNew.class);
                    break;
                }
				intent = new Intent(activityInterface.getActivity(), AssetCertifyActivity.class);
				break;
			case "bank_transfer":
                // Investment accounts get the newer transfer screen, and the break skips the older
                // one.
                if (ServiceUtils.isInvsAccount())
                {
                    intent = new Intent(activityInterface.getActivity(), BankTransferInfoActivityNew.class);
                    break;
                }
				intent = new Intent(activityInterface.getActivity(), BankTransferInfoActivity.class);
				break;
			// The login screen starts at once with NEW_TASK and CLEAR_TASK, which replace the
			// whole task stack. The return skips the shared startActivity below.
			case "login_page":
				intent = new Intent(activityInterface.getActivity(), LoginActivity.class);
				intent.putExtra("INTENT_KEY_IS_TO_MAIN_TAB", true);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
				activityInterface.getActivity().startActivity(intent);
				return true;
			case "client_info":
				// Launching is left to the helper, and intent stays null, so this method starts
				// nothing more.
				UserInfoHelper.launchUserInfo(activityInterface.getActivity());
				break;
			// The host activity must be a ServiceHallActivity, or the cast throws
			// ClassCastException. The options must also hold userID, anychatHostUrl, anychatPort
			// and anychatQueueId as strings.
			case "reset_password_video_validation":
				((ServiceHallActivity) activityInterface.getActivity()).startVideoVerification((String) options.get("userID"), (String) options
					.get("anychatHostUrl"), (String) options.get("anychatPort"), (String) options.get("anychatQueueId"));
				return true;
			default:
			}
			// intent is null here for go_back, client_info and unknown names.
			if (intent != null)
			{
				activityInterface.getActivity().startActivity(intent);
			}
		}
		return true;
	}
}
