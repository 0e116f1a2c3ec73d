package com.gartalix.gwms_client.api;

import com.gartalix.gwms_client.api.model.exchangefund.GetAllValueResponse;
import com.gartalix.gwms_client.api.model.generic.ApiBaseMessage;
import com.gartalix.gwms_client.api.model.my.BankAccQryResponse;
import com.gartalix.gwms_client.api.model.my.BankTransferQryResponse;
import com.gartalix.gwms_client.api.model.my.BankTransferResponse;
import com.gartalix.gwms_client.api.model.stock.StockPositionItem;
import com.gartalix.gwms_client.api.model.stock.StockQueryDeal;
import com.gartalix.gwms_client.api.model.stock.StockQueryHisDeal;
import com.gartalix.gwms_client.api.model.stock.StockSupplementaryResponse;
import com.gartalix.gwms_client.api.model.stock.esop.SecuRestrictedHoldQryResponse;
import com.gartalix.gwms_client.api.model.stock.hk_connect.HisDeliverQryResponse;
import com.gartalix.gwms_client.api.model.stock.margin_financing.response.FundstockQueryResponse;
import com.gartalix.gwms_client.api.model.stock.stock_03trade.SrpBackQryResponse;
import com.gartalix.gwms_client.api.model.stock.stock_trade_universal.ClientStkacctQryResponse;
import com.gartalix.gwms_client.api.model.stock.stock_trade_universal.SysLoginResponse;
import com.gartalix.gwms_client.api.model.stock.trade.StkCodeQryResponse;
import com.gartalix.gwms_client.api.model.stock.trade.StockBuyableVolQueryResult;
import com.gartalix.gwms_client.api.model.stock.trade.StockEntrustHisQueryItem;
import com.gartalix.gwms_client.api.model.stock.trade.StockEntrustQueryItem;
import com.gartalix.gwms_client.api.model.stock.trade.StockEntrustSubmitResult;

import java.util.List;

import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import rx.Observable;

/**
 * 股票交易相关接口
 * com.gartalix.gwms_client.api
 */

public interface StockTradeApi {

    /**
     * 柜台系统登录接口
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST(value = "/api/counter-service/{counterId}/general/sysLogin")
    rx.Observable<ApiBaseMessage<SysLoginResponse>> sysLogin(@Path("counterId") String counterId,
                                                      @Body RequestBody requestBody);

    /**
     * 股票交易委托接口
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST(value = "/api/counter-service/{counterId}/security/secuEntrust")
    rx.Observable<ApiBaseMessage<StockEntrustSubmitResult>> secuEntrust(@Path("counterId") String counterId,
                                                                 @Body RequestBody requestBody);

    /**
     * 委托撤单接口
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST(value = "/api/counter-service/{counterId}/security/secuEntrustWithdraw")
    rx.Observable<ApiBaseMessage> secuEntrustWithdraw(@Path("counterId") String counterId,
                                               @Body RequestBody requestBody);

    /**
     * 日委托查询接口
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST(value = "/api/counter-service/{counterId}/security/secuEntrustQry")
    rx.Observable<ApiBaseMessage<List<StockEntrustQueryItem>>> secuEntrustQry(@Path("counterId") String counterId,
                                                      @Body RequestBody requestBody);

    /**
     * 历史委托查询接口
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST(value = "/api/counter-service/{counterId}/security/hisEntrustQry")
    rx.Observable<ApiBaseMessage<List<StockEntrustHisQueryItem>>> hisEntrustQry(@Path("counterId") String counterId,
                                                          @Body RequestBody requestBody);

    /**
     * /security/clientStkacctQry

     股东信息查询
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST(value = "/api/counter-service/{counterId}/security/clientStkacctQry")
    rx.Observable<ApiBaseMessage<List<ClientStkacctQryResponse>>> clientStkacctQry(@Path("counterId") String counterId,
                                                               @Body RequestBody requestBody);

    /**
     * 证券可委最大买入数量查询
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST(value = "/api/counter-service/{counterId}/security/secuEnBuy")
    rx.Observable<ApiBaseMessage<StockBuyableVolQueryResult>> secuEnBuy(@Path("counterId") String counterId,
                                                              @Body RequestBody requestBody);

    /**
     * 实时持仓查询接口
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST(value = "/api/counter-service/{counterId}/security/secuStockQry")
    rx.Observable<ApiBaseMessage<List<StockPositionItem>>> secuStockQry(@Path("counterId") String counterId,
                                                                 @Body RequestBody requestBody);

    /**
     * 实时成交查询接口
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST(value = "/api/counter-service/{counterId}/security/secuRealtimeQry")
    rx.Observable<ApiBaseMessage<List<StockQueryDeal>>> secuRealtimeQry(@Path("counterId") String counterId,
                                                                 @Body RequestBody requestBody);

    /**
     * 历史成交查询接口
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST(value = "/api/counter-service/{counterId}/security/hisBusinessQry")
    rx.Observable<ApiBaseMessage<List<StockQueryHisDeal>>> hisBusinessQry(@Path("counterId") String counterId,
                                                                                  @Body RequestBody requestBody);

    /**
     * 查询当天可以撤销的委托
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST(value = "/api/counter-service/{counterId}/security/secuEnWithEntQry")
    rx.Observable<ApiBaseMessage<List<StockEntrustQueryItem>>> secuEnWithEntQry(@Path("counterId") String counterId,
                                                                 @Body RequestBody requestBody);

    /**
     * /account/clientBankacctQry

     账户绑定的银行账户查询接口
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST(value = "/api/counter-service/{counterId}/account/clientBankacctQry")
    rx.Observable<ApiBaseMessage<List<BankAccQryResponse>>> clientBankacctQry(@Path("counterId") String counterId,
                                                                       @Body RequestBody requestBody);

    /**
     * /depository/bankTransfer

     资金划拨委托提交
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST(value = "/api/counter-service/{counterId}/depository/bankTransfer")
    rx.Observable<ApiBaseMessage<BankTransferResponse>> bankTransfer(@Path("counterId") String counterId,
                                                                       @Body RequestBody requestBody);

    /**
     * /depository/bankTransferQry

     资金划拨流水查询
     */

    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST(value = "/api/counter-service/{counterId}/depository/bankTransferQry")
    rx.Observable<ApiBaseMessage<List<BankTransferQryResponse>>> bankTransferQry(@Path("counterId") String counterId,
                                                          @Body RequestBody requestBody);

