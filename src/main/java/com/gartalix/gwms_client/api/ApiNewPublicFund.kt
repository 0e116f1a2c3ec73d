/*
 * Declares the Retrofit endpoints the client uses for public mutual funds: listing and searching
 * funds, checking and enabling digital signing, reading amount limits, opening a securities
 * account, reading reference values, and placing subscription, purchase, dividend-option, cancel
 * and redemption orders. Each method only describes a request. Retrofit builds the HTTP call and,
 * through an RxJava 1 call adapter, returns an Observable that sends the request once subscribed
 * and emits the decoded ApiBaseMessage wrapper. Callers serialise the JSON payload into a
 * RequestBody themselves, so the field names are set by the caller, not here. All counter-service
 * calls share one path layout keyed by counterId.
 */
package com.gartalix.gwms_client.api

import com.gartalix.gwms_client.api.model.generic.ApiBaseMessage
import com.gartalix.gwms_client.api.model.new_public_fund.FundSearchRsp
import com.gartalix.gwms_client.api.model.new_public_fund.GetAmountLimitInfoResponse
import com.gartalix.gwms_client.api.model.new_public_fund.GetFundsListsRsp
import com.gartalix.gwms_client.api.model.new_public_fund.GetSupportValuesResponse
import com.gartalix.gwms_client.api.model.new_public_fund.IsDigitalSignResponse
import com.gartalix.gwms_client.api.model.new_public_fund.SecumBonustpeAddRequest
import com.gartalix.gwms_client.api.model.new_public_fund.SecumProdcodeSimplyQryResponse
import com.gartalix.gwms_client.api.model.new_public_fund.SecumRedeemResponse
import com.gartalix.gwms_client.api.model.new_public_fund.SecumRedeemValuesResponse
import com.gartalix.gwms_client.api.model.new_public_fund.SecumSubApplyResponse
import com.gartalix.gwms_client.api.model.new_public_fund.SecumWithdrawResponse
import com.gartalix.gwms_client.api.model.new_public_fund.ZjextacctSecumacctOpenResponse
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import rx.Observable

interface ApiNewPublicFund {

    /**
     * 基金列表
     */
    @JvmSuppressWildcards
    @Headers("Content-Type: application/json", "Accept: application/json")
    @POST("/api/client-service/pof/quotation/getFundsLists")
    fun fundList(@Body body: RequestBody?): Observable<ApiBaseMessage<GetFundsListsRsp>>

    /**
     * 全产品搜索
     * */
    @Headers("Content-Type: application/json", "Accept: application/json")
    @POST("/api/client-service/guest/pof/fundSearch")
    fun fundSearch(@Body body: RequestBody?): Observable<ApiBaseMessage<FundSearchRsp>>

    /**
     * 查询数字签名
     * wmapp-service-client-info-isDigitalSign-get
     * @return Observable<ApiBaseMessage<IsDigitalSignResponse>>
     */
    @GET("/api/wmapp-service/client/info/isDigitalSign")
    fun isDigitalSign(): Observable<ApiBaseMessage<IsDigitalSignResponse>>

    /**
     * 数字签名开通
     * wmapp-service-client-info-doDigitalSign-get
     * @return Observable<ApiBaseMessage<Any>>
     */
    @GET("/api/wmapp-service/client/info/doDigitalSign")
    fun doDigitalSign(): Observable<ApiBaseMessage<Any>>

    /**
     * 基金限额
     * wmapp-service-pof-product-getAmountLimitInfo-get
     * @param fundCode String
     * @param taCode String
     * @return Observable<ApiBaseMessage<GetAmountLimitInfoResponse>>
     */
    @GET("/api/wmapp-service/pof/product/getAmountLimitInfo")
    fun getAmountLimitInfo(
        @Query("fundCode") fundCode: String,
        @Query("taCode") taCode: String
    ): Observable<ApiBaseMessage<GetAmountLimitInfoResponse>>

    /**
     * 证券账户开户
     * @param counterId String?
     * @param body RequestBody
     * @return Observable<ApiBaseMessage<ZjextacctSecumacctOpenResponse>>
     */
    @JvmSuppressWildcards
    @Headers("Content-Type: application/json", "Accept: application/json")
    @POST("/api/counter-service/{counterId}/pof/zjextacctSecumacctOpen")
    fun zjextacctSecumacctOpen(@Path("counterId") counterId: String?, @Body body: RequestBody): Observable<ApiBaseMessage<ZjextacctSecumacctOpenResponse>>

