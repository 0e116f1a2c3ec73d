package com.gartalix.gwms_client.api;

import com.gartalix.gwms_client.api.model.generic.ApiBaseMessage;
import com.gartalix.gwms_client.api.model.my.BankAccQryResponse;
import com.gartalix.gwms_client.api.model.my.BankTransferQryResponse;
import com.gartalix.gwms_client.api.model.my.BankTransferResponse;
import com.gartalix.gwms_client.api.model.stock.StockPositionItem;
import com.gartalix.gwms_client.api.model.stock.margin_financing.response.ClientAssetDebitQryResponse;
import com.gartalix.gwms_client.api.model.stock.margin_financing.response.ClientCashGroupInfoQryResponse;
import com.gartalix.gwms_client.api.model.stock.margin_financing.response.ClientEnfinSecuQryResponse;
import com.gartalix.gwms_client.api.model.stock.margin_financing.response.ClientHisDebitModQryResponse;
import com.gartalix.gwms_client.api.model.stock.margin_financing.response.ClientHisDebitModResponse;
import com.gartalix.gwms_client.api.model.stock.margin_financing.response.ClientQuotaModQryResponse;
import com.gartalix.gwms_client.api.model.stock.margin_financing.response.ClientSecuGroupInfoQryResponse;
import com.gartalix.gwms_client.api.model.stock.margin_financing.response.CrdtAcctRelationQryResponse;
import com.gartalix.gwms_client.api.model.stock.margin_financing.response.CrdtAssinEntrustEntryResponse;
import com.gartalix.gwms_client.api.model.stock.margin_financing.response.CrdtAssureCodeQryResponse;
import com.gartalix.gwms_client.api.model.stock.margin_financing.response.CrdtBankargQryResponse;
import com.gartalix.gwms_client.api.model.stock.margin_financing.response.CrdtBusinessflagQryResponse;
import com.gartalix.gwms_client.api.model.stock.margin_financing.response.CrdtCashReturnResponse;
import com.gartalix.gwms_client.api.model.stock.margin_financing.response.CrdtClientAllQryResponse;
import com.gartalix.gwms_client.api.model.stock.margin_financing.response.CrdtClientEntrustwayQryResponse;
import com.gartalix.gwms_client.api.model.stock.margin_financing.response.CrdtClientModResponse;
import com.gartalix.gwms_client.api.model.stock.margin_financing.response.CrdtClientPwdModResponse;
import com.gartalix.gwms_client.api.model.stock.margin_financing.response.CrdtCompactQryResponse;
import com.gartalix.gwms_client.api.model.stock.margin_financing.response.CrdtCompactQuotaApplyResponse;
import com.gartalix.gwms_client.api.model.stock.margin_financing.response.CrdtCompactQuotaModResponse;
import com.gartalix.gwms_client.api.model.stock.margin_financing.response.CrdtConditionCheckResponse;
import com.gartalix.gwms_client.api.model.stock.margin_financing.response.CrdtContractQryResponse;
import com.gartalix.gwms_client.api.model.stock.margin_financing.response.CrdtCounterFroResponse;
import com.gartalix.gwms_client.api.model.stock.margin_financing.response.CrdtCrditFroResponse;
import com.gartalix.gwms_client.api.model.stock.margin_financing.response.CrdtCrditReturnResponse;
import com.gartalix.gwms_client.api.model.stock.margin_financing.response.CrdtCrditUnfroResponse;
import com.gartalix.gwms_client.api.model.stock.margin_financing.response.CrdtDebitTransResponse;
import com.gartalix.gwms_client.api.model.stock.margin_financing.response.CrdtEnBuyGetResponse;
import com.gartalix.gwms_client.api.model.stock.margin_financing.response.CrdtEnSellGetResponse;
import com.gartalix.gwms_client.api.model.stock.margin_financing.response.CrdtEntransEntrustQryResponse;
import com.gartalix.gwms_client.api.model.stock.margin_financing.response.CrdtEntransWithDrawResponse;
import com.gartalix.gwms_client.api.model.stock.margin_financing.response.CrdtEntrustResponse;
import com.gartalix.gwms_client.api.model.stock.margin_financing.response.CrdtFundaccountQryResponse;
import com.gartalix.gwms_client.api.model.stock.margin_financing.response.CrdtFundacctAssetResponse;
import com.gartalix.gwms_client.api.model.stock.margin_financing.response.CrdtHisClentjourQryResponse;
import com.gartalix.gwms_client.api.model.stock.margin_financing.response.CrdtHisFinancingDebitOrderQryResponse;
import com.gartalix.gwms_client.api.model.stock.margin_financing.response.CrdtHisSecuLoanDebitOrderQryResponse;
import com.gartalix.gwms_client.api.model.stock.margin_financing.response.CrdtNexttradedateQryResponse;
import com.gartalix.gwms_client.api.model.stock.margin_financing.response.CrdtNotificationEntryResponse;
import com.gartalix.gwms_client.api.model.stock.margin_financing.response.CrdtNotificationQryResponse;
import com.gartalix.gwms_client.api.model.stock.margin_financing.response.CrdtOfClientrisklevelSetResponse;
import com.gartalix.gwms_client.api.model.stock.margin_financing.response.CrdtPreDebitBackCancelResponse;
import com.gartalix.gwms_client.api.model.stock.margin_financing.response.CrdtPreQuotaQryResponse;
import com.gartalix.gwms_client.api.model.stock.margin_financing.response.CrdtPreQuotaResponse;
import com.gartalix.gwms_client.api.model.stock.margin_financing.response.CrdtProfitFlagSetResponse;
import com.gartalix.gwms_client.api.model.stock.margin_financing.response.CrdtRateQryResponse;
import com.gartalix.gwms_client.api.model.stock.margin_financing.response.CrdtSecuCreditQuotaApplyResponse;
import com.gartalix.gwms_client.api.model.stock.margin_financing.response.CrdtSecuCreditQuotaModQryResponse;
import com.gartalix.gwms_client.api.model.stock.margin_financing.response.CrdtSecuHolderRightModResponse;
import com.gartalix.gwms_client.api.model.stock.margin_financing.response.CrdtSecuReturnResponse;
import com.gartalix.gwms_client.api.model.stock.margin_financing.response.CrdtSvrbankHisBktransferQryResponse;
import com.gartalix.gwms_client.api.model.stock.margin_financing.response.CrdtSysLoginResponse;
import com.gartalix.gwms_client.api.model.stock.margin_financing.response.CrdtUnAssignDebitOrderQryResponse;
import com.gartalix.gwms_client.api.model.stock.margin_financing.response.FinancingAssureCodeQryResponse;
import com.gartalix.gwms_client.api.model.stock.margin_financing.response.FinancingDebitOrderQryResponse;
import com.gartalix.gwms_client.api.model.stock.margin_financing.response.FinancingDebitQryResponse;
import com.gartalix.gwms_client.api.model.stock.margin_financing.response.FinancingEntrustCodeResponse;
import com.gartalix.gwms_client.api.model.stock.margin_financing.response.FinancingQualiQryResponse;
import com.gartalix.gwms_client.api.model.stock.margin_financing.response.FundstockQueryResponse;
import com.gartalix.gwms_client.api.model.stock.margin_financing.response.HisBusinessQryResponse;
import com.gartalix.gwms_client.api.model.stock.margin_financing.response.HisEntrustQryResponse;
import com.gartalix.gwms_client.api.model.stock.margin_financing.response.MFClientLoginResponse;
import com.gartalix.gwms_client.api.model.stock.margin_financing.response.MFGetMarginIdResponse;
import com.gartalix.gwms_client.api.model.stock.margin_financing.response.SecuEnsureQualiQryResponse;
import com.gartalix.gwms_client.api.model.stock.margin_financing.response.SecuEntrustQryResponse;
import com.gartalix.gwms_client.api.model.stock.margin_financing.response.SecuEntrustWithdrawResponse;
import com.gartalix.gwms_client.api.model.stock.margin_financing.response.SecuLoanAssureCodeQryResponse;
import com.gartalix.gwms_client.api.model.stock.margin_financing.response.SecuLoanDebitOrderQryResponse;
import com.gartalix.gwms_client.api.model.stock.margin_financing.response.SecuLoanDebitQryResponse;
import com.gartalix.gwms_client.api.model.stock.margin_financing.response.SecuLoanEntrustCodeResponse;
import com.gartalix.gwms_client.api.model.stock.margin_financing.response.SecuLoanQualiQryResponse;
import com.gartalix.gwms_client.api.model.stock.margin_financing.response.SecuRealtimeQryResponse;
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
import com.gartalix.gwms_client.api.model.stock.trade.StockBuyableVolQueryResult;
import com.gartalix.gwms_client.api.model.stock.trade.StockEntrustSubmitResult;

