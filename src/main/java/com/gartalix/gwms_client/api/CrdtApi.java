/*
 * Declares, for Retrofit, the HTTP calls a client makes to the counter service's credit endpoints.
 * Each abstract method becomes one POST: counterId is put into a path template, and the caller's
 * ready-made OkHttp RequestBody is sent as the body without conversion. The reply JSON is parsed
 * into the ApiBaseMessage type the method declares, and a List type argument means the payload
 * must arrive as a JSON array. Every path starts with "/", so it resolves against the base URL's
 * host root and replaces any path the base URL carries. Nothing is sent until the returned rx
 * Observable is subscribed, so the Retrofit instance needs an RxJava 1 call adapter and a
 * converter for these models; several endpoints are declared twice under different names further
 * down, and both copies must change together.
 */
package com.gartalix.gwms_client.api;

import com.gartalix.gwms_client.api.model.generic.ApiBaseMessage;
import com.gartalix.gwms_client.api.model.my.BankAccQryResponse;
import com.gartalix.gwms_client.api.model.my.BankTransferQryResponse;
import com.gartalix.gwms_client.api.model.my.BankTransferResponse;
import com.gartalix.gwms_client.api.model.stock.StockPositionItem;
import com.gartalix.gwms_client.api.model.stock.crdt.response.ClientAssetDebitQryResponse;
import com.gartalix.gwms_client.api.model.stock.crdt.response.ClientCashGroupInfoQryResponse;
import com.gartalix.gwms_client.api.model.stock.crdt.response.ClientEnfinSecuQryResponse;
import com.gartalix.gwms_client.api.model.stock.crdt.response.ClientHisDebitModQryResponse;
import com.gartalix.gwms_client.api.model.stock.crdt.response.ClientHisDebitModResponse;
import com.gartalix.gwms_client.api.model.stock.crdt.response.ClientQuotaModQryResponse;
import com.gartalix.gwms_client.api.model.stock.crdt.response.ClientSecuGroupInfoQryResponse;
import com.gartalix.gwms_client.api.model.stock.crdt.response.CrdtAcctRelationQryResponse;
import com.gartalix.gwms_client.api.model.stock.crdt.response.CrdtAssinEntrustEntryResponse;
import com.gartalix.gwms_client.api.model.stock.crdt.response.CrdtAssureCodeQryResponse;
import com.gartalix.gwms_client.api.model.stock.crdt.response.CrdtBankargQryResponse;
import com.gartalix.gwms_client.api.model.stock.crdt.response.CrdtBusinessflagQryResponse;
import com.gartalix.gwms_client.api.model.stock.crdt.response.CrdtCashReturnResponse;
import com.gartalix.gwms_client.api.model.stock.crdt.response.CrdtClientAllQryResponse;
import com.gartalix.gwms_client.api.model.stock.crdt.response.CrdtClientEntrustwayQryResponse;
import com.gartalix.gwms_client.api.model.stock.crdt.response.CrdtClientLoginResponse;
import com.gartalix.gwms_client.api.model.stock.crdt.response.CrdtClientModResponse;
import com.gartalix.gwms_client.api.model.stock.crdt.response.CrdtClientPwdModResponse;
import com.gartalix.gwms_client.api.model.stock.crdt.response.CrdtClientStkacctQryResponse;
import com.gartalix.gwms_client.api.model.stock.crdt.response.CrdtCompactQryResponse;
import com.gartalix.gwms_client.api.model.stock.crdt.response.CrdtCompactQuotaApplyResponse;
import com.gartalix.gwms_client.api.model.stock.crdt.response.CrdtCompactQuotaModResponse;
import com.gartalix.gwms_client.api.model.stock.crdt.response.CrdtConditionCheckResponse;
import com.gartalix.gwms_client.api.model.stock.crdt.response.CrdtContractQryResponse;
import com.gartalix.gwms_client.api.model.stock.crdt.response.CrdtCounterFroResponse;
import com.gartalix.gwms_client.api.model.stock.crdt.response.CrdtCrditFroResponse;
import com.gartalix.gwms_client.api.model.stock.crdt.response.CrdtCrditReturnResponse;
import com.gartalix.gwms_client.api.model.stock.crdt.response.CrdtCrditUnfroResponse;
import com.gartalix.gwms_client.api.model.stock.crdt.response.CrdtDebitTransResponse;
import com.gartalix.gwms_client.api.model.stock.crdt.response.CrdtEnBuyGetResponse;
import com.gartalix.gwms_client.api.model.stock.crdt.response.CrdtEnSellGetResponse;
import com.gartalix.gwms_client.api.model.stock.crdt.response.CrdtEntransAmountGetRsp;
import com.gartalix.gwms_client.api.model.stock.crdt.response.CrdtEntransEntrustQryResponse;
import com.gartalix.gwms_client.api.model.stock.crdt.response.CrdtEntransWithDrawResponse;
import com.gartalix.gwms_client.api.model.stock.crdt.response.CrdtEntrustResponse;
import com.gartalix.gwms_client.api.model.stock.crdt.response.CrdtFundaccountQryResponse;
import com.gartalix.gwms_client.api.model.stock.crdt.response.CrdtFundacctAssetResponse;
import com.gartalix.gwms_client.api.model.stock.crdt.response.CrdtHisClentjourQryResponse;
import com.gartalix.gwms_client.api.model.stock.crdt.response.CrdtHisFinancingDebitOrderQryResponse;
import com.gartalix.gwms_client.api.model.stock.crdt.response.CrdtHisSecuLoanDebitOrderQryResponse;
import com.gartalix.gwms_client.api.model.stock.crdt.response.CrdtNexttradedateQryResponse;
import com.gartalix.gwms_client.api.model.stock.crdt.response.CrdtNotificationEntryResponse;
import com.gartalix.gwms_client.api.model.stock.crdt.response.CrdtNotificationQryResponse;
import com.gartalix.gwms_client.api.model.stock.crdt.response.CrdtOfClientrisklevelSetResponse;
import com.gartalix.gwms_client.api.model.stock.crdt.response.CrdtPreDebitBackCancelResponse;
import com.gartalix.gwms_client.api.model.stock.crdt.response.CrdtPreQuotaQryResponse;
import com.gartalix.gwms_client.api.model.stock.crdt.response.CrdtPreQuotaResponse;
import com.gartalix.gwms_client.api.model.stock.crdt.response.CrdtProfitFlagSetResponse;
import com.gartalix.gwms_client.api.model.stock.crdt.response.CrdtRateQryResponse;
import com.gartalix.gwms_client.api.model.stock.crdt.response.CrdtSecuCreditQuotaApplyResponse;
import com.gartalix.gwms_client.api.model.stock.crdt.response.CrdtSecuCreditQuotaModQryResponse;
import com.gartalix.gwms_client.api.model.stock.crdt.response.CrdtSecuHolderRightModResponse;
import com.gartalix.gwms_client.api.model.stock.crdt.response.CrdtSecuReturnResponse;
import com.gartalix.gwms_client.api.model.stock.crdt.response.CrdtSvrbankHisBktransferQryResponse;
import com.gartalix.gwms_client.api.model.stock.crdt.response.CrdtSysLoginResponse;
import com.gartalix.gwms_client.api.model.stock.crdt.response.CrdtUnAssignDebitOrderQryResponse;
import com.gartalix.gwms_client.api.model.stock.crdt.response.FinancingAssureCodeQryResponse;
import com.gartalix.gwms_client.api.model.stock.crdt.response.FinancingDebitOrderQryResponse;
import com.gartalix.gwms_client.api.model.stock.crdt.response.FinancingDebitQryResponse;
import com.gartalix.gwms_client.api.model.stock.crdt.response.FinancingEntrustCodeResponse;
import com.gartalix.gwms_client.api.model.stock.crdt.response.FinancingQualiQryResponse;
import com.gartalix.gwms_client.api.model.stock.crdt.response.FundstockQueryResponse;
import com.gartalix.gwms_client.api.model.stock.crdt.response.GetMarginIdResponse;
import com.gartalix.gwms_client.api.model.stock.crdt.response.HisBusinessQryResponse;
import com.gartalix.gwms_client.api.model.stock.crdt.response.HisEntrustQryResponse;
import com.gartalix.gwms_client.api.model.stock.crdt.response.SecuEnsureQualiQryResponse;
import com.gartalix.gwms_client.api.model.stock.crdt.response.SecuEntrustQryResponse;
import com.gartalix.gwms_client.api.model.stock.crdt.response.SecuEntrustWithdrawResponse;
import com.gartalix.gwms_client.api.model.stock.crdt.response.SecuLoanAssureCodeQryResponse;
import com.gartalix.gwms_client.api.model.stock.crdt.response.SecuLoanDebitOrderQryResponse;
import com.gartalix.gwms_client.api.model.stock.crdt.response.SecuLoanDebitQryResponse;
import com.gartalix.gwms_client.api.model.stock.crdt.response.SecuLoanEntrustCodeResponse;
import com.gartalix.gwms_client.api.model.stock.crdt.response.SecuLoanQualiQryResponse;
import com.gartalix.gwms_client.api.model.stock.crdt.response.SecuRealtimeQryResponse;
import com.gartalix.gwms_client.api.model.stock.new_stock_apply.AssetSecuIpoInfoResponse;
import com.gartalix.gwms_client.api.model.stock.new_stock_apply.ClientExactFundAllQryResponse;
import com.gartalix.gwms_client.api.model.stock.new_stock_apply.HisLuckyInfoQryResponse;
import com.gartalix.gwms_client.api.model.stock.new_stock_apply.HisMatchInfoQryResponse;
import com.gartalix.gwms_client.api.model.stock.new_stock_apply.IpoScienceTechCodeQryResponse;
import com.gartalix.gwms_client.api.model.stock.new_stock_apply.SecuEntrustResponse;
import com.gartalix.gwms_client.api.model.stock.new_stock_apply.SecuGapTotalQryResponse;
import com.gartalix.gwms_client.api.model.stock.new_stock_apply.SecusubequitQryResponse;
import com.gartalix.gwms_client.api.model.stock.stock_trade_universal.ClientStkacctQryResponse;
import com.gartalix.gwms_client.api.model.stock.trade.StkCodeQryResponse;
import com.gartalix.gwms_client.api.model.stock.trade.StockEntrustSubmitResult;

