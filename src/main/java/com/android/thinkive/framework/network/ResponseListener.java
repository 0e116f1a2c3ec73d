/*
 * Callback pair; NetWorkService stores it on the request so that later failures can reach it.
 */
package com.android.thinkive.framework.network;

/**
 * Gets the answer of a framework request, or its error.
 */
public interface ResponseListener<T> {
    void onResponse(T response);

    void onErrorResponse(Exception exception);
}
