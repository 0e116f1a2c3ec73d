/*
 * Lazily builds and caches one Retrofit instance configured with AppConfig.BASE_URL, the RxJava
 * call adapter, the local Gson converter and the client from HttpClientFactory.
 */
package com.gartalix.gwms_client.biz;

import com.gartalix.gwms_client.biz.converter.GsonConverterFactory;
import com.gartalix.gwms_client.constant.AppConfig;

import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.Retrofit;

/**
 * retrofit2 对象单例模式
 */
public class RetrofitHolder {

    private static volatile RetrofitHolder instance;
    public Retrofit retrofit = null;

    public RetrofitHolder() {
        // If building fails, the retrofit field stays null, yet getInstance still caches the
        // holder, so no later call rebuilds it.
        try {
            retrofit = new Retrofit.Builder()
                    .baseUrl(AppConfig.BASE_URL)
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.createDefault())
                    .client(HttpClientFactory.createHttpClient())
                    .build();
        } catch (IllegalArgumentException ignored) {
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static RetrofitHolder getInstance() {
        // Double-checked locking; the volatile field makes the fully constructed holder visible to
        // other threads.
        if (instance == null) {
            synchronized (RetrofitHolder.class) {
                if (instance == null) {
                    instance = new RetrofitHolder();
                }
            }
        }
        return instance;
    }

}
