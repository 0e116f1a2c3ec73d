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

/**
 * 融资融券
 */

public interface MarginFinancingApi {

    //融资融券-----------------------------------------------------------------

    /**
     * 获取融资融券账号
     */
    @h.c.k(a = "Content-Type: application/json")
    @h.c.o(a = "/api/counter-service/{counterId}/marginFinancing/getMarginId")
    rx.g_2<ApiBaseMessage<MFGetMarginIdResponse>> getMarginId(@h.c.s(a = "counterId") String counterId);

    /**
     * 融资融券客户登录
     */
    @h.c.o(a = "/api/counter-service/{counterId}/marginFinancing/crdtClientLogin")
    rx.g_2<ApiBaseMessage<MFClientLoginResponse>> crdtClientLogin(@h.c.s(a = "counterId") String counterId,@h.c.a_2 RequestBody body);

    /**
     * 客户资金组查询
     */
    @h.c.o(a = "/api/counter-service/{counterId}/marginFinancing/clientCashGroupInfoQry")
    rx.g_2<ApiBaseMessage<ClientCashGroupInfoQryResponse>> clientCashGroupInfoQry(
            @h.c.s(a = "counterId") String counterId,
            @h.c.a_2 RequestBody body);

    /**
     * 客户资产负债查询
     */
    @h.c.k(a = {"Content-Type: application/json", "Accept: application/json"})
    @h.c.o(a = "/api/counter-service/{counterId}/marginFinancing/clientAssetDebitQry")
    rx.g_2<ApiBaseMessage<ClientAssetDebitQryResponse>> clientAssetDebitQry(
            @h.c.s(a = "counterId") String counterId,
            @h.c.a_2 RequestBody body);

    /**
     * 客户负债修改历史查询
     */
    @h.c.o(a = "/api/counter-service/{counterId}/marginFinancing/clientHisDebitModQry")
    rx.g_2<ApiBaseMessage<ClientHisDebitModQryResponse>> clientHisDebitModQry(
            @h.c.s(a = "counterId") String counterId,
            @h.c.a_2 RequestBody body);

    /**
     * 客户负债修改查询
     */
    @h.c.o(a = "/api/counter-service/{counterId}/marginFinancing/clientDebitModQry")
    rx.g_2<ApiBaseMessage<ClientHisDebitModResponse>> clientDebitModQry(
            @h.c.s(a = "counterId") String counterId,
            @h.c.a_2 RequestBody body);

    /**
     * 客户信控流程修改查询
     */
    @h.c.o(a = "/api/counter-service/{counterId}/marginFinancing/clientQuotaModQry")
    rx.g_2<ApiBaseMessage<ClientQuotaModQryResponse>> clientQuotaModQry(
            @h.c.s(a = "counterId") String counterId,
            @h.c.a_2 RequestBody body);

    /**
     * 客户品种组查询
     */
    @h.c.o(a = "/api/counter-service/{counterId}/marginFinancing/clientSecuGroupInfoQry")
    rx.g_2<ApiBaseMessage<ClientSecuGroupInfoQryResponse>> clientSecuGroupInfoQry(
            @h.c.s(a = "counterId") String counterId,
            @h.c.a_2 RequestBody body);

    /**
     * 客户账户关联查询
     */
    @h.c.o(a = "/api/counter-service/{counterId}/marginFinancing/crdtAcctRelationQry")
    rx.g_2<ApiBaseMessage<List<CrdtAcctRelationQryResponse>>> crdtAcctRelationQry(
            @h.c.s(a = "counterId") String counterId,
            @h.c.a_2 RequestBody body);

    /**
     * 客户可融资证券查询
     */
    @h.c.o(a = "/api/counter-service/{counterId}/marginFinancing/clientEnfinSecuQry")
    rx.g_2<ApiBaseMessage<ClientEnfinSecuQryResponse>> clientEnfinSecuQry(
            @h.c.s(a = "counterId") String counterId,
            @h.c.a_2 RequestBody body);

    /**
     * 指定委托录入
     */
    @h.c.o(a = "/api/counter-service/{counterId}/marginFinancing/crdtAssinEntrustEntry")
    rx.g_2<ApiBaseMessage<CrdtAssinEntrustEntryResponse>> crdtAssinEntrustEntry(
            @h.c.s(a = "counterId") String counterId,
            @h.c.a_2 RequestBody body);

    /**
     * 担保品查询
     */
    @h.c.o(a = "/api/counter-service/{counterId}/marginFinancing/crdtAssureCodeQry")
    rx.g_2<ApiBaseMessage<CrdtAssureCodeQryResponse>> crdtAssureCodeQry(
            @h.c.s(a = "counterId") String counterId,
            @h.c.a_2 RequestBody body);

