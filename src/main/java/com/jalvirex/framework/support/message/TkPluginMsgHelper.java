/*
 * Uses one shared instance. Callbacks set before call() belong to that call only and are cleared
 * when it starts, so each call must set its own. call() wraps the number and parameters in an
 * AppMessage and returns what MessageManager.handleMessage returns. The asynchronous answer, if
 * any, reaches the string callback, the bean callback or both.
 */
package com.jalvirex.framework.support.message;

import com.android.thinkive.framework.message.AppMessage;
import com.android.thinkive.framework.message.ICallBack;
import com.android.thinkive.framework.message.MessageManager;

import org.json.JSONObject;

/**
 * Calls a framework plugin (a message handler of the registry) by its number from native code.
 */
public class TkPluginMsgHelper {

    private static final TkPluginMsgHelper INSTANCE = new TkPluginMsgHelper();

    public static TkPluginMsgHelper getInstance() {
        return INSTANCE;
    }

    private OnPlugCallBack<String> mCallBackStr;
    private OnPlugCallBack<MessageResultBean> mCallBackBean;

    /** The next call's asynchronous answer goes to this callback as text. */
    public TkPluginMsgHelper setAsyncCallBackStr(OnPlugCallBack<String> callBack) {
        mCallBackStr = callBack;
        return this;
    }

    /** The next call's asynchronous answer goes to this callback as a MessageResultBean. */
    public TkPluginMsgHelper setAsyncCallBackBean(OnPlugCallBack<MessageResultBean> callBack) {
        mCallBackBean = callBack;
        return this;
    }

    /** The handler's answer: {"error_no", "error_info", "results"}. */
    public String call(int funcNo, JSONObject param) {
        AppMessage message = new AppMessage(funcNo, param);
        // The callbacks are captured in locals and the fields cleared before handling. A callback
        // meant for this call can't leak into the next one, and one set while handling runs goes
        // to the next call.
        final OnPlugCallBack<String> callBackStr = mCallBackStr;
        final OnPlugCallBack<MessageResultBean> callBackBean = mCallBackBean;
        mCallBackStr = null;
        mCallBackBean = null;
        // Without either callback the message carries none, and only the returned text is
        // available.
        if (callBackStr != null || callBackBean != null) {
            message.setCallBack(new ICallBack() {
                @Override
                public void callback(String result) {
                    if (callBackStr != null) {
                        callBackStr.onCallBack(result);
                    }
                    if (callBackBean != null) {
                        // Both callbacks may be set; the same text is then delivered raw first and
                        // parsed second.
                        callBackBean.onCallBack(MessageResultBean.parse(result));
                    }
                }
            });
        }
        return MessageManager.getInstance().handleMessage(null, message);
    }
}
