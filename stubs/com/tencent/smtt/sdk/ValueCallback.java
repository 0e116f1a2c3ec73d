// Stand-in for the Tencent X5 web view SDK: the value callback of its web view calls.
package com.tencent.smtt.sdk;

public interface ValueCallback<T> extends android.webkit.ValueCallback<T> {
    void onReceiveValue(T value);
}
