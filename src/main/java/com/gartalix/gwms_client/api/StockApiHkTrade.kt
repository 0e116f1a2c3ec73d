/*
 * Declares the Retrofit endpoints for Hong Kong stock trading on counter 06: account login, asset
 * and position queries, security lookup, placing, modifying and cancelling orders, and current and
 * historical order and business queries. Every path hard-codes the counter id 06 rather than
 * taking it as a parameter, so changing the counter means editing each annotation. Each method
 * POSTs a JSON RequestBody built by the caller and returns an Observable that emits an
 * ApiBaseMessage once subscribed. A null body is rejected by Retrofit when the request is built.
 */
package com.gartalix.gwms_client.api

import com.gartalix.gwms_client.api.model.generic.ApiBaseMessage
import com.gartalix.gwms_client.api.model.stock.hk_trade.AccountLoginResponse
import com.gartalix.gwms_client.api.model.stock.hk_trade.HKSecuEntrustModifyResponse
import com.gartalix.gwms_client.api.model.stock.hk_trade.HKSecuEntrustResponse
import com.gartalix.gwms_client.api.model.stock.hk_trade.OmsHkClientFundQryResponse
import com.gartalix.gwms_client.api.model.stock.hk_trade.OmsHkHisBusinessQryResponse
import com.gartalix.gwms_client.api.model.stock.hk_trade.OmsHkHisEntrustQryResponse
import com.gartalix.gwms_client.api.model.stock.hk_trade.OmsHkSecuEntrustQryResponse
import com.gartalix.gwms_client.api.model.stock.hk_trade.OmsHkSecuEntrustWithdrawResponse
import com.gartalix.gwms_client.api.model.stock.hk_trade.OmsHkSecuRealtimeQryResponse
import com.gartalix.gwms_client.api.model.stock.hk_trade.OmsHkSecuStockQryResponse
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST
import rx.Observable

/**
 * HK Trade counterId为06
 */
interface StockApiHkTrade {

    /**
     * Account登录
     *
     */
    @Headers(
        "Content-Type: application/json",
        "Accept: application/json"
    )
    @POST("/api/counter-service/06/account/login")
    fun login(@Body body: RequestBody?): Observable<ApiBaseMessage<AccountLoginResponse>>


    /**
     * 历史业务查询
     *
     * @param body RequestBody?
     * @return Observable<ApiBaseMessage<List<OmsHkHisBusinessQryResponse>>>
     */
    @JvmSuppressWildcards
    @Headers(
        "Content-Type: application/json",
        "Accept: application/json"
    )
    /**
     * Historical business records come back as a List inside the message payload, and the query
     * filters are whatever the caller puts in the body.
     */
    @POST("/api/counter-service/06/hkSecurity/hisBusinessQry")
    fun hisBusinessQry(@Body body: RequestBody?): Observable<ApiBaseMessage<List<OmsHkHisBusinessQryResponse>>>

    /**
     * 历史委托查询
     *
     * @param body RequestBody?
     * @return Observable<ApiBaseMessage<List<OmsHkHisEntrustQryResponse>>>
     */
    @JvmSuppressWildcards
    @Headers(
        "Content-Type: application/json",
        "Accept: application/json"
    )
    /**
     * Historical orders are also returned as a List. This call is separate from secuEntrustQry,
     * which has its own path and item type.
     */
    @POST("/api/counter-service/06/hkSecurity/hisEntrustQry")
    fun hisEntrustQry(@Body body: RequestBody?): Observable<ApiBaseMessage<List<OmsHkHisEntrustQryResponse>>>

    /**
     * 股票委托查询
     *
     * @param body RequestBody?
     * @return Observable<ApiBaseMessage<List<OmsHkSecuEntrustQryResponse>>>
     */
    @JvmSuppressWildcards
    @Headers(
        "Content-Type: application/json",
        "Accept: application/json"
    )
    /**
     * Queries current orders and returns a List of OmsHkSecuEntrustQryResponse.
     */
    @POST("/api/counter-service/06/hkSecurity/secuEntrustQry")
    fun secuEntrustQry(@Body body: RequestBody?): Observable<ApiBaseMessage<List<OmsHkSecuEntrustQryResponse>>>

