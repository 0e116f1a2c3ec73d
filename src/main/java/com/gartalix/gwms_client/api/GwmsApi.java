/*
 * Declares the calls for Retrofit, which builds each request from the method's annotations. With
 * the rx Observable return type, nothing is sent until a subscriber arrives, and each subscription
 * sends its own request. Body calls take a RequestBody the caller has already encoded, and the
 * interface adds only the JSON headers where they are declared. A {counterId} in a path is filled
 * from the @Path argument, and CONVERTIBLE_BOND_URL, like any interface field, is a static
 * constant built from AppConfig.BASE_URL.
 */
package com.gartalix.gwms_client.api;

import com.gartalix.gwms_client.constant.AppConfig;
import com.gartalix.gwms_client.api.model.JsonRows;
import com.gartalix.gwms_client.api.model.RecommendListBean;
import com.gartalix.gwms_client.api.model.generic.ApiBaseMessage;
import com.gartalix.gwms_client.api.model.generic.JsonModelGeneric;
import com.gartalix.gwms_client.api.model.model.EsopNoticeDetail;
import com.gartalix.gwms_client.api.model.model.EsopNoticeEmployeeResponse;
import com.gartalix.gwms_client.api.model.robo.AnnRows;
import com.gartalix.gwms_client.api.model.stock.StockCostAnalyseChartItem;
import com.gartalix.gwms_client.api.model.stock.StockCostAnalyseTableItem;
import com.gartalix.gwms_client.api.model.stock.StockCurveQueryItem;
import com.gartalix.gwms_client.api.model.stock.StockErrorCount;
import com.gartalix.gwms_client.api.model.stock.StockErrorCountMsg;
import com.gartalix.gwms_client.api.model.stock.StockErrorList;
import com.gartalix.gwms_client.api.model.stock.StockFundFlowItem;
import com.gartalix.gwms_client.api.model.stock.StockHotChartItem;
import com.gartalix.gwms_client.api.model.stock.StockHotInfoItem;
import com.gartalix.gwms_client.api.model.stock.StockKlineItemForCurveQuery;
import com.gartalix.gwms_client.api.model.stock.StockMarketCount;
import com.gartalix.gwms_client.api.model.stock.StockMarketInsightHot;
import com.gartalix.gwms_client.api.model.stock.StockProfit;
import com.gartalix.gwms_client.api.model.stock.StockRadarData;
import com.gartalix.gwms_client.api.model.stock.StockRankingsBean;
import com.gartalix.gwms_client.api.model.stock.StockResearchChartItem;
import com.gartalix.gwms_client.api.model.stock.StockSimilarCurve;
import com.gartalix.gwms_client.api.model.stock.StockStockHolderItem;
import com.gartalix.gwms_client.api.model.stock.StockTrendChart;
import com.gartalix.gwms_client.api.model.stock.StockValueChart;
import com.gartalix.gwms_client.api.model.stock.StockWholeList;
import com.gartalix.gwms_client.api.model.stock.TopHotCombined;
import com.gartalix.gwms_client.api.model.stock.esop.OwnershipPlanApplyResponse;
import com.gartalix.gwms_client.api.model.stock.esop.OwnershipPlanBatchDetail;
import com.gartalix.gwms_client.api.model.stock.esop.OwnershipPlanEntities;
import com.gartalix.gwms_client.api.model.stock.esop.OwnershipPlanEntity;
import com.gartalix.gwms_client.api.model.stock.esop.OwnershipPlanTradingRecord;
import com.gartalix.gwms_client.api.model.stock.option.EntrustHisOrder;
import com.gartalix.gwms_client.api.model.stock.option.EntrustOrder;
import com.gartalix.gwms_client.api.model.stock.option.EntrustResponse;
import com.gartalix.gwms_client.api.model.stock.option.HoldList;
import com.gartalix.gwms_client.api.model.stock.option.OptionsHold;
import com.gartalix.gwms_client.api.model.stock.option.SignResponse;
import com.gartalix.gwms_client.api.model.stock.option.SignedDocDetail;
import com.gartalix.gwms_client.api.model.stock.option.StockPlan;
import com.gartalix.gwms_client.api.model.stock.option.TaxComputeResponse;
import com.gartalix.gwms_client.api.model.stock.option.TaxDetail;
import com.gartalix.gwms_client.api.model.stock.option.WithDrawResponse;
import com.gartalix.gwms_client.api.model.stock.quotation.StockBasicInfo;
import com.gartalix.gwms_client.api.model.stock.quotation.StockRealTime;
import com.gartalix.gwms_client.api.model.stock.quotation.StockReport;
import com.gartalix.gwms_client.api.model.stock.stock_favourite.SelectedStocks;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Path;
import retrofit2.http.Query;
import rx.Observable;
import com.gartalix.gwms_client.api.model.stock.StockPositionItem;
import com.gartalix.gwms_client.api.model.stock.crdt.response.ClientAssetDebitQryResponse;
import com.gartalix.gwms_client.api.model.stock.crdt.response.CrdtEnBuyGetResponse;
import com.gartalix.gwms_client.api.model.stock.new_stock_apply.ClientExactFundAllQryResponse;
import com.gartalix.gwms_client.api.model.stock.stock_trade_universal.ClientStkacctQryResponse;

