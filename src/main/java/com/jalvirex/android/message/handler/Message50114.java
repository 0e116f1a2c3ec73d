/*
 * Closes only the screen that sent the message: the message's web view, if any, is released from
 * WebViewManager, then the calling Activity is finished and code 1 returned.
 */
package com.jalvirex.android.message.handler;

import android.app.Activity;
import android.content.Context;

import com.android.thinkive.framework.WebViewManager;
import com.android.thinkive.framework.message.AppMessage;
import com.android.thinkive.framework.message.IMessageHandler;
import com.android.thinkive.framework.message.MessageManager;
import com.android.thinkive.framework.view.MyWebView;

public class Message50114 implements IMessageHandler {

    @Override
    public String handlerMessage(Context context, AppMessage appMessage) {
        MyWebView webView = appMessage.getWebView();
        if (webView != null) {
            // Cleared first so the view is already non-persistent when releaseWebView receives it.
            webView.setIsPersistence(false);
            WebViewManager.getInstance().releaseWebView(webView);
        }
        ((Activity) context).finish();
        return MessageManager.getInstance(context).buildMessageReturn(1, null, null);
    }
}