    /**
     * /security/hisFundstockQry

     流水查询
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST(value = "/api/counter-service/{counterId}/security/hisFundstockQry")
    rx.Observable<ApiBaseMessage<List<FundstockQueryResponse>>> hisFundstockQry(@Path("counterId") String counterId,
                                                                         @Body RequestBody requestBody);

    /**
     * /security/hisDeliverQry

     历史交割流水查询
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST(value = "/api/counter-service/{counterId}/security/hisDeliverQry")
    rx.Observable<ApiBaseMessage<List<HisDeliverQryResponse>>> hisDeliverQry(@Path("counterId") String counterId,
                                                                         @Body RequestBody requestBody);

    /**
     * /security/fundstockQry

     资金股票综合查询接口
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST(value = "/api/counter-service/{counterId}/security/fundstockQry")
    rx.Observable<ApiBaseMessage<List<FundstockQueryResponse>>> fundstockQry(@Path("counterId") String counterId,
                                                                       @Body RequestBody requestBody);
    /**
     * /security/stkCodeQry

        代码查询接口
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST(value = "/api/counter-service/{counterId}/security/stkCodeQry")
    rx.Observable<ApiBaseMessage<List<StkCodeQryResponse>>> stkCodeQry(@Path("counterId") String counterId,
                                                       @Body RequestBody requestBody);

    /**
     * /security/srpbackQry
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST(value = "/api/counter-service/{counterId}/security/srpbackQry")
    rx.Observable<ApiBaseMessage<List<SrpBackQryResponse>>> srpbackQry(@Path("counterId") String counterId,
                                                                @Body RequestBody requestBody);

    /**
     * 持仓补充数据接口
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST(value = "/api/counter-service/{counterId}/security/secuStockQry/supplementaryData")
    rx.Observable<ApiBaseMessage<StockSupplementaryResponse>> secuStockSupplementaryData(@Path("counterId") String counterId,
                                                                                  @Body RequestBody requestBody);

    /**
     * 港股持仓补充数据接口
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST(value = "/api/counter-service/{counterId}/hktrade/secuHkstockQry/supplementaryData")
    rx.Observable<ApiBaseMessage<StockSupplementaryResponse>> secuHkstockSupplementaryData(@Path("counterId") String counterId,
                                                                                  @Body RequestBody requestBody);

    /**
     * 信用持仓补充数据接口
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST(value = "/api/counter-service/{counterId}/marginFinancing/secuStockQry/supplementaryData")
    rx.Observable<ApiBaseMessage<StockSupplementaryResponse>> marginStockSupplementaryData(@Path("counterId") String counterId,
                                                                                    @Body RequestBody requestBody);

    /**
     * 服务名称：secuRestrictedHoldQry

     受限持股查询
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST(value = "/api/counter-service/{counterId}/security/secuRestrictedHoldQry")
    rx.Observable<ApiBaseMessage<List<SecuRestrictedHoldQryResponse>>> secuRestrictedHoldQry(@Path("counterId") String counterId,
                                                                            @Body RequestBody requestBody);

    /**
     * etf详情接口
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST(value = "/api/counter-service/{counterId}/etf/support/getAllValues")
    rx.Observable<ApiBaseMessage<GetAllValueResponse>> getAllValues(@Path("counterId") String counterId,
                                                                            @Body RequestBody requestBody);

    /**
     * Under this name for StockQueryOrderFragment.kt; the endpoint of StockTradeApi.secuEntrustWithdraw.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST(value = "/api/counter-service/{counterId}/security/secuEntrustWithdraw")
    Observable<ApiBaseMessage> cancelStockEntrust(@Path("counterId") String counterId, @Body RequestBody requestBody);

    /**
     * Under this name for StockNetworkVotingDetailActivity.kt; the endpoint of CounterServiceApi.queryClientStkacct.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/api/counter-service/{counterId}/security/clientStkacctQry")
    Observable<ApiBaseMessage<List<ClientStkacctQryResponse>>> getStockAccounts(@Path("counterId") String counterId, @Body RequestBody body);

    /**
     * Under this name for NewOTCMarketTradeFragment.kt; the endpoint of StockTradeApi.secuStockQry.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST(value = "/api/counter-service/{counterId}/security/secuStockQry")
    Observable<ApiBaseMessage<List<StockPositionItem>>> queryPositionList(@Path("counterId") String counterId, @Body RequestBody requestBody);

    /**
     * Under this name for StockQueryOrderFragment.kt; the endpoint of StockTradeApi.secuEnWithEntQry.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST(value = "/api/counter-service/{counterId}/security/secuEnWithEntQry")
    Observable<ApiBaseMessage<List<StockEntrustQueryItem>>> queryStockCancelableEntrust(@Path("counterId") String counterId, @Body RequestBody requestBody);

    /**
     * Under this name for StockQueryDealFragment.kt; the endpoint of StockTradeApi.secuRealtimeQry.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST(value = "/api/counter-service/{counterId}/security/secuRealtimeQry")
    Observable<ApiBaseMessage<List<StockQueryDeal>>> queryStockDeal(@Path("counterId") String counterId, @Body RequestBody requestBody);

    /**
     * Under this name for StockQueryOrderFragment.kt; the endpoint of StockTradeApi.secuEntrustQry.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST(value = "/api/counter-service/{counterId}/security/secuEntrustQry")
    Observable<ApiBaseMessage<List<StockEntrustQueryItem>>> queryStockEntrust(@Path("counterId") String counterId, @Body RequestBody requestBody);

    /**
     * Under this name for MonetaryEtfRedeemActivity.kt; the endpoint of StockTradeApi.secuStockQry.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST(value = "/api/counter-service/{counterId}/security/secuStockQry")
    Observable<ApiBaseMessage<List<StockPositionItem>>> queryStockPosition(@Path("counterId") String counterId, @Body RequestBody requestBody);

    /**
     * Under this name for ExchangeFundActivity.kt; the endpoint of StockTradeApi.secuEntrust.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST(value = "/api/counter-service/{counterId}/security/secuEntrust")
    Observable<ApiBaseMessage<StockEntrustSubmitResult>> stockEntrust(@Path("counterId") String counterId, @Body RequestBody requestBody);

    /**
     * Under this name for ExchangeFundActivity.kt; the endpoint of StockTradeApi.secuStockQry.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST(value = "/api/counter-service/{counterId}/security/secuStockQry")
    Observable<ApiBaseMessage<List<StockPositionItem>>> stockPositionQry(@Path("counterId") String counterId, @Body RequestBody requestBody);

    /**
     * Under this name for StockPositionFragment.java; the endpoint of StockTradeApi.secuStockSupplementaryData.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST(value = "/api/counter-service/{counterId}/security/secuStockQry/supplementaryData")
    rx.Observable<ApiBaseMessage<StockSupplementaryResponse>> queryStockSupplementary(@Path("counterId") String counterId,
                                                                               @Body RequestBody requestBody);
}
