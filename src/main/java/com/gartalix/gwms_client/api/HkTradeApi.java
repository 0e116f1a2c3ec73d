/*
 * Declares Retrofit POST endpoints for Shanghai/Shenzhen–Hong Kong connect trading: code and price
 * lookup, order entry, same-day and historical order and trade queries, rate, quota and balance
 * queries, corporate action filing, and order withdrawal. Most paths sit under the hktrade prefix,
 * while a few sit under shhktrade or szhktrade instead. Each method fills counterId into the path,
 * forwards the caller's RequestBody unchanged with JSON Content-Type and Accept headers, and
 * returns an rx Observable of ApiBaseMessage around either a list or one object. queryDeals,
 * queryExchangeRates, assetHksecuprtTradeQry and hktradeSecuprtWithdraw repeat the paths and
 * result types of earlier methods, so endpoint changes must be applied under both names. With
 * Retrofit's RxJava call adapter, each subscription sends a fresh request, which matters most for
 * the submit, entry and withdraw calls.
 */
package com.gartalix.gwms_client.api;

import com.gartalix.gwms_client.api.model.generic.ApiBaseMessage;
import com.gartalix.gwms_client.api.model.stock.hk_connect.AssetHksecuprtTradeQryResponse;
import com.gartalix.gwms_client.api.model.stock.hk_connect.ExtcbsCorporateactionRptResponse;
import com.gartalix.gwms_client.api.model.stock.hk_connect.ExtuserExchangedateQryResponse;
import com.gartalix.gwms_client.api.model.stock.hk_connect.HisFundstockQryResponse;
import com.gartalix.gwms_client.api.model.stock.hk_connect.HisHksecuprtTradeQryResponse;
import com.gartalix.gwms_client.api.model.stock.hk_connect.HkHisBusinessQryResponse;
import com.gartalix.gwms_client.api.model.stock.hk_connect.HkStkcodeQryResponse;
import com.gartalix.gwms_client.api.model.stock.hk_connect.HktradeBalanceGetResponse;
import com.gartalix.gwms_client.api.model.stock.hk_connect.HktradeEnBuyResponse;
import com.gartalix.gwms_client.api.model.stock.hk_connect.HktradePriceQryResponse;
import com.gartalix.gwms_client.api.model.stock.hk_connect.HktradeQuotaQryResponse;
import com.gartalix.gwms_client.api.model.stock.hk_connect.HktradeRateQryResponse;
import com.gartalix.gwms_client.api.model.stock.hk_connect.HktradeSecuprtRealtimeQryResponse;
import com.gartalix.gwms_client.api.model.stock.hk_connect.HktradeSecuprtTradeResponse;
import com.gartalix.gwms_client.api.model.stock.hk_connect.HktradeSecuprtWithdrawResponse;
import com.gartalix.gwms_client.api.model.stock.hk_connect.OutSecuHkCorpbehaviorResponse;
import com.gartalix.gwms_client.api.model.stock.hk_connect.SecuHkcodeEnterResponse;
import com.gartalix.gwms_client.api.model.stock.hk_connect.SecuHkpriceQryResponse;
import com.gartalix.gwms_client.api.model.stock.hk_connect.SecuHkstockQryResponse;
import com.gartalix.gwms_client.api.model.stock.hk_connect.SzhktradePriceQryResponse;

import java.util.List;

import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import rx.Observable;

/**
 * 沪深港通API
 *
 */
public interface HkTradeApi {

    /**
     * Returns a list of SecuHkstockQry records from the hktrade prefix. Like every method here, it
     * declares no query parameters, so all filters travel inside the JSON RequestBody the caller
     * builds. Changing what is queried therefore means changing that body, not this signature.
     */
    @Headers(value = {"Content-Type: application/json", "Accept: application/json"})
    @POST("/api/counter-service/{counterId}/hktrade/secuHkstockQry")
    Observable<ApiBaseMessage<List<SecuHkstockQryResponse>>> querySecuHkstock(@Path("counterId") String counterId, @Body RequestBody requestBody);

    /**
     * 证券现价查询
     */
    @Headers(value = {"Content-Type: application/json", "Accept: application/json"})
    @POST("/api/counter-service/{counterId}/hktrade/secuHkpriceQry")
    Observable<ApiBaseMessage<List<SecuHkpriceQryResponse>>> querySecuHkprice(@Path("counterId") String counterId, @Body RequestBody requestBody);

    /**
     * 证券代码录入
     */
    @Headers(value = {"Content-Type: application/json", "Accept: application/json"})
    @POST("/api/counter-service/{counterId}/hktrade/secuHkcodeEnter")
    Observable<ApiBaseMessage<SecuHkcodeEnterResponse>> enterSecuHkcode(@Path("counterId") String counterId, @Body RequestBody requestBody);