/**
 * Stock information (diagnosis, valuation, hot spots, money flow, research, market insight,
 * curve queries), favourite-stock sync, and the employee stock plans (options, restricted stock,
 * ownership plans, notices, documents). Reads are GETs with query parameters under /api/stock/
 * beside getRealTimeBatch; plan calls post a JSON body under the wmapp service. Screens call some
 * endpoints under a second (short) name; both names reach the same endpoint.
 */
public interface GwmsApi {

    /**
     * H5 page on convertible bonds, opened from the margin trading screens.
     */
    String CONVERTIBLE_BOND_URL = AppConfig.BASE_URL + "/m/convertibleBond";

    /**
     * Basic facts of a stock (profile, report list) by full code; the report tab calls it as b.
     */
    @GET("/api/stock/getStockBasicInfo")
    Observable<ApiBaseMessage<StockBasicInfo>> getStockBasicInfo(@Query("fullCode") String fullCode);

    /**
     * Uses the same GET and query parameter as getStockBasicInfo under the name b. The interface's
     * other b takes three strings and reads research reports, so which endpoint a call reaches
     * depends only on the number of arguments. Retrofit leaves a null fullCode out of the query
     * string.
     */
    @GET("/api/stock/getStockBasicInfo")
    Observable<ApiBaseMessage<StockBasicInfo>> b(@Query("fullCode") String fullCode);

    /**
     * Real-time quote of a stock by full code.
     */
    @GET("/api/stock/getStockRealTime")
    Observable<ApiBaseMessage<StockRealTime>> getStockRealTime(@Query("fullCode") String fullCode);

    /**
     * Diagnosis radar scores.
     */
    @GET("/api/stock/getStockRadarData")
    Observable<ApiBaseMessage<JsonRows<StockRadarData>>> getStockRadarData(@Query("ticker") String ticker, @Query("exchangeCode") String exchangeCode);

    /**
     * Capital flows over a period.
     */
    @GET("/api/stock/getStockFundFlows")
    Observable<ApiBaseMessage<JsonRows<StockFundFlowItem>>> getStockFundFlows(@Query("ticker") String ticker, @Query("exchangeCode") String exchangeCode);

    /**
     * Main-force money flow.
     */
    @GET("/api/stock/getFundFlow")
    Observable<ApiBaseMessage<JsonRows<StockFundFlowItem>>> getFundFlow(@Query("ticker") String ticker, @Query("exchangeCode") String exchangeCode);

    /**
     * Main-force holders.
     */
    @GET("/api/stock/getStockHolders")
    Observable<ApiBaseMessage<JsonRows<StockStockHolderItem>>> getStockHolders(@Query("ticker") String ticker, @Query("exchangeCode") String exchangeCode);

    /**
     * Hot-spot heat chart.
     */
    @GET("/api/stock/getHotChart")
    Observable<ApiBaseMessage<JsonRows<StockHotChartItem>>> getHotChart(@Query("ticker") String ticker, @Query("exchangeCode") String exchangeCode);

    /**
     * Hot-spot news.
     */
    @GET("/api/stock/getHotInfo")
    Observable<ApiBaseMessage<JsonRows<StockHotInfoItem>>> getHotInfo(@Query("ticker") String ticker, @Query("exchangeCode") String exchangeCode);

