/*
 * One eagerly created instance reaches the shared Retrofit through RetrofitHolder and cancels all
 * of its calls at once.
 */
package com.gartalix.gwms_client.util;

import com.gartalix.gwms_client.biz.RetrofitHolder;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

/**
 * The app's HTTP requests as a whole (the shared Retrofit client's).
 */
public class HttpRequestManager {

    private static final HttpRequestManager INSTANCE = new HttpRequestManager();

    public static HttpRequestManager getInstance() {
        return INSTANCE;
    }

    /**
     * Cancels every request of the shared client that is queued or running.
     */
    public void cancelAll() {
        Retrofit retrofit = RetrofitHolder.getInstance().retrofit;
        // When no Retrofit has been built yet, there are no calls to cancel.
        if (retrofit == null) {
            return;
        }
        Call.Factory factory = retrofit.callFactory();
        // Only an OkHttpClient factory has a dispatcher to cancel through; any other factory is
        // left alone.
        if (factory instanceof OkHttpClient) {
            ((OkHttpClient) factory).dispatcher().cancelAll();
        }
    }
}
