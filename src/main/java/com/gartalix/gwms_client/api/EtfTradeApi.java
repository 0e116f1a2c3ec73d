/*
 * Declares the Retrofit endpoints for on-exchange ETF operations. Each one is a POST whose path
 * carries the caller's counterId and whose body is a prebuilt okhttp RequestBody that is sent
 * unchanged. Every method sets Content-Type and Accept to application/json through @Headers, and
 * Retrofit uses that Content-Type in place of any media type the passed body declares. Results
 * come back as an rx Observable of ApiBaseMessage: a list for the query endpoints and a single
 * object for withdraw, apply and redeem. With Retrofit's RxJava call adapter, no request is sent
 * until something subscribes, and each new subscription sends it again.
 * queryFuncAssetSecuetfEntrustQryApi and redeemEtf repeat the paths and result types of
 * queryAssetSecuetfEntrust and redeemAssetSecuetf, so a change to one of those endpoints has to be
 * copied to its twin.
 */
package com.gartalix.gwms_client.api;

import com.gartalix.gwms_client.api.model.generic.ApiBaseMessage;
import com.gartalix.gwms_client.api.model.stock.etf.EtfcodeQryResponse;
import com.gartalix.gwms_client.api.model.stock.etf.FuncAssetSecuetfApplyResponse;
import com.gartalix.gwms_client.api.model.stock.etf.FuncAssetSecuetfEntrustQryResponse;
import com.gartalix.gwms_client.api.model.stock.etf.FuncAssetSecuetfEntrustWithdrawResponse;
import com.gartalix.gwms_client.api.model.stock.etf.FuncAssetSecuetfRedeemResponse;
import com.gartalix.gwms_client.api.model.stock.etf.FuncHisSecuetfEntrustQryResponse;
import com.gartalix.gwms_client.api.model.stock.etf.SecuCbpetfRealtimeQryResponse;

import java.util.List;

import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import rx.Observable;

/**
 * ETF API
 *
 */
public interface EtfTradeApi {

    /**
     * 场内ETF申赎委托查询
     */
    @Headers(value = {"Content-Type: application/json", "Accept: application/json"})
    @POST("/api/counter-service/{counterId}/etf/assetSecuetfEntrustQry")
    Observable<ApiBaseMessage<List<FuncAssetSecuetfEntrustQryResponse>>> queryAssetSecuetfEntrust(@Path("counterId") String counterId, @Body RequestBody requestBody);

    /**
     * 场内ETF申赎委托撤单
     */
    @Headers(value = {"Content-Type: application/json", "Accept: application/json"})
    @POST("/api/counter-service/{counterId}/etf/assetSecuetfEntrustWithdraw")
    Observable<ApiBaseMessage<FuncAssetSecuetfEntrustWithdrawResponse>> withdrawAssetSecuetfEntrust(@Path("counterId") String counterId, @Body RequestBody requestBody);

    /**
     * 历史场内ETF申赎委托查询
     */
    @Headers(value = {"Content-Type: application/json", "Accept: application/json"})
    @POST("/api/counter-service/{counterId}/etf/hisSecuetfEntrustQry")
    Observable<ApiBaseMessage<List<FuncHisSecuetfEntrustQryResponse>>> queryHisSecuetfEntrust(@Path("counterId") String counterId, @Body RequestBody requestBody);

    /**
     * ETF代码查询
     */
    @Headers(value = {"Content-Type: application/json", "Accept: application/json"})
    @POST("/api/counter-service/{counterId}/etf/etfcodeQry")
    Observable<ApiBaseMessage<List<EtfcodeQryResponse>>> queryEtfcode(@Path("counterId") String counterId, @Body RequestBody requestBody);

    /**
     * 场内ETF申购
     */
    @Headers(value = {"Content-Type: application/json", "Accept: application/json"})
    @POST("/api/counter-service/{counterId}/etf/assetSecuetfApply")
    Observable<ApiBaseMessage<FuncAssetSecuetfApplyResponse>> applyAssetSecuetf(@Path("counterId") String counterId, @Body RequestBody requestBody);

    /**
     * 场内ETF赎回
     */
    @Headers(value = {"Content-Type: application/json", "Accept: application/json"})
    @POST("/api/counter-service/{counterId}/etf/assetSecuetfRedeem")
    Observable<ApiBaseMessage<FuncAssetSecuetfRedeemResponse>> redeemAssetSecuetf(@Path("counterId") String counterId, @Body RequestBody requestBody);

    /**
     * Queries SecuCbpetfRealtime records under the same etf path prefix as the rest of this
     * interface and returns them as a list inside the ApiBaseMessage. Retrofit throws
     * IllegalArgumentException for a null counterId or a null body when it builds the request. It
     * also percent-encodes counterId, so a value such as a/b reaches the server as a%2Fb instead
     * of adding a path segment.
     */
    @Headers(value = {"Content-Type: application/json", "Accept: application/json"})
    @POST("/api/counter-service/{counterId}/etf/secuCbpetfRealtimeQry")
    Observable<ApiBaseMessage<List<SecuCbpetfRealtimeQryResponse>>> querySecuCbpetfRealtime(@Path("counterId") String counterId, @Body RequestBody requestBody);

    /**
     * Under this name for MoneTaryEtfOrderQueryActivity.kt; the endpoint of EtfTradeApi.queryAssetSecuetfEntrust.
     */
    @Headers(value = {"Content-Type: application/json", "Accept: application/json"})
    @POST("/api/counter-service/{counterId}/etf/assetSecuetfEntrustQry")
    Observable<ApiBaseMessage<List<FuncAssetSecuetfEntrustQryResponse>>> queryFuncAssetSecuetfEntrustQryApi(@Path("counterId") String counterId, @Body RequestBody requestBody);

    /**
     * Under this name for MonetaryEtfRedeemActivity.kt; the endpoint of EtfTradeApi.redeemAssetSecuetf.
     */
    @Headers(value = {"Content-Type: application/json", "Accept: application/json"})
    @POST("/api/counter-service/{counterId}/etf/assetSecuetfRedeem")
    Observable<ApiBaseMessage<FuncAssetSecuetfRedeemResponse>> redeemEtf(@Path("counterId") String counterId, @Body RequestBody requestBody);
}