    /**
     * 融资买入委托编号
     */
    @h.c.o(a = "/api/counter-service/{counterId}/marginFinancing/financingEntrustCode")
    rx.g_2<ApiBaseMessage<FinancingEntrustCodeResponse>> financingEntrustCode(
            @h.c.s(a = "counterId") String counterId,
            @h.c.a_2 RequestBody body);

    /**
     * 融资可买标的查询
     */
    @h.c.o(a = "/api/counter-service/{counterId}/marginFinancing/financingQualiQry")
    rx.g_2<ApiBaseMessage<List<FinancingQualiQryResponse>>> financingQualiQry(
            @h.c.s(a = "counterId") String counterId,
            @h.c.a_2 RequestBody body);

    /**
     * 可融资买入金额查询（现券还款）
     */

    @h.c.o(a = "/api/counter-service/{counterId}/marginFinancing/financingDebitQry")
    rx.g_2<ApiBaseMessage<List<FinancingDebitQryResponse>>> financingDebitQry(
            @h.c.s(a = "counterId") String counterId,
            @h.c.a_2 RequestBody body);

    /**
     * 融资负债查询
     */
    @h.c.o(a = "/api/counter-service/{counterId}/marginFinancing/financingDebitOrderQry")
    rx.g_2<ApiBaseMessage<List<FinancingDebitOrderQryResponse>>> financingDebitOrderQry(
            @h.c.s(a = "counterId") String counterId,
            @h.c.a_2 RequestBody body);

    /**
     * 融资担保品查询
     */
    @h.c.o(a = "/api/counter-service/{counterId}/marginFinancing/financingAssureCodeQry")
    rx.g_2<ApiBaseMessage<FinancingAssureCodeQryResponse>> financingAssureCodeQry(
            @h.c.s(a = "counterId") String counterId,
            @h.c.a_2 RequestBody body);

    /**
     * 可融卖券数量查询（现金）
     */
    @h.c.o(a = "/api/counter-service/{counterId}/marginFinancing/secuLoanDebitQry")
    rx.g_2<ApiBaseMessage<List<SecuLoanDebitQryResponse>>> secuLoanDebitQry(
            @h.c.s(a = "counterId") String counterId,
            @h.c.a_2 RequestBody body);

    /**
     * 担保证券可买数量查询（担保品买入）
     */
    @h.c.o(a = "/api/counter-service/{counterId}/marginFinancing/secuEnsureQualiQry")
    rx.g_2<ApiBaseMessage<List<SecuEnsureQualiQryResponse>>> secuEnsureQualiQry(
            @h.c.s(a = "counterId") String counterId,
            @h.c.a_2 RequestBody body);

    /**
     * 融券卖出委托编号
     */
    @h.c.o(a = "/api/counter-service/{counterId}/marginFinancing/secuLoanEntrustCode")
    rx.g_2<ApiBaseMessage<SecuLoanEntrustCodeResponse>> secuLoanEntrustCode(
            @h.c.s(a = "counterId") String counterId,
            @h.c.a_2 RequestBody body);

    /**
     *  融券合约可卖、可买（现券）
     */
    @h.c.o(a = "/api/counter-service/{counterId}/marginFinancing/secuLoanQualiQry")
    rx.g_2<ApiBaseMessage<List<SecuLoanQualiQryResponse>>> secuLoanQualiQry(
            @h.c.s(a = "counterId") String counterId,
            @h.c.a_2 RequestBody body);

    /**
     *  融券负债查询
     */
    @h.c.o(a = "/api/counter-service/{counterId}/marginFinancing/secuLoanDebitOrderQry")
    rx.g_2<ApiBaseMessage<List<SecuLoanDebitOrderQryResponse>>> secuLoanDebitOrderQry(
            @h.c.s(a = "counterId") String counterId,
            @h.c.a_2 RequestBody body);

    /**
     * 融券担保品查询
     */
    @h.c.o(a = "/api/counter-service/{counterId}/marginFinancing/secuLoanAssureCodeQry")
    rx.g_2<ApiBaseMessage<SecuLoanAssureCodeQryResponse>> secuLoanAssureCodeQry(
            @h.c.s(a = "counterId") String counterId,
            @h.c.a_2 RequestBody body);

    /**
     *  担保证券买入交易
     */
    @h.c.k(a = {"Content-Type: application/json", "Accept: application/json"})
    @h.c.o(a = "/api/counter-service/{counterId}/marginFinancing/secuEnBuy")
    rx.g_2<ApiBaseMessage<StockBuyableVolQueryResult>> secuEnBuy(
            @h.c.s(a = "counterId") String counterId,
            @h.c.a_2 RequestBody body);

