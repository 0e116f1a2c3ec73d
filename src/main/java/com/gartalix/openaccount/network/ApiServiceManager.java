/*
 * Lazily created singleton that hands out Retrofit service proxies for the version and
 * recording-question APIs, built on the one Retrofit instance held by RetrofitClient.
 */
package com.gartalix.openaccount.network;

import com.gartalix.openaccount.api.RecordingQuestionApi;
import com.gartalix.openaccount.api.VersionApi;

import retrofit2.Retrofit;

public class ApiServiceManager {
    protected volatile static ApiServiceManager instance;
    protected Retrofit retrofit = null;

    public ApiServiceManager() {
        this.retrofit = RetrofitClient.getInstance().retrofit;
    }

    /**
     * Double-checked locking: the volatile field lets the unlocked check see a fully built
     * instance, and the second check inside the lock stops concurrent first calls from building
     * two.
     */
    public static ApiServiceManager getInstance() {
        if (instance == null) {
            synchronized (ApiServiceManager.class) {
                if (instance == null) {
                    instance = new ApiServiceManager();
                }
            }
        }

        return instance;
    }

    public VersionApi getVersionApi() {
        return retrofit.create(VersionApi.class);
    }

    public RecordingQuestionApi getRecordingQuestionApi() {
        return retrofit.create(RecordingQuestionApi.class);
    }
}
