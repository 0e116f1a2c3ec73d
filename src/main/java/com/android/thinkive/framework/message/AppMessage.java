/*
 * Data holder for one page or native call: MessageManager fills it from the request JSON and reads
 * it back to route the call, pick a handler and send asynchronous answers. The content object is
 * held as given, not copied, so handlers read the request parameters straight from it.
 */
package com.android.thinkive.framework.message;

import com.android.thinkive.framework.view.MyWebView;

import org.json.JSONObject;

/**
 * One message between a web page and the native side: a function number and its parameters.
 */
public class AppMessage {
    /**
     * Function number parsed from the request's "funcNo"; the handler registry is keyed by its
     * string form.
     */
    private int msgId;
    private JSONObject content;
    private MyWebView webView;
    private ICallBack callBack;
    /**
     * MessageManager treats only the string "1" as a request to answer through the callback.
     */
    private String isJsCallBack;
    private String sourceModule;
    /**
     * sendMessage uses it to find a web view when the message carries none.
     */
    private String targetModule;

    public AppMessage(int msgId, JSONObject content) {
        this.msgId = msgId;
        this.content = content;
    }

    public AppMessage(String targetModule, int msgId, JSONObject content) {
        this(msgId, content);
        this.targetModule = targetModule;
    }

    public int getMsgId() {
        return msgId;
    }

    public void setMsgId(int msgId) {
        this.msgId = msgId;
    }

    public JSONObject getContent() {
        return content;
    }

    public MyWebView getWebView() {
        return webView;
    }

    public void setWebView(MyWebView webView) {
        this.webView = webView;
    }

    public ICallBack getCallBack() {
        return callBack;
    }

    public void setCallBack(ICallBack callBack) {
        this.callBack = callBack;
    }

    public String getIsJsCallBack() {
        return isJsCallBack;
    }

    public void setIsJsCallBack(String isJsCallBack) {
        this.isJsCallBack = isJsCallBack;
    }

    public String getSourceModule() {
        return sourceModule;
    }

    public void setSourceModule(String sourceModule) {
        this.sourceModule = sourceModule;
    }

    public String getTargetModule() {
        return targetModule;
    }

    public void setTargetModule(String targetModule) {
        this.targetModule = targetModule;
    }
}