import java.util.List;

import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import rx.Observable;

/**
 * Retrofit interface for the counter's credit (margin) endpoints. Every method puts the caller's
 * counterId into the path; Retrofit URL-encodes it by default, so slashes or spaces in it cannot
 * reach other routes. Each call returns an Observable wrapping ApiBaseMessage, and the response model is
 * fixed by the declared generic type, so changing it changes how the JSON is parsed.
 */
public interface CrdtApi {

    @Headers({"Content-Type: application/json","Accept: application/json"})
    @POST("/api/counter-service/{counterId}/security/ordinaryClientStkacctQry")
    Observable<ApiBaseMessage<List<CrdtClientStkacctQryResponse>>> queryOrdinaryClientStkacct(@Path("counterId") String counterId, @Body RequestBody body);

    @POST("/api/counter-service/{counterId}/crdt/crdtClientExactFundAllQry")
    Observable<ApiBaseMessage<List<ClientExactFundAllQryResponse>>> queryClientExactFundAll(@Path("counterId") String counterId, @Body RequestBody body);

    /**
     * Parses the reply as CrdtCrditFroResponse, the same model that freezeCredit and crditFreeze
     * use, so changing that class changes how all three replies are read.
     */
    @POST("/api/counter-service/{counterId}/crdt/crdtCapitalFro")
    Observable<ApiBaseMessage<CrdtCrditFroResponse>> freezeCapital(@Path("counterId") String counterId, @Body RequestBody body);

    /**
     * The reply model CrdtCrditReturnResponse is shared with returnCrdit and crdtCrditReturn,
     * although the path crdtAssureCommit differs from theirs.
     */
    @POST("/api/counter-service/{counterId}/crdt/crdtAssureCommit")
    Observable<ApiBaseMessage<CrdtCrditReturnResponse>> commitAssure(@Path("counterId") String counterId, @Body RequestBody body);

    /**
     * The body is passed through untouched, so its fields are exactly those the caller serialised.
     * The reply is one CrdtClientLoginResponse object, not a list.
     */
    @POST("/api/counter-service/{counterId}/crdt/crdtClientLogin")
    Observable<ApiBaseMessage<CrdtClientLoginResponse>> clientLogin(@Path("counterId") String counterId, @Body RequestBody body);

    /**
     * The reply model comes from the stock.trade package rather than the crdt response package, so
     * its fields follow that shared class.
     */
    @Headers({"Content-Type: application/json","Accept: application/json"})
    @POST("/api/counter-service/{counterId}/crdt/secuEntrust")
    Observable<ApiBaseMessage<StockEntrustSubmitResult>> submitSecuEntrust(@Path("counterId") String counterId, @Body RequestBody body);

    /**
     * Expects the payload as a JSON array of AssetSecuIpoInfoResponse. assetSecuIpoInfoQry below
     * posts to the identical path with the same headers, so both declarations must change
     * together.
     */
    @Headers({"Content-Type: application/json","Accept: application/json"})
    @POST("/api/counter-service/{counterId}/crdt/assetSecuIpoInfoQry")
    Observable<ApiBaseMessage<List<AssetSecuIpoInfoResponse>>> queryAssetSecuIpoInfo(@Path("counterId") String counterId, @Body RequestBody body);

    /**
     * The payload is a single IpoScienceTechCodeQryResponse object. ipoScienceTechCodeQry near the
     * end targets the same path with the same headers and model.
     */
    @Headers({"Content-Type: application/json","Accept: application/json"})
    @POST("/api/counter-service/{counterId}/crdt/ipoScienceTechCodeQry")
    Observable<ApiBaseMessage<IpoScienceTechCodeQryResponse>> queryIpoScienceTechCode(@Path("counterId") String counterId, @Body RequestBody body);

    /**
     * The payload is an array whose elements are parsed as their own ApiBaseMessage envelopes,
     * each wrapping one SecuEntrustResponse, so results can be read entry by entry.
     * batchSecuEntrust later is a second declaration of this path.
     */
    @Headers({"Content-Type: application/json","Accept: application/json"})
    @POST("/api/counter-service/{counterId}/crdt/batchSecuEntrust")
    Observable<ApiBaseMessage<List<ApiBaseMessage<SecuEntrustResponse>>>> batchSubmitSecuEntrust(@Path("counterId") String counterId, @Body RequestBody body);


