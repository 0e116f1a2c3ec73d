/*
 * Builds a ModuleMessage from the source, target and action, set by the init methods or
 * setPublicParams, plus msgNo and param. It hands the message to the target module's
 * onModuleMessage. The message's callback forwards the result text to mCallBackStr if one is set.
 * Because the field is read when the answer arrives, a later setAsyncCallBackStr also redirects an
 * answer still pending.
 */
package com.jalvirex.framework.support.message;

import com.android.thinkive.framework.message.ICallBack;
import com.android.thinkive.framework.message.MessageManager;
import com.android.thinkive.framework.module.IModule;
import com.android.thinkive.framework.module.ModuleManager;
import com.android.thinkive.framework.module.ModuleMessage;

import org.json.JSONObject;

/**
 * Sends a message from one module to another (registered in ModuleManager under its name); the
 * target module answers through the message's callback, which reaches the asynchronous callback
 * set here. Each getInstance() is a message of its own.
 */
public class TkMoudleMsgHelper {

    private String mSourceModule;
    private String mTargetModule;
    /**
     * Stays 0 when neither initAction nor setPublicParams is called.
     */
    private int mAction;
    private OnMoudleCallBack<String> mCallBackStr;

    public static TkMoudleMsgHelper getInstance() {
        return new TkMoudleMsgHelper();
    }

    public TkMoudleMsgHelper initSourceModule(String sourceModule) {
        mSourceModule = sourceModule;
        return this;
    }

    public TkMoudleMsgHelper initTargetModule(String targetModule) {
        mTargetModule = targetModule;
        return this;
    }

    public TkMoudleMsgHelper initAction(int action) {
        mAction = action;
        return this;
    }

    public TkMoudleMsgHelper setPublicParams(String sourceModule, String targetModule, int action) {
        mSourceModule = sourceModule;
        mTargetModule = targetModule;
        mAction = action;
        return this;
    }

    public TkMoudleMsgHelper setAsyncCallBackStr(OnMoudleCallBack<String> callBack) {
        mCallBackStr = callBack;
        return this;
    }

    public void call(String msgNo, JSONObject param) {
        // A null JSONObject becomes a null param; otherwise its text form is sent.
        call(msgNo, param == null ? null : param.toString());
    }

    /** Delivers message msgNo with its parameters to the target module. */
    public void call(String msgNo, String param) {
        ModuleMessage message = new ModuleMessage();
        message.setSourceModule(mSourceModule);
        message.setTargetModule(mTargetModule);
        message.setAction(mAction);
        message.setMsgNo(msgNo);
        message.setParam(param);
        message.setCallBack(new ICallBack() {
            @Override
            public void callback(String result) {
                if (mCallBackStr != null) {
                    mCallBackStr.onCallBack(result);
                }
            }
        });
        // A null target name skips the lookup and takes the no-handler path below.
        IModule module = mTargetModule == null ? null : ModuleManager.getInstance().getModule(mTargetModule);
        if (module == null) {
            // With no such module, the callback gets MessageManager's error answer with
            // ERROR_NO_HANDLER, synchronously inside call(), and nothing is delivered. For an
            // unregistered target "x" the text is "no module x".
            message.getCallBack().callback(MessageManager.getInstance().buildMessageReturn(
                    MessageManager.ERROR_NO_HANDLER, "no module " + mTargetModule, null));
            return;
        }
        module.onModuleMessage(message);
    }
}
