/*
 * Retrofit declarations for POST calls under /api/counter-service/{counterId}/, each taking the
 * counter id as a path value plus a prebuilt RequestBody. Every method carries JSON Content-Type
 * and Accept headers and returns an RxJava 1 Observable of ApiBaseMessage with a typed payload,
 * some a single object and some a List. The request content is whatever the caller serialized into
 * the RequestBody. The later methods with doc comments repeat the paths and payload types of
 * earlier ones under other names, so each pair sends identical requests. No state is shared and
 * calls may come in any order.
 */
package com.gartalix.gwms_client.api;

import com.gartalix.gwms_client.api.model.generic.ApiBaseMessage;
import com.gartalix.gwms_client.api.model.stock.esop.ArpCrdtQuotaQueryResponse;
import com.gartalix.gwms_client.api.model.stock.esop.AssureCodeEntryResponse;
import com.gartalix.gwms_client.api.model.stock.esop.AssureCodeQueryResponse;
import com.gartalix.gwms_client.api.model.stock.esop.AssureStockQueryResponse;
import com.gartalix.gwms_client.api.model.stock.esop.BalanceBackResponse;
import com.gartalix.gwms_client.api.model.stock.esop.ClientExactFundAllQueryResponse;
import com.gartalix.gwms_client.api.model.stock.esop.CodeEntryResponse;
import com.gartalix.gwms_client.api.model.stock.esop.CodeQueryResponse;
import com.gartalix.gwms_client.api.model.stock.esop.ContractQueryResponse;
import com.gartalix.gwms_client.api.model.stock.esop.EntryEntrustResponse;
import com.gartalix.gwms_client.api.model.stock.esop.FinancingOptionsBaseResponse;
import com.gartalix.gwms_client.api.model.stock.esop.HisFinexecontractResponse;
import com.gartalix.gwms_client.api.model.stock.esop.KindrateQueryResponse;
import com.gartalix.gwms_client.api.model.stock.esop.MarginratioQueryResponse;
import com.gartalix.gwms_client.api.model.stock.esop.QuotaQueryResponse;
import com.gartalix.gwms_client.api.model.stock.esop.SecuStockQueryResponse;
import com.gartalix.gwms_client.api.model.stock.esop.SellEntrustQueryResponse;
import com.gartalix.gwms_client.api.model.stock.esop.SoptSellEntrustResponse;
import com.gartalix.gwms_client.api.model.stock.esop.SoptSellWithdrawResponse;
import com.gartalix.gwms_client.api.model.stock.esop.SotpSellAmountQueryResponse;

import java.util.List;

import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import rx.Observable;

public interface FinancingExerciseService {

    //提交融资买入委托
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/api/counter-service/{" + ApiConstants.COUNTER_ID_KEY + "}/financingExercise/assetFinexeEntry")
    rx.Observable<ApiBaseMessage<EntryEntrustResponse>> submitEntry(@Path(ApiConstants.COUNTER_ID_KEY) String counterId,
                                                                  @Body RequestBody requestBody);

    //查询个股可融标的
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/api/counter-service/{" + ApiConstants.COUNTER_ID_KEY + "}/financingExercise/userFinexecodeQry")
    rx.Observable<ApiBaseMessage<CodeQueryResponse>> queryCode(@Path(ApiConstants.COUNTER_ID_KEY) String counterId,
                                                               @Body RequestBody requestBody);

    //提交普通品种可融标的标识录入
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/api/counter-service/{" + ApiConstants.COUNTER_ID_KEY + "}/financingExercise/assetFinexeCodeEntry")
    rx.Observable<ApiBaseMessage<CodeEntryResponse>> submitCodeEntry(@Path(ApiConstants.COUNTER_ID_KEY) String counterId,
                                                                @Body RequestBody requestBody);

    //查询融资合同明细
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/api/counter-service/{" + ApiConstants.COUNTER_ID_KEY + "}/financingExercise/assetFinexecontractQry")
    rx.Observable<ApiBaseMessage<List<ContractQueryResponse>>> queryContract(@Path(ApiConstants.COUNTER_ID_KEY) String counterId,
                                                                                   @Body RequestBody requestBody);