    /**
     * The path segment reads secusubequityQry while the model is SecusubequitQryResponse. Both
     * secusubequitQry and secusubequityQry at the end post to this same path with the same list
     * model.
     */
    @Headers({"Content-Type: application/json","Accept: application/json"})
    @POST("/api/counter-service/{counterId}/crdt/secusubequityQry")
    Observable<ApiBaseMessage<List<SecusubequitQryResponse>>> querySecuSubEquity(@Path("counterId") String counterId, @Body RequestBody body);

    /**
     * Returns a JSON array of HisMatchInfoQryResponse. hisMatchInfoQry below declares the same
     * path, headers and model.
     */
    @Headers({"Content-Type: application/json","Accept: application/json"})
    @POST("/api/counter-service/{counterId}/crdt/hisMatchInfoQry")
    Observable<ApiBaseMessage<List<HisMatchInfoQryResponse>>> queryHisMatchInfo(@Path("counterId") String counterId, @Body RequestBody body);

    /**
     * Returns a JSON array of HisLuckyInfoQryResponse. hisLuckyInfoQry below is another
     * declaration of this exact request.
     */
    @Headers({"Content-Type: application/json","Accept: application/json"})
    @POST("/api/counter-service/{counterId}/crdt/hisLuckyInfoQry")
    Observable<ApiBaseMessage<List<HisLuckyInfoQryResponse>>> queryHisLuckyInfo(@Path("counterId") String counterId, @Body RequestBody body);

    /**
     * Parses an array of HisEntrustQryResponse. No other method in the interface posts to
     * crdtHisEntrustQry; queryEntransHisEntrust uses a different path and model.
     */
    @Headers({"Content-Type: application/json","Accept: application/json"})
    @POST("/api/counter-service/{counterId}/crdt/crdtHisEntrustQry")
    Observable<ApiBaseMessage<List<HisEntrustQryResponse>>> queryHisEntrust(@Path("counterId") String counterId, @Body RequestBody body);

    /**
     * Parses an array of HisBusinessQryResponse. The path crdtHisBusinessQry is declared only
     * here.
     */
    @Headers({"Content-Type: application/json","Accept: application/json"})
    @POST("/api/counter-service/{counterId}/crdt/crdtHisBusinessQry")
    Observable<ApiBaseMessage<List<HisBusinessQryResponse>>> queryHisBusiness(@Path("counterId") String counterId, @Body RequestBody body);

    /**
     * FundstockQueryResponse also backs queryHisFundStock, so a field added to it must fit both
     * the fundstockQry and crdtHisFundstockQry replies.
     */
    @Headers({"Content-Type: application/json","Accept: application/json"})
    @POST("/api/counter-service/{counterId}/crdt/fundstockQry")
    Observable<ApiBaseMessage<List<FundstockQueryResponse>>> queryFundStock(@Path("counterId") String counterId, @Body RequestBody body);

    /**
     * The reply is a single SecuEntrustWithdrawResponse object. The header pair labels the body as
     * application/json whatever media type it was built with.
     */
    @Headers({"Content-Type: application/json","Accept: application/json"})
    @POST("/api/counter-service/{counterId}/crdt/secuEntrustWithdraw")
    Observable<ApiBaseMessage<SecuEntrustWithdrawResponse>> withdrawSecuEntrust(@Path("counterId") String counterId, @Body RequestBody body);

    /**
     * This posts a bank transfer. Retrofit does not retry a request once the server has answered,
     * but resubscribing to the returned Observable sends the transfer again.
     */
    @Headers({"Content-Type: application/json","Accept: application/json"})
    @POST("/api/counter-service/{counterId}/crdt/crdtBankTransfer")
    Observable<ApiBaseMessage<BankTransferResponse>> transferBank(@Path("counterId") String counterId, @Body RequestBody body);

    /**
     * The reply is a single SecuGapTotalQryResponse object rather than a list. secuGapTotalQry
     * below repeats this request under another name with the same headers.
     */
    @Headers({"Content-Type: application/json","Accept: application/json"})
    @POST("/api/counter-service/{counterId}/crdt/secuGapTotalQry")
    Observable<ApiBaseMessage<SecuGapTotalQryResponse>> querySecuGapTotal(@Path("counterId") String counterId, @Body RequestBody body);

    /**
     * The model name ends in Rsp rather than Response, but Retrofit cares only about the declared
     * type. The call is a POST even though the method name begins with get.
     */
    @Headers({"Content-Type: application/json","Accept: application/json"})
    @POST("/api/counter-service/{counterId}/crdt/crdtEntransAmountGet")
    Observable<ApiBaseMessage<CrdtEntransAmountGetRsp>> getEntransAmount(@Path("counterId") String counterId, @Body RequestBody body);

    @POST("/api/counter-service/{counterId}/crdt/clientCashGroupInfoQry")
    Observable<ApiBaseMessage<ClientCashGroupInfoQryResponse>> queryClientCashGroupInfo(@Path("counterId") String counterId, @Body RequestBody body);

    /**
     * The path is clientDebitModQry, but the reply parses as ClientHisDebitModResponse, a
     * different class from the ClientHisDebitModQryResponse that queryClientHisDebitMod uses.
     */
    @POST("/api/counter-service/{counterId}/crdt/clientDebitModQry")
    Observable<ApiBaseMessage<ClientHisDebitModResponse>> queryClientDebitMod(@Path("counterId") String counterId, @Body RequestBody body);

    /**
     * Parses one ClientEnfinSecuQryResponse object. A JSON array payload would fail to parse into
     * this declared type.
     */
    @POST("/api/counter-service/{counterId}/crdt/clientEnfinSecuQry")
    Observable<ApiBaseMessage<ClientEnfinSecuQryResponse>> queryClientEnfinSecu(@Path("counterId") String counterId, @Body RequestBody body);

    /**
     * Parses into ClientHisDebitModQryResponse on the clientHisDebitModQry path, so its reply and
     * queryClientDebitMod's map to separate classes.
     */
    @POST("/api/counter-service/{counterId}/crdt/clientHisDebitModQry")
    Observable<ApiBaseMessage<ClientHisDebitModQryResponse>> queryClientHisDebitMod(@Path("counterId") String counterId, @Body RequestBody body);

    /**
     * Each reply is parsed as a single ClientQuotaModQryResponse object.
     */
    @POST("/api/counter-service/{counterId}/crdt/clientQuotaModQry")
    Observable<ApiBaseMessage<ClientQuotaModQryResponse>> queryClientQuotaMod(@Path("counterId") String counterId, @Body RequestBody body);

    /**
     * Parses a single ClientSecuGroupInfoQryResponse. queryClientCashGroupInfo posts to
     * clientCashGroupInfoQry with its own model instead.
     */
    @POST("/api/counter-service/{counterId}/crdt/clientSecuGroupInfoQry")
    Observable<ApiBaseMessage<ClientSecuGroupInfoQryResponse>> queryClientSecuGroupInfo(@Path("counterId") String counterId, @Body RequestBody body);

    /**
     * Parses CrdtAssureCodeQryResponse. financingAssureCodeQry and secuLoanAssureCodeQry further
     * down post to separate paths with separate models.
     */
    @POST("/api/counter-service/{counterId}/crdt/crdtAssureCodeQry")
    Observable<ApiBaseMessage<CrdtAssureCodeQryResponse>> queryAssureCode(@Path("counterId") String counterId, @Body RequestBody body);

    //getMarginId
    @Headers({
            "Content-Type: application/json",
    })
    @POST("/api/counter-service/{counterId}/crdt/getMarginId")
    Observable<ApiBaseMessage<GetMarginIdResponse>> getMarginId(@Path("counterId") String counterId);

