/*
 * Starts one asynchronous OkHttp GET per address and counts the callbacks: each reports onSuccess
 * or onFailed, and the callback that brings the remaining count to zero reports onAllFailed when
 * no address answered, then onAllFinish. Callbacks run on OkHttp's threads and may overlap.
 */
package com.android.jalvirex.framework.speed;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Speed-tests HTTP addresses: a GET of each address plus the speed path, all at once; an address
 * answering with a 2xx status succeeds. The constructor's flag (true for the room test) selects
 * nothing the code shows: every address is tested either way.
 */
public class HttpSpeedRouter {

    /**
     * One client shared by all routers, with 10-second connect and read timeouts.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS).readTimeout(10, TimeUnit.SECONDS).build();

    private String mSpeedPath = "";

    public HttpSpeedRouter(boolean flag) {
    }

    public void setSpeedPath(String speedPath) {
        mSpeedPath = speedPath == null ? "" : speedPath;
    }

    public void speedMultiAddress(final IOnHttpSpeedResultListener listener, List<String> addresses) {
        // An empty list sets left to 0 and starts no call, so neither onAllFailed nor onAllFinish
        // is ever called.
        final AtomicInteger left = new AtomicInteger(addresses.size());
        final AtomicInteger answered = new AtomicInteger();
        for (final String addr : addresses) {
            Callback callback = new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    listener.onFailed(addr);
                    finish();
                }

                @Override
                public void onResponse(Call call, Response response) {
                    if (response.isSuccessful()) {
                        answered.incrementAndGet();
                        listener.onSuccess(addr);
                    } else {
                        listener.onFailed(addr);
                    }
                    // Closing the response returns its connection to the client's pool.
                    response.close();
                    finish();
                }

                private void finish() {
                    // Three addresses answering 200, 404 and a timeout give one onSuccess and two
                    // onFailed; answered is 1, so only onAllFinish follows.
                    if (left.decrementAndGet() == 0) {
                        if (answered.get() == 0) {
                            listener.onAllFailed();
                        }
                        listener.onAllFinish();
                    }
                }
            };
            try {
                CLIENT.newCall(new Request.Builder().url(addr + mSpeedPath).build()).enqueue(callback);
            } catch (IllegalArgumentException e) {
                // An address that is not a valid URL fails while the request is built; sending it
                // through onFailure on the calling thread keeps the count right.
                callback.onFailure(null, new IOException(e));
            }
        }
    }
}