import java.util.List;

import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import rx.Observable;

/**
 * 融资融券
 */

public interface MarginFinancingApi {

    //融资融券-----------------------------------------------------------------

    /**
     * 获取融资融券账号
     */
    @Headers("Content-Type: application/json")
    @POST("/api/counter-service/{counterId}/marginFinancing/getMarginId")
    rx.Observable<ApiBaseMessage<MFGetMarginIdResponse>> getMarginId(@Path("counterId") String counterId);

    /**
     * 融资融券客户登录
     */
    @POST("/api/counter-service/{counterId}/marginFinancing/crdtClientLogin")
    rx.Observable<ApiBaseMessage<MFClientLoginResponse>> crdtClientLogin(@Path("counterId") String counterId,@Body RequestBody body);

    /**
     * 客户资金组查询
     */
    @POST("/api/counter-service/{counterId}/marginFinancing/clientCashGroupInfoQry")
    rx.Observable<ApiBaseMessage<ClientCashGroupInfoQryResponse>> clientCashGroupInfoQry(
            @Path("counterId") String counterId,
            @Body RequestBody body);

    /**
     * 客户资产负债查询
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/api/counter-service/{counterId}/marginFinancing/clientAssetDebitQry")
    rx.Observable<ApiBaseMessage<ClientAssetDebitQryResponse>> clientAssetDebitQry(
            @Path("counterId") String counterId,
            @Body RequestBody body);

    /**
     * 客户负债修改历史查询
     */
    @POST("/api/counter-service/{counterId}/marginFinancing/clientHisDebitModQry")
    rx.Observable<ApiBaseMessage<ClientHisDebitModQryResponse>> clientHisDebitModQry(
            @Path("counterId") String counterId,
            @Body RequestBody body);

    /**
     * 客户负债修改查询
     */
    @POST("/api/counter-service/{counterId}/marginFinancing/clientDebitModQry")
    rx.Observable<ApiBaseMessage<ClientHisDebitModResponse>> clientDebitModQry(
            @Path("counterId") String counterId,
            @Body RequestBody body);

    /**
     * 客户信控流程修改查询
     */
    @POST("/api/counter-service/{counterId}/marginFinancing/clientQuotaModQry")
    rx.Observable<ApiBaseMessage<ClientQuotaModQryResponse>> clientQuotaModQry(
            @Path("counterId") String counterId,
            @Body RequestBody body);

    /**
     * 客户品种组查询
     */
    @POST("/api/counter-service/{counterId}/marginFinancing/clientSecuGroupInfoQry")
    rx.Observable<ApiBaseMessage<ClientSecuGroupInfoQryResponse>> clientSecuGroupInfoQry(
            @Path("counterId") String counterId,
            @Body RequestBody body);

    /**
     * 客户账户关联查询
     */
    @POST("/api/counter-service/{counterId}/marginFinancing/crdtAcctRelationQry")
    rx.Observable<ApiBaseMessage<List<CrdtAcctRelationQryResponse>>> crdtAcctRelationQry(
            @Path("counterId") String counterId,
            @Body RequestBody body);

    /**
     * 客户可融资证券查询
     */
    @POST("/api/counter-service/{counterId}/marginFinancing/clientEnfinSecuQry")
    rx.Observable<ApiBaseMessage<ClientEnfinSecuQryResponse>> clientEnfinSecuQry(
            @Path("counterId") String counterId,
            @Body RequestBody body);

    /**
     * 指定委托录入
     */
    @POST("/api/counter-service/{counterId}/marginFinancing/crdtAssinEntrustEntry")
    rx.Observable<ApiBaseMessage<CrdtAssinEntrustEntryResponse>> crdtAssinEntrustEntry(
            @Path("counterId") String counterId,
            @Body RequestBody body);