    //确认归还融资
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/api/counter-service/{" + ApiConstants.COUNTER_ID_KEY + "}/financingExercise/assetFinexeBalanceBack")
    rx.Observable<ApiBaseMessage<BalanceBackResponse>> balanceBack(@Path(ApiConstants.COUNTER_ID_KEY) String etfAssetNo,
                                                                     @Body RequestBody requestBody);

    //查询用户融资配额
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/api/counter-service/{" + ApiConstants.COUNTER_ID_KEY + "}/financingExercise/assetFinexequotaQry")
    rx.Observable<ApiBaseMessage<QuotaQueryResponse>> queryQuota(@Path(ApiConstants.COUNTER_ID_KEY) String counterId,
                                                                   @Body RequestBody requestBody);

    //查询融资合同历史明细
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/api/counter-service/{" + ApiConstants.COUNTER_ID_KEY + "}/financingExercise/assetHisFinexecontractQry")
    rx.Observable<ApiBaseMessage<List<HisFinexecontractResponse>>> queryHisContract(@Path(ApiConstants.COUNTER_ID_KEY) String counterId,
                                                              @Body RequestBody requestBody);

    //查询普通个股最新融资标的折算率
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/api/counter-service/{" + ApiConstants.COUNTER_ID_KEY + "}/financingExercise/userFinexekindrateQry")
    rx.Observable<ApiBaseMessage<List<KindrateQueryResponse>>> queryKindrate(@Path(ApiConstants.COUNTER_ID_KEY) String counterId,
                                                                             @Body RequestBody requestBody);

    //查询融资保证金一览表
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/api/counter-service/{" + ApiConstants.COUNTER_ID_KEY + "}/financingExercise/assetFinexeMarginratioQry")
    rx.Observable<ApiBaseMessage<MarginratioQueryResponse>> queryMarginRatio(@Path(ApiConstants.COUNTER_ID_KEY) String counterId,
                                                             @Body RequestBody requestBody);

    //提交担保品卖出
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/api/counter-service/{" + ApiConstants.COUNTER_ID_KEY + "}/financingExercise/soptSellEntrust")
    rx.Observable<ApiBaseMessage<SoptSellEntrustResponse>> sellEntrustSopt(@Path(ApiConstants.COUNTER_ID_KEY) String counterId,
                                                                     @Body RequestBody requestBody);

    //撤销担保品卖出指令
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/api/counter-service/{" + ApiConstants.COUNTER_ID_KEY + "}/financingExercise/soptFinexeRepayCancel")
    rx.Observable<ApiBaseMessage<SoptSellWithdrawResponse>> cancelRepaySopt(@Path(ApiConstants.COUNTER_ID_KEY) String counterId,
                                                                        @Body RequestBody requestBody);

    //融资卖出担保品在普通个股的可卖股票数量查询
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/api/counter-service/{" + ApiConstants.COUNTER_ID_KEY + "}/financingExercise/extSotpSellAmountGet")
    rx.Observable<ApiBaseMessage<SotpSellAmountQueryResponse>> getSotpSellAmount(@Path(ApiConstants.COUNTER_ID_KEY) String counterId,
                                                                           @Body RequestBody requestBody);
    //查询客户综合资金
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/api/counter-service/{" + ApiConstants.COUNTER_ID_KEY + "}/financingExercise/clientExactFundAllQuery")
    rx.Observable<ApiBaseMessage<ClientExactFundAllQueryResponse>> queryClientExactFundAll(@Path(ApiConstants.COUNTER_ID_KEY) String counterId,
                                                                                         @Body RequestBody requestBody);

    //查询可卖股票仓位
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/api/counter-service/{" + ApiConstants.COUNTER_ID_KEY + "}/financingExercise/secuStockQuery")
    rx.Observable<ApiBaseMessage<List<SecuStockQueryResponse>>> querySecuStock(@Path(ApiConstants.COUNTER_ID_KEY) String counterId,
                                                                                               @Body RequestBody requestBody);

    //查询卖出委托
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/api/counter-service/{" + ApiConstants.COUNTER_ID_KEY + "}/financingExercise/assetSellEntrustQry")
    rx.Observable<ApiBaseMessage<SellEntrustQueryResponse>> querySellEntrust(@Path(ApiConstants.COUNTER_ID_KEY) String counterId,
                                                                               @Body RequestBody requestBody);