    /**
     * 证券委托
     */
    @h.c.k(a = {"Content-Type: application/json", "Accept: application/json"})
    @h.c.o(a = "/api/counter-service/{counterId}/marginFinancing/secuEntrust")
    rx.g_2<ApiBaseMessage<StockEntrustSubmitResult>> secuEntrust(
            @h.c.s(a = "counterId") String counterId,
            @h.c.a_2 RequestBody body);

    /**
     * 新股查询
     */
    @h.c.k(a = {"Content-Type: application/json", "Accept: application/json"})
    @h.c.o(a = "/api/counter-service/{counterId}/marginFinancing/assetSecuIpoInfoQry")
    rx.g_2<ApiBaseMessage<List<AssetSecuIpoInfoResponse>>> assetSecuIpoInfoQry(
            @h.c.s(a = "counterId") String counterId,
            @h.c.a_2 RequestBody body);

    /**
     * 科创板新股查询
     */
    @h.c.k(a = {"Content-Type: application/json", "Accept: application/json"})
    @h.c.o(a = "/api/counter-service/{counterId}/marginFinancing/ipoScienceTechCodeQry")
    rx.g_2<ApiBaseMessage<IpoScienceTechCodeQryResponse>> ipoScienceTechCodeQry(
            @h.c.s(a = "counterId") String counterId,
            @h.c.a_2 RequestBody body);

    /**
     * 批量新股申购
     */
    @h.c.k(a = {"Content-Type: application/json", "Accept: application/json"})
    @h.c.o(a = "/api/counter-service/{counterId}/marginFinancing/batchSecuEntrust")
    rx.g_2<ApiBaseMessage<List<ApiBaseMessage<SecuEntrustResponse>>>> batchSecuEntrust(
            @h.c.s(a = "counterId") String counterId,
            @h.c.a_2 RequestBody body);

    /**
     * 新股申购后配售查询
     */
    @h.c.k(a = {"Content-Type: application/json", "Accept: application/json"})
    @h.c.o(a = "/api/counter-service/{counterId}/marginFinancing/secusubequityQry")
    rx.g_2<ApiBaseMessage<List<SecusubequitQryResponse>>> secusubequityQry(
            @h.c.s(a = "counterId") String counterId,
            @h.c.a_2 RequestBody body);

    /**
     * 历史摇号中签查询
     */
    @h.c.k(a = {"Content-Type: application/json", "Accept: application/json"})
    @h.c.o(a = "/api/counter-service/{counterId}/marginFinancing/hisMatchInfoQry")
    rx.g_2<ApiBaseMessage<List<HisMatchInfoQryResponse>>> hisMatchInfoQry(
            @h.c.s(a = "counterId") String counterId,
            @h.c.a_2 RequestBody body);

    /**
     * 历史中签信息查询
     */
    @h.c.k(a = {"Content-Type: application/json", "Accept: application/json"})
    @h.c.o(a = "/api/counter-service/{counterId}/marginFinancing/hisLuckyInfoQry")
    rx.g_2<ApiBaseMessage<List<HisLuckyInfoQryResponse>>> hisLuckyInfoQry(
            @h.c.s(a = "counterId") String counterId,
            @h.c.a_2 RequestBody body);

    /**
     * 历史委托查询
     */
    @h.c.k(a = {"Content-Type: application/json", "Accept: application/json"})
    @h.c.o(a = "/api/counter-service/{counterId}/marginFinancing/crdtHisEntrustQry")
    rx.g_2<ApiBaseMessage<List<HisEntrustQryResponse>>> crdtHisEntrustQry(
            @h.c.s(a = "counterId") String counterId,
            @h.c.a_2 RequestBody body);

    /**
     * 历史成交查询
     */
    @h.c.k(a = {"Content-Type: application/json", "Accept: application/json"})
    @h.c.o(a = "/api/counter-service/{counterId}/marginFinancing/crdtHisBusinessQry")
    rx.g_2<ApiBaseMessage<List<HisBusinessQryResponse>>> crdtHisBusinessQry(
            @h.c.s(a = "counterId") String counterId,
            @h.c.a_2 RequestBody body);

    /**
     * 资金股份查询
     */
    @h.c.k(a = {"Content-Type: application/json", "Accept: application/json"})
    @h.c.o(a = "/api/counter-service/{counterId}/marginFinancing/fundstockQry")
    rx.g_2<ApiBaseMessage<List<FundstockQueryResponse>>> fundstockQry(
            @h.c.s(a = "counterId") String counterId,
            @h.c.a_2 RequestBody body);

