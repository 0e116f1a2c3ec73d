package com.gartalix.openaccount.api;

import com.gartalix.openaccount.model.ApiBaseMessage;
import com.gartalix.openaccount.model.RecordingQuestionItem;

import h.c.f_2;
import h.c.t;

import java.util.List;

import rx.Observable;

public interface RecordingQuestionApi {

    /**
     * The full URL here bypasses the base URL set on the Retrofit instance, so this call always
     * goes to this host; both query values are sent as given.
     */
    @f_2(a = "https://mobile-api.example/api/wmapp-service/recording/getRecordingQuestionByProduct")
    Observable<ApiBaseMessage<List<RecordingQuestionItem>>> getRecordingQuestions(@t(a = "fundCode") String fundCode, @t(a = "innerType") String innerType);
}