    /**
     * 担保品查询
     */
    @POST("/api/counter-service/{counterId}/marginFinancing/crdtAssureCodeQry")
    rx.Observable<ApiBaseMessage<CrdtAssureCodeQryResponse>> crdtAssureCodeQry(
            @Path("counterId") String counterId,
            @Body RequestBody body);

    /**
     * 融资买入委托编号
     */
    @POST("/api/counter-service/{counterId}/marginFinancing/financingEntrustCode")
    rx.Observable<ApiBaseMessage<FinancingEntrustCodeResponse>> financingEntrustCode(
            @Path("counterId") String counterId,
            @Body RequestBody body);

    /**
     * 融资可买标的查询
     */
    @POST("/api/counter-service/{counterId}/marginFinancing/financingQualiQry")
    rx.Observable<ApiBaseMessage<List<FinancingQualiQryResponse>>> financingQualiQry(
            @Path("counterId") String counterId,
            @Body RequestBody body);

    /**
     * 可融资买入金额查询（现券还款）
     */

    @POST("/api/counter-service/{counterId}/marginFinancing/financingDebitQry")
    rx.Observable<ApiBaseMessage<List<FinancingDebitQryResponse>>> financingDebitQry(
            @Path("counterId") String counterId,
            @Body RequestBody body);

    /**
     * 融资负债查询
     */
    @POST("/api/counter-service/{counterId}/marginFinancing/financingDebitOrderQry")
    rx.Observable<ApiBaseMessage<List<FinancingDebitOrderQryResponse>>> financingDebitOrderQry(
            @Path("counterId") String counterId,
            @Body RequestBody body);

    /**
     * 融资担保品查询
     */
    @POST("/api/counter-service/{counterId}/marginFinancing/financingAssureCodeQry")
    rx.Observable<ApiBaseMessage<FinancingAssureCodeQryResponse>> financingAssureCodeQry(
            @Path("counterId") String counterId,
            @Body RequestBody body);

    /**
     * 可融卖券数量查询（现金）
     */
    @POST("/api/counter-service/{counterId}/marginFinancing/secuLoanDebitQry")
    rx.Observable<ApiBaseMessage<List<SecuLoanDebitQryResponse>>> secuLoanDebitQry(
            @Path("counterId") String counterId,
            @Body RequestBody body);

    /**
     * 担保证券可买数量查询（担保品买入）
     */
    @POST("/api/counter-service/{counterId}/marginFinancing/secuEnsureQualiQry")
    rx.Observable<ApiBaseMessage<List<SecuEnsureQualiQryResponse>>> secuEnsureQualiQry(
            @Path("counterId") String counterId,
            @Body RequestBody body);

    /**
     * 融券卖出委托编号
     */
    @POST("/api/counter-service/{counterId}/marginFinancing/secuLoanEntrustCode")
    rx.Observable<ApiBaseMessage<SecuLoanEntrustCodeResponse>> secuLoanEntrustCode(
            @Path("counterId") String counterId,
            @Body RequestBody body);

    /**
     *  融券合约可卖、可买（现券）
     */
    @POST("/api/counter-service/{counterId}/marginFinancing/secuLoanQualiQry")
    rx.Observable<ApiBaseMessage<List<SecuLoanQualiQryResponse>>> secuLoanQualiQry(
            @Path("counterId") String counterId,
            @Body RequestBody body);

    /**
     *  融券负债查询
     */
    @POST("/api/counter-service/{counterId}/marginFinancing/secuLoanDebitOrderQry")
    rx.Observable<ApiBaseMessage<List<SecuLoanDebitOrderQryResponse>>> secuLoanDebitOrderQry(
            @Path("counterId") String counterId,
            @Body RequestBody body);

    /**
     * 融券担保品查询
     */
    @POST("/api/counter-service/{counterId}/marginFinancing/secuLoanAssureCodeQry")
    rx.Observable<ApiBaseMessage<SecuLoanAssureCodeQryResponse>> secuLoanAssureCodeQry(
            @Path("counterId") String counterId,
            @Body RequestBody body);

