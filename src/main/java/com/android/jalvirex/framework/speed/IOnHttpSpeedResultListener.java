/*
 * HttpSpeedRouter calls these from OkHttp's threads, or from the calling thread for an address
 * that is not a valid URL.
 */
package com.android.jalvirex.framework.speed;

/**
 * Results of an HttpSpeedRouter run: each address answering or not, then onAllFailed when none
 * answered, and onAllFinish last.
 */
public interface IOnHttpSpeedResultListener {
    void onSuccess(String addr);

    void onFailed(String addr);

    void onAllFailed();

    void onAllFinish();
}