    //clientAssetDebitQry
    @Headers({"Content-Type: application/json","Accept: application/json"})
    @POST("/api/counter-service/{counterId}/crdt/clientAssetDebitQry")
    Observable<ApiBaseMessage<ClientAssetDebitQryResponse>> queryClientAssetDebit(@Path("counterId") String counterId, @Body RequestBody body);

    @POST("/api/counter-service/{counterId}/crdt/crdtClientAllQry")
    Observable<ApiBaseMessage<CrdtClientAllQryResponse>> queryCrdtClientAll(@Path("counterId") String counterId, @Body RequestBody body);

    /**
     * The reply is one CrdtClientEntrustwayQryResponse object.
     */
    @POST("/api/counter-service/{counterId}/crdt/crdtClientEntrustwayQry")
    Observable<ApiBaseMessage<CrdtClientEntrustwayQryResponse>> queryClientEntrustway(@Path("counterId") String counterId, @Body RequestBody body);

    /**
     * Each subscription to the returned Observable sends a fresh POST, so a retry operator applied
     * to it resubmits the modification.
     */
    @POST("/api/counter-service/{counterId}/crdt/crdtClientMod")
    Observable<ApiBaseMessage<CrdtClientModResponse>> modifyClient(@Path("counterId") String counterId, @Body RequestBody body);

    /**
     * The body reaches the server exactly as the caller serialised it, because Retrofit adds no
     * encoding of its own to a raw RequestBody. Resubscribing posts it again.
     */
    @POST("/api/counter-service/{counterId}/crdt/crdtClientPwdMod")
    Observable<ApiBaseMessage<CrdtClientPwdModResponse>> modifyClientPassword(@Path("counterId") String counterId, @Body RequestBody body);

    /**
     * Parses a single CrdtFundaccountQryResponse object, not a list.
     */
    @POST("/api/counter-service/{counterId}/crdt/crdtFundaccountQry")
    Observable<ApiBaseMessage<CrdtFundaccountQryResponse>> queryFundAccount(@Path("counterId") String counterId, @Body RequestBody body);

    /**
     * Parses one CrdtFundacctAssetResponse object per call.
     */
    @POST("/api/counter-service/{counterId}/crdt/crdtFundacctAsset")
    Observable<ApiBaseMessage<CrdtFundacctAssetResponse>> queryFundAcctAsset(@Path("counterId") String counterId, @Body RequestBody body);

    /**
     * The path segment is spelled crdtHisClentjourQry and must stay exactly so to reach the
     * endpoint; the method name spells it differently, which has no effect on the request.
     */
    @POST("/api/counter-service/{counterId}/crdt/crdtHisClentjourQry")
    Observable<ApiBaseMessage<CrdtHisClentjourQryResponse>> queryHisClientJournal(@Path("counterId") String counterId, @Body RequestBody body);

    @POST("/api/counter-service/{counterId}/crdt/crdtNexttradedateQry")
    Observable<ApiBaseMessage<CrdtNexttradedateQryResponse>> queryNextTradeDate(@Path("counterId") String counterId, @Body RequestBody body);

    /**
     * Parses CrdtOfClientrisklevelSetResponse. Resubscribing to the Observable posts the setting
     * again.
     */
    @POST("/api/counter-service/{counterId}/crdt/crdtOfClientrisklevelSet")
    Observable<ApiBaseMessage<CrdtOfClientrisklevelSetResponse>> setClientRiskLevel(@Path("counterId") String counterId, @Body RequestBody body);

    /**
     * Parses one CrdtProfitFlagSetResponse object per call.
     */
    @POST("/api/counter-service/{counterId}/crdt/crdtProfitFlagSet")
    Observable<ApiBaseMessage<CrdtProfitFlagSetResponse>> setProfitFlag(@Path("counterId") String counterId, @Body RequestBody body);

    /**
     * The path segment starts with a capital C, unlike its neighbours, and Retrofit sends it
     * exactly as written.
     */
    @POST("/api/counter-service/{counterId}/crdt/CrdtSecuHolderRightAdd")
    Observable<ApiBaseMessage<CrdtSecuHolderRightModResponse>> addSecuHolderRight(@Path("counterId") String counterId, @Body RequestBody body);

    /**
     * The path ends in lowercase "del", while addSecuHolderRight's ends in "Add". Both replies
     * parse into the shared CrdtSecuHolderRightModResponse.
     */
    @POST("/api/counter-service/{counterId}/crdt/CrdtSecuHolderRightdel")
    Observable<ApiBaseMessage<CrdtSecuHolderRightModResponse>> deleteSecuHolderRight(@Path("counterId") String counterId, @Body RequestBody body);

    /**
     * Parses one CrdtSvrbankHisBktransferQryResponse object. queryBankTransfer below posts to
     * crdtBankTransferQry and returns a list instead.
     */
    @POST("/api/counter-service/{counterId}/crdt/crdtSvrbankHisBktransferQry")
    Observable<ApiBaseMessage<CrdtSvrbankHisBktransferQryResponse>> queryServerBankHisTransfer(@Path("counterId") String counterId, @Body RequestBody body);

    /**
     * Posts to crdtSysLogin, separate from clientLogin's crdtClientLogin, and parses its own
     * CrdtSysLoginResponse.
     */
    @POST("/api/counter-service/{counterId}/crdt/crdtSysLogin")
    Observable<ApiBaseMessage<CrdtSysLoginResponse>> sysLogin(@Path("counterId") String counterId, @Body RequestBody body);

    /**
     * Reuses StkCodeQryResponse from the stock.trade package and expects a JSON array of it.
     */
    @POST("/api/counter-service/{counterId}/crdt/stkCodeQry")
    Observable<ApiBaseMessage<List<StkCodeQryResponse>>> queryStkCode(@Path("counterId") String counterId, @Body RequestBody body);

    /**
     * The path crdtCreditFro differs in spelling from crditFreeze's crdtCrditFro. Both methods,
     * and freezeCapital, parse CrdtCrditFroResponse.
     */
    @POST("/api/counter-service/{counterId}/crdt/crdtCreditFro")
    Observable<ApiBaseMessage<CrdtCrditFroResponse>> freezeCredit(@Path("counterId") String counterId, @Body RequestBody requestBody);

