/*
 * Retrofit service that fetches the recording questions for one product, keyed by fund code and
 * inner type, and emits them as an RxJava Observable.
 */
package com.gartalix.openaccount.api;

import com.gartalix.openaccount.model.ApiBaseMessage;
import com.gartalix.openaccount.model.RecordingQuestionItem;

import retrofit2.http.GET;
import retrofit2.http.Query;

import java.util.List;

import rx.Observable;

public interface RecordingQuestionApi {

    /**
     * This URL is absolute, so Retrofit sends the request to it as written instead of resolving it
     * against the client's base URL.
     */
    @GET("https://mobile-api.example/api/wmapp-service/recording/getRecordingQuestionByProduct")
    Observable<ApiBaseMessage<List<RecordingQuestionItem>>> getRecordingQuestions(@Query("fundCode") String fundCode, @Query("innerType") String innerType);
}
