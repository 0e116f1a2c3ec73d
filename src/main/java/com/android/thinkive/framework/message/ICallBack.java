/*
 * As MessageManager calls it, the result is the text of a JSON object, or null when no data was
 * given.
 */
package com.android.thinkive.framework.message;

/**
 * Carries the asynchronous result of a message handler back to whoever sent the message (the
 * page's JS callback, or native code calling through the plugin helper).
 */
public interface ICallBack {
    void callback(String result);
}