    /**
     * Hot rankings, all kinds at once.
     */
    @GET("/api/stock/getTopHotCombined")
    Observable<ApiBaseMessage<TopHotCombined>> getTopHotCombined();

    /**
     * One hot ranking.
     */
    @GET("/api/stock/getTopHotRank")
    Observable<ApiBaseMessage<JsonRows<TopHotCombined.HotBean.RowsBean>>> getTopHotRank(@Query("hotType") String hotType);

    /**
     * Research rating chart.
     */
    @GET("/api/stock/getResearchChart")
    Observable<ApiBaseMessage<JsonRows<StockResearchChartItem>>> g(@Query("ticker") String ticker, @Query("exchangeCode") String exchangeCode);

    /**
     * Research reports.
     */
    @GET("/api/stock/getResearchReport")
    Observable<ApiBaseMessage<JsonRows<StockReport>>> b(@Query("ticker") String ticker, @Query("exchangeCode") String exchangeCode, @Query("type") String type);

    /**
     * Cost analysis chart.
     */
    @GET("/api/stock/getCostAnalyseChart")
    Observable<ApiBaseMessage<JsonRows<StockCostAnalyseChartItem>>> getCostAnalyseChart(@Query("ticker") String ticker, @Query("exchangeCode") String exchangeCode);

    /**
     * Cost analysis table.
     */
    @GET("/api/stock/getCostAnalyseTable")
    Observable<ApiBaseMessage<JsonRows<StockCostAnalyseTableItem>>> getCostAnalyseTable(@Query("ticker") String ticker, @Query("exchangeCode") String exchangeCode);

    /**
     * Trend chart.
     */
    @GET("/api/stock/getStockTrendChart")
    Observable<ApiBaseMessage<JsonRows<StockTrendChart>>> getStockTrendChart(@Query("ticker") String ticker, @Query("exchangeCode") String exchangeCode);

    /**
     * Valuation chart of one kind (PE/PB, growth, TCAR, VOSD, ...).
     */
    @GET("/api/stock/getStockValueChart")
    Observable<ApiBaseMessage<StockValueChart>> getStockValueChart(@Query("ticker") String ticker, @Query("exchangeCode") String exchangeCode, @Query("type") String type);

    /**
     * Ranking of a stock within its industry for one value tab.
     */
    @GET("/api/stock/getStockRankings")
    Observable<ApiBaseMessage<StockRankingsBean>> getStockRankings(@Query("ticker") String ticker, @Query("exchangeCode") String exchangeCode, @Query("tabName") String tabName);

    /**
     * Stocks whose K-line is similar.
     */
    @GET("/api/stock/getStockSimilarCurve")
    Observable<ApiBaseMessage<StockSimilarCurve>> getStockSimilarCurve(@Query("ticker") String ticker, @Query("exchangeCode") String exchangeCode);

    /**
     * K-line of a stock for the curve query.
     */
    @GET("/api/stock/getKlineForCurveQuery")
    Observable<ApiBaseMessage<List<StockKlineItemForCurveQuery>>> getKlineForCurveQuery(@Query("ticker") String ticker, @Query("marketCode") String marketCode);

    /**
     * Stocks matching a drawn curve between two dates.
     */
    @GET("/api/stock/queryCurve")
    Observable<ApiBaseMessage<List<StockCurveQueryItem>>> queryCurve(@Query("ticker") String ticker, @Query("marketCode") String marketCode, @Query("beginDate") String beginDate, @Query("endDate") String endDate);

    /**
     * Announcements of one section (dividends, shareholder trades, forecasts, ...), paged.
     */
    @GET("/api/information/announcement/getRecommendList")
    Observable<ApiBaseMessage<AnnRows<RecommendListBean>>> getRecommendList(@Query("section") String section, @Query("ticker") String ticker, @Query("exchangeCode") String exchangeCode, @Query("page") int page, @Query("rows") int rows);

    /**
     * Market insight: counts of rising and falling stocks.
     */
    @GET("/api/stock/marketInsight/getUpDownCounts")
    Observable<ApiBaseMessage<List<Integer>>> getUpDownCounts();