    @POST("/api/counter-service/{counterId}/crdt/crdtCompactQry")
    Observable<ApiBaseMessage<CrdtCompactQryResponse>> queryCompact(@Path("counterId") String counterId, @Body RequestBody requestBody);
    /**
     * Parses one CrdtCompactQuotaApplyResponse. Each subscription submits a new POST.
     */
    @POST("/api/counter-service/{counterId}/crdt/crdtCompactQuotaApply")
    Observable<ApiBaseMessage<CrdtCompactQuotaApplyResponse>> applyCompactQuota(@Path("counterId") String counterId, @Body RequestBody requestBody);
    /**
     * Parses one CrdtCompactQuotaModResponse object. Each subscription posts the change again.
     */
    @POST("/api/counter-service/{counterId}/crdt/crdtCompactQuotaMod")
    Observable<ApiBaseMessage<CrdtCompactQuotaModResponse>> modifyCompactQuota(@Path("counterId") String counterId, @Body RequestBody requestBody);
    /**
     * Parses one CrdtConditionCheckResponse object.
     */
    @POST("/api/counter-service/{counterId}/crdt/crdtConditionCheck")
    Observable<ApiBaseMessage<CrdtConditionCheckResponse>> checkCondition(@Path("counterId") String counterId, @Body RequestBody requestBody);
    /**
     * Posts to crdtContractQry, a path separate from queryCompact's crdtCompactQry, with its own
     * model.
     */
    @POST("/api/counter-service/{counterId}/crdt/crdtContractQry")
    Observable<ApiBaseMessage<CrdtContractQryResponse>> queryContract(@Path("counterId") String counterId, @Body RequestBody requestBody);
    /**
     * Parses CrdtCounterFroResponse, a model not shared with the other Fro methods.
     */
    @POST("/api/counter-service/{counterId}/crdt/crdtCounterFro")
    Observable<ApiBaseMessage<CrdtCounterFroResponse>> freezeCounter(@Path("counterId") String counterId, @Body RequestBody requestBody);
    /**
     * Uses the same reply model as freezeCapital and freezeCredit, but on a distinct path,
     * crdtCrditFro.
     */
    @POST("/api/counter-service/{counterId}/crdt/crdtCrditFro")
    Observable<ApiBaseMessage<CrdtCrditFroResponse>> crditFreeze(@Path("counterId") String counterId, @Body RequestBody requestBody);
    /**
     * Parses CrdtCrditUnfroResponse, a model used only by this method.
     */
    @POST("/api/counter-service/{counterId}/crdt/crdtCrditUnfro")
    Observable<ApiBaseMessage<CrdtCrditUnfroResponse>> crditUnfreeze(@Path("counterId") String counterId, @Body RequestBody requestBody);
    /**
     * Parses one CrdtDebitTransResponse. Resubscribing sends the same body again.
     */
    @POST("/api/counter-service/{counterId}/crdt/crdtDebitTrans")
    Observable<ApiBaseMessage<CrdtDebitTransResponse>> transferDebit(@Path("counterId") String counterId, @Body RequestBody requestBody);
    /**
     * The reply is a single CrdtHisFinancingDebitOrderQryResponse object, while
     * queryFinancingDebitOrder returns a list.
     */
    @POST("/api/counter-service/{counterId}/crdt/crdtHisFinancingDebitOrderQry")
    Observable<ApiBaseMessage<CrdtHisFinancingDebitOrderQryResponse>> queryHisFinancingDebitOrder(@Path("counterId") String counterId, @Body RequestBody requestBody);
    /**
     * The reply is a single CrdtHisSecuLoanDebitOrderQryResponse object, whereas
     * querySecuLoanDebitOrder expects a JSON array.
     */
    @POST("/api/counter-service/{counterId}/crdt/crdtHisSecuLoanDebitOrderQry")
    Observable<ApiBaseMessage<CrdtHisSecuLoanDebitOrderQryResponse>> queryHisSecuLoanDebitOrder(@Path("counterId") String counterId, @Body RequestBody requestBody);
    /**
     * Posts the body to crdtNotificationEntry. queryNotification reads from a separate
     * crdtNotificationQry path.
     */
    @POST("/api/counter-service/{counterId}/crdt/crdtNotificationEntry")
    Observable<ApiBaseMessage<CrdtNotificationEntryResponse>> submitNotification(@Path("counterId") String counterId, @Body RequestBody requestBody);
    /**
     * Parses one CrdtNotificationQryResponse object.
     */
    @POST("/api/counter-service/{counterId}/crdt/crdtNotificationQry")
    Observable<ApiBaseMessage<CrdtNotificationQryResponse>> queryNotification(@Path("counterId") String counterId, @Body RequestBody requestBody);
    /**
     * Parses one CrdtPreDebitBackCancelResponse object. Each subscription posts the cancel request
     * anew.
     */
    @POST("/api/counter-service/{counterId}/crdt/crdtPreDebitBackCancel")
    Observable<ApiBaseMessage<CrdtPreDebitBackCancelResponse>> cancelPreDebitBack(@Path("counterId") String counterId, @Body RequestBody requestBody);
    /**
     * Posts to crdtPreQuota. queryPreQuota just below uses crdtPreQuotaQry with its own model.
     */
    @POST("/api/counter-service/{counterId}/crdt/crdtPreQuota")
    Observable<ApiBaseMessage<CrdtPreQuotaResponse>> applyPreQuota(@Path("counterId") String counterId, @Body RequestBody requestBody);
    /**
     * Parses one CrdtPreQuotaQryResponse object.
     */
    @POST("/api/counter-service/{counterId}/crdt/crdtPreQuotaQry")
    Observable<ApiBaseMessage<CrdtPreQuotaQryResponse>> queryPreQuota(@Path("counterId") String counterId, @Body RequestBody requestBody);
    /**
     * Parses one CrdtRateQryResponse object.
     */
    @POST("/api/counter-service/{counterId}/crdt/crdtRateQry")
    Observable<ApiBaseMessage<CrdtRateQryResponse>> queryRate(@Path("counterId") String counterId, @Body RequestBody requestBody);
    /**
     * Parses one CrdtSecuCreditQuotaApplyResponse. applyCompactQuota posts to
     * crdtCompactQuotaApply instead.
     */
    @POST("/api/counter-service/{counterId}/crdt/crdtSecuCreditQuotaApply")
    Observable<ApiBaseMessage<CrdtSecuCreditQuotaApplyResponse>> applySecuCreditQuota(@Path("counterId") String counterId, @Body RequestBody requestBody);
    /**
     * Parses one CrdtSecuCreditQuotaModQryResponse object.
     */
    @POST("/api/counter-service/{counterId}/crdt/crdtSecuCreditQuotaModQry")
    Observable<ApiBaseMessage<CrdtSecuCreditQuotaModQryResponse>> querySecuCreditQuotaMod(@Path("counterId") String counterId, @Body RequestBody requestBody);
    /**
     * The reply is a single CrdtUnAssignDebitOrderQryResponse object rather than a list.
     */
    @POST("/api/counter-service/{counterId}/crdt/crdtUnAssignDebitOrderQry")
    Observable<ApiBaseMessage<CrdtUnAssignDebitOrderQryResponse>> queryUnAssignDebitOrder(@Path("counterId") String counterId, @Body RequestBody requestBody);
    /**
     * The endpoint names from here through querySecuLoanEntrustCode lack the crdt prefix, but the
     * paths still sit under /crdt/.
     */
    @POST("/api/counter-service/{counterId}/crdt/financingAssureCodeQry")
    Observable<ApiBaseMessage<FinancingAssureCodeQryResponse>> queryFinancingAssureCode(@Path("counterId") String counterId, @Body RequestBody requestBody);
    /**
     * The method name begins with query although the path financingEntrustCode has no Qry suffix;
     * Retrofit uses only the annotation.
     */
    @POST("/api/counter-service/{counterId}/crdt/financingEntrustCode")
    Observable<ApiBaseMessage<FinancingEntrustCodeResponse>> queryFinancingEntrustCode(@Path("counterId") String counterId, @Body RequestBody requestBody);
    /**
     * Parses one SecuLoanAssureCodeQryResponse object.
     */
    @POST("/api/counter-service/{counterId}/crdt/secuLoanAssureCodeQry")
    Observable<ApiBaseMessage<SecuLoanAssureCodeQryResponse>> querySecuLoanAssureCode(@Path("counterId") String counterId, @Body RequestBody requestBody);
    /**
     * Parses one SecuLoanEntrustCodeResponse object.
     */
    @POST("/api/counter-service/{counterId}/crdt/secuLoanEntrustCode")
    Observable<ApiBaseMessage<SecuLoanEntrustCodeResponse>> querySecuLoanEntrustCode(@Path("counterId") String counterId, @Body RequestBody requestBody);
    /**
     * Parses one CrdtBankargQryResponse object.
     */
    @POST("/api/counter-service/{counterId}/crdt/crdtBankargQry")
    Observable<ApiBaseMessage<CrdtBankargQryResponse>> queryBankarg(@Path("counterId") String counterId, @Body RequestBody requestBody);
    /**
     * Parses one CrdtBusinessflagQryResponse object.
     */
    @POST("/api/counter-service/{counterId}/crdt/crdtBusinessflagQry")
    Observable<ApiBaseMessage<CrdtBusinessflagQryResponse>> queryBusinessflag(@Path("counterId") String counterId, @Body RequestBody requestBody);
    /**
     * Expects a JSON array of CrdtAcctRelationQryResponse entries.
     */
    @POST("/api/counter-service/{counterId}/crdt/crdtAcctRelationQry")
    Observable<ApiBaseMessage<List<CrdtAcctRelationQryResponse>>> queryAcctRelation(@Path("counterId") String counterId,@Body RequestBody requestBody);

