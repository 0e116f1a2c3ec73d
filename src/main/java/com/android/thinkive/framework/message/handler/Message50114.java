/*
 * Closes the screen that sent the message by finishing it, then returns code 1 with no data. The
 * context must be an Activity because it is cast to one.
 */
package com.android.thinkive.framework.message.handler;

import android.app.Activity;
import android.content.Context;

import com.android.thinkive.framework.message.AppMessage;
import com.android.thinkive.framework.message.IMessageHandler;
import com.android.thinkive.framework.message.MessageManager;

import org.json.JSONArray;

/**
 * 关闭当前页面
 */
public class Message50114 implements IMessageHandler {

    @Override
    public String handlerMessage(Context context, AppMessage appMessage) {
        ((Activity) context).finish();
        return MessageManager.getInstance()
                .buildMessageReturn(1, (String) null, (JSONArray) null);
    }

}