    /**
     * 融资融券委托撤销
     */
    @h.c.k(a = {"Content-Type: application/json", "Accept: application/json"})
    @h.c.o(a = "/api/counter-service/{counterId}/marginFinancing/secuEntrustWithdraw")
    rx.g_2<ApiBaseMessage<SecuEntrustWithdrawResponse>> secuEntrustWithdraw(
            @h.c.s(a = "counterId") String counterId,
            @h.c.a_2 RequestBody body);

    /**
     * 普通账户和信用账户划拨
     */
    @h.c.k(a = {"Content-Type: application/json", "Accept: application/json"})
    @h.c.o(a = "/api/counter-service/{counterId}/marginFinancing/crdtBankTransfer")
    rx.g_2<ApiBaseMessage<BankTransferResponse>> crdtBankTransfer(
            @h.c.s(a = "counterId") String counterId,
            @h.c.a_2 RequestBody body);

    /**
     * 融资买入合约余量查询
     */
    @h.c.k(a = {"Content-Type: application/json", "Accept: application/json"})
    @h.c.o(a = "/api/counter-service/{counterId}/marginFinancing/secuGapTotalQry")
    rx.g_2<ApiBaseMessage<SecuGapTotalQryResponse>> secuGapTotalQry(
            @h.c.s(a = "counterId") String counterId,
            @h.c.a_2 RequestBody body);

    /**
     *业务标志参数信息查询
     */
    @h.c.o(a = "/api/counter-service/{counterId}/marginFinancing/crdtBusinessflagQry")
    rx.g_2<ApiBaseMessage<CrdtBusinessflagQryResponse>> crdtBusinessflagQry(
            @h.c.s(a = "counterId") String counterId,
            @h.c.a_2 RequestBody body);

    /**
     * 融资融券客户信息查询
     */
    @h.c.o(a = "/api/counter-service/{counterId}/marginFinancing/crdtClientAllQry")
    rx.g_2<ApiBaseMessage<CrdtClientAllQryResponse>> crdtClientAllQry(
            @h.c.s(a = "counterId") String counterId,
            @h.c.a_2 RequestBody body);

    /**
     * 融资融券银行账号查询
     */
    @h.c.o(a = "/api/counter-service/{counterId}/marginFinancing/crdtClientBankacctQry")
    rx.g_2<ApiBaseMessage<List<BankAccQryResponse>>> crdtClientBankacctQry(
            @h.c.s(a = "counterId")  String apiType,
            @h.c.a_2 RequestBody body);

    /**
     * 融资融券允许委托方式查询
     */
    @h.c.o(a = "/api/counter-service/{counterId}/marginFinancing/crdtClientEntrustwayQry")
    rx.g_2<ApiBaseMessage<CrdtClientEntrustwayQryResponse>> crdtClientEntrustwayQry(
            @h.c.s(a = "counterId") String counterId,
            @h.c.a_2 RequestBody body);


    /**
     * 担保证券可还款数量查询（担保品卖出）
     */
    @h.c.o(a = "/api/counter-service/{counterId}/marginFinancing/secuStockQry")
    rx.g_2<ApiBaseMessage<List<StockPositionItem>>> secuStockQry(
            @h.c.s(a = "counterId") String apiType,
            @h.c.a_2 RequestBody body);

    /**
     *  证券账户查询
     */
    @h.c.o(a = "/api/counter-service/{counterId}/marginFinancing/clientStkacctQry")
    rx.g_2<ApiBaseMessage<List<ClientStkacctQryResponse>>> clientStkacctQry(
            @h.c.s(a = "counterId") String counterId,
            @h.c.a_2 RequestBody body);


    /**
     * 证券代码查询
     */
    @h.c.o(a = "/api/counter-service/{counterId}/marginFinancing/stkCodeQry")
    rx.g_2<ApiBaseMessage<List<StkCodeQryResponse>>> stkCodeQry(
            @h.c.s(a = "counterId") String counterId,
            @h.c.a_2 RequestBody body);

    /**
     * 资金股份信息查询
     */
    @h.c.o(a = "/api/counter-service/{counterId}/marginFinancing/crdtClientExactFundAllQry")
    rx.g_2<ApiBaseMessage<List<ClientExactFundAllQryResponse>>> crdtClientExactFundAllQry(
            @h.c.s(a = "counterId") String counterId,
            @h.c.a_2 RequestBody body);