    /**
     * 提交
     */
    @Headers(value = {"Content-Type: application/json", "Accept: application/json"})
    @POST("/api/counter-service/{counterId}/hktrade/hktradeSecuprtTrade")
    Observable<ApiBaseMessage<HktradeSecuprtTradeResponse>> submitHktradeSecuprt(@Path("counterId") String counterId, @Body RequestBody requestBody);

    /**
     * 当日委托查询
     */
    @Headers(value = {"Content-Type: application/json", "Accept: application/json"})
    @POST("/api/counter-service/{counterId}/hktrade/hktradeSecuprtRealtimeQry")
    Observable<ApiBaseMessage<List<HktradeSecuprtRealtimeQryResponse>>> queryHktradeSecuprtRealtime(@Path("counterId") String counterId, @Body RequestBody requestBody);

    /**
     * 汇率查询
     */
    @Headers(value = {"Content-Type: application/json", "Accept: application/json"})
    @POST("/api/counter-service/{counterId}/hktrade/hktradeRateQry")
    Observable<ApiBaseMessage<List<HktradeRateQryResponse>>> queryHktradeRate(@Path("counterId") String counterId, @Body RequestBody requestBody);

    /**
     * 额度查询
     */
    @Headers(value = {"Content-Type: application/json", "Accept: application/json"})
    @POST("/api/counter-service/{counterId}/hktrade/hktradeQuotaQry")
    Observable<ApiBaseMessage<HktradeQuotaQryResponse>> queryHktradeQuota(@Path("counterId") String counterId, @Body RequestBody requestBody);

    /**
     * Posts the caller's body to hktradeEnBuy and returns one HktradeEnBuyResponse rather than a
     * list. Under Retrofit's RxJava adapter every subscription repeats the POST, so a retry or a
     * second subscriber sends this same body again.
     */
    @Headers(value = {"Content-Type: application/json", "Accept: application/json"})
    @POST("/api/counter-service/{counterId}/hktrade/hktradeEnBuy")
    Observable<ApiBaseMessage<HktradeEnBuyResponse>> enterHktradeBuy(@Path("counterId") String counterId, @Body RequestBody requestBody);

    /**
     * Queries hktradeBalanceGet and returns a list. This differs from the quota query above, whose
     * result is a single object, so callers iterate over records here rather than reading one.
     */
    @Headers(value = {"Content-Type: application/json", "Accept: application/json"})
    @POST("/api/counter-service/{counterId}/hktrade/hktradeBalanceGet")
    Observable<ApiBaseMessage<List<HktradeBalanceGetResponse>>> queryHktradeBalance(@Path("counterId") String counterId, @Body RequestBody requestBody);

    /**
     * 证券代码查询
     */
    @Headers(value = {"Content-Type: application/json", "Accept: application/json"})
    @POST("/api/counter-service/{counterId}/hktrade/hkStkcodeQry")
    Observable<ApiBaseMessage<List<HkStkcodeQryResponse>>> queryHkStkcode(@Path("counterId") String counterId, @Body RequestBody requestBody);

    /**
     * 交易日期查询
     */
    @Headers(value = {"Content-Type: application/json", "Accept: application/json"})
    @POST("/api/counter-service/{counterId}/hktrade/extuserExchangedateQry")
    Observable<ApiBaseMessage<List<ExtuserExchangedateQryResponse>>> queryExtuserExchangeDate(@Path("counterId") String counterId, @Body RequestBody requestBody);

    /**
     * 资产沪深港市场交易查询
     */
    @Headers(value = {"Content-Type: application/json", "Accept: application/json"})
    @POST("/api/counter-service/{counterId}/hktrade/assetHksecuprtTradeQry")
    Observable<ApiBaseMessage<List<AssetHksecuprtTradeQryResponse>>> queryAssetHksecuprtTrade(@Path("counterId") String counterId, @Body RequestBody requestBody);

    /**
     * Posts to the shhktrade prefix rather than hktrade and returns one HktradePriceQryResponse.
     * Its szhktrade counterpart, querySzhktradePrice, uses a different prefix and its own response
     * type, so callers need separate handling for each of the two price results.
     */
    @Headers(value = {"Content-Type: application/json", "Accept: application/json"})
    @POST("/api/counter-service/{counterId}/shhktrade/hktradePriceQry")
    Observable<ApiBaseMessage<HktradePriceQryResponse>> queryShhktradePrice(@Path("counterId") String counterId, @Body RequestBody requestBody);

    /**
     * 公司行为申报
     */
    @Headers(value = {"Content-Type: application/json", "Accept: application/json"})
    @POST("/api/counter-service/{counterId}/shhktrade/outSecuHkCorpbehavior")
    Observable<ApiBaseMessage<OutSecuHkCorpbehaviorResponse>> submitOutSecuHkCorpbehavior(@Path("counterId") String counterId, @Body RequestBody requestBody);