    /**
     *  担保证券买入交易
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/api/counter-service/{counterId}/marginFinancing/secuEnBuy")
    rx.Observable<ApiBaseMessage<StockBuyableVolQueryResult>> secuEnBuy(
            @Path("counterId") String counterId,
            @Body RequestBody body);

    /**
     * 证券委托
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/api/counter-service/{counterId}/marginFinancing/secuEntrust")
    rx.Observable<ApiBaseMessage<StockEntrustSubmitResult>> secuEntrust(
            @Path("counterId") String counterId,
            @Body RequestBody body);

    /**
     * 新股查询
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/api/counter-service/{counterId}/marginFinancing/assetSecuIpoInfoQry")
    rx.Observable<ApiBaseMessage<List<AssetSecuIpoInfoResponse>>> assetSecuIpoInfoQry(
            @Path("counterId") String counterId,
            @Body RequestBody body);

    /**
     * 科创板新股查询
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/api/counter-service/{counterId}/marginFinancing/ipoScienceTechCodeQry")
    rx.Observable<ApiBaseMessage<IpoScienceTechCodeQryResponse>> ipoScienceTechCodeQry(
            @Path("counterId") String counterId,
            @Body RequestBody body);

    /**
     * 批量新股申购
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/api/counter-service/{counterId}/marginFinancing/batchSecuEntrust")
    rx.Observable<ApiBaseMessage<List<ApiBaseMessage<SecuEntrustResponse>>>> batchSecuEntrust(
            @Path("counterId") String counterId,
            @Body RequestBody body);

    /**
     * 新股申购后配售查询
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/api/counter-service/{counterId}/marginFinancing/secusubequityQry")
    rx.Observable<ApiBaseMessage<List<SecusubequitQryResponse>>> secusubequityQry(
            @Path("counterId") String counterId,
            @Body RequestBody body);

    /**
     * 历史摇号中签查询
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/api/counter-service/{counterId}/marginFinancing/hisMatchInfoQry")
    rx.Observable<ApiBaseMessage<List<HisMatchInfoQryResponse>>> hisMatchInfoQry(
            @Path("counterId") String counterId,
            @Body RequestBody body);

    /**
     * 历史中签信息查询
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/api/counter-service/{counterId}/marginFinancing/hisLuckyInfoQry")
    rx.Observable<ApiBaseMessage<List<HisLuckyInfoQryResponse>>> hisLuckyInfoQry(
            @Path("counterId") String counterId,
            @Body RequestBody body);

    /**
     * 历史委托查询
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/api/counter-service/{counterId}/marginFinancing/crdtHisEntrustQry")
    rx.Observable<ApiBaseMessage<List<HisEntrustQryResponse>>> crdtHisEntrustQry(
            @Path("counterId") String counterId,
            @Body RequestBody body);

    /**
     * 历史成交查询
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/api/counter-service/{counterId}/marginFinancing/crdtHisBusinessQry")
    rx.Observable<ApiBaseMessage<List<HisBusinessQryResponse>>> crdtHisBusinessQry(
            @Path("counterId") String counterId,
            @Body RequestBody body);

    /**
     * 资金股份查询
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/api/counter-service/{counterId}/marginFinancing/fundstockQry")
    rx.Observable<ApiBaseMessage<List<FundstockQueryResponse>>> fundstockQry(
            @Path("counterId") String counterId,
            @Body RequestBody body);

    /**
     * 融资融券委托撤销
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/api/counter-service/{counterId}/marginFinancing/secuEntrustWithdraw")
    rx.Observable<ApiBaseMessage<SecuEntrustWithdrawResponse>> secuEntrustWithdraw(
            @Path("counterId") String counterId,
            @Body RequestBody body);

    /**
     * 普通账户和信用账户划拨
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/api/counter-service/{counterId}/marginFinancing/crdtBankTransfer")
    rx.Observable<ApiBaseMessage<BankTransferResponse>> crdtBankTransfer(
            @Path("counterId") String counterId,
            @Body RequestBody body);

    /**
     * 融资买入合约余量查询
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/api/counter-service/{counterId}/marginFinancing/secuGapTotalQry")
    rx.Observable<ApiBaseMessage<SecuGapTotalQryResponse>> secuGapTotalQry(
            @Path("counterId") String counterId,
            @Body RequestBody body);

    /**
     *业务标志参数信息查询
     */
    @POST("/api/counter-service/{counterId}/marginFinancing/crdtBusinessflagQry")
    rx.Observable<ApiBaseMessage<CrdtBusinessflagQryResponse>> crdtBusinessflagQry(
            @Path("counterId") String counterId,
            @Body RequestBody body);

    /**
     * 融资融券客户信息查询
     */
    @POST("/api/counter-service/{counterId}/marginFinancing/crdtClientAllQry")
    rx.Observable<ApiBaseMessage<CrdtClientAllQryResponse>> crdtClientAllQry(
            @Path("counterId") String counterId,
            @Body RequestBody body);

    /**
     * 融资融券银行账号查询
     */
    @POST("/api/counter-service/{counterId}/marginFinancing/crdtClientBankacctQry")
    rx.Observable<ApiBaseMessage<List<BankAccQryResponse>>> crdtClientBankacctQry(
            @Path("counterId")  String apiType,
            @Body RequestBody body);

    /**
     * 融资融券允许委托方式查询
     */
    @POST("/api/counter-service/{counterId}/marginFinancing/crdtClientEntrustwayQry")
    rx.Observable<ApiBaseMessage<CrdtClientEntrustwayQryResponse>> crdtClientEntrustwayQry(
            @Path("counterId") String counterId,
            @Body RequestBody body);


    /**
     * 担保证券可还款数量查询（担保品卖出）
     */
    @POST("/api/counter-service/{counterId}/marginFinancing/secuStockQry")
    rx.Observable<ApiBaseMessage<List<StockPositionItem>>> secuStockQry(
            @Path("counterId") String apiType,
            @Body RequestBody body);

    /**
     *  证券账户查询
     */
    @POST("/api/counter-service/{counterId}/marginFinancing/clientStkacctQry")
    rx.Observable<ApiBaseMessage<List<ClientStkacctQryResponse>>> clientStkacctQry(
            @Path("counterId") String counterId,
            @Body RequestBody body);


    /**
     * 证券代码查询
     */
    @POST("/api/counter-service/{counterId}/marginFinancing/stkCodeQry")
    rx.Observable<ApiBaseMessage<List<StkCodeQryResponse>>> stkCodeQry(
            @Path("counterId") String counterId,
            @Body RequestBody body);

    /**
     * 资金股份信息查询
     */
    @POST("/api/counter-service/{counterId}/marginFinancing/crdtClientExactFundAllQry")
    rx.Observable<ApiBaseMessage<List<ClientExactFundAllQryResponse>>> crdtClientExactFundAllQry(
            @Path("counterId") String counterId,
            @Body RequestBody body);

    /**
     * 融资融券资金账户查询
     */
    @POST("/api/counter-service/{counterId}/marginFinancing/crdtFundaccountQry")
    rx.Observable<ApiBaseMessage<CrdtFundaccountQryResponse>> crdtFundaccountQry(
            @Path("counterId") String counterId,
            @Body RequestBody body);

    /**
     * 融资融券资金和股份查询
     */
    @POST("/api/counter-service/{counterId}/marginFinancing/crdtFundacctAsset")
    rx.Observable<ApiBaseMessage<CrdtFundacctAssetResponse>> crdtFundacctAsset(
            @Path("counterId") String counterId,
            @Body RequestBody body);

    /**
     * 资金冻结
     */
    @POST("/api/counter-service/{counterId}/marginFinancing/crdtCapitalFro")
    rx.Observable<ApiBaseMessage<CrdtCrditFroResponse>> crdtFro(
            @Path("counterId") String counterId,
            @Body RequestBody body);

    /**
     * 信用冻结
     */
    @POST("/api/counter-service/{counterId}/marginFinancing/crdtCreditFro")
    rx.Observable<ApiBaseMessage<CrdtCrditFroResponse>> crdtCreditFro(
            @Path("counterId") String counterId,
            @Body RequestBody body);

    /**
     * 融资融券资金流水查询
     */
    @POST("/api/counter-service/{counterId}/marginFinancing/crdtHisClentjourQry")
    rx.Observable<ApiBaseMessage<CrdtHisClentjourQryResponse>> crdtHisClentjourQry(
            @Path("counterId") String counterId,
            @Body RequestBody body);

