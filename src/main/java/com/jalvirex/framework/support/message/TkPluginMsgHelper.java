package com.jalvirex.framework.support.message;

import com.android.thinkive.framework.message.AppMessage;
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

    /** The handler's answer: {"error_no", "error_info", "results"}. */
    public String call(int funcNo, JSONObject param) {
        return MessageManager.getInstance().handleMessage(null, new AppMessage(funcNo, param));
    }
}