    /**
     * 融资融券资金账户查询
     */
    @h.c.o(a = "/api/counter-service/{counterId}/marginFinancing/crdtFundaccountQry")
    rx.g_2<ApiBaseMessage<CrdtFundaccountQryResponse>> crdtFundaccountQry(
            @h.c.s(a = "counterId") String counterId,
            @h.c.a_2 RequestBody body);

    /**
     * 融资融券资金和股份查询
     */
    @h.c.o(a = "/api/counter-service/{counterId}/marginFinancing/crdtFundacctAsset")
    rx.g_2<ApiBaseMessage<CrdtFundacctAssetResponse>> crdtFundacctAsset(
            @h.c.s(a = "counterId") String counterId,
            @h.c.a_2 RequestBody body);

    /**
     * 资金冻结
     */
    @h.c.o(a = "/api/counter-service/{counterId}/marginFinancing/crdtCapitalFro")
    rx.g_2<ApiBaseMessage<CrdtCrditFroResponse>> crdtFro(
            @h.c.s(a = "counterId") String counterId,
            @h.c.a_2 RequestBody body);

    /**
     * 信用冻结
     */
    @h.c.o(a = "/api/counter-service/{counterId}/marginFinancing/crdtCreditFro")
    rx.g_2<ApiBaseMessage<CrdtCrditFroResponse>> crdtCreditFro(
            @h.c.s(a = "counterId") String counterId,
            @h.c.a_2 RequestBody body);

    /**
     * 融资融券资金流水查询
     */
    @h.c.o(a = "/api/counter-service/{counterId}/marginFinancing/crdtHisClentjourQry")
    rx.g_2<ApiBaseMessage<CrdtHisClentjourQryResponse>> crdtHisClentjourQry(
            @h.c.s(a = "counterId") String counterId,
            @h.c.a_2 RequestBody body);

    /**
     * 融资融券下一交易日查询
     */
    @h.c.o(a = "/api/counter-service/{counterId}/marginFinancing/crdtNexttradedateQry")
    rx.g_2<ApiBaseMessage<CrdtNexttradedateQryResponse>> crdtNexttradedateQry(
            @h.c.s(a = "counterId") String counterId,
            @h.c.a_2 RequestBody body);

    /**
     * 设置风险等级 限制融资融券流程
     */
    @h.c.o(a = "/api/counter-service/{counterId}/marginFinancing/crdtOfClientrisklevelSet")
    rx.g_2<ApiBaseMessage<CrdtOfClientrisklevelSetResponse>> crdtOfClientrisklevelSet(
            @h.c.s(a = "counterId") String counterId,
            @h.c.a_2 RequestBody body);

    /**
     * 完全融券是否允许逐笔盈亏设置
     */
    @h.c.o(a = "/api/counter-service/{counterId}/marginFinancing/crdtProfitFlagSet")
    rx.g_2<ApiBaseMessage<CrdtProfitFlagSetResponse>> crdtProfitFlagSet(
            @h.c.s(a = "counterId") String counterId,
            @h.c.a_2 RequestBody body);

    /**
     * 可收取红利证券增加
     */
    @h.c.o(a = "/api/counter-service/{counterId}/marginFinancing/CrdtSecuHolderRightAdd")
    rx.g_2<ApiBaseMessage<CrdtSecuHolderRightModResponse>> crdtSecuHolderRightAdd(
            @h.c.s(a = "counterId") String counterId,
            @h.c.a_2 RequestBody body);

    /**
     * 可收取红利证券删除
     */
    @h.c.o(a = "/api/counter-service/{counterId}/marginFinancing/CrdtSecuHolderRightdel")
    rx.g_2<ApiBaseMessage<CrdtSecuHolderRightModResponse>> crdtSecuHolderRightDel(
            @h.c.s(a = "counterId") String counterId,
            @h.c.a_2 RequestBody body);

    /**
     * 直联银行转账流水信息查询
     */
    @h.c.o(a = "/api/counter-service/{counterId}/marginFinancing/crdtSvrbankHisBktransferQry")
    rx.g_2<ApiBaseMessage<CrdtSvrbankHisBktransferQryResponse>> crdtSvrbankHisBktransferQry(
            @h.c.s(a = "counterId") String counterId,
            @h.c.a_2 RequestBody body);


    /**
     * 信用交易登录
     */
    @h.c.o(a = "/api/counter-service/{counterId}/marginFinancing/crdtSysLogin")
    rx.g_2<ApiBaseMessage<CrdtSysLoginResponse>> crdtSysLogin(
            @h.c.s(a = "counterId") String counterId,
            @h.c.a_2 RequestBody body);