    /**
     * assignEntrustEntry and submitCrdtEntrust below declare this same path and model, so all
     * three must be kept in step.
     */
    @POST("/api/counter-service/{counterId}/crdt/crdtAssinEntrustEntry")
    Observable<ApiBaseMessage<CrdtAssinEntrustEntryResponse>> submitAssinEntrust(@Path("counterId") String counterId, @Body RequestBody requestBody);

    /**
     * crdtCashReturn below is a second declaration of this request. Resubscribing posts the return
     * again.
     */
    @POST("/api/counter-service/{counterId}/crdt/crdtCashReturn")
    Observable<ApiBaseMessage<CrdtCashReturnResponse>> returnCash(@Path("counterId") String counterId, @Body RequestBody requestBody);
    /**
     * Shares CrdtCrditReturnResponse with commitAssure. crdtCrditReturn below repeats this exact
     * request.
     */
    @POST("/api/counter-service/{counterId}/crdt/crdtCrditReturn")
    Observable<ApiBaseMessage<CrdtCrditReturnResponse>> returnCrdit(@Path("counterId") String counterId, @Body RequestBody requestBody);
    /**
     * Declared as a POST despite the get prefix. crdtEnBuyGet and queryEnableBuyQty below post to
     * the same path.
     */
    @POST("/api/counter-service/{counterId}/crdt/crdtEnBuyGet")
    Observable<ApiBaseMessage<CrdtEnBuyGetResponse>> getEnBuy(@Path("counterId") String counterId, @Body RequestBody requestBody);
    /**
     * crdtEnSellGet below is the only other declaration of this path.
     */
    @POST("/api/counter-service/{counterId}/crdt/crdtEnSellGet")
    Observable<ApiBaseMessage<CrdtEnSellGetResponse>> getEnSell(@Path("counterId") String counterId, @Body RequestBody requestBody);
    /**
     * Returns an array of CrdtEntransEntrustQryResponse, while the history call just below parses
     * SecuEntrustQryResponse.
     */
    @POST("/api/counter-service/{counterId}/crdt/crdtEntransEntrustQry")
    Observable<ApiBaseMessage<List<CrdtEntransEntrustQryResponse>>> queryEntransEntrust(@Path("counterId") String counterId, @Body RequestBody requestBody);
    /**
     * Parses the same SecuEntrustQryResponse class as querySecuEntrust, so that model must fit the
     * JSON of both endpoints.
     */
    @POST("/api/counter-service/{counterId}/crdt/crdtEntransHisEntrustQry")
    Observable<ApiBaseMessage<List<SecuEntrustQryResponse>>> queryEntransHisEntrust(@Path("counterId") String counterId, @Body RequestBody requestBody);
    /**
     * The reply is a single CrdtEntransWithDrawResponse. withdrawSecuEntrust uses a different path
     * and model.
     */
    @POST("/api/counter-service/{counterId}/crdt/crdtEntransWithDraw")
    Observable<ApiBaseMessage<CrdtEntransWithDrawResponse>> withdrawEntrans(@Path("counterId") String counterId, @Body RequestBody requestBody);
    /**
     * Parses CrdtEntrustResponse, not the StockEntrustSubmitResult of submitSecuEntrust.
     * crdtEntrust below repeats this request.
     */
    @POST("/api/counter-service/{counterId}/crdt/crdtEntrust")
    Observable<ApiBaseMessage<CrdtEntrustResponse>> submitEntrust(@Path("counterId") String counterId, @Body RequestBody requestBody);
    /**
     * Reuses FundstockQueryResponse from queryFundStock, on the crdtHisFundstockQry path.
     */
    @POST("/api/counter-service/{counterId}/crdt/crdtHisFundstockQry")
    Observable<ApiBaseMessage<List<FundstockQueryResponse>>> queryHisFundStock(@Path("counterId") String counterId, @Body RequestBody requestBody);
    /**
     * One of two methods that parse SecuEntrustQryResponse; queryEntransHisEntrust is the other.
     */
    @POST("/api/counter-service/{counterId}/crdt/crdtSecuEntrustQry")
    Observable<ApiBaseMessage<List<SecuEntrustQryResponse>>> querySecuEntrust(@Path("counterId") String counterId, @Body RequestBody requestBody);
    /**
     * secuRealtimeQry below posts to the same path and parses the same list type.
     */
    @POST("/api/counter-service/{counterId}/crdt/crdtSecuRealtimeQry")
    Observable<ApiBaseMessage<List<SecuRealtimeQryResponse>>> querySecuRealtime(@Path("counterId") String counterId, @Body RequestBody requestBody);
    /**
     * Parses one CrdtSecuReturnResponse. Each subscription posts the return again.
     */
    @POST("/api/counter-service/{counterId}/crdt/crdtSecuReturn")
    Observable<ApiBaseMessage<CrdtSecuReturnResponse>> returnSecu(@Path("counterId") String counterId, @Body RequestBody requestBody);
    /**
     * Expects a JSON array. financingDebitOrderQry below is a second declaration of this request.
     */
    @POST("/api/counter-service/{counterId}/crdt/financingDebitOrderQry")
    Observable<ApiBaseMessage<List<FinancingDebitOrderQryResponse>>> queryFinancingDebitOrder(@Path("counterId") String counterId, @Body RequestBody requestBody);
    /**
     * Returns an array of FinancingDebitQryResponse. No other method targets financingDebitQry.
     */
    @POST("/api/counter-service/{counterId}/crdt/financingDebitQry")
    Observable<ApiBaseMessage<List<FinancingDebitQryResponse>>> queryFinancingDebit(@Path("counterId") String counterId, @Body RequestBody requestBody);
    @POST("/api/counter-service/{counterId}/crdt/financingQualiQry")
    Observable<ApiBaseMessage<List<FinancingQualiQryResponse>>> queryFinancingQuali(@Path("counterId") String counterId, @Body RequestBody requestBody);
    /**
     * secuEnsureQualiQry below declares the same request with the same list model.
     */
    @POST("/api/counter-service/{counterId}/crdt/secuEnsureQualiQry")
    Observable<ApiBaseMessage<List<SecuEnsureQualiQryResponse>>> querySecuEnsureQuali(@Path("counterId") String counterId, @Body RequestBody requestBody);
    /**
     * secuLoanDebitOrderQry below posts to this path as well.
     */
    @POST("/api/counter-service/{counterId}/crdt/secuLoanDebitOrderQry")
    Observable<ApiBaseMessage<List<SecuLoanDebitOrderQryResponse>>> querySecuLoanDebitOrder(@Path("counterId") String counterId, @Body RequestBody requestBody);
    /**
     * secuLoanDebitQry below posts to this path as well, with the same list model.
     */
    @POST("/api/counter-service/{counterId}/crdt/secuLoanDebitQry")
    Observable<ApiBaseMessage<List<SecuLoanDebitQryResponse>>> querySecuLoanDebit(@Path("counterId") String counterId, @Body RequestBody requestBody);
    /**
     * secuLoanQualiQry below is the other declaration of this request.
     */
    @POST("/api/counter-service/{counterId}/crdt/secuLoanQualiQry")
    Observable<ApiBaseMessage<List<SecuLoanQualiQryResponse>>> querySecuLoanQuali(@Path("counterId") String counterId, @Body RequestBody requestBody);
    /**
     * Uses BankTransferQryResponse from the model.my package, alongside the BankTransferResponse
     * that transferBank parses.
     */
    @POST("/api/counter-service/{counterId}/crdt/crdtBankTransferQry")
    Observable<ApiBaseMessage<List<BankTransferQryResponse>>> queryBankTransfer(@Path("counterId") String counterId, @Body RequestBody requestBody);
    /**
     * Uses BankAccQryResponse from the model.my package and expects a JSON array of it.
     */
    @POST("/api/counter-service/{counterId}/crdt/crdtClientBankacctQry")
    Observable<ApiBaseMessage<List<BankAccQryResponse>>> queryClientBankAcct(@Path("counterId") String counterId, @Body RequestBody requestBody);
    /**
     * Parses StockPositionItem, a model outside the crdt package. secuStockQry below posts to the
     * same path.
     */
    @POST("/api/counter-service/{counterId}/crdt/secuStockQry")
    Observable<ApiBaseMessage<List<StockPositionItem>>> querySecuStock(@Path("counterId") String counterId, @Body RequestBody requestBody);
    /**
     * Parses the stock_trade_universal ClientStkacctQryResponse, a different class from the
     * CrdtClientStkacctQryResponse used by queryOrdinaryClientStkacct. clientStkacctQry below
     * posts here too.
     */
    @POST("/api/counter-service/{counterId}/crdt/clientStkacctQry")
    Observable<ApiBaseMessage<List<ClientStkacctQryResponse>>> queryClientStkacct(@Path("counterId") String counterId, @Body RequestBody requestBody);

