/*
 * Builds the shared OkHttpClient on the first call and returns that same client afterwards;
 * synchronized, so two threads calling first still get one client.
 */
package com.gartalix.openaccount.network;

import okhttp3.OkHttpClient;

/**
 * The one HTTP client of the account-opening calls; it shares cookies with the web pages through
 * WebViewCookieJar, so a call carries the session the page logged in with.
 */
public class PageTracker {
    private static OkHttpClient httpClient;

    public static synchronized OkHttpClient getHttpClient() {
        if (httpClient == null) {
            httpClient = new OkHttpClient.Builder()
                    .cookieJar(new WebViewCookieJar())
                    .build();
        }
        return httpClient;
    }
}
