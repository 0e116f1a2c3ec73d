/*
 * Declares a Retrofit interface whose methods each send a POST to a counter-service path in the
 * security, depository or general group. The caller's counterId is placed into the URL and a
 * RequestBody built by the caller is sent as the payload. Every method returns an rx Observable of
 * ApiBaseMessage, which wraps one response object, a list of them, or, for the batch entrust
 * calls, a list of nested ApiBaseMessage results. Some method names share a path and response type
 * and differ only in name. The interface holds no state, and Retrofit builds its implementation
 * from the annotations.
 */
package com.gartalix.gwms_client.api;

import com.gartalix.gwms_client.api.model.generic.ApiBaseMessage;
import com.gartalix.gwms_client.api.model.stock.after_hour_trading.AssetSecuprtRealtimeQryResponse;
import com.gartalix.gwms_client.api.model.stock.after_hour_trading.AssetSecuprtTradeQryResponse;
import com.gartalix.gwms_client.api.model.stock.after_hour_trading.AssetSecuprtTradeResponse;
import com.gartalix.gwms_client.api.model.stock.after_hour_trading.AssetSecuprtTradeWthdrawResponse;
import com.gartalix.gwms_client.api.model.stock.after_hour_trading.HisSecuprtTradeQryResponse;
import com.gartalix.gwms_client.api.model.stock.new_stock_apply.AssetSecuIpoInfoResponse;
import com.gartalix.gwms_client.api.model.stock.new_stock_apply.ClientExactFundAllQryResponse;
import com.gartalix.gwms_client.api.model.stock.new_stock_apply.HisLuckyInfoQryResponse;
import com.gartalix.gwms_client.api.model.stock.new_stock_apply.HisMatchInfoQryResponse;
import com.gartalix.gwms_client.api.model.stock.new_stock_apply.IpoScienceTechCodeQryResponse;
import com.gartalix.gwms_client.api.model.stock.new_stock_apply.NewStkCodeQryResponse;
import com.gartalix.gwms_client.api.model.stock.new_stock_apply.SecuCodeEnterResponse;
import com.gartalix.gwms_client.api.model.stock.new_stock_apply.SecuEntrustResponse;
import com.gartalix.gwms_client.api.model.stock.new_stock_apply.SecuGapTotalQryResponse;
import com.gartalix.gwms_client.api.model.stock.new_stock_apply.SecusubequitQryResponse;
import com.gartalix.gwms_client.api.model.stock.stock_trade_universal.ClientStkacctQryResponse;

import java.util.List;

import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import rx.Observable;

