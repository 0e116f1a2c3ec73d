/*
 * Reads every phone entry in the device contacts and delivers them as a JSON array of
 * userName/phoneNo pairs to both the native and the JS asynchronous callbacks of the request.
 * handlerMessage returns code 1 at once, and the permission check and query are posted to the
 * framework handler, so results only arrive later. When READ_CONTACTS is not granted, a permission
 * request is made first and the query runs only on grant; a denial sends code -1 through the same
 * two callbacks.
 */
package com.android.thinkive.framework.message.handler;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds;

import com.android.thinkive.framework.JalvirexInitializer;
import com.android.thinkive.framework.message.AppMessage;
import com.android.thinkive.framework.message.IMessageHandler;
import com.android.thinkive.framework.message.MessageManager;
import com.jalvirex.framework.support.grand.IPermissionCallback;
import com.jalvirex.framework.support.grand.TKPermission;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 获取用户的通讯录
 */
public class Message50225 implements IMessageHandler {

	/**
	 * Set from the context of the latest call. The permission callback reads it through
	 * getActivity when the grant arrives, so a later call on the same instance changes which
	 * Activity is used.
	 */
	private Activity mActivity = null;

	private AppMessage mAppMessage = null;

	public Activity getActivity() {
		return mActivity;
	}

	public AppMessage getAppMessage() {
		return mAppMessage;
	}

	@Override
	public String handlerMessage(final Context context, final AppMessage appMessage) {
		mAppMessage = appMessage;

		// Only an Activity context starts the lookup; any other context still gets code 1, but no
		// callback follows.
		if (context instanceof Activity) {
			mActivity = (Activity) context;
			JalvirexInitializer.getInstance().getHandler().post(new Runnable() {
				@Override
				public void run() {
					//判断读取联系人所需要的权限是否申请
					if (!TKPermission.isGranted(Manifest.permission.READ_CONTACTS, JalvirexInitializer.getInstance().getContext())) {
						//没有权限，首先请求联系人权限
						TKPermission.with(getActivity())
								.callback(new IPermissionCallback() {
									@Override
									public void onGrant() {
										// Reads through the Activity rather than the passed
										// context; a denial answers the request with a failure
										// result.
										getContacts(getActivity(), appMessage);
									}

									@Override
									public void needShowRationale(List<String> permissions) {

									}

									@Override
									public void onDenied(List<String> permissions) {
										JSONObject messageReturn = MessageManager.getInstance().buildMessageReturnJsonObj(-1,
												"没有读取联系人的权限", null);
										MessageManager.getInstance().onNativeCallback(appMessage, messageReturn);
										MessageManager.getInstance().onJsAsynCallback(appMessage, messageReturn);
									}
								}).permissions(new String[]{Manifest.permission.READ_CONTACTS})
								.request();
					} else {
						//有权限的话，直接读取联系人
						getContacts(context, appMessage);
					}
				}
			});

		}
		return MessageManager.getInstance().buildMessageReturn(1, null, null);
	}

	private void getContacts(Context context, AppMessage appMessage) {
		// 获得内容接解析者
		ContentResolver resolver = context.getContentResolver();
		// Phone.CONTENT_URI yields one row per phone number, so a contact with two numbers appears
		// twice under the same name.
		Uri uri = ContactsContract.CommonDataKinds.Phone.CONTENT_URI;
		// 查询联系人的名字和联系人方式这两项信息
		Cursor cursor = resolver.query(uri, new String[] { CommonDataKinds.Phone.NUMBER, CommonDataKinds.Phone.DISPLAY_NAME }, null, null, null);
		JSONArray jsonArray = new JSONArray();
		// 遍历这些查询到的信息
		while (cursor != null && cursor.moveToNext()) {
			String userName = cursor.getString(cursor.getColumnIndex(CommonDataKinds.Phone.DISPLAY_NAME));
			String phoneNo = cursor.getString(cursor.getColumnIndex(CommonDataKinds.Phone.NUMBER));
			JSONObject jsonObject = new JSONObject();
			try {
				jsonObject.put("userName", userName);
				jsonObject.put("phoneNo", phoneNo);
			} catch (Exception e) {
			}
			jsonArray.put(jsonObject);
		}

		// Code 0 carries the array as data, and both callbacks receive the same object.
		JSONObject messageReturn = MessageManager.getInstance().buildMessageReturnJsonObj(0,
				null, jsonArray);
		MessageManager.getInstance().onNativeCallback(appMessage, messageReturn);
		MessageManager.getInstance().onJsAsynCallback(appMessage, messageReturn);

	}

}
