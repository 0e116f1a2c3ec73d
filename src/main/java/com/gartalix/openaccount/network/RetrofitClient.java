/*
 * Lazily created singleton that owns one Retrofit instance. It has a fixed base URL, an RxJava
 * call adapter so service methods can return Observables, a Gson converter, and the HTTP client
 * supplied by PageTracker.
 */
package com.gartalix.openaccount.network;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitClient {
    private volatile static RetrofitClient instance;
    public Retrofit retrofit = null;

    public RetrofitClient() {
        this.retrofit = new Retrofit.Builder()
                .baseUrl("https://gateway.example/")
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .client(PageTracker.getHttpClient())
                .build();
    }

    /**
     * Uses the same double-checked locking on the volatile field as ApiServiceManager.
     */
    public static RetrofitClient getInstance() {
        if (instance == null) {
            synchronized (RetrofitClient.class) {
                if (instance == null) {
                    instance = new RetrofitClient();
                }
            }
        }

        return instance;
    }
}