public interface CounterServiceApi {
    /**
     * 资产管理机构基本信息查询
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/api/counter-service/{counterId}/security/assetSecuIpoInfoQry")
    Observable<ApiBaseMessage<List<AssetSecuIpoInfoResponse>>> queryAssetSecuIpoInfo(@Path("counterId") String counterId, @Body RequestBody body);

    /**
     * 客户额度信息
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/api/counter-service/{counterId}/depository/clientExactFundAllQry")
    Observable<ApiBaseMessage<List<ClientExactFundAllQryResponse>>> queryClientExactFundAll(@Path("counterId") String counterId, @Body RequestBody body);

    /**
     * 客户证券账户查询
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/api/counter-service/{counterId}/security/clientStkacctQry")
    Observable<ApiBaseMessage<List<ClientStkacctQryResponse>>> queryClientStkacct(@Path("counterId") String counterId, @Body RequestBody body);

    /**
     * 历史打新中签查询
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/api/counter-service/{counterId}/security/hisLuckyInfoQry")
    Observable<ApiBaseMessage<List<HisLuckyInfoQryResponse>>> queryHisLuckyInfo(@Path("counterId") String counterId, @Body RequestBody body);

    /**
     * 历史配号查询
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/api/counter-service/{counterId}/security/hisMatchInfoQry")
    Observable<ApiBaseMessage<List<HisMatchInfoQryResponse>>> queryHisMatchInfo(@Path("counterId") String counterId, @Body RequestBody body);

    /**
     * 申购代码列表查询
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/api/counter-service/{counterId}/security/newStkCodeQry")
    Observable<ApiBaseMessage<List<NewStkCodeQryResponse>>> queryNewStkCode(@Path("counterId") String counterId, @Body RequestBody body);

    /**
     * 查询指定日期的申购列表
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/api/counter-service/{counterId}/security/newDateStkcodeQry")
    Observable<ApiBaseMessage<List<NewStkCodeQryResponse>>> queryNewDateStkcode(@Path("counterId") String counterId, @Body RequestBody body);

    /**
     * 申购额度查询
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/api/counter-service/{counterId}/security/secuCodeEnter")
    Observable<ApiBaseMessage<SecuCodeEnterResponse>> enterSecuCode(@Path("counterId") String counterId, @Body RequestBody body);

    /**
     * Under this name for NewOTCMarketTradeFragment.kt (the price strategies of a NEEQ code); the endpoint of enterSecuCode.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/api/counter-service/{counterId}/security/secuCodeEnter")
    Observable<ApiBaseMessage<SecuCodeEnterResponse>> queryStrategyList(@Path("counterId") String counterId, @Body RequestBody body);

    /**
     * 配号申购可用金额查询
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/api/counter-service/{counterId}/security/secuPriceQry")
    Observable<ApiBaseMessage<SecuCodeEnterResponse>> querySecuPrice(@Path("counterId") String counterId, @Body RequestBody body);

    /**
     * 证券申购
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/api/counter-service/{counterId}/security/secuEntrust")
    Observable<ApiBaseMessage<SecuEntrustResponse>> entrustSecu(@Path("counterId") String counterId, @Body RequestBody body);

    /**
     * 综合证券账户子份额分类查询
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/api/counter-service/{counterId}/security/secusubequityQry")
    Observable<ApiBaseMessage<List<SecusubequitQryResponse>>> querySecusubequity(@Path("counterId") String counterId, @Body RequestBody body);

    /**
     * 资产管理机构证券交易委托
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/api/counter-service/{counterId}/general/assetSecuprtTrade")
    Observable<ApiBaseMessage<AssetSecuprtTradeResponse>> assetSecuprtTrade(@Path("counterId") String counterId, @Body RequestBody body);

    /**
     * 资产管理机构交易撤单
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/api/counter-service/{counterId}/general/assetSecuprtTradeWthdraw")
    Observable<ApiBaseMessage<AssetSecuprtTradeWthdrawResponse>> withdrawAssetSecuprtTrade(@Path("counterId") String counterId, @Body RequestBody body);

    /**
     * 资产管理机构交易委托查询
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/api/counter-service/{counterId}/general/assetSecuprtTradeQry")
    Observable<ApiBaseMessage<List<AssetSecuprtTradeQryResponse>>> queryAssetSecuprtTrade(@Path("counterId") String counterId, @Body RequestBody body);

    /**
     * 资产管理机构证券份额即时查询
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/api/counter-service/{counterId}/general/assetSecuprtRealtimeQry")
    Observable<ApiBaseMessage<List<AssetSecuprtRealtimeQryResponse>>> queryAssetSecuprtRealtime(@Path("counterId") String counterId, @Body RequestBody body);

    /**
     * 历史资产管理机构证券交易成交查询
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/api/counter-service/{counterId}/general/hisSecuprtTradeQry")
    Observable<ApiBaseMessage<List<HisSecuprtTradeQryResponse>>> queryHisSecuprtTrade(@Path("counterId") String counterId, @Body RequestBody body);

    /**
     * 科创板代码列表查询
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/api/counter-service/{counterId}/security/ipoScienceTechCodeQry")
    Observable<ApiBaseMessage<IpoScienceTechCodeQryResponse>> queryIpoScienceTechCode(@Path("counterId") String counterId, @Body RequestBody body);


    /**
     * 批量证券申购
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/api/counter-service/{counterId}/security/batchSecuEntrust")
    Observable<ApiBaseMessage<List<ApiBaseMessage<SecuEntrustResponse>>>> batchEntrustSecu(@Path("counterId") String counterId, @Body RequestBody body);

    /**
     * 多账户新股额度汇总查询
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/api/counter-service/{counterId}/security/secuGapTotalQry")
    Observable<ApiBaseMessage<SecuGapTotalQryResponse>> querySecuGapTotal(@Path("counterId") String counterId, @Body RequestBody body);

    /**
     * Under this name for StockAfterHourTradingQueryDealFragment.kt; the endpoint of CounterServiceApi.queryAssetSecuprtRealtime.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/api/counter-service/{counterId}/general/assetSecuprtRealtimeQry")
    Observable<ApiBaseMessage<List<AssetSecuprtRealtimeQryResponse>>> assetSecuprtRealtimeQry(@Path("counterId") String counterId, @Body RequestBody body);

    /**
     * Under this name for StockQueryNetworkVotingActivity.kt; the endpoint of CounterServiceApi.queryAssetSecuprtTrade.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/api/counter-service/{counterId}/general/assetSecuprtTradeQry")
    Observable<ApiBaseMessage<List<AssetSecuprtTradeQryResponse>>> assetSecuprtTradeQry(@Path("counterId") String counterId, @Body RequestBody body);

    /**
     * Under this name for StockNetworkVotingDetailActivity.kt; the endpoint of CounterServiceApi.batchEntrustSecu.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/api/counter-service/{counterId}/security/batchSecuEntrust")
    Observable<ApiBaseMessage<List<ApiBaseMessage<SecuEntrustResponse>>>> batchSecuEntrust(@Path("counterId") String counterId, @Body RequestBody body);

    /**
     * Under this name for ExchangeFundActivity.kt; the endpoint of CounterServiceApi.queryClientExactFundAll.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/api/counter-service/{counterId}/depository/clientExactFundAllQry")
    Observable<ApiBaseMessage<List<ClientExactFundAllQryResponse>>> clientExactFundAllQry(@Path("counterId") String counterId, @Body RequestBody body);

    /**
     * Under this name for ExchangeFundActivity.kt; the endpoint of CounterServiceApi.queryClientStkacct.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/api/counter-service/{counterId}/security/clientStkacctQry")
    Observable<ApiBaseMessage<List<ClientStkacctQryResponse>>> clientStkacctQry(@Path("counterId") String counterId, @Body RequestBody body);

    /**
     * Under this name for PendingPaymentQryActivity.kt; the endpoint of CounterServiceApi.queryAssetSecuIpoInfo.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/api/counter-service/{counterId}/security/assetSecuIpoInfoQry")
    Observable<ApiBaseMessage<List<AssetSecuIpoInfoResponse>>> getAssetSecuIpoInfoQry(@Path("counterId") String counterId, @Body RequestBody body);

    /**
     * Under this name for StockAfterHourTradingWithDrawFragment.kt; the endpoint of CounterServiceApi.queryAssetSecuprtTrade.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/api/counter-service/{counterId}/general/assetSecuprtTradeQry")
    Observable<ApiBaseMessage<List<AssetSecuprtTradeQryResponse>>> queryAfterHourTradeOrders(@Path("counterId") String counterId, @Body RequestBody body);

    /**
     * Under this name for NewOTCMarketTradeFragment.kt; the endpoint of CounterServiceApi.queryClientExactFundAll.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/api/counter-service/{counterId}/depository/clientExactFundAllQry")
    Observable<ApiBaseMessage<List<ClientExactFundAllQryResponse>>> queryEnableBalance(@Path("counterId") String counterId, @Body RequestBody body);

    /**
     * Under this name for MonetaryEtfRedeemActivity.kt; the endpoint of CounterServiceApi.queryClientStkacct.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/api/counter-service/{counterId}/security/clientStkacctQry")
    Observable<ApiBaseMessage<List<ClientStkacctQryResponse>>> queryStockAccount(@Path("counterId") String counterId, @Body RequestBody body);

    /**
     * Under this name for HisLuckyInfoDetailQryActivity.kt; the endpoint of CounterServiceApi.querySecuGapTotal.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/api/counter-service/{counterId}/security/secuGapTotalQry")
    Observable<ApiBaseMessage<SecuGapTotalQryResponse>> secuGapTotalQry(@Path("counterId") String counterId, @Body RequestBody body);

    /**
     * Under this name for StockAfterHourTradingTradeFragment.kt; the endpoint of CounterServiceApi.assetSecuprtTrade.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/api/counter-service/{counterId}/general/assetSecuprtTrade")
    Observable<ApiBaseMessage<AssetSecuprtTradeResponse>> submitAfterHourTradeEntrust(@Path("counterId") String counterId, @Body RequestBody body);

    /**
     * Under this name for StockAfterHourTradingWithDrawFragment.kt; the endpoint of CounterServiceApi.withdrawAssetSecuprtTrade.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/api/counter-service/{counterId}/general/assetSecuprtTradeWthdraw")
    Observable<ApiBaseMessage<AssetSecuprtTradeWthdrawResponse>> withdrawAfterHourTradeOrder(@Path("counterId") String counterId, @Body RequestBody body);
}
