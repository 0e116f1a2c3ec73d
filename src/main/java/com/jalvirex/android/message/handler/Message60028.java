/*
 * After storage and camera permissions are granted, opens one of two face-photo activities, chosen
 * by the takeType flag, and tells it which module to report to. The launch is posted to the
 * framework handler from the permission callback, while handlerMessage itself returns success code
 * 1 immediately.
 */
package com.jalvirex.android.message.handler;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.android.thinkive.framework.JalvirexInitializer;
import com.android.thinkive.framework.message.AppMessage;
import com.android.thinkive.framework.message.IMessageHandler;
import com.android.thinkive.framework.message.MessageManager;
import com.jalvirex.fxc.open.base.grand.PermissionsManager;
import com.jalvirex.fxc.open.base.grand.PermissionsResultAction;
import com.jalvirex.fxc.open.base.common.BaseConstant;
import com.jalvirex.fxc.open.base.common.Common;
import com.jalvirex.fxc.open.base.grand.PermissionsUtil;
import com.jalvirex.mobile.account.activitys.FacePhotoActivity;
import com.jalvirex.mobile.account.activitys.FacePhotoActivityLan;

import java.util.Locale;

import org.json.JSONObject;

public class Message60028 implements IMessageHandler
{
	@Override
	public String handlerMessage(final Context context, final AppMessage message)
	{
		JSONObject jsonObject = message.getContent();
		// The module comes from the message's target module, not from its JSON content.
		final String targetModule = message.getTargetModule();
		final String takeType = jsonObject.optString("takeType","0");

		PermissionsManager.getInstance().requestPermissionsIfNecessaryForResult((Activity)context,
				new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA},
				new PermissionsResultAction() {
					@Override
					public void onGranted() {

						JalvirexInitializer.getInstance().getHandler().post(new Runnable() {
							public void run() {
								Intent intent;
								// Only the exact string "1" selects FacePhotoActivityLan. The
								// default "0", any other value or a missing key selects
								// FacePhotoActivity.
								if("1".equals(takeType)){
									intent = new Intent(context, FacePhotoActivityLan.class);
								}else {
									intent = new Intent(context, FacePhotoActivity.class);
								}
								// Falls back to BaseConstant.OPEN_MODEL_NAME when the message
								// names no target module.
								intent.putExtra("moduleName", targetModule != null ? targetModule : BaseConstant.OPEN_MODEL_NAME);
								context.startActivity(intent);
							}
						});
					}

					@Override
					public void onDenied(String permission) {
						String tips = String.format(Locale.getDefault(), "%s权限已被禁用，无法打开视频录制功能", PermissionsUtil.getOpenNeedPermissionsName(permission));
						Common.tips(context, tips);
					}
				});
		return MessageManager.getInstance(context).buildMessageReturn(1,null,null);
	}
	
}