    //查询信用额度
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/api/counter-service/{" + ApiConstants.COUNTER_ID_KEY + "}/general/assetArpArpcrquotaQry")
    rx.Observable<ApiBaseMessage<ArpCrdtQuotaQueryResponse>> queryArpCrdtQuota(@Path(ApiConstants.COUNTER_ID_KEY) String counterId,
                                                         @Body RequestBody requestBody);


    //查询担保品转换标的代码库
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/api/counter-service/{" + ApiConstants.COUNTER_ID_KEY + "}/financingExercise/userFinexeassurecodeQry")
    rx.Observable<ApiBaseMessage<AssureCodeQueryResponse>> queryAssureCode(@Path(ApiConstants.COUNTER_ID_KEY) String counterId,
                                                                                     @Body RequestBody requestBody);

    //担保品标识录入
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/api/counter-service/{" + ApiConstants.COUNTER_ID_KEY + "}/financingExercise/assetFinexeAssureCodeEntry")
    rx.Observable<ApiBaseMessage<AssureCodeEntryResponse>> submitAssureCodeEntry(@Path(ApiConstants.COUNTER_ID_KEY) String counterId,
                                                              @Body RequestBody requestBody);

    //查询担保品划转可用余额
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/api/counter-service/{" + ApiConstants.COUNTER_ID_KEY + "}/financingExercise/assetFinexeAssurestockQry")
    rx.Observable<ApiBaseMessage<List<AssureStockQueryResponse>>> queryAssureStock(@Path(ApiConstants.COUNTER_ID_KEY) String counterId,
                                                           @Body RequestBody requestBody);

    //提交担保品划转指令
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/api/counter-service/{" + ApiConstants.COUNTER_ID_KEY + "}/financingExercise/assetFinexeAssureSubmit")
    rx.Observable<ApiBaseMessage<FinancingOptionsBaseResponse>> submitAssure(@Path(ApiConstants.COUNTER_ID_KEY) String counterId,
                                                                         @Body RequestBody requestBody);

    //提交担保品领券指令
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/api/counter-service/{" + ApiConstants.COUNTER_ID_KEY + "}/financingExercise/assetFinexeAssureDraw")
    rx.Observable<ApiBaseMessage<FinancingOptionsBaseResponse>> drawAssure(@Path(ApiConstants.COUNTER_ID_KEY) String counterId,
                                                                         @Body RequestBody requestBody);