    /**
     * 预受理融资额度申请
     */

    @h.c.o(a = "/api/counter-service/{counterId}/marginFinancing/crdtPreQuota")
    rx.g_2<ApiBaseMessage<CrdtPreQuotaResponse>> crdtPreQuota(
            @h.c.s(a = "counterId") String counterId,
            @h.c.a_2 RequestBody body);

    /**
     * 融资预申请额度查询
     */
    @h.c.o(a = "/api/counter-service/{counterId}/marginFinancing/crdtPreQuotaQry")
    rx.g_2<ApiBaseMessage<CrdtPreQuotaQryResponse>> crdtPreQuotaQry(
            @h.c.s(a = "counterId") String counterId,
            @h.c.a_2 RequestBody body);

    /**
     * 融资预授信取消
     */
    @h.c.o(a = "/api/counter-service/{counterId}/marginFinancing/crdtPreDebitBackCancel")
    rx.g_2<ApiBaseMessage<CrdtPreDebitBackCancelResponse>> crdtPreDebitBackCancel(
            @h.c.s(a = "counterId") String counterId,
            @h.c.a_2 RequestBody body);

    /**
     * 利率名称及利率查询
     */
    @h.c.o(a = "/api/counter-service/{counterId}/marginFinancing/crdtRateQry")
    rx.g_2<ApiBaseMessage<CrdtRateQryResponse>> crdtRateQry(
            @h.c.s(a = "counterId") String counterId,
            @h.c.a_2 RequestBody body);

    /**
     * 完全融券申请
     * */
    @h.c.o(a = "/api/counter-service/{counterId}/marginFinancing/crdtSecuCreditQuotaApply")
    rx.g_2<ApiBaseMessage<CrdtSecuCreditQuotaApplyResponse>> crdtSecuCreditQuotaApply(
            @h.c.s(a = "counterId") String counterId,
            @h.c.a_2 RequestBody body);

    /**
     *完全融券合同查询
     */
    @h.c.o(a = "/api/counter-service/{counterId}/marginFinancing/crdtContractQry")
    rx.g_2<ApiBaseMessage<CrdtContractQryResponse>> crdtContractQry(
            @h.c.s(a = "counterId") String counterId,
            @h.c.a_2 RequestBody body);

    /**
     * 完全融券申请记录查询
     * */
    @h.c.o(a = "/api/counter-service/{counterId}/marginFinancing/crdtSecuCreditQuotaModQry")
    rx.g_2<ApiBaseMessage<CrdtSecuCreditQuotaModQryResponse>> crdtSecuCreditQuotaModQry(
            @h.c.s(a = "counterId") String counterId,
            @h.c.a_2 RequestBody body);

    /**
     * 网上开通信用账户服务 结果查询
     * */
    @h.c.o(a = "/api/counter-service/{counterId}/marginFinancing/crdtCompactQry")
    rx.g_2<ApiBaseMessage<CrdtCompactQryResponse>> crdtCompactQry(
            @h.c.s(a = "counterId") String counterId,
            @h.c.a_2 RequestBody body);

    /**
     * 单笔完全融券协议申请(直接申请)
     * */
    @h.c.o(a = "/api/counter-service/{counterId}/marginFinancing/crdtCompactQuotaMod")
    rx.g_2<ApiBaseMessage<CrdtCompactQuotaModResponse>> crdtCompactQuotaMod(
            @h.c.s(a = "counterId") String counterId,
            @h.c.a_2 RequestBody body);

    /**
     * 融资融券开通条件校验
     * */
    @h.c.o(a = "/api/counter-service/{counterId}/marginFinancing/crdtConditionCheck")
    rx.g_2<ApiBaseMessage<CrdtConditionCheckResponse>> crdtConditionCheck(
            @h.c.s(a = "counterId") String counterId,
            @h.c.a_2 RequestBody body);

    /**
     *单笔完全融券协议申请
     */
    @h.c.o(a = "/api/counter-service/{counterId}/marginFinancing/crdtCompactQuotaApply")
    rx.g_2<ApiBaseMessage<CrdtCompactQuotaApplyResponse>> crdtCompactQuotaApply(
            @h.c.s(a = "counterId") String counterId,
            @h.c.a_2 RequestBody body);

    /**
     * 普通账户和信用账户划转细节
     * */
    @h.c.o(a = "/api/counter-service/{counterId}/marginFinancing/crdtBankargQry")
    rx.g_2<ApiBaseMessage<CrdtBankargQryResponse>> crdtBankargQry(
            @h.c.s(a = "counterId") String counterId,
            @h.c.a_2 RequestBody body);

