/*
 * Opens a screen that shows a QR code for the given content under the given title. Both fields are
 * required; if either is missing or empty, error -5027001 is returned and nothing opens. Otherwise
 * the activity is started with both values as extras and success is returned. If starting it
 * throws, the title and content are sent back through onNativeCallback instead, and success is
 * still returned.
 */
package com.android.thinkive.framework.message.handler;

import android.content.Context;
import android.content.Intent;

import com.android.thinkive.codescan.QRCodeActivity;
import com.android.thinkive.framework.message.AppMessage;
import com.android.thinkive.framework.message.IMessageHandler;
import com.android.thinkive.framework.message.MessageManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 打开二维码界面
 */
public class Message50270 implements IMessageHandler {
    private Context mContext;

    @Override
    public String handlerMessage(Context context, AppMessage appMessage) {
        mContext = context;
        JSONObject object = appMessage.getContent();
        String title = object.optString("title");
        String content = object.optString("content");
        if (content.isEmpty() || title.isEmpty()) {
            return MessageManager.getInstance(context)
                    .buildMessageReturn(-5027001, "内容不能为空", null);
        }
        try {
            showQRPicture(content, title);
        } catch (Throwable e) {
            JSONObject obj = new JSONObject();
            try {
                obj.put("title", title);
                obj.put("content", content);
            } catch (JSONException e1) {
                e1.printStackTrace();
            }
            MessageManager.getInstance().onNativeCallback(appMessage, obj);
        }
        return MessageManager.getInstance(context)
                .buildMessageReturn(1, null, null);
    }

    private void showQRPicture(String content, String title) {
        // mContext is assigned in handlerMessage just before this is called, and it is used both
        // to build the intent and to start the activity.
        Intent intent = new Intent(mContext, QRCodeActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("content", content);
        mContext.startActivity(intent);
    }
}