    /**
     * Market insight: gain ranking, paged.
     */
    @GET("/api/stock/marketInsight/getStockRankList")
    Observable<ApiBaseMessage<JsonModelGeneric<StockWholeList>>> getStockRankList(@Query("type") String type, @Query("page") int page, @Query("rows") int rows);

    /**
     * Market insight: whole gain list, paged.
     */
    @GET("/api/stock/marketInsight/getStockGainList")
    Observable<ApiBaseMessage<JsonModelGeneric<StockWholeList>>> getStockGainList(@Query("sortOrder") String sortOrder, @Query("page") int page, @Query("rows") int rows);

    /**
     * Market insight: profit counts, paged.
     */
    @GET("/api/stock/marketInsight/getStockMarketCounts")
    Observable<ApiBaseMessage<JsonModelGeneric<StockMarketCount>>> getStockMarketCounts(@Query("page") int page, @Query("rows") int rows);

    /**
     * Market insight: profit table, paged.
     */
    @GET("/api/stock/marketInsight/queryMarketProfit")
    Observable<ApiBaseMessage<JsonModelGeneric<StockMarketCount>>> queryMarketProfit(@Query("page") int page, @Query("rows") int rows);

    /**
     * Market insight: profit summary.
     */
    @GET("/api/stock/marketInsight/getStockProfits")
    Observable<ApiBaseMessage<StockErrorCountMsg<StockProfit>>> getStockProfits();

    /**
     * Market insight: abnormal-move counts.
     */
    @GET("/api/stock/marketInsight/getStockErrorCount")
    Observable<ApiBaseMessage<StockErrorCountMsg<StockErrorCount>>> getStockErrorCount();

    /**
     * Market insight: abnormal-move list, paged.
     */
    @GET("/api/stock/marketInsight/getStockErrorList")
    Observable<ApiBaseMessage<JsonModelGeneric<StockErrorList>>> getStockErrorList(@Query("sortType") String sortType, @Query("day") String day, @Query("page") int page, @Query("rows") int rows);

    /**
     * Market insight: hot stocks, paged.
     */
    @GET("/api/stock/marketInsight/getMarketInsightHot")
    Observable<ApiBaseMessage<JsonModelGeneric<StockMarketInsightHot>>> getMarketInsightHot(@Query("filterType") String filterType, @Query("page") int page, @Query("rows") int rows);

