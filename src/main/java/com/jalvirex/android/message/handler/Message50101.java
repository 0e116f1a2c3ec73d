/*
 * Tears down the whole screen stack when this message arrives: it clears the activity stack,
 * releases WebViewManager, finishes the calling context (which must be an Activity for the cast)
 * and replies with success code 1.
 */
package com.jalvirex.android.message.handler;

import android.app.Activity;
import android.content.Context;

import com.android.thinkive.framework.JalvirexInitializer;
import com.android.thinkive.framework.WebViewManager;
import com.android.thinkive.framework.message.AppMessage;
import com.android.thinkive.framework.message.IMessageHandler;
import com.android.thinkive.framework.message.MessageManager;

public class Message50101 implements IMessageHandler {

    @Override
    public String handlerMessage(Context context, AppMessage appMessage) {
        JalvirexInitializer.getInstance().clearActivityStack();
        WebViewManager.getInstance().release();
        ((Activity) context).finish();
        return MessageManager.getInstance(context).buildMessageReturn(1, null, null);
    }
}