    /**
     * 基准参数查询
     * @param counterId String?
     * @param body RequestBody?
     * @return Observable<ApiBaseMessage<GetSupportValuesResponse>>
     */
    @JvmSuppressWildcards
    @Headers("Content-Type: application/json", "Accept: application/json")
    @POST("/api/counter-service/{counterId}/pof/support/getAllValues")
    fun getAllValues(
        @Path("counterId") counterId: String?,
        @Body body: RequestBody?
    ): Observable<ApiBaseMessage<GetSupportValuesResponse>>

    /**
     * 产品代码简要查询
     * @param counterId String?
     * @param body RequestBody?
     * @return Observable<ApiBaseMessage<List<SecumProdcodeSimplyQryResponse>>>
     */
    @JvmSuppressWildcards
    @Headers("Content-Type: application/json", "Accept: application/json")
    @POST("/api/counter-service/{counterId}/pof/secumProdcodeSimplyQry")
    fun secumProdcodeSimplyQry(
        @Path("counterId") counterId: String?,
        @Body body: RequestBody?
    ): Observable<ApiBaseMessage<List<SecumProdcodeSimplyQryResponse>>>

    /**
     * 基金认购
     * @param counterId String?
     * @param body RequestBody
     * @return Observable<ApiBaseMessage<SecumSubApplyResponse>>
     */
    @JvmSuppressWildcards
    @Headers("Content-Type: application/json", "Accept: application/json")
    @POST("/api/counter-service/{counterId}/pof/secumSub")
    fun secumSub(
        @Path("counterId") counterId: String?,
        @Body body: RequestBody
    ): Observable<ApiBaseMessage<SecumSubApplyResponse>>

    /**
     * 基金申购
     * @param counterId String?
     * @param body RequestBody
     * @return Observable<ApiBaseMessage<SecumSubApplyResponse>>
     */
    @JvmSuppressWildcards
    @Headers("Content-Type: application/json", "Accept: application/json")
    @POST("/api/counter-service/{counterId}/pof/secumApply")
    fun secumApply(
        @Path("counterId") counterId: String?,
        @Body body: RequestBody
    ): Observable<ApiBaseMessage<SecumSubApplyResponse>>


    /**
     * 添加分红方式
     * @param counterId String?
     * @param body RequestBody
     * @return Observable<ApiBaseMessage<SecumBonustpeAddRequest>>
     */
    @JvmSuppressWildcards
    @Headers("Content-Type: application/json", "Accept: application/json")
    @POST("/api/counter-service/{counterId}/pof/secumBonustpeAdd")
    fun secumBonustpeAdd(
        @Path("counterId") counterId: String?,
        @Body body: RequestBody
    ): Observable<ApiBaseMessage<SecumBonustpeAddRequest>>

    /**
     * 公募基金撤单
     * @param counterId String?
     * @param body RequestBody
     * @return Observable<ApiBaseMessage<SecumWithdrawResponse>>
     */
    @JvmSuppressWildcards
    @Headers("Content-Type: application/json", "Accept: application/json")
    @POST("/api/counter-service/{counterId}/pof/secumWithdraw")
    fun secumWithdraw(
        @Path("counterId") counterId: String?,
        @Body body: RequestBody
    ): Observable<ApiBaseMessage<SecumWithdrawResponse>>

    /**
     * 公募基金赎回
     * @param counterId String?
     * @param body RequestBody
     * @return Observable<ApiBaseMessage<SecumRedeemResponse>>
     */
    @JvmSuppressWildcards
    @Headers("Content-Type: application/json", "Accept: application/json")
    @POST("/api/counter-service/{counterId}/pof/secumRedeem")
    fun secumRedeem(
        @Path("counterId") counterId: String?,
        @Body body: RequestBody
    ): Observable<ApiBaseMessage<SecumRedeemResponse>>

    /**
     * 基准参数查询-赎回类
     * @param counterId String?
     * @param body RequestBody
     * @return Observable<ApiBaseMessage<SecumRedeemValuesResponse>>
     */
    @JvmSuppressWildcards
    @Headers("Content-Type: application/json", "Accept: application/json")
    @POST("/api/counter-service/{counterId}/pof/support/getRedeemValues")
    fun getRedeemValues(
        @Path("counterId") counterId: String?,
        @Body body: RequestBody
    ): Observable<ApiBaseMessage<SecumRedeemValuesResponse>>
}
