/*
 * Reactive Streams subscriber base that ignores completion and hands each error to onFailed as a
 * NetResultErrorException.
 */
package com.jalvirex.android.rxandmvplib.rxnetwork.subscriber;

import com.jalvirex.android.rxandmvplib.rxnetwork.net.NetResultErrorException;

import org.reactivestreams.Subscriber;

public abstract class MySubscriber<T> implements Subscriber<T> {
    @Override
    public void onComplete() {
    }

    @Override
    public void onError(Throwable t) {
        if (t instanceof NetResultErrorException) {
            onFailed((NetResultErrorException) t);
        } else {
            // Wraps a throwable of any other type with code -1024, its own message, and itself as
            // the cause.
            onFailed(new NetResultErrorException(t.getMessage(),-1024,t));
        }
    }


    /**
     * 获取数据失败
     */
    public abstract void onFailed(NetResultErrorException exception);
}
