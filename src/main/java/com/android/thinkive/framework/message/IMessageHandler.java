/*
 * MessageManager.handleMessage calls it with the first context it finds, and only when the page's
 * module returned null for the message.
 */
package com.android.thinkive.framework.message;

import android.content.Context;

/**
 * A native function that a web page (or native code) calls by its function number. The returned
 * string is the synchronous answer built with MessageManager.buildMessageReturn.
 */
public interface IMessageHandler {
    String handlerMessage(Context context, AppMessage appMessage);
}
