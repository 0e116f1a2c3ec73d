/*
 * Declares Retrofit POST endpoints under the security prefix for OTC market order entry, order
 * query and withdrawal, plus the EligTradedataFetch query. Each call fills counterId into the
 * path, forwards the caller's JSON RequestBody unchanged and returns an rx Observable of
 * ApiBaseMessage. withdrawSecuStbEntrust posts to secuStbEntrustWith and reuses
 * SecuStbEntrustResponse from the order entry call, so changing that model affects both.
 * stockTradeable02 and submitEntrust repeat the paths and result types of queryEligTradedataFetch
 * and submitSecuStbEntrust.
 */
package com.gartalix.gwms_client.api;

import com.gartalix.gwms_client.api.model.generic.ApiBaseMessage;
import com.gartalix.gwms_client.api.model.new_otcmarket.EligTradedataFetchGetResponse;
import com.gartalix.gwms_client.api.model.new_otcmarket.SecuStbEntrustQryResponse;
import com.gartalix.gwms_client.api.model.new_otcmarket.SecuStbEntrustResponse;

import java.util.List;

import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import rx.Observable;

/**
 * OTC市场API
 *
 */
public interface OtcMarketApi {

    /**
     * 委托下单
     */
    @Headers(value = {"Content-Type: application/json", "Accept: application/json"})
    @POST("/api/counter-service/{counterId}/security/secuStbEntrust")
    Observable<ApiBaseMessage<SecuStbEntrustResponse>> submitSecuStbEntrust(@Path("counterId") String counterId, @Body RequestBody requestBody);

    /**
     * 委托查询
     */
    @Headers(value = {"Content-Type: application/json", "Accept: application/json"})
    @POST("/api/counter-service/{counterId}/security/secuStbEntrustQry")
    Observable<ApiBaseMessage<List<SecuStbEntrustQryResponse>>> querySecuStbEntrust(@Path("counterId") String counterId, @Body RequestBody requestBody);

    /**
     * 撤单
     */
    @Headers(value = {"Content-Type: application/json", "Accept: application/json"})
    @POST("/api/counter-service/{counterId}/security/secuStbEntrustWith")
    Observable<ApiBaseMessage<SecuStbEntrustResponse>> withdrawSecuStbEntrust(@Path("counterId") String counterId, @Body RequestBody requestBody);

    /**
     * The path segment reads eligTreadedataFetchGet, which is spelled differently from the method
     * and response names. Retrofit posts it literally, and stockTradeable02 uses the same segment,
     * so both stay tied to that exact route. The result is a list of
     * EligTradedataFetchGetResponse.
     */
    @Headers(value = {"Content-Type: application/json", "Accept: application/json"})
    @POST("/api/counter-service/{counterId}/security/eligTreadedataFetchGet")
    Observable<ApiBaseMessage<List<EligTradedataFetchGetResponse>>> queryEligTradedataFetch(@Path("counterId") String counterId, @Body RequestBody requestBody);

    /**
     * Under this name for NewOTCMarketStockQueryActivity.kt; the endpoint of OtcMarketApi.queryEligTradedataFetch.
     */
    @Headers(value = {"Content-Type: application/json", "Accept: application/json"})
    @POST("/api/counter-service/{counterId}/security/eligTreadedataFetchGet")
    Observable<ApiBaseMessage<List<EligTradedataFetchGetResponse>>> stockTradeable02(@Path("counterId") String counterId, @Body RequestBody requestBody);

    /**
     * Under this name for NewOTCMarketAfterHourTradingFragment.kt; the endpoint of OtcMarketApi.submitSecuStbEntrust.
     */
    @Headers(value = {"Content-Type: application/json", "Accept: application/json"})
    @POST("/api/counter-service/{counterId}/security/secuStbEntrust")
    Observable<ApiBaseMessage<SecuStbEntrustResponse>> submitEntrust(@Path("counterId") String counterId, @Body RequestBody requestBody);
}