    /**
     * Under this name for CrdtMFPendingPaymentQryActivity.kt; the same endpoint name as MarginFinancingApi, on this interface's /crdt/ path.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/api/counter-service/{counterId}/crdt/assetSecuIpoInfoQry")
    Observable<ApiBaseMessage<List<AssetSecuIpoInfoResponse>>> assetSecuIpoInfoQry(@Path("counterId") String counterId, @Body RequestBody body);

    /**
     * Under this name for CrdtStockMarginFinancingSellStockRepaymentFragment.kt; the endpoint of CrdtApi.submitAssinEntrust.
     */
    @POST("/api/counter-service/{counterId}/crdt/crdtAssinEntrustEntry")
    Observable<ApiBaseMessage<CrdtAssinEntrustEntryResponse>> assignEntrustEntry(@Path("counterId") String counterId, @Body RequestBody requestBody);

    /**
     * Under this name for CrdtMFNewStockApplyActivity.kt; the same endpoint name as MarginFinancingApi, on this interface's /crdt/ path.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/api/counter-service/{counterId}/crdt/batchSecuEntrust")
    Observable<ApiBaseMessage<List<ApiBaseMessage<SecuEntrustResponse>>>> batchSecuEntrust(@Path("counterId") String counterId, @Body RequestBody body);

    /**
     * Under this name for CrdtMFcrdtCashReturnActivity.kt; the same endpoint name as MarginFinancingApi, on this interface's /crdt/ path.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/api/counter-service/{counterId}/crdt/clientAssetDebitQry")
    Observable<ApiBaseMessage<ClientAssetDebitQryResponse>> clientAssetDebitQry(@Path("counterId") String counterId, @Body RequestBody body);

    /**
     * Under this name for CrdtMFPositionActivity.kt; the endpoint of CrdtApi.queryClientExactFundAll.
     */
    @POST("/api/counter-service/{counterId}/crdt/crdtClientExactFundAllQry")
    Observable<ApiBaseMessage<List<ClientExactFundAllQryResponse>>> clientExactFundAllQry(@Path("counterId") String counterId, @Body RequestBody body);

    /**
     * Under this name for CrdtMFNewStockApplyActivity.kt; the endpoint of CrdtApi.queryClientStkacct.
     */
    @POST("/api/counter-service/{counterId}/crdt/clientStkacctQry")
    Observable<ApiBaseMessage<List<ClientStkacctQryResponse>>> clientStkacctQry(@Path("counterId") String counterId, @Body RequestBody requestBody);

    /**
     * Under this name for CrdtMFcrdtCashReturnActivity.kt; the same endpoint name as MarginFinancingApi, on this interface's /crdt/ path.
     */
    @POST("/api/counter-service/{counterId}/crdt/crdtCashReturn")
    Observable<ApiBaseMessage<CrdtCashReturnResponse>> crdtCashReturn(@Path("counterId") String counterId, @Body RequestBody body);

    /**
     * Under this name for CrdtMFSecuNormalToCreditFragment.kt; the endpoint of CrdtApi.queryOrdinaryClientStkacct.
     */
    @Headers({"Content-Type: application/json","Accept: application/json"})
    @POST("/api/counter-service/{counterId}/security/ordinaryClientStkacctQry")
    Observable<ApiBaseMessage<List<CrdtClientStkacctQryResponse>>> crdtClientStkacctQry(@Path("counterId") String counterId, @Body RequestBody body);

    /**
     * Under this name for CrdtMFSecuNormalToCreditFragment.kt; the same endpoint name as MarginFinancingApi, on this interface's /crdt/ path.
     */
    @POST("/api/counter-service/{counterId}/crdt/crdtCrditReturn")
    Observable<ApiBaseMessage<CrdtCrditReturnResponse>> crdtCrditReturn(@Path("counterId") String counterId, @Body RequestBody body);

    /**
     * Under this name for CrdtStockMarginFinancingTradeFragment.kt; the same endpoint name as MarginFinancingApi, on this interface's /crdt/ path.
     */
    @POST("/api/counter-service/{counterId}/crdt/crdtEnBuyGet")
    Observable<ApiBaseMessage<CrdtEnBuyGetResponse>> crdtEnBuyGet(@Path("counterId") String counterId, @Body RequestBody body);

    /**
     * Under this name for CrdtStockMarginFinancingTradeFragment.kt; the same endpoint name as MarginFinancingApi, on this interface's /crdt/ path.
     */
    @POST("/api/counter-service/{counterId}/crdt/crdtEnSellGet")
    Observable<ApiBaseMessage<CrdtEnSellGetResponse>> crdtEnSellGet(@Path("counterId") String counterId, @Body RequestBody body);