    /**
     * 融资融券下一交易日查询
     */
    @POST("/api/counter-service/{counterId}/marginFinancing/crdtNexttradedateQry")
    rx.Observable<ApiBaseMessage<CrdtNexttradedateQryResponse>> crdtNexttradedateQry(
            @Path("counterId") String counterId,
            @Body RequestBody body);

    /**
     * 设置风险等级 限制融资融券流程
     */
    @POST("/api/counter-service/{counterId}/marginFinancing/crdtOfClientrisklevelSet")
    rx.Observable<ApiBaseMessage<CrdtOfClientrisklevelSetResponse>> crdtOfClientrisklevelSet(
            @Path("counterId") String counterId,
            @Body RequestBody body);

    /**
     * 完全融券是否允许逐笔盈亏设置
     */
    @POST("/api/counter-service/{counterId}/marginFinancing/crdtProfitFlagSet")
    rx.Observable<ApiBaseMessage<CrdtProfitFlagSetResponse>> crdtProfitFlagSet(
            @Path("counterId") String counterId,
            @Body RequestBody body);

    /**
     * 可收取红利证券增加
     */
    @POST("/api/counter-service/{counterId}/marginFinancing/CrdtSecuHolderRightAdd")
    rx.Observable<ApiBaseMessage<CrdtSecuHolderRightModResponse>> crdtSecuHolderRightAdd(
            @Path("counterId") String counterId,
            @Body RequestBody body);

    /**
     * 可收取红利证券删除
     */
    @POST("/api/counter-service/{counterId}/marginFinancing/CrdtSecuHolderRightdel")
    rx.Observable<ApiBaseMessage<CrdtSecuHolderRightModResponse>> crdtSecuHolderRightDel(
            @Path("counterId") String counterId,
            @Body RequestBody body);

    /**
     * 直联银行转账流水信息查询
     */
    @POST("/api/counter-service/{counterId}/marginFinancing/crdtSvrbankHisBktransferQry")
    rx.Observable<ApiBaseMessage<CrdtSvrbankHisBktransferQryResponse>> crdtSvrbankHisBktransferQry(
            @Path("counterId") String counterId,
            @Body RequestBody body);


    /**
     * 信用交易登录
     */
    @POST("/api/counter-service/{counterId}/marginFinancing/crdtSysLogin")
    rx.Observable<ApiBaseMessage<CrdtSysLoginResponse>> crdtSysLogin(
            @Path("counterId") String counterId,
            @Body RequestBody body);

    /**
     * 预受理融资额度申请
     */

    @POST("/api/counter-service/{counterId}/marginFinancing/crdtPreQuota")
    rx.Observable<ApiBaseMessage<CrdtPreQuotaResponse>> crdtPreQuota(
            @Path("counterId") String counterId,
            @Body RequestBody body);

    /**
     * 融资预申请额度查询
     */
    @POST("/api/counter-service/{counterId}/marginFinancing/crdtPreQuotaQry")
    rx.Observable<ApiBaseMessage<CrdtPreQuotaQryResponse>> crdtPreQuotaQry(
            @Path("counterId") String counterId,
            @Body RequestBody body);

    /**
     * 融资预授信取消
     */
    @POST("/api/counter-service/{counterId}/marginFinancing/crdtPreDebitBackCancel")
    rx.Observable<ApiBaseMessage<CrdtPreDebitBackCancelResponse>> crdtPreDebitBackCancel(
            @Path("counterId") String counterId,
            @Body RequestBody body);

    /**
     * 利率名称及利率查询
     */
    @POST("/api/counter-service/{counterId}/marginFinancing/crdtRateQry")
    rx.Observable<ApiBaseMessage<CrdtRateQryResponse>> crdtRateQry(
            @Path("counterId") String counterId,
            @Body RequestBody body);

    /**
     * 完全融券申请
     * */
    @POST("/api/counter-service/{counterId}/marginFinancing/crdtSecuCreditQuotaApply")
    rx.Observable<ApiBaseMessage<CrdtSecuCreditQuotaApplyResponse>> crdtSecuCreditQuotaApply(
            @Path("counterId") String counterId,
            @Body RequestBody body);

    /**
     *完全融券合同查询
     */
    @POST("/api/counter-service/{counterId}/marginFinancing/crdtContractQry")
    rx.Observable<ApiBaseMessage<CrdtContractQryResponse>> crdtContractQry(
            @Path("counterId") String counterId,
            @Body RequestBody body);

    /**
     * 完全融券申请记录查询
     * */
    @POST("/api/counter-service/{counterId}/marginFinancing/crdtSecuCreditQuotaModQry")
    rx.Observable<ApiBaseMessage<CrdtSecuCreditQuotaModQryResponse>> crdtSecuCreditQuotaModQry(
            @Path("counterId") String counterId,
            @Body RequestBody body);

    /**
     * 网上开通信用账户服务 结果查询
     * */
    @POST("/api/counter-service/{counterId}/marginFinancing/crdtCompactQry")
    rx.Observable<ApiBaseMessage<CrdtCompactQryResponse>> crdtCompactQry(
            @Path("counterId") String counterId,
            @Body RequestBody body);

    /**
     * 单笔完全融券协议申请(直接申请)
     * */
    @POST("/api/counter-service/{counterId}/marginFinancing/crdtCompactQuotaMod")
    rx.Observable<ApiBaseMessage<CrdtCompactQuotaModResponse>> crdtCompactQuotaMod(
            @Path("counterId") String counterId,
            @Body RequestBody body);

    /**
     * 融资融券开通条件校验
     * */
    @POST("/api/counter-service/{counterId}/marginFinancing/crdtConditionCheck")
    rx.Observable<ApiBaseMessage<CrdtConditionCheckResponse>> crdtConditionCheck(
            @Path("counterId") String counterId,
            @Body RequestBody body);

    /**
     *单笔完全融券协议申请
     */
    @POST("/api/counter-service/{counterId}/marginFinancing/crdtCompactQuotaApply")
    rx.Observable<ApiBaseMessage<CrdtCompactQuotaApplyResponse>> crdtCompactQuotaApply(
            @Path("counterId") String counterId,
            @Body RequestBody body);