    /**
     * 账户划拨查询
     * */
    @h.c.o(a = "/api/counter-service/{counterId}/marginFinancing/crdtBankTransferQry")
    rx.g_2<ApiBaseMessage<List<BankTransferQryResponse>>> crdtBankTransferQry(
            @h.c.s(a = "counterId") String counterId,
            @h.c.a_2 RequestBody body);

    /**
     * 担保证券买入委托价格、可买数量查询(本方)
     */
    @h.c.o(a = "/api/counter-service/{counterId}/marginFinancing/crdtEnBuyGet")
    rx.g_2<ApiBaseMessage<CrdtEnBuyGetResponse>> crdtEnBuyGet(
            @h.c.s(a = "counterId") String counterId,
            @h.c.a_2 RequestBody body);

    /**
     * 担保证券卖出委托价格、可卖数量查询
     */
    @h.c.o(a = "/api/counter-service/{counterId}/marginFinancing/crdtEnSellGet")
    rx.g_2<ApiBaseMessage<CrdtEnSellGetResponse>> crdtEnSellGet(
            @h.c.s(a = "counterId") String counterId,
            @h.c.a_2 RequestBody body);

    /**
     * 直接还款委托
     * */
    @h.c.o(a = "/api/counter-service/{counterId}/marginFinancing/crdtCrditReturn")
    rx.g_2<ApiBaseMessage<CrdtCrditReturnResponse>> crdtCrditReturn(
            @h.c.s(a = "counterId") String counterId,
            @h.c.a_2 RequestBody body);

    /**
     * 现金还款委托及担保品划转
     * */
    @h.c.o(a = "/api/counter-service/{counterId}/marginFinancing/crdtCashReturn")
    rx.g_2<ApiBaseMessage<CrdtCashReturnResponse>> crdtCashReturn(
            @h.c.s(a = "counterId") String counterId,
            @h.c.a_2 RequestBody body);

    /**
     * 现券还券委托
     * */
    @h.c.o(a = "/api/counter-service/{counterId}/marginFinancing/crdtSecuReturn")
    rx.g_2<ApiBaseMessage<CrdtSecuReturnResponse>> crdtSecuReturn(
            @h.c.s(a = "counterId") String counterId,
            @h.c.a_2 RequestBody body);

    /**
     * 信用资金解冻
     * */
    @h.c.o(a = "/api/counter-service/{counterId}/marginFinancing/crdtCrditUnfro")
    rx.g_2<ApiBaseMessage<CrdtCrditUnfroResponse>> crdtCrditUnfro(
            @h.c.s(a = "counterId") String counterId,
            @h.c.a_2 RequestBody body);

    /**
     * 普通账户和信用账户资金划拨
     * */
    @h.c.o(a = "/api/counter-service/{counterId}/marginFinancing/crdtDebitTrans")
    rx.g_2<ApiBaseMessage<CrdtDebitTransResponse>> crdtDebitTrans(
            @h.c.s(a = "counterId") String counterId,
            @h.c.a_2 RequestBody body);

    /**
     * 信用资金冻结
     * */
    @h.c.o(a = "/api/counter-service/{counterId}/marginFinancing/crdtCrditFro")
    rx.g_2<ApiBaseMessage<CrdtCrditFroResponse>> crdtCrditFro(
            @h.c.s(a = "counterId") String counterId,
            @h.c.a_2 RequestBody body);

    /**
     * 信用账户资金冻结
     * */
    @h.c.o(a = "/api/counter-service/{counterId}/marginFinancing/crdtCounterFro")
    rx.g_2<ApiBaseMessage<CrdtCounterFroResponse>> crdtCounterFro(
            @h.c.s(a = "counterId") String counterId,
            @h.c.a_2 RequestBody body);

    /**
     * 融资融券委托
     * */
    @h.c.o(a = "/api/counter-service/{counterId}/marginFinancing/crdtEntrust")
    rx.g_2<ApiBaseMessage<CrdtEntrustResponse>> crdtEntransEntry(
            @h.c.s(a = "counterId") String counterId,
            @h.c.a_2 RequestBody body);

    /**
     * 融资融券委托指令撤销
     * */
    @h.c.o(a = "/api/counter-service/{counterId}/marginFinancing/crdtEntransWithDraw")
    rx.g_2<ApiBaseMessage<CrdtEntransWithDrawResponse>> crdtEntransWithDraw(
            @h.c.s(a = "counterId") String counterId,
            @h.c.a_2 RequestBody body);

