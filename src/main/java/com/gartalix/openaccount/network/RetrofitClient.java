package com.gartalix.openaccount.network;

import h.a.a.i_2;
import h.b.a.a_2;
import h.n;

/**
 * Holds the one Retrofit instance; its HTTP client comes from PageTracker, so interceptors and
 * cookies configured there apply to every call.
 */
public class RetrofitClient {
    private volatile static RetrofitClient instance;
    public n retrofit = null;

    public RetrofitClient() {
        this.retrofit = new n.a_2()
                .a("https://gateway.example/")
                .a(i_2.a())
                .a(a_2.a())
                .a(PageTracker.getHttpClient())
                .c();
    }

    /**
     * Lazily created once; volatile plus the second null check inside the lock prevent two
     * instances under a race.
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