    /**
     * Posts to the szhktrade prefix, and its final segment starts with a capital letter, unlike
     * the hktrade paths. Retrofit sends the path exactly as written, so the case must match the
     * route the server exposes. The result is one ExtcbsCorporateactionRptResponse, not a list.
     */
    @Headers(value = {"Content-Type: application/json", "Accept: application/json"})
    @POST("/api/counter-service/{counterId}/szhktrade/ExtcbsCorporateactionRpt")
    Observable<ApiBaseMessage<ExtcbsCorporateactionRptResponse>> queryExtcbsCorporateactionRpt(@Path("counterId") String counterId, @Body RequestBody requestBody);

    /**
     * Also sits under szhktrade with a capitalised final segment, which Retrofit passes through
     * without changing its case. It returns a single SzhktradePriceQryResponse, the szhktrade-side
     * result next to queryShhktradePrice above.
     */
    @Headers(value = {"Content-Type: application/json", "Accept: application/json"})
    @POST("/api/counter-service/{counterId}/szhktrade/SzhktradePriceQry")
    Observable<ApiBaseMessage<SzhktradePriceQryResponse>> querySzhktradePrice(@Path("counterId") String counterId, @Body RequestBody requestBody);

    /**
     * Queries hisFundstockQry under the plain hktrade prefix and returns a list of
     * HisFundstockQryResponse. As with the history queries that follow, any filter has to be
     * carried inside the RequestBody, since the method declares only the counterId path parameter.
     */
    @Headers(value = {"Content-Type: application/json", "Accept: application/json"})
    @POST("/api/counter-service/{counterId}/hktrade/hisFundstockQry")
    Observable<ApiBaseMessage<List<HisFundstockQryResponse>>> queryHisFundstock(@Path("counterId") String counterId, @Body RequestBody requestBody);

    /**
     * 历史交易查询
     */
    @Headers(value = {"Content-Type: application/json", "Accept: application/json"})
    @POST("/api/counter-service/{counterId}/hktrade/hisHksecuprtTradeQry")
    Observable<ApiBaseMessage<List<HisHksecuprtTradeQryResponse>>> queryHisHksecuprtTrade(@Path("counterId") String counterId, @Body RequestBody requestBody);

    /**
     * 历史成交查询
     */
    @Headers(value = {"Content-Type: application/json", "Accept: application/json"})
    @POST("/api/counter-service/{counterId}/hktrade/hisBusinessQry")
    Observable<ApiBaseMessage<List<HkHisBusinessQryResponse>>> queryHkHisBusiness(@Path("counterId") String counterId, @Body RequestBody requestBody);

    /**
     * 撤单
     */
    @Headers(value = {"Content-Type: application/json", "Accept: application/json"})
    @POST("/api/counter-service/{counterId}/hktrade/hktradeSecuprtWithdraw")
    Observable<ApiBaseMessage<HktradeSecuprtWithdrawResponse>> withdrawHktradeSecuprt(@Path("counterId") String counterId, @Body RequestBody requestBody);

    /**
     * Under this name for StockHkConnectWithdrawFragment.kt; the endpoint of HkTradeApi.queryAssetHksecuprtTrade.
     */
    @Headers(value = {"Content-Type: application/json", "Accept: application/json"})
    @POST("/api/counter-service/{counterId}/hktrade/assetHksecuprtTradeQry")
    Observable<ApiBaseMessage<List<AssetHksecuprtTradeQryResponse>>> assetHksecuprtTradeQry(@Path("counterId") String counterId, @Body RequestBody requestBody);

    /**
     * Under this name for StockHkConnectWithdrawFragment.kt; the endpoint of HkTradeApi.withdrawHktradeSecuprt.
     */
    @Headers(value = {"Content-Type: application/json", "Accept: application/json"})
    @POST("/api/counter-service/{counterId}/hktrade/hktradeSecuprtWithdraw")
    Observable<ApiBaseMessage<HktradeSecuprtWithdrawResponse>> hktradeSecuprtWithdraw(@Path("counterId") String counterId, @Body RequestBody requestBody);

    /**
     * Under this name for HkConnectQueryDealFragment.kt; the endpoint of HkTradeApi.queryHktradeSecuprtRealtime.
     */
    @Headers(value = {"Content-Type: application/json", "Accept: application/json"})
    @POST("/api/counter-service/{counterId}/hktrade/hktradeSecuprtRealtimeQry")
    Observable<ApiBaseMessage<List<HktradeSecuprtRealtimeQryResponse>>> queryDeals(@Path("counterId") String counterId, @Body RequestBody requestBody);

    /**
     * Under this name for StockExchangeRateActivity.kt; the endpoint of HkTradeApi.queryHktradeRate.
     */
    @Headers(value = {"Content-Type: application/json", "Accept: application/json"})
    @POST("/api/counter-service/{counterId}/hktrade/hktradeRateQry")
    Observable<ApiBaseMessage<List<HktradeRateQryResponse>>> queryExchangeRates(@Path("counterId") String counterId, @Body RequestBody requestBody);
}