    /**
     * Under this name for StockEsopFinancingAssureCommitActivity.kt; the endpoint of FinancingExerciseService.submitAssureCodeEntry.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/api/counter-service/{" + ApiConstants.COUNTER_ID_KEY + "}/financingExercise/assetFinexeAssureCodeEntry")
    Observable<ApiBaseMessage<AssureCodeEntryResponse>> assureCodeEntry(@Path(ApiConstants.COUNTER_ID_KEY) String counterId, @Body RequestBody requestBody);

    /**
     * Under this name for StockEsopFinancingAssureCommitActivity.kt; the endpoint of FinancingExerciseService.submitAssure.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/api/counter-service/{" + ApiConstants.COUNTER_ID_KEY + "}/financingExercise/assetFinexeAssureSubmit")
    Observable<ApiBaseMessage<FinancingOptionsBaseResponse>> assureSubmit(@Path(ApiConstants.COUNTER_ID_KEY) String counterId, @Body RequestBody requestBody);

    /**
     * Under this name for StockEsopFinancingAssureCommitActivity.kt; the endpoint of FinancingExerciseService.queryAssureStock.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/api/counter-service/{" + ApiConstants.COUNTER_ID_KEY + "}/financingExercise/assetFinexeAssurestockQry")
    Observable<ApiBaseMessage<List<AssureStockQueryResponse>>> assurestockQuery(@Path(ApiConstants.COUNTER_ID_KEY) String counterId, @Body RequestBody requestBody);

    /**
     * Under this name for StockEsopFinancingCashRebateActivity.kt; the endpoint of FinancingExerciseService.balanceBack.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/api/counter-service/{" + ApiConstants.COUNTER_ID_KEY + "}/financingExercise/assetFinexeBalanceBack")
    Observable<ApiBaseMessage<BalanceBackResponse>> financingBalanceBack(@Path(ApiConstants.COUNTER_ID_KEY) String etfAssetNo, @Body RequestBody requestBody);

    /**
     * Under this name for StockEsopFinancingAssureCommitActivity.kt; the endpoint of FinancingExerciseService.queryMarginRatio.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/api/counter-service/{" + ApiConstants.COUNTER_ID_KEY + "}/financingExercise/assetFinexeMarginratioQry")
    Observable<ApiBaseMessage<MarginratioQueryResponse>> marginratioQuery(@Path(ApiConstants.COUNTER_ID_KEY) String counterId, @Body RequestBody requestBody);

    /**
     * Under this name for StockFinancingAssureQueryActivity.kt; the endpoint of FinancingExerciseService.queryAssureStock.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/api/counter-service/{" + ApiConstants.COUNTER_ID_KEY + "}/financingExercise/assetFinexeAssurestockQry")
    Observable<ApiBaseMessage<List<AssureStockQueryResponse>>> queryAssureStocks(@Path(ApiConstants.COUNTER_ID_KEY) String counterId, @Body RequestBody requestBody);

    /**
     * Under this name for StockEsopFinancingExerciseActivity.kt; the endpoint of FinancingExerciseService.submitCodeEntry.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/api/counter-service/{" + ApiConstants.COUNTER_ID_KEY + "}/financingExercise/assetFinexeCodeEntry")
    Observable<ApiBaseMessage<CodeEntryResponse>> queryCodeEntry(@Path(ApiConstants.COUNTER_ID_KEY) String counterId, @Body RequestBody requestBody);

    /**
     * Under this name for StockFinancingHisContractQueryActivity.kt; the endpoint of FinancingExerciseService.queryContract.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/api/counter-service/{" + ApiConstants.COUNTER_ID_KEY + "}/financingExercise/assetFinexecontractQry")
    Observable<ApiBaseMessage<List<ContractQueryResponse>>> queryContracts(@Path(ApiConstants.COUNTER_ID_KEY) String counterId, @Body RequestBody requestBody);

    /**
     * Under this name for StockEsopFinancingCashRebateActivity.kt; the endpoint of FinancingExerciseService.queryContract.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/api/counter-service/{" + ApiConstants.COUNTER_ID_KEY + "}/financingExercise/assetFinexecontractQry")
    Observable<ApiBaseMessage<List<ContractQueryResponse>>> queryFinancingContract(@Path(ApiConstants.COUNTER_ID_KEY) String counterId, @Body RequestBody requestBody);

    /**
     * Under this name for StockEsopFinancingExerciseActivity.kt; the endpoint of FinancingExerciseService.submitEntry.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/api/counter-service/{" + ApiConstants.COUNTER_ID_KEY + "}/financingExercise/assetFinexeEntry")
    Observable<ApiBaseMessage<EntryEntrustResponse>> submitEntryEntrust(@Path(ApiConstants.COUNTER_ID_KEY) String counterId, @Body RequestBody requestBody);

    /**
     * Under this name for StockEsopFinancingAssureCommitActivity.kt; the endpoint of FinancingExerciseService.querySecuStock.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/api/counter-service/{" + ApiConstants.COUNTER_ID_KEY + "}/financingExercise/secuStockQuery")
    Observable<ApiBaseMessage<List<SecuStockQueryResponse>>> t0SecuStockQuery(@Path(ApiConstants.COUNTER_ID_KEY) String counterId, @Body RequestBody requestBody);

    /**
     * Under this name for StockFinancingContractQueryActivity.kt; the endpoint of FinancingExerciseService.queryContract.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/api/counter-service/{" + ApiConstants.COUNTER_ID_KEY + "}/financingExercise/assetFinexecontractQry")
    Observable<ApiBaseMessage<List<ContractQueryResponse>>> takeContractList(@Path(ApiConstants.COUNTER_ID_KEY) String counterId, @Body RequestBody requestBody);
}
