/*
 * Declares Retrofit POST endpoints under the general prefix for stockholder account lookup, vote
 * list retrieval, and after-hours trade submission and history. Each method puts counterId into
 * the path, sends the caller's RequestBody as the JSON body, and returns an rx Observable of
 * ApiBaseMessage. batchAssetSecuprtTrade and its twin assetSecuprtTradeBatch nest an
 * ApiBaseMessage inside each list element, so the reply to one batch carries a separate envelope
 * for every entry in addition to the outer one. Every path starts with a slash, so Retrofit
 * resolves it against the host of the base URL and discards any path part that URL has.
 */
package com.gartalix.gwms_client.api;

import com.gartalix.gwms_client.api.model.generic.ApiBaseMessage;
import com.gartalix.gwms_client.api.model.network_voting.SecuStockQryResponse;
import com.gartalix.gwms_client.api.model.network_voting.SecuVotelistGetResponse;
import com.gartalix.gwms_client.api.model.stock.after_hour_trading.AssetSecuprtTradeQryResponse;
import com.gartalix.gwms_client.api.model.stock.after_hour_trading.AssetSecuprtTradeResponse;

import java.util.List;

import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import rx.Observable;

/**
 * 公共API
 *
 */
public interface GeneralTradeApi {

    /**
     * 股东账户查询
     */
    @Headers(value = {"Content-Type: application/json", "Accept: application/json"})
    @POST("/api/counter-service/{counterId}/general/secuStockholdersQry")
    Observable<ApiBaseMessage<List<SecuStockQryResponse>>> querySecuStockholders(@Path("counterId") String counterId, @Body RequestBody requestBody);

    /**
     * Fetches the SecuVotelistGet list. secuVotelistGet below posts to the same path with the same
     * result type, so both must change together if the endpoint moves. The RequestBody is passed
     * through as given, which leaves the caller to build the JSON this endpoint expects.
     */
    @Headers(value = {"Content-Type: application/json", "Accept: application/json"})
    @POST("/api/counter-service/{counterId}/general/secuVotelistGet")
    Observable<ApiBaseMessage<List<SecuVotelistGetResponse>>> querySecuVotelist(@Path("counterId") String counterId, @Body RequestBody requestBody);

    /**
     * 资产盘后市场交易批量提交
     */
    @Headers(value = {"Content-Type: application/json", "Accept: application/json"})
    @POST("/api/counter-service/{counterId}/general/assetSecuprtTrade/batch")
    Observable<ApiBaseMessage<List<ApiBaseMessage<AssetSecuprtTradeResponse>>>> batchAssetSecuprtTrade(@Path("counterId") String counterId, @Body RequestBody requestBody);

    /**
     * 历史盘后市场交易查询
     */
    @Headers(value = {"Content-Type: application/json", "Accept: application/json"})
    @POST("/api/counter-service/{counterId}/general/hisSecuprtTradeQry")
    Observable<ApiBaseMessage<List<AssetSecuprtTradeQryResponse>>> queryHisSecuprtTrade(@Path("counterId") String counterId, @Body RequestBody requestBody);

    /**
     * Under this name for StockNetworkVotingDetailActivity.kt; the endpoint of GeneralTradeApi.batchAssetSecuprtTrade.
     */
    @Headers(value = {"Content-Type: application/json", "Accept: application/json"})
    @POST("/api/counter-service/{counterId}/general/assetSecuprtTrade/batch")
    Observable<ApiBaseMessage<List<ApiBaseMessage<AssetSecuprtTradeResponse>>>> assetSecuprtTradeBatch(@Path("counterId") String counterId, @Body RequestBody requestBody);

    /**
     * Under this name for StockQueryNetworkVotingActivity.kt; the endpoint of GeneralTradeApi.queryHisSecuprtTrade.
     */
    @Headers(value = {"Content-Type: application/json", "Accept: application/json"})
    @POST("/api/counter-service/{counterId}/general/hisSecuprtTradeQry")
    Observable<ApiBaseMessage<List<AssetSecuprtTradeQryResponse>>> hisSecuprtTradeQry(@Path("counterId") String counterId, @Body RequestBody requestBody);

    /**
     * Under this name for StockNetworkVotingDetailActivity.kt; the endpoint of GeneralTradeApi.querySecuVotelist.
     */
    @Headers(value = {"Content-Type: application/json", "Accept: application/json"})
    @POST("/api/counter-service/{counterId}/general/secuVotelistGet")
    Observable<ApiBaseMessage<List<SecuVotelistGetResponse>>> secuVotelistGet(@Path("counterId") String counterId, @Body RequestBody requestBody);
}