    /**
     * 普通账户和信用账户划转细节
     * */
    @POST("/api/counter-service/{counterId}/marginFinancing/crdtBankargQry")
    rx.Observable<ApiBaseMessage<CrdtBankargQryResponse>> crdtBankargQry(
            @Path("counterId") String counterId,
            @Body RequestBody body);

    /**
     * 账户划拨查询
     * */
    @POST("/api/counter-service/{counterId}/marginFinancing/crdtBankTransferQry")
    rx.Observable<ApiBaseMessage<List<BankTransferQryResponse>>> crdtBankTransferQry(
            @Path("counterId") String counterId,
            @Body RequestBody body);

    /**
     * 担保证券买入委托价格、可买数量查询(本方)
     */
    @POST("/api/counter-service/{counterId}/marginFinancing/crdtEnBuyGet")
    rx.Observable<ApiBaseMessage<CrdtEnBuyGetResponse>> crdtEnBuyGet(
            @Path("counterId") String counterId,
            @Body RequestBody body);

    /**
     * 担保证券卖出委托价格、可卖数量查询
     */
    @POST("/api/counter-service/{counterId}/marginFinancing/crdtEnSellGet")
    rx.Observable<ApiBaseMessage<CrdtEnSellGetResponse>> crdtEnSellGet(
            @Path("counterId") String counterId,
            @Body RequestBody body);

    /**
     * 直接还款委托
     * */
    @POST("/api/counter-service/{counterId}/marginFinancing/crdtCrditReturn")
    rx.Observable<ApiBaseMessage<CrdtCrditReturnResponse>> crdtCrditReturn(
            @Path("counterId") String counterId,
            @Body RequestBody body);

    /**
     * 现金还款委托及担保品划转
     * */
    @POST("/api/counter-service/{counterId}/marginFinancing/crdtCashReturn")
    rx.Observable<ApiBaseMessage<CrdtCashReturnResponse>> crdtCashReturn(
            @Path("counterId") String counterId,
            @Body RequestBody body);

    /**
     * 现券还券委托
     * */
    @POST("/api/counter-service/{counterId}/marginFinancing/crdtSecuReturn")
    rx.Observable<ApiBaseMessage<CrdtSecuReturnResponse>> crdtSecuReturn(
            @Path("counterId") String counterId,
            @Body RequestBody body);

    /**
     * 信用资金解冻
     * */
    @POST("/api/counter-service/{counterId}/marginFinancing/crdtCrditUnfro")
    rx.Observable<ApiBaseMessage<CrdtCrditUnfroResponse>> crdtCrditUnfro(
            @Path("counterId") String counterId,
            @Body RequestBody body);

    /**
     * 普通账户和信用账户资金划拨
     * */
    @POST("/api/counter-service/{counterId}/marginFinancing/crdtDebitTrans")
    rx.Observable<ApiBaseMessage<CrdtDebitTransResponse>> crdtDebitTrans(
            @Path("counterId") String counterId,
            @Body RequestBody body);

    /**
     * 信用资金冻结
     * */
    @POST("/api/counter-service/{counterId}/marginFinancing/crdtCrditFro")
    rx.Observable<ApiBaseMessage<CrdtCrditFroResponse>> crdtCrditFro(
            @Path("counterId") String counterId,
            @Body RequestBody body);

    /**
     * 信用账户资金冻结
     * */
    @POST("/api/counter-service/{counterId}/marginFinancing/crdtCounterFro")
    rx.Observable<ApiBaseMessage<CrdtCounterFroResponse>> crdtCounterFro(
            @Path("counterId") String counterId,
            @Body RequestBody body);

    /**
     * 融资融券委托
     * */
    @POST("/api/counter-service/{counterId}/marginFinancing/crdtEntrust")
    rx.Observable<ApiBaseMessage<CrdtEntrustResponse>> crdtEntransEntry(
            @Path("counterId") String counterId,
            @Body RequestBody body);

    /**
     * 融资融券委托指令撤销
     * */
    @POST("/api/counter-service/{counterId}/marginFinancing/crdtEntransWithDraw")
    rx.Observable<ApiBaseMessage<CrdtEntransWithDrawResponse>> crdtEntransWithDraw(
            @Path("counterId") String counterId,
            @Body RequestBody body);

    /**
     * 融资融券实时委托查询
     * */
    @POST("/api/counter-service/{counterId}/marginFinancing/crdtEntransEntrustQry")
    rx.Observable<ApiBaseMessage<List<CrdtEntransEntrustQryResponse>>> crdtEntransEntrustQry(
            @Path("counterId") String counterId,
            @Body RequestBody body);

    /**
     * 融资融券历史委托查询
     * */
    @POST("/api/counter-service/{counterId}/marginFinancing/crdtEntransHisEntrustQry")
    rx.Observable<ApiBaseMessage<List<CrdtEntransEntrustQryResponse>>> crdtEntransHisEntrustQry(
            @Path("counterId") String counterId,
            @Body RequestBody body);

    /**
     * 客户身份修改
     * */
    @POST("/api/counter-service/{counterId}/marginFinancing/crdtClientMod")
    rx.Observable<ApiBaseMessage<CrdtClientModResponse>> crdtClientMod(
            @Path("counterId") String counterId,
            @Body RequestBody body);

    /**
     * 融资融券密码修改
     */
    @POST("/api/counter-service/{counterId}/marginFinancing/crdtClientPwdMod")
    rx.Observable<ApiBaseMessage<CrdtClientPwdModResponse>> crdtClientPwdMod(
            @Path("counterId") String counterId,
            @Body RequestBody body);

    /**
     * 历史融资负债合约查询
     */
    @POST("/api/counter-service/{counterId}/marginFinancing/crdtHisFinancingDebitOrderQry")
    rx.Observable<ApiBaseMessage<CrdtHisFinancingDebitOrderQryResponse>> crdtHisFinancingDebitOrderQry(
            @Path("counterId") String counterId,
            @Body RequestBody body);

    /**
     * 历史资金股份查询
     */
    @POST("/api/counter-service/{counterId}/marginFinancing/crdtHisFundstockQry")
    rx.Observable<ApiBaseMessage<List<FundstockQueryResponse>>> crdtHisFundstockQry(
            @Path("counterId") String counterId,
            @Body RequestBody body);