    /**
     * Under this name for CrdtStockMarginFinancingTradeFragment.kt; the endpoint of CrdtApi.submitEntrust.
     */
    @POST("/api/counter-service/{counterId}/crdt/crdtEntrust")
    Observable<ApiBaseMessage<CrdtEntrustResponse>> crdtEntrust(@Path("counterId") String counterId, @Body RequestBody requestBody);

    /**
     * Under this name for CrdtFinancingDebitOrderQryActivity.kt; the same endpoint name as MarginFinancingApi, on this interface's /crdt/ path.
     */
    @POST("/api/counter-service/{counterId}/crdt/financingDebitOrderQry")
    Observable<ApiBaseMessage<List<FinancingDebitOrderQryResponse>>> financingDebitOrderQry(@Path("counterId") String counterId, @Body RequestBody body);

    /**
     * Under this name for CrdtStockMarginFinancingTradeFragment.kt; the same endpoint name as MarginFinancingApi, on this interface's /crdt/ path.
     */
    @POST("/api/counter-service/{counterId}/crdt/financingQualiQry")
    Observable<ApiBaseMessage<List<FinancingQualiQryResponse>>> financingQualiQry(@Path("counterId") String counterId, @Body RequestBody body);

    /**
     * Under this name for CrdtMarginFinancingcrdtAssertActivity.kt; the endpoint of CrdtApi.queryClientAssetDebit.
     */
    @Headers({"Content-Type: application/json","Accept: application/json"})
    @POST("/api/counter-service/{counterId}/crdt/clientAssetDebitQry")
    Observable<ApiBaseMessage<ClientAssetDebitQryResponse>> getCreditAssetCollectionQry(@Path("counterId") String counterId, @Body RequestBody body);

    /**
     * Under this name for CrdtMFHisLuckyInfoQryActivity.kt; the same endpoint name as MarginFinancingApi, on this interface's /crdt/ path.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/api/counter-service/{counterId}/crdt/hisLuckyInfoQry")
    Observable<ApiBaseMessage<List<HisLuckyInfoQryResponse>>> hisLuckyInfoQry(@Path("counterId") String counterId, @Body RequestBody body);

    /**
     * Under this name for CrdtMFIpoDistributeQryActivity.kt; the same endpoint name as MarginFinancingApi, on this interface's /crdt/ path.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/api/counter-service/{counterId}/crdt/hisMatchInfoQry")
    Observable<ApiBaseMessage<List<HisMatchInfoQryResponse>>> hisMatchInfoQry(@Path("counterId") String counterId, @Body RequestBody body);

    /**
     * Under this name for CrdtMFNewStockApplyActivity.kt; the same endpoint name as MarginFinancingApi, on this interface's /crdt/ path.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/api/counter-service/{counterId}/crdt/ipoScienceTechCodeQry")
    Observable<ApiBaseMessage<IpoScienceTechCodeQryResponse>> ipoScienceTechCodeQry(@Path("counterId") String counterId, @Body RequestBody body);

    /**
     * Under this name for CrdtStockMarginFinancingBuyStockRepaymentFragment.kt; the endpoint of CrdtApi.getEnBuy.
     */
    @POST("/api/counter-service/{counterId}/crdt/crdtEnBuyGet")
    Observable<ApiBaseMessage<CrdtEnBuyGetResponse>> queryEnableBuyQty(@Path("counterId") String counterId, @Body RequestBody requestBody);

    /**
     * Under this name for CrdtMFSecuNormalToCreditFragment.kt; the same endpoint name as MarginFinancingApi, on this interface's /crdt/ path.
     */
    @POST("/api/counter-service/{counterId}/crdt/secuEnsureQualiQry")
    Observable<ApiBaseMessage<List<SecuEnsureQualiQryResponse>>> secuEnsureQualiQry(@Path("counterId") String counterId, @Body RequestBody body);

    /**
     * Under this name for CrdtMFHisLuckyInfoDetailQryActivity.kt; the same endpoint name as MarginFinancingApi, on this interface's /crdt/ path.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/api/counter-service/{counterId}/crdt/secuGapTotalQry")
    Observable<ApiBaseMessage<SecuGapTotalQryResponse>> secuGapTotalQry(@Path("counterId") String counterId, @Body RequestBody body);

    /**
     * Under this name for CrdtSecuLoanDebitOrderQryActivity.kt; the same endpoint name as MarginFinancingApi, on this interface's /crdt/ path.
     */
    @POST("/api/counter-service/{counterId}/crdt/secuLoanDebitOrderQry")
    Observable<ApiBaseMessage<List<SecuLoanDebitOrderQryResponse>>> secuLoanDebitOrderQry(@Path("counterId") String counterId, @Body RequestBody body);

    /**
     * Under this name for CrdtMFStockDebitQryActivity.kt; the same endpoint name as MarginFinancingApi, on this interface's /crdt/ path.
     */
    @POST("/api/counter-service/{counterId}/crdt/secuLoanDebitQry")
    Observable<ApiBaseMessage<List<SecuLoanDebitQryResponse>>> secuLoanDebitQry(@Path("counterId") String counterId, @Body RequestBody body);

    /**
     * Under this name for CrdtStockMarginFinancingTradeFragment.kt; the same endpoint name as MarginFinancingApi, on this interface's /crdt/ path.
     */
    @POST("/api/counter-service/{counterId}/crdt/secuLoanQualiQry")
    Observable<ApiBaseMessage<List<SecuLoanQualiQryResponse>>> secuLoanQualiQry(@Path("counterId") String counterId, @Body RequestBody body);

    /**
     * Under this name for CrdtMFDealTotalActivity.kt; the endpoint of CrdtApi.querySecuRealtime.
     */
    @POST("/api/counter-service/{counterId}/crdt/crdtSecuRealtimeQry")
    Observable<ApiBaseMessage<List<SecuRealtimeQryResponse>>> secuRealtimeQry(@Path("counterId") String counterId, @Body RequestBody requestBody);

    /**
     * Under this name for CrdtMFPositionActivity.kt; the endpoint of CrdtApi.querySecuStock.
     */
    @POST("/api/counter-service/{counterId}/crdt/secuStockQry")
    Observable<ApiBaseMessage<List<StockPositionItem>>> secuStockQry(@Path("counterId") String counterId, @Body RequestBody requestBody);

    /**
     * Under this name for CrdtMFNewStockApplyActivity.kt (the equity quota it reads); the endpoint of CrdtApi.secusubequityQry.
     */
    @Headers({"Content-Type: application/json","Accept: application/json"})
    @POST("/api/counter-service/{counterId}/crdt/secusubequityQry")
    Observable<ApiBaseMessage<List<SecusubequitQryResponse>>> secusubequitQry(@Path("counterId") String counterId, @Body RequestBody body);

    /**
     * Under this name for CrdtMFNewStockApplyPlacingQueryActivity.kt; the same endpoint name as MarginFinancingApi, on this interface's /crdt/ path.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/api/counter-service/{counterId}/crdt/secusubequityQry")
    Observable<ApiBaseMessage<List<SecusubequitQryResponse>>> secusubequityQry(@Path("counterId") String counterId, @Body RequestBody body);

    /**
     * Under this name for CrdtStockMarginFinancingBuyStockRepaymentFragment.kt; the endpoint of CrdtApi.submitAssinEntrust.
     */
    @POST("/api/counter-service/{counterId}/crdt/crdtAssinEntrustEntry")
    Observable<ApiBaseMessage<CrdtAssinEntrustEntryResponse>> submitCrdtEntrust(@Path("counterId") String counterId, @Body RequestBody requestBody);
}
