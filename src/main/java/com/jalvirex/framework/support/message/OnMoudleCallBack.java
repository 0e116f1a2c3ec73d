/*
 * Generic single-method answer; TkMoudleMsgHelper uses it with String.
 */
package com.jalvirex.framework.support.message;

/**
 * The asynchronous answer to a module message.
 */
public interface OnMoudleCallBack<T> {
    void onCallBack(T result);
}