    /**
     * 历史融券负债合约查询
     */
    @POST("/api/counter-service/{counterId}/marginFinancing/crdtHisSecuLoanDebitOrderQry")
    rx.Observable<ApiBaseMessage<CrdtHisSecuLoanDebitOrderQryResponse>> crdtHisSecuLoanDebitOrderQry(
            @Path("counterId") String counterId,
            @Body RequestBody body);

    /**
     * 通知录入
     */
    @POST("/api/counter-service/{counterId}/marginFinancing/crdtNotificationEntry")
    rx.Observable<ApiBaseMessage<CrdtNotificationEntryResponse>> crdtNotificationEntry(
            @Path("counterId") String counterId,
            @Body RequestBody body);

    /**
     * 通知查询
     */
    @POST("/api/counter-service/{counterId}/marginFinancing/crdtNotificationQry")
    rx.Observable<ApiBaseMessage<CrdtNotificationQryResponse>> crdtNotificationQry(
            @Path("counterId") String counterId,
            @Body RequestBody body);

    /**
     * 证券委托查询
     */
    @POST("/api/counter-service/{counterId}/marginFinancing/crdtSecuEntrustQry")
    rx.Observable<ApiBaseMessage<List<SecuEntrustQryResponse>>> crdtSecuEntrustQry(
            @Path("counterId") String counterId,
            @Body RequestBody body);

    /**
     * 实时成交查询
     */
    @POST("/api/counter-service/{counterId}/marginFinancing/crdtSecuRealtimeQry")
    rx.Observable<ApiBaseMessage<List<SecuRealtimeQryResponse>>> crdtSecuRealtimeQry(
            @Path("counterId") String counterId,
            @Body RequestBody body);

    /**
     * 未分配负债合约查询
     */
    @POST("/api/counter-service/{counterId}/marginFinancing/crdtUnAssignDebitOrderQry")
    rx.Observable<ApiBaseMessage<CrdtUnAssignDebitOrderQryResponse>> crdtUnAssignDebitOrderQry(
            @Path("counterId") String counterId,
            @Body RequestBody body);

    /**
     * Under this name for MarginFinancingcrdtAssertActivity.kt; the endpoint of MarginFinancingApi.clientAssetDebitQry.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/api/counter-service/{counterId}/marginFinancing/clientAssetDebitQry")
    Observable<ApiBaseMessage<ClientAssetDebitQryResponse>> assetDebit(@Path("counterId") String counterId, @Body RequestBody body);

    /**
     * Under this name for MFcrdtCashReturnActivity.kt; the endpoint of MarginFinancingApi.crdtClientExactFundAllQry.
     */
    @POST("/api/counter-service/{counterId}/marginFinancing/crdtClientExactFundAllQry")
    Observable<ApiBaseMessage<List<ClientExactFundAllQryResponse>>> clientExactFundAllQry(@Path("counterId") String counterId, @Body RequestBody body);

    /**
     * Under this name for StockMarginFinancingCollateralTradeFragment.kt; the endpoint of MarginFinancingApi.clientAssetDebitQry.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/api/counter-service/{counterId}/marginFinancing/clientAssetDebitQry")
    Observable<ApiBaseMessage<ClientAssetDebitQryResponse>> queryAssembledOptionsPlan(@Path("counterId") String counterId, @Body RequestBody body);

    /**
     * Under this name for StockMarginFinancingTradeFragment.kt; the endpoint of MarginFinancingApi.clientAssetDebitQry.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/api/counter-service/{counterId}/marginFinancing/clientAssetDebitQry")
    Observable<ApiBaseMessage<ClientAssetDebitQryResponse>> queryAssetDebit(@Path("counterId") String counterId, @Body RequestBody body);

    /**
     * Under this name for MFPendingPaymentQryActivity.kt; the endpoint of MarginFinancingApi.assetSecuIpoInfoQry.
     */
    @Headers({"Content-Type: application/json","Accept: application/json"})
    @POST("/api/counter-service/{counterId}/marginFinancing/assetSecuIpoInfoQry")
    Observable<ApiBaseMessage<List<AssetSecuIpoInfoResponse>>> queryAssetSecuIpoInfo(@Path("counterId") String counterId, @Body RequestBody body);

    /**
     * Under this name for StockMarginFinancingCollateralTradeFragment.kt; the endpoint of MarginFinancingApi.secuEnBuy.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/api/counter-service/{counterId}/marginFinancing/secuEnBuy")
    Observable<ApiBaseMessage<StockBuyableVolQueryResult>> queryBuyableVolume(@Path("counterId") String counterId, @Body RequestBody body);

    /**
     * Under this name for StockMarginFinancingTradeFragment.kt; the endpoint of MarginFinancingApi.crdtEnBuyGet.
     */
    @POST("/api/counter-service/{counterId}/marginFinancing/crdtEnBuyGet")
    Observable<ApiBaseMessage<CrdtEnBuyGetResponse>> queryCrdtEnBuy(@Path("counterId") String counterId, @Body RequestBody body);

    /**
     * Under this name for StockMarginFinancingTradeFragment.kt; the endpoint of MarginFinancingApi.crdtEnSellGet.
     */
    @POST("/api/counter-service/{counterId}/marginFinancing/crdtEnSellGet")
    Observable<ApiBaseMessage<CrdtEnSellGetResponse>> queryCrdtEnSell(@Path("counterId") String counterId, @Body RequestBody body);

    /**
     * Under this name for MFSecuNormalToCreditFragment.kt; the endpoint of MarginFinancingApi.clientStkacctQry.
     */
    @POST("/api/counter-service/{counterId}/marginFinancing/clientStkacctQry")
    Observable<ApiBaseMessage<List<ClientStkacctQryResponse>>> queryCreditStockAccount(@Path("counterId") String counterId, @Body RequestBody body);

    /**
     * Under this name for StockMarginFinancingBuyStockRepaymentFragment.kt; the endpoint of MarginFinancingApi.crdtEnBuyGet.
     */
    @POST("/api/counter-service/{counterId}/marginFinancing/crdtEnBuyGet")
    Observable<ApiBaseMessage<CrdtEnBuyGetResponse>> queryEnableBuyQty(@Path("counterId") String counterId, @Body RequestBody body);

