/*
 * Requests storage, camera and audio permissions and, once they are granted, opens the
 * record-video activity named by the class string. The activity receives recording limits,
 * read-aloud text, video size and result type taken from the message. Defaults fill any absent
 * key, and handlerMessage returns success code 1 without waiting for the user's answer.
 */
package com.jalvirex.android.message.handler;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.android.thinkive.framework.JalvirexInitializer;
import com.android.thinkive.framework.message.AppMessage;
import com.android.thinkive.framework.message.IMessageHandler;
import com.android.thinkive.framework.message.MessageManager;
import com.jalvirex.fxc.open.base.grand.PermissionsManager;
import com.jalvirex.fxc.open.base.grand.PermissionsResultAction;
import com.jalvirex.fxc.open.base.common.BaseConstant;

import org.json.JSONObject;

public class Message60030 implements IMessageHandler
{
	
	@Override
	public String handlerMessage(final Context context, AppMessage message)
	{
		JSONObject jsonObject = message.getContent();
		// Missing durations become 10 and 20; values that are present are forwarded exactly as
		// sent.
		final int shortestTime = jsonObject.optInt("shortestTime",10);
		final int longestTime = jsonObject.optInt("longestTime",20);
		final String readString = jsonObject.optString("readString");
		final String longReadString = jsonObject.optString("longReadString");
		// The default frame is 480 wide by 640 high, a portrait shape.
		final int videoWidth = jsonObject.optInt("videoWidth",480);
		final int videoHeight = jsonObject.optInt("videoHeight",640);
		final String resultType = jsonObject.optString("resultType","1");
		// Here moduleName is read from the content and defaults to BaseConstant.OPEN_MODEL_NAME.
		final String moduleName = jsonObject.optString("moduleName", BaseConstant.OPEN_MODEL_NAME);

		PermissionsManager.getInstance().requestPermissionsIfNecessaryForResult((Activity)context,
				new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA,
						Manifest.permission.RECORD_AUDIO},
				new PermissionsResultAction() {
			@Override
			public void onGranted() {
				// Posting to the framework handler moves the launch out of the permission callback
				// and onto that handler's thread.
				JalvirexInitializer.getInstance().getHandler().post(new Runnable() {
					@Override
					public void run() {
						Intent intent = new Intent();
						intent.setClassName(context, "com.jalvirex.account.v4.mobile.account.activitys.RecordVideoActivity");
						intent.putExtra("moduleName", moduleName);
						intent.putExtra("longestTime", longestTime);
						intent.putExtra("shortestTime", shortestTime);
						intent.putExtra("readString", readString);
						intent.putExtra("longReadString", longReadString);
						intent.putExtra("videoWidth", videoWidth);
						intent.putExtra("videoHeight", videoHeight);
						intent.putExtra("resultType", resultType);
						context.startActivity(intent);
					}
				});

			}

			@Override
			public void onDenied(String s) {
				// A denial shows a fixed short toast. The refused permission passed in s is not
				// used.
				Toast.makeText(context,"权限已被禁用，无法使用视频录制功能",Toast.LENGTH_SHORT).show();
			}
		});

		return MessageManager.getInstance(context).buildMessageReturn(1, null, null);
	}
	
}