    /**
     * 持仓查询
     */
    @JvmSuppressWildcards
    @Headers(
        "Content-Type: application/json",
        "Accept: application/json"
    )
    /**
     * Serves the position query despite the realtime name, with each holding as one List element.
     */
    @POST("/api/counter-service/06/hkSecurity/secuRealtimeQry")
    fun secuRealtimeQry(@Body body: RequestBody?): Observable<ApiBaseMessage<List<OmsHkSecuRealtimeQryResponse>>>

    /**
     * 证券信息查询
     * @param body RequestBody?
     * @return Observable<ApiBaseMessage<List<OmsHkSecuStockQryResponse>>>
     */
    @JvmSuppressWildcards
    @Headers(
        "Content-Type: application/json",
        "Accept: application/json"
    )
    /**
     * Looks up security information and returns the result as a List of OmsHkSecuStockQryResponse.
     */
    @POST("/api/counter-service/06/hkSecurity/secuStockQry")
    fun secuStockQry(@Body body: RequestBody?): Observable<ApiBaseMessage<List<OmsHkSecuStockQryResponse>>>

    /**
     * 证券委托撤单
     * @param body RequestBody?
     * @return Observable<ApiBaseMessage<OmsHkSecuEntrustWithdrawResponse>>
     */
    @JvmSuppressWildcards
    @Headers(
        "Content-Type: application/json",
        "Accept: application/json"
    )
    /**
     * Cancels an order. Unlike the query calls, it returns a single
     * OmsHkSecuEntrustWithdrawResponse rather than a List.
     */
    @POST("/api/counter-service/06/hkSecurity/secuEntrustWithdraw")
    fun secuEntrustWithdraw(@Body body: RequestBody?): Observable<ApiBaseMessage<OmsHkSecuEntrustWithdrawResponse>>

    /**
     * 证券委托业务
     *
     * @param body RequestBody?
     * @return Observable<ApiBaseMessage<HKSecuEntrustResponse>>
     */
    @JvmSuppressWildcards
    @Headers(
        "Content-Type: application/json",
        "Accept: application/json"
    )
    /**
     * Places a new order. The order fields travel only in the caller's body, and the reply is a
     * single HKSecuEntrustResponse.
     */
    @POST("/api/counter-service/06/hkSecurity/secuEntrust")
    fun secuEntrust(@Body body: RequestBody?): Observable<ApiBaseMessage<HKSecuEntrustResponse>>


    /**
     * 证券改单委托
     *
     * @param body RequestBody?
     * @return Observable<ApiBaseMessage<HKSecuEntrustModifyResponse>>
     */
    @JvmSuppressWildcards
    @Headers(
        "Content-Type: application/json",
        "Accept: application/json"
    )
    /**
     * Modifies an existing order through its own path, separate from placing and cancelling, and
     * returns HKSecuEntrustModifyResponse.
     */
    @POST("/api/counter-service/06/hkSecurity/secuEntrustModify")
    fun secuEntrustModify(@Body body: RequestBody?): Observable<ApiBaseMessage<HKSecuEntrustModifyResponse>>

    /**
     * 资产查询
     * @param body RequestBody?
     * @return Observable<ApiBaseMessage<List<OmsHkClientFundQryResponse>>>
     */
    @JvmSuppressWildcards
    @Headers(
        "Content-Type: application/json",
        "Accept: application/json"
    )
    /**
     * Asset query under the account prefix, like login. Results arrive as a List, so callers
     * handle zero or more entries.
     */
    @POST("/api/counter-service/06/account/clientFundQry")
    fun clientFundQry(@Body body: RequestBody?): Observable<ApiBaseMessage<List<OmsHkClientFundQryResponse>>>

}