    /**
     * Under this name for MFPositionActivity.kt; the endpoint of MarginFinancingApi.crdtClientExactFundAllQry.
     */
    @POST("/api/counter-service/{counterId}/marginFinancing/crdtClientExactFundAllQry")
    Observable<ApiBaseMessage<List<ClientExactFundAllQryResponse>>> queryExactFundAll(@Path("counterId") String counterId, @Body RequestBody body);

    /**
     * Under this name for FinancingDebitOrderQryActivity.kt; the same call as CrdtApi.
     */
    @POST("/api/counter-service/{counterId}/crdt/financingDebitOrderQry")
    Observable<ApiBaseMessage<List<FinancingDebitOrderQryResponse>>> queryFinancingDebitOrder(@Path("counterId") String counterId, @Body RequestBody requestBody);

    /**
     * Under this name for StockMarginFinancingTradeFragment.kt; the same call as CrdtApi.
     */
    @POST("/api/counter-service/{counterId}/crdt/financingQualiQry")
    Observable<ApiBaseMessage<List<FinancingQualiQryResponse>>> queryFinancingQuali(@Path("counterId") String counterId, @Body RequestBody requestBody);

    /**
     * Under this name for MFOrderQueryFragment.kt; the same call as CrdtApi.
     */
    @POST("/api/counter-service/{counterId}/crdt/crdtSecuEntrustQry")
    Observable<ApiBaseMessage<List<SecuEntrustQryResponse>>> querySecuEntrust(@Path("counterId") String counterId, @Body RequestBody requestBody);

    /**
     * Under this name for StockMarginFinancingBuyStockRepaymentFragment.kt; the same call as CrdtApi.
     */
    @POST("/api/counter-service/{counterId}/crdt/secuLoanDebitQry")
    Observable<ApiBaseMessage<List<SecuLoanDebitQryResponse>>> querySecuLoanDebit(@Path("counterId") String counterId, @Body RequestBody requestBody);

    /**
     * Under this name for MFStockDebitQryActivity.kt; the endpoint of MarginFinancingApi.secuLoanDebitQry.
     */
    @POST("/api/counter-service/{counterId}/marginFinancing/secuLoanDebitQry")
    Observable<ApiBaseMessage<List<SecuLoanDebitQryResponse>>> querySecuLoanDebitQry(@Path("counterId") String counterId, @Body RequestBody body);

    /**
     * Under this name for StockMarginFinancingTradeFragment.kt; the same call as CrdtApi.
     */
    @POST("/api/counter-service/{counterId}/crdt/secuLoanQualiQry")
    Observable<ApiBaseMessage<List<SecuLoanQualiQryResponse>>> querySecuLoanQuali(@Path("counterId") String counterId, @Body RequestBody requestBody);

    /**
     * Under this name for MFDealTotalActivity.kt; the same call as CrdtApi.
     */
    @POST("/api/counter-service/{counterId}/crdt/crdtSecuRealtimeQry")
    Observable<ApiBaseMessage<List<SecuRealtimeQryResponse>>> querySecuRealtime(@Path("counterId") String counterId, @Body RequestBody requestBody);

    /**
     * Under this name for MFNewStockApplyPlacingQueryActivity.kt; the endpoint of MarginFinancingApi.secusubequityQry.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/api/counter-service/{counterId}/marginFinancing/secusubequityQry")
    Observable<ApiBaseMessage<List<SecusubequitQryResponse>>> querySecusubequity(@Path("counterId") String counterId, @Body RequestBody body);

    /**
     * Under this name for StockMarginFinancingCollateralTradeFragment.kt; the endpoint of MarginFinancingApi.clientStkacctQry.
     */
    @POST("/api/counter-service/{counterId}/marginFinancing/clientStkacctQry")
    Observable<ApiBaseMessage<List<ClientStkacctQryResponse>>> queryStockAccounts(@Path("counterId") String counterId, @Body RequestBody body);

    /**
     * Under this name for MFPositionActivity.kt; the endpoint of MarginFinancingApi.secuStockQry.
     */
    @POST("/api/counter-service/{counterId}/marginFinancing/secuStockQry")
    Observable<ApiBaseMessage<List<StockPositionItem>>> queryStockPositions(@Path("counterId") String apiType, @Body RequestBody body);

    /**
     * Under this name for StockMarginFinancingBuyStockRepaymentFragment.kt; the endpoint of MarginFinancingApi.crdtAssinEntrustEntry.
     */
    @POST("/api/counter-service/{counterId}/marginFinancing/crdtAssinEntrustEntry")
    Observable<ApiBaseMessage<CrdtAssinEntrustEntryResponse>> submitCrdtAssignEntrust(@Path("counterId") String counterId, @Body RequestBody body);

    /**
     * Under this name for StockMarginFinancingTradeFragment.kt; the endpoint of MarginFinancingApi.crdtEntransEntry.
     */
    @POST("/api/counter-service/{counterId}/marginFinancing/crdtEntrust")
    Observable<ApiBaseMessage<CrdtEntrustResponse>> submitCrdtEntrust(@Path("counterId") String counterId, @Body RequestBody body);

    /**
     * Under this name for MFcrdtSecuReturnActivity.kt; the endpoint of MarginFinancingApi.crdtSecuReturn.
     */
    @POST("/api/counter-service/{counterId}/marginFinancing/crdtSecuReturn")
    Observable<ApiBaseMessage<CrdtSecuReturnResponse>> submitCrdtSecuReturn(@Path("counterId") String counterId, @Body RequestBody body);

    /**
     * Under this name for StockMarginFinancingCollateralTradeFragment.kt; the endpoint of MarginFinancingApi.secuEntrust.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/api/counter-service/{counterId}/marginFinancing/secuEntrust")
    Observable<ApiBaseMessage<StockEntrustSubmitResult>> submitEntrust(@Path("counterId") String counterId, @Body RequestBody body);

    /**
     * Under this name for MFOrderQueryFragment.kt; the same call as CrdtApi.
     */
    @Headers({"Content-Type: application/json","Accept: application/json"})
    @POST("/api/counter-service/{counterId}/crdt/secuEntrustWithdraw")
    Observable<ApiBaseMessage<SecuEntrustWithdrawResponse>> withdrawSecuEntrust(@Path("counterId") String counterId, @Body RequestBody body);
}