    /**
     * 融资融券实时委托查询
     * */
    @h.c.o(a = "/api/counter-service/{counterId}/marginFinancing/crdtEntransEntrustQry")
    rx.g_2<ApiBaseMessage<List<CrdtEntransEntrustQryResponse>>> crdtEntransEntrustQry(
            @h.c.s(a = "counterId") String counterId,
            @h.c.a_2 RequestBody body);

    /**
     * 融资融券历史委托查询
     * */
    @h.c.o(a = "/api/counter-service/{counterId}/marginFinancing/crdtEntransHisEntrustQry")
    rx.g_2<ApiBaseMessage<List<CrdtEntransEntrustQryResponse>>> crdtEntransHisEntrustQry(
            @h.c.s(a = "counterId") String counterId,
            @h.c.a_2 RequestBody body);

    /**
     * 客户身份修改
     * */
    @h.c.o(a = "/api/counter-service/{counterId}/marginFinancing/crdtClientMod")
    rx.g_2<ApiBaseMessage<CrdtClientModResponse>> crdtClientMod(
            @h.c.s(a = "counterId") String counterId,
            @h.c.a_2 RequestBody body);

    /**
     * 融资融券密码修改
     */
    @h.c.o(a = "/api/counter-service/{counterId}/marginFinancing/crdtClientPwdMod")
    rx.g_2<ApiBaseMessage<CrdtClientPwdModResponse>> crdtClientPwdMod(
            @h.c.s(a = "counterId") String counterId,
            @h.c.a_2 RequestBody body);

    /**
     * 历史融资负债合约查询
     */
    @h.c.o(a = "/api/counter-service/{counterId}/marginFinancing/crdtHisFinancingDebitOrderQry")
    rx.g_2<ApiBaseMessage<CrdtHisFinancingDebitOrderQryResponse>> crdtHisFinancingDebitOrderQry(
            @h.c.s(a = "counterId") String counterId,
            @h.c.a_2 RequestBody body);

    /**
     * 历史资金股份查询
     */
    @h.c.o(a = "/api/counter-service/{counterId}/marginFinancing/crdtHisFundstockQry")
    rx.g_2<ApiBaseMessage<List<FundstockQueryResponse>>> crdtHisFundstockQry(
            @h.c.s(a = "counterId") String counterId,
            @h.c.a_2 RequestBody body);

    /**
     * 历史融券负债合约查询
     */
    @h.c.o(a = "/api/counter-service/{counterId}/marginFinancing/crdtHisSecuLoanDebitOrderQry")
    rx.g_2<ApiBaseMessage<CrdtHisSecuLoanDebitOrderQryResponse>> crdtHisSecuLoanDebitOrderQry(
            @h.c.s(a = "counterId") String counterId,
            @h.c.a_2 RequestBody body);

    /**
     * 通知录入
     */
    @h.c.o(a = "/api/counter-service/{counterId}/marginFinancing/crdtNotificationEntry")
    rx.g_2<ApiBaseMessage<CrdtNotificationEntryResponse>> crdtNotificationEntry(
            @h.c.s(a = "counterId") String counterId,
            @h.c.a_2 RequestBody body);

    /**
     * 通知查询
     */
    @h.c.o(a = "/api/counter-service/{counterId}/marginFinancing/crdtNotificationQry")
    rx.g_2<ApiBaseMessage<CrdtNotificationQryResponse>> crdtNotificationQry(
            @h.c.s(a = "counterId") String counterId,
            @h.c.a_2 RequestBody body);

    /**
     * 证券委托查询
     */
    @h.c.o(a = "/api/counter-service/{counterId}/marginFinancing/crdtSecuEntrustQry")
    rx.g_2<ApiBaseMessage<List<SecuEntrustQryResponse>>> crdtSecuEntrustQry(
            @h.c.s(a = "counterId") String counterId,
            @h.c.a_2 RequestBody body);

    /**
     * 实时成交查询
     */
    @h.c.o(a = "/api/counter-service/{counterId}/marginFinancing/crdtSecuRealtimeQry")
    rx.g_2<ApiBaseMessage<List<SecuRealtimeQryResponse>>> crdtSecuRealtimeQry(
            @h.c.s(a = "counterId") String counterId,
            @h.c.a_2 RequestBody body);

    /**
     * 未分配负债合约查询
     */
    @h.c.o(a = "/api/counter-service/{counterId}/marginFinancing/crdtUnAssignDebitOrderQry")
    rx.g_2<ApiBaseMessage<CrdtUnAssignDebitOrderQryResponse>> crdtUnAssignDebitOrderQry(
            @h.c.s(a = "counterId") String counterId,
            @h.c.a_2 RequestBody body);

}
