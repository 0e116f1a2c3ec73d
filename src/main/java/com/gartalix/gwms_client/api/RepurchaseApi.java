/*
 * Declares Retrofit endpoints under the repurchase path of a counter service. Every method is a
 * POST that puts the caller's counterId into the URL, sends a caller-built RequestBody unchanged,
 * and yields an RxJava Observable of ApiBaseMessage wrapping either one response object or a List
 * of them. No @Headers are declared here, so the Content-Type sent is the media type the
 * RequestBody was built with. The paths begin with a slash, so Retrofit resolves them against the
 * host of the base URL and drops any path the base URL carries. The methods share no state, and
 * any order between queries and submissions is left to the caller.
 */
package com.gartalix.gwms_client.api;

import com.gartalix.gwms_client.api.model.generic.ApiBaseMessage;
import com.gartalix.gwms_client.api.model.stock.repurchase.AssetQrpEnableGetResponse;
import com.gartalix.gwms_client.api.model.stock.repurchase.AssetQrpTradeResponse;
import com.gartalix.gwms_client.api.model.stock.repurchase.ClientPledgeDetailResponse;
import com.gartalix.gwms_client.api.model.stock.repurchase.QrpBusinQryResponse;
import com.gartalix.gwms_client.api.model.stock.repurchase.QrpbusinjourGetResponse;
import com.gartalix.gwms_client.api.model.stock.repurchase.SecuQrpEnpreendQryResponse;
import com.gartalix.gwms_client.api.model.stock.repurchase.SecuQrpEntrustQryResponse;
import com.gartalix.gwms_client.api.model.stock.repurchase.SecuQrpOrderPreendAlterpostponeResponse;
import com.gartalix.gwms_client.api.model.stock.repurchase.SecuQrpReptQryResponse;
import com.gartalix.gwms_client.api.model.stock.repurchase.SecuQrpWithdrawResponse;
import com.gartalix.gwms_client.api.model.stock.repurchase.UserQrpcodeQryResponse;

import java.util.List;

import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;
import rx.Observable;

/**
 * Method names do not always match the endpoint segment, and the final group of methods repeats
 * URLs of earlier ones. Two methods can therefore post to the same endpoint, so a path change must
 * be made in every method that names it.
 */
public interface RepurchaseApi {
    /**
     * Retrofit URL-encodes counterId by default, so a value containing a slash is escaped rather
     * than split into extra path segments; this holds for every method here.
     */
    @POST("/api/counter-service/{counterId}/repurchase/userQrpcodeQry")
    Observable<ApiBaseMessage<List<UserQrpcodeQryResponse>>> queryUserQrpcode(@Path("counterId")String counterId, @Body RequestBody requestBody);

    /**
     * Returns a single AssetQrpEnableGetResponse, unlike the List payloads of the queries around
     * it.
     */
    @POST("/api/counter-service/{counterId}/repurchase/assetQrpEnableGet")
    Observable<ApiBaseMessage<AssetQrpEnableGetResponse>> queryAssetQrpEnable(@Path("counterId")String counterId, @Body RequestBody requestBody);

    /**
     * Unfiltered form of the entrust query. The /filtered variant below has the same response
     * type, so the two differ only in the path they post to.
     */
    @POST("/api/counter-service/{counterId}/repurchase/secuQrpEntrustQry")
    Observable<ApiBaseMessage<List<SecuQrpEntrustQryResponse>>> querySecuQrpEntrust(@Path("counterId")String counterId, @Body RequestBody requestBody);

    /**
     * Sends the same kind of body and parses the same SecuQrpEntrustQryResponse list as the
     * unfiltered query. Any filtering therefore happens behind this path, not in the client.
     */
    @POST("/api/counter-service/{counterId}/repurchase/secuQrpEntrustQry/filtered")
    Observable<ApiBaseMessage<List<SecuQrpEntrustQryResponse>>> queryFilteredSecuQrpEntrust(@Path("counterId")String counterId, @Body RequestBody requestBody);