    /**
     * Favourite stocks: upload the local list.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/api/wmapp-service/stock/favourite/upload")
    Observable<ApiBaseMessage<List<SelectedStocks>>> uploadStocks(@Body RequestBody body);

    /**
     * Favourite stocks: download the saved list.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/api/wmapp-service/stock/favourite/download")
    Observable<ApiBaseMessage<List<SelectedStocks>>> downloadStocks();

    /**
     * Favourite stocks: merge the local list into the saved one.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/api/wmapp-service/stock/favourite/merge")
    Observable<ApiBaseMessage<List<SelectedStocks>>> mergeStocks(@Body RequestBody body);

    /**
     * Signed option documents.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/api/wmapp-service/esop/signedDocList")
    Observable<ApiBaseMessage<ArrayList<SignedDocDetail>>> signedDocList();

    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/api/wmapp-service/esop/signedDocList")
    Observable<ApiBaseMessage<ArrayList<SignedDocDetail>>> querySignedDocs();

    /**
     * Sign an option document.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/api/wmapp-service/esop/signDocument")
    Observable<ApiBaseMessage<SignResponse>> signDocument(@Body RequestBody body);

    /**
     * Tax of an exercise.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/api/wmapp-service/esop/computeTax")
    Observable<ApiBaseMessage<TaxComputeResponse>> computeTax(@Body RequestBody body);

    /**
     * Tax details, paged.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/api/wmapp-service/esop/queryTaxDetail")
    Observable<ApiBaseMessage<List<TaxDetail>>> queryTaxDetail(@Body RequestBody body);

    /**
     * Option holdings.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/api/wmapp-service/esop/queryOptionsHold")
    Observable<ApiBaseMessage<List<OptionsHold>>> queryOptionsHold(@Body RequestBody body);

    /**
     * A second name for queryOptionsHold, with the same path, body and result; each name's
     * Observable sends its own request, so screens using the two names do not share a response.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/api/wmapp-service/esop/queryOptionsHold")
    Observable<ApiBaseMessage<List<OptionsHold>>> getOptionsHoldList(@Body RequestBody body);

    /**
     * Exercise orders.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/api/wmapp-service/esop/queryEntrustOrders")
    Observable<ApiBaseMessage<List<EntrustOrder>>> queryEntrustOrders(@Body RequestBody body);

    /**
     * A second name for queryEntrustOrders; both post the caller's RequestBody unchanged to the
     * same path, so a change in what the endpoint expects in that body affects callers of both
     * names.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/api/wmapp-service/esop/queryEntrustOrders")
    Observable<ApiBaseMessage<List<EntrustOrder>>> requestEntrustList(@Body RequestBody body);

    /**
     * History of exercise orders over a date range.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/api/wmapp-service/esop/queryHisEntrustOrders")
    Observable<ApiBaseMessage<List<EntrustHisOrder>>> queryHisEntrustOrders(@Body RequestBody body);

    /**
     * Submit an exercise order.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/api/wmapp-service/esop/submitEntrust")
    Observable<ApiBaseMessage<EntrustResponse>> submitEntrust(@Body RequestBody body);

    /**
     * Withdraw an exercise order.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/api/wmapp-service/esop/withdrawEntrust")
    Observable<ApiBaseMessage<WithDrawResponse>> withDrawEntrust(@Body RequestBody body);

    /**
     * A second name for withDrawEntrust, posting to the same withdrawEntrust path and yielding the
     * same WithDrawResponse.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/api/wmapp-service/esop/withdrawEntrust")
    Observable<ApiBaseMessage<WithDrawResponse>> withdrawEntrustOrder(@Body RequestBody body);

    /**
     * Restricted-stock holdings of a plan.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/api/wmapp-service/esop/queryRestrictedStkHold")
    Observable<ApiBaseMessage<List<HoldList>>> queryRestrictedStkHold(@Body RequestBody body);

    /**
     * Restricted-stock plans.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/api/wmapp-service/esop/queryRestrictedStkPlan")
    Observable<ApiBaseMessage<List<StockPlan>>> queryRestrictedStkPlan(@Body RequestBody body);

    /**
     * Posts to the querySarsPlans path, the same as querySarsPlans below, not to queryStockPlans
     * or queryRestrictedStkPlan, so a caller of this name gets the appreciation right plans.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/api/wmapp-service/esop/querySarsPlans")
    Observable<ApiBaseMessage<List<StockPlan>>> getStockPlanList(@Body RequestBody body);

    /**
     * Stock appreciation right plans.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/api/wmapp-service/esop/querySarsPlans")
    Observable<ApiBaseMessage<List<StockPlan>>> querySarsPlans(@Body RequestBody body);

    /**
     * Stock option plans.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/api/wmapp-service/esop/queryStockPlans")
    Observable<ApiBaseMessage<List<StockPlan>>> queryStockPlans(@Body RequestBody body);

    /**
     * Option plans at the counter.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/api/counter-service/{counterId}/esop/optionsPlanQry")
    Observable<ApiBaseMessage<List<StockPlan>>> getOptionsPlanQry(@Path(ApiConstants.COUNTER_ID_KEY) String counterId, @Body RequestBody body);

    /**
     * Ownership plan: trading applications.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/api/wmapp-service/esop/ownershipPlan/tradingApply")
    Observable<ApiBaseMessage<OwnershipPlanApplyResponse>> queryEsopTradingApply(@Body RequestBody body);

    /**
     * Ownership plan: trading records.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/api/wmapp-service/esop/ownershipPlan/tradingDeal")
    Observable<ApiBaseMessage<List<OwnershipPlanTradingRecord>>> queryEsopTradingDeal(@Body RequestBody body);

    /**
     * Ownership plan: cancel an order.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/api/wmapp-service/esop/ownershipPlan/cancelOrder")
    Observable<ApiBaseMessage<OwnershipPlanTradingRecord>> cancelEsopOrder(@Body RequestBody body);

    /**
     * Ownership plan: batch details.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/api/wmapp-service/esop/ownershipPlan/batchDetail")
    Observable<ApiBaseMessage<List<OwnershipPlanBatchDetail>>> queryOwnershipPlanBatchDetail(@Body RequestBody body);

    /**
     * Ownership plan: the plan and its entities.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/api/wmapp-service/esop/ownershipPlan/entities")
    Observable<ApiBaseMessage<OwnershipPlanEntities>> queryOwnershipPlanEntities(@Body RequestBody body);

    /**
     * Ownership plan: the batches of one entity.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/api/wmapp-service/esop/ownershipPlan/subs")
    Observable<ApiBaseMessage<OwnershipPlanEntity>> getOwnershipPlanSubs(@Body RequestBody body);

    /**
     * Notices to an employee, with their confirmation state.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/api/wmapp-service/esop/notice/getNoticeDetailWithIsConfirm")
    Observable<ApiBaseMessage<List<EsopNoticeDetail>>> getEsopNoticeDetailWithIsConfirm(@Body RequestBody body);

    /**
     * Notice history.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/api/wmapp-service/esop/notice/history")
    Observable<ApiBaseMessage<List<EsopNoticeDetail>>> getEsopHistoryNotice(@Body RequestBody body);

    /**
     * Confirm a notice.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/api/wmapp-service/esop/notice/updateEmployee")
    Observable<ApiBaseMessage<EsopNoticeEmployeeResponse>> updateEsopNoticeEmployee(@Body RequestBody body);

    /**
     * A second name for updateEsopNoticeEmployee; both post to the updateEmployee path of the
     * notice service and return EsopNoticeEmployeeResponse.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/api/wmapp-service/esop/notice/updateEmployee")
    Observable<ApiBaseMessage<EsopNoticeEmployeeResponse>> confirmEsopNotice(@Body RequestBody body);

    /**
     * Upload a signature image with its form fields.
     */
    @Multipart
    @POST("/api/wmapp-service/esop/uploadSignature")
    Observable<ApiBaseMessage<SignResponse>> a(@Part MultipartBody.Part file, @PartMap Map<String, RequestBody> fields);

