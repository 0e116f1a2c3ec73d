/*
 * Generic single-method answer; TkPluginMsgHelper uses it with String and MessageResultBean.
 */
package com.jalvirex.framework.support.message;

/**
 * The asynchronous answer of a framework plugin called through TkPluginMsgHelper.
 */
public interface OnPlugCallBack<T> {
    void onCallBack(T result);
}