    /**
     * The response type carries a Secu prefix that the path segment qrpReptQry lacks, so a search
     * by path will not find the model name.
     */
    @POST("/api/counter-service/{counterId}/repurchase/qrpReptQry")
    Observable<ApiBaseMessage<List<SecuQrpReptQryResponse>>> queryQrpRept(@Path("counterId")String counterId, @Body RequestBody requestBody);

    /**
     * Reuses SecuQrpEntrustQryResponse, so a change to that model also changes how this history
     * endpoint is parsed.
     */
    @POST("/api/counter-service/{counterId}/repurchase/dataHisqrpQry")
    Observable<ApiBaseMessage<List<SecuQrpEntrustQryResponse>>> queryDataHisQrp(@Path("counterId")String counterId, @Body RequestBody requestBody);

    /**
     * Returns a List of ClientPledgeDetailResponse; an empty list and an error message both arrive
     * inside ApiBaseMessage, not as an Observable error.
     */
    @POST("/api/counter-service/{counterId}/repurchase/clientPledgeDetailQry")
    Observable<ApiBaseMessage<List<ClientPledgeDetailResponse>>> queryClientPledgeDetail(@Path("counterId")String counterId, @Body RequestBody requestBody);

    /**
     * Its SecuQrpEnpreendQryResponse item type is used by no other method in this interface.
     */
    @POST("/api/counter-service/{counterId}/repurchase/secuQrpEnpreendQry")
    Observable<ApiBaseMessage<List<SecuQrpEnpreendQryResponse>>> querySecuQrpEnpreend(@Path("counterId")String counterId, @Body RequestBody requestBody);

    /**
     * Returns one AssetQrpTradeResponse. With Retrofit's RxJava adapter, each subscription sends
     * its own POST, so subscribing twice submits twice.
     */
    @POST("/api/counter-service/{counterId}/repurchase/assetQrpTrade")
    Observable<ApiBaseMessage<AssetQrpTradeResponse>> submitAssetQrpTrade(@Path("counterId")String counterId, @Body RequestBody requestBody);

    /**
     * queryAutoRenewContracts and queryStopSequelContracts below post to this same URL with the
     * same response type, so any difference between them must be carried in the RequestBody.
     */
    @POST("/api/counter-service/{counterId}/repurchase/qrpBusinQry")
    Observable<ApiBaseMessage<List<QrpBusinQryResponse>>> queryQrpBusin(@Path("counterId")String counterId, @Body RequestBody requestBody);

    /**
     * Filtered counterpart of queryQrpBusin, parsed into the same QrpBusinQryResponse list.
     */
    @POST("/api/counter-service/{counterId}/repurchase/qrpBusinQry/filtered")
    Observable<ApiBaseMessage<List<QrpBusinQryResponse>>> queryFilteredQrpBusin(@Path("counterId")String counterId, @Body RequestBody requestBody);

    /**
     * Shares its path and SecuQrpOrderPreendAlterpostponeResponse type with alterQrpOrderPostpone
     * further down.
     */
    @POST("/api/counter-service/{counterId}/repurchase/secuQrpOrderPreendAlterpostpone")
    Observable<ApiBaseMessage<SecuQrpOrderPreendAlterpostponeResponse>> alterSecuQrpOrderPreendPostpone(@Path("counterId")String counterId, @Body RequestBody requestBody);

    /**
     * The path segment is written in lower case as qrpbusinjourGet, and the qrpbusinjourGet method
     * below posts to the same URL.
     */
    @POST("/api/counter-service/{counterId}/repurchase/qrpbusinjourGet")
    Observable<ApiBaseMessage<List<QrpbusinjourGetResponse>>> queryQrpBusinJournal(@Path("counterId")String counterId, @Body RequestBody requestBody);

    /**
     * SecuQrpWithdrawResponse is also the payload of preendSecuQrp, precallSecuQrpOrder and
     * withdrawEntrust, so all four parse their replies the same way.
     */
    @POST("/api/counter-service/{counterId}/repurchase/secuQrpWithdraw")
    Observable<ApiBaseMessage<SecuQrpWithdrawResponse>> withdrawSecuQrp(@Path("counterId")String counterId, @Body RequestBody requestBody);

