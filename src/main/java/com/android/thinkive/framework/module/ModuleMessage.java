/*
 * Plain holder with no logic: source and target module names, an int action, a string parameter,
 * the message number as a string (unlike AppMessage's int msgId), and the callback through which
 * the target module answers.
 */
package com.android.thinkive.framework.module;

import com.android.thinkive.framework.message.ICallBack;

/**
 * A message from one module to another: message number msgNo with its parameters; the target
 * module answers through its callback.
 */
public class ModuleMessage {
    private String sourceModule;
    private String targetModule;
    private int action;
    private String param;
    private String msgNo;
    private ICallBack callBack;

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

    public int getAction() {
        return action;
    }

    public void setAction(int action) {
        this.action = action;
    }

    public String getParam() {
        return param;
    }

    public void setParam(String param) {
        this.param = param;
    }

    public String getMsgNo() {
        return msgNo;
    }

    public void setMsgNo(String msgNo) {
        this.msgNo = msgNo;
    }

    public ICallBack getCallBack() {
        return callBack;
    }

    public void setCallBack(ICallBack callBack) {
        this.callBack = callBack;
    }
}
