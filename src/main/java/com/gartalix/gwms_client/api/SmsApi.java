package com.gartalix.gwms_client.api;

import com.gartalix.gwms_client.api.model.SmsSecurityListBean;
import com.gartalix.gwms_client.api.model.SmsSettingBean;
import com.gartalix.gwms_client.api.model.generic.ApiBaseMessage;

import java.util.List;

import okhttp3.RequestBody;

/**
 * Client for the SMS setting endpoints; each call returns an rx.g_2 stream wrapping the server's
 * ApiBaseMessage envelope.
 */
public interface SmsApi {

    @h.c.f_2(a = "/api/wmapp-service/smsSetting/basic/getSmsSetting")
    rx.g_2<ApiBaseMessage<List<SmsSettingBean>>> getSmsSetting();

    /**
     * The whole setting payload goes in the raw RequestBody, so the caller builds and encodes it.
     */
    @h.c.o(a = "/api/wmapp-service/smsSetting/basic/smsSetting")
    rx.g_2<ApiBaseMessage> saveSmsSetting(@h.c.a_2 RequestBody body);

    @h.c.f_2(a = "/api/wmapp-service/smsSetting/basic/getSmsSecurityList")
    rx.g_2<ApiBaseMessage<List<SmsSecurityListBean>>> getSmsSecurityList();

}