    /**
     * Under this name for CollateralTradeFragment.kt; the endpoint of MarginFinancingApi.secuStockQry.
     */
    @POST("/api/counter-service/{counterId}/marginFinancing/secuStockQry")
    Observable<ApiBaseMessage<List<StockPositionItem>>> queryCrdtHsPositionList(@Path("counterId") String apiType, @Body RequestBody body);

    /**
     * Under this name for CollateralTradeFragment.kt; the endpoint of MarginFinancingApi.crdtClientExactFundAllQry.
     */
    @POST("/api/counter-service/{counterId}/marginFinancing/crdtClientExactFundAllQry")
    Observable<ApiBaseMessage<List<ClientExactFundAllQryResponse>>> queryEnableBalance(@Path("counterId") String counterId, @Body RequestBody body);

    /**
     * Under this name for CollateralTradeFragment.kt; the endpoint of MarginFinancingApi.crdtEnBuyGet.
     */
    @POST("/api/counter-service/{counterId}/marginFinancing/crdtEnBuyGet")
    Observable<ApiBaseMessage<CrdtEnBuyGetResponse>> queryEnableBuyQty(@Path("counterId") String counterId, @Body RequestBody body);

    /**
     * Under this name for CollateralTradeFragment.kt (collateral order); the endpoint of CrdtApi.submitAssinEntrust.
     */
    @POST("/api/counter-service/{counterId}/crdt/crdtAssinEntrustEntry")
    Observable<ApiBaseMessage<com.gartalix.gwms_client.api.model.stock.crdt.response.CrdtAssinEntrustEntryResponse>> submitEntrust(@Path("counterId") String counterId, @Body RequestBody body);

    /**
     * Under this name for CollateralTradeFragment.kt; the endpoint of MarginFinancingApi.clientAssetDebitQry.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/api/counter-service/{counterId}/marginFinancing/clientAssetDebitQry")
    Observable<ApiBaseMessage<ClientAssetDebitQryResponse>> queryPledgeInfo(@Path("counterId") String counterId, @Body RequestBody body);

    /**
     * Under this name for CollateralTradeFragment.kt; the endpoint of MarginFinancingApi.clientStkacctQry.
     */
    @POST("/api/counter-service/{counterId}/marginFinancing/clientStkacctQry")
    Observable<ApiBaseMessage<List<ClientStkacctQryResponse>>> queryStockAccount(@Path("counterId") String counterId, @Body RequestBody body);
}