    /**
     * Posts to secuQrpPreend but reads the reply as SecuQrpWithdrawResponse.
     */
    @POST("/api/counter-service/{counterId}/repurchase/secuQrpPreend")
    Observable<ApiBaseMessage<SecuQrpWithdrawResponse>> preendSecuQrp(@Path("counterId")String counterId, @Body RequestBody requestBody);

    /**
     * Posts to secuQrpOrderPrecall and, like preendSecuQrp, parses the reply as
     * SecuQrpWithdrawResponse.
     */
    @POST("/api/counter-service/{counterId}/repurchase/secuQrpOrderPrecall")
    Observable<ApiBaseMessage<SecuQrpWithdrawResponse>> precallSecuQrpOrder(@Path("counterId")String counterId, @Body RequestBody requestBody);

    /**
     * Under this name for SecuQprBusinQryActivity.kt; the endpoint of RepurchaseApi.alterSecuQrpOrderPreendPostpone.
     */
    @POST("/api/counter-service/{counterId}/repurchase/secuQrpOrderPreendAlterpostpone")
    Observable<ApiBaseMessage<SecuQrpOrderPreendAlterpostponeResponse>> alterQrpOrderPostpone(@Path("counterId")String counterId, @Body RequestBody requestBody);

    /**
     * Under this name for QrpbusinjourGetActivity.kt; the endpoint of RepurchaseApi.queryQrpBusinJournal.
     */
    @POST("/api/counter-service/{counterId}/repurchase/qrpbusinjourGet")
    Observable<ApiBaseMessage<List<QrpbusinjourGetResponse>>> qrpbusinjourGet(@Path("counterId")String counterId, @Body RequestBody requestBody);

    /**
     * Under this name for SecuQprBusinQryActivity.kt; the endpoint of RepurchaseApi.queryQrpBusin.
     */
    @POST("/api/counter-service/{counterId}/repurchase/qrpBusinQry")
    Observable<ApiBaseMessage<List<QrpBusinQryResponse>>> queryAutoRenewContracts(@Path("counterId")String counterId, @Body RequestBody requestBody);

    /**
     * Under this name for SecuQprEntrustCancelActivity.kt; the endpoint of RepurchaseApi.querySecuQrpEntrust.
     */
    @POST("/api/counter-service/{counterId}/repurchase/secuQrpEntrustQry")
    Observable<ApiBaseMessage<List<SecuQrpEntrustQryResponse>>> queryEntrustList(@Path("counterId")String counterId, @Body RequestBody requestBody);

    /**
     * Under this name for SecuQprBusinQryActivity.kt; the endpoint of RepurchaseApi.queryQrpBusin.
     */
    @POST("/api/counter-service/{counterId}/repurchase/qrpBusinQry")
    Observable<ApiBaseMessage<List<QrpBusinQryResponse>>> queryStopSequelContracts(@Path("counterId")String counterId, @Body RequestBody requestBody);

    /**
     * Under this name for SecuQprEntrustQryActivity.kt; the endpoint of RepurchaseApi.querySecuQrpEntrust.
     */
    @POST("/api/counter-service/{counterId}/repurchase/secuQrpEntrustQry")
    Observable<ApiBaseMessage<List<SecuQrpEntrustQryResponse>>> secuQrpEntrustQry(@Path("counterId")String counterId, @Body RequestBody requestBody);

    /**
     * Under this name for SecuQprReptQryActivity.kt; the endpoint of RepurchaseApi.queryQrpRept.
     */
    @POST("/api/counter-service/{counterId}/repurchase/qrpReptQry")
    Observable<ApiBaseMessage<List<SecuQrpReptQryResponse>>> secuQrpReptQry(@Path("counterId")String counterId, @Body RequestBody requestBody);

    /**
     * Under this name for SecuQprEntrustCancelActivity.kt; the endpoint of RepurchaseApi.withdrawSecuQrp.
     */
    @POST("/api/counter-service/{counterId}/repurchase/secuQrpWithdraw")
    Observable<ApiBaseMessage<SecuQrpWithdrawResponse>> withdrawEntrust(@Path("counterId")String counterId, @Body RequestBody requestBody);
}
