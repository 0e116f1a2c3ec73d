/*
 * Retrofit-declared HTTP calls for reading SMS settings, saving them, and reading an SMS security
 * list; the leading slash in each path resolves against the base URL's host root, ignoring any
 * base path.
 */
package com.gartalix.gwms_client.api;

import com.gartalix.gwms_client.api.model.SmsSecurityListBean;
import com.gartalix.gwms_client.api.model.SmsSettingBean;
import com.gartalix.gwms_client.api.model.generic.ApiBaseMessage;

import java.util.List;

import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

/**
 * Client for the SMS setting endpoints; each call returns an rx.Observable stream wrapping the server's
 * ApiBaseMessage envelope.
 */
public interface SmsApi {

    /**
     * Takes no parameters; the envelope carries a list of SmsSettingBean.
     */
    @GET("/api/wmapp-service/smsSetting/basic/getSmsSetting")
    rx.Observable<ApiBaseMessage<List<SmsSettingBean>>> getSmsSetting();

    /**
     * Sends the caller-built RequestBody unchanged, so its content type and encoding come from the
     * caller; the envelope is raw-typed, so no payload type is declared.
     */
    @POST("/api/wmapp-service/smsSetting/basic/smsSetting")
    rx.Observable<ApiBaseMessage> saveSmsSetting(@Body RequestBody body);

    /**
     * Takes no parameters; the envelope carries a list of SmsSecurityListBean.
     */
    @GET("/api/wmapp-service/smsSetting/basic/getSmsSecurityList")
    rx.Observable<ApiBaseMessage<List<SmsSecurityListBean>>> getSmsSecurityList();

}
