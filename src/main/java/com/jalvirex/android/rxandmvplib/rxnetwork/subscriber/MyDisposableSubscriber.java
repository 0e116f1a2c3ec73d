/*
 * Base for RxJava disposable subscribers: it disposes itself on completion or error and turns any
 * error into a NetResultErrorException for the subclass's onFailed.
 */
package com.jalvirex.android.rxandmvplib.rxnetwork.subscriber;

import com.jalvirex.android.rxandmvplib.rxnetwork.net.NetResultErrorException;

import io.reactivex.subscribers.DisposableSubscriber;

public abstract class MyDisposableSubscriber<T>  extends DisposableSubscriber<T>{
    @Override
    public void onError(Throwable e) {
        // Disposing first releases the subscription before the failure callback runs.
        if (!isDisposed()){
            dispose();
        }
        if (e instanceof NetResultErrorException) {
            onFailed((NetResultErrorException) e);
        } else {
            // Other throwables are wrapped with code -1024, keeping their message and the
            // throwable as the cause.
            onFailed(new NetResultErrorException(e.getMessage(),-1024,e));
        }
    }

    @Override
    public void onComplete() {
        if (!isDisposed()){
            dispose();
        }
    }


    /**
     * 获取数据失败
     */
    public abstract void onFailed(NetResultErrorException exception);
}
