/*
 * Delivers a cached value first and then live data, through one Reactive Streams subscriber. When
 * caching is on and the key is non-empty, onSubscribe reads the stored value. If one exists, it
 * passes it to onSuccess marked as cache, and only then requests items. Each later item goes to
 * onSuccess with a flag telling whether a cached value was found, and is then written back under
 * the key. Every error reaches onFailed as a NetResultErrorException.
 */
package com.jalvirex.android.rxandmvplib.rxnetwork.subscriber;

import android.text.TextUtils;

import com.android.thinkive.framework.util.Log;
import com.jalvirex.android.rxandmvplib.cache.CaCheUtil;
import com.jalvirex.android.rxandmvplib.rxnetwork.net.NetResultErrorException;

import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

@Deprecated
public abstract class CacheDisposableSubscriber<T> implements Subscriber<T> {
    /**
     * Value read at subscription. It stays null when caching is off, the key is empty or nothing
     * was stored, and onNext uses it to set hasCache.
     */
    T cache;
    /**
     * 缓存的key
     */
    private String cacheKey;
    /**
     * 缓存类名
     */
    Class<T> cacheClass;
    /**
     * 是否需要缓存
     */
    boolean needCache;

    public CacheDisposableSubscriber(boolean needCache, String cacheKey, Class<T> cacheClass) {
        this.cacheKey = cacheKey;
        this.cacheClass = cacheClass;
        this.needCache = needCache;
    }

    public T getCache() {
        return cache;
    }

    @Override
    public void onSubscribe(Subscription subscription) {
        // The cached value is handed to onSuccess before request() is called, so it reaches the
        // subclass ahead of any upstream item.
        if (!TextUtils.isEmpty(cacheKey) && needCache) {
            cache = CaCheUtil.getCache(cacheKey, cacheClass);
            if (cache != null) {
                onSuccess(cache,true,true);
            }
            // Long.MAX_VALUE means unbounded demand, so upstream can emit every item without
            // further request calls.
            subscription.request(Long.MAX_VALUE);
        } else {
            subscription.request(Long.MAX_VALUE);
        }
    }

    @Override
    public void onComplete() {
    }

    @Override
    public void onNext(T t) {
        // Only a value found at subscription counts. If a cache was read, each item arrives as
        // onSuccess(t, false, true); otherwise as onSuccess(t, false, false).
        if (cache == null) {
            onSuccess(t, false, false);
        } else {
            onSuccess(t, false, true);
        }
        // Saving depends only on the key, not on needCache, so each item overwrites the stored
        // value under that key.
        saveCache(cacheKey,t);
        Log.d("@@@@@@接收到消息"+Thread.currentThread().getName());
    }

    @Override
    public void onError(Throwable t) {
        if (t instanceof NetResultErrorException) {
            onFailed((NetResultErrorException) t);
        } else {
            // Any other throwable is wrapped with code -1111, and the original is kept as the
            // cause.
            onFailed(new NetResultErrorException("流程异常", -1111, t));
        }
    }


    /**
     * 获取数据成功
     * @param t
     * @param isCache 是否是缓存数据(true:缓存数据)
     * @param hasCache 是否有缓存或更新后的
     */
    public abstract void onSuccess(T t, boolean isCache,boolean hasCache);

    /**
     * 获取数据失败
     */
    public abstract void onFailed(NetResultErrorException exception);

    /**
     * 缓存最新数据
     * @param cacheKey 缓存key
     * @param data 请求回来的最新数据
     */
    public void saveCache(String cacheKey, T data) {
        // A null or empty key skips saving.
        if (!TextUtils.isEmpty(cacheKey)) {
            CaCheUtil.saveCache(cacheKey, data);
        }
    }
}
