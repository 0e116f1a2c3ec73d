/*
 * Declares a single Retrofit GET that fetches the MQTT push topics for one device id, returned as
 * an RxJava Observable that runs on subscription.
 */
package com.gartalix.gwms_client.api;

import com.gartalix.gwms_client.api.model.generic.ApiBaseMessage;
import com.gartalix.gwms_client.api.model.push_mqtt.GetTopicModel;

import retrofit2.http.GET;
import retrofit2.http.Query;
import rx.Observable;

/**
 * 查询mqtt推送主题
 */
public interface MqttTopicApi {

    @GET(value = "/api/info-service/mqtt/getTopics")
    Observable<ApiBaseMessage<GetTopicModel>> queryMqttTopics(
            @Query(value = "deviceId") String deviceId
    );

}
