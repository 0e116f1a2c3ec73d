/*
 * Declares Retrofit endpoints for the robo-advisory portfolio flow: portfolio contents, details,
 * history and trends, the risk questionnaire, asset-allocation diagnosis and rebalancing, placing
 * and signing portfolio orders, redemption data, and news, concept and quote lookups. Every
 * response comes wrapped in ApiBaseMessage, often around JsonRows for list data. Calls that post
 * structured data take a caller-built okhttp3 RequestBody with JSON headers declared on the
 * method; the rest pass strings and ints as path or query values. Each method returns an RxJava
 * Observable whose request runs only on subscription, and paths begin with a slash so they resolve
 * from the host root of the base URL.
 */
package com.gartalix.gwms_client.api;

import com.gartalix.gwms_client.api.model.HotInfoRows;
import com.gartalix.gwms_client.api.model.JsonRows;
import com.gartalix.gwms_client.api.model.generic.ApiBaseMessage;
import com.gartalix.gwms_client.api.model.robo.AllocationScore;
import com.gartalix.gwms_client.api.model.robo.AnnRows;
import com.gartalix.gwms_client.api.model.robo.HotInfoBatch;
import com.gartalix.gwms_client.api.model.robo.HotInfoNews;
import com.gartalix.gwms_client.api.model.robo.HotInfoRelatedData;
import com.gartalix.gwms_client.api.model.robo.PofPortfolio;
import com.gartalix.gwms_client.api.model.robo.RecordResult;
import com.gartalix.gwms_client.api.model.robo.RoboAccountData;
import com.gartalix.gwms_client.api.model.robo.RoboAccountDiagnoseResult;
import com.gartalix.gwms_client.api.model.robo.RoboGroupDetail;
import com.gartalix.gwms_client.api.model.robo.RoboGroupElementList;
import com.gartalix.gwms_client.api.model.robo.RoboPlaceOrderDetail;
import com.gartalix.gwms_client.api.model.robo.RoboPortfolioFundRow;
import com.gartalix.gwms_client.api.model.robo.RoboProfolioDurHistory;
import com.gartalix.gwms_client.api.model.robo.RoboProtFolioDetail;
import com.gartalix.gwms_client.api.model.robo.RoboProtfolioEntry;
import com.gartalix.gwms_client.api.model.robo.RoboProtfolioHistory;
import com.gartalix.gwms_client.api.model.robo.RoboProtfolioTrend;
import com.gartalix.gwms_client.api.model.robo.RoboQuestionnaire;
import com.gartalix.gwms_client.api.model.robo.RoboRecordDetailData;
import com.gartalix.gwms_client.api.model.robo.RoboRedeemData;
import com.gartalix.gwms_client.api.model.robo.RoboRedeemResponse;
import com.gartalix.gwms_client.constant.AppConfig;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;
import rx.Observable;

/**
 * No method here uses form fields: parameters travel in the path, in the query string or in a raw
 * JSON body.
 */
public interface PofPortfolioApi {

    /**
     * Absolute URL constants, implicitly public static final and built once from the base URL.
     * They sit outside the /api prefix, and no Retrofit method here uses them.
     */
    String pofPortfolioUrl = AppConfig.BASE_URL + "/m/pofPortfolio";
    /**
     * Shares the base of pofPortfolioUrl with a history segment appended, giving BASE_URL +
     * "/m/pofPortfolio/history".
     */
    String pofPortfolioHistoryUrl = AppConfig.BASE_URL + "/m/pofPortfolio/history";

    // 通过资产配置的资产配比获取组合详情
    @GET(value = "/api/pofPortfolio/getList/{portfolioId}")
    Observable<ApiBaseMessage<RoboGroupElementList>> getPortfolioElements(
            @Path(value = "portfolioId") String portfolioId
    );

    // 通过资产配置的资产配比下单
    @GET(value = "/api/pofPortfolio/allocationOrderRoute")
    Observable<ApiBaseMessage<RoboGroupDetail>> getAllocationOrderRoute();

    // 通过销售给的推荐组合下单
    @GET(value = "/api/pofPortfolio/portfolioOrderRoute/{portfolioId}")
    Observable<ApiBaseMessage<RoboGroupDetail>> getPortfolioOrderRoute(
            @Path(value = "portfolioId") String portfolioId
    );

    // 通过资产配置页获得组合详情，包括组合金额、收益率、基金列表等等
    @GET(value = "/api/pofPortfolio/getDetail/{portfolioId}/")
    Observable<ApiBaseMessage<JsonRows<RoboProtFolioDetail>>> getPortfolioDetail(
            @Path(value = "portfolioId") String portfolioId
    );

    // 获取点击资产公司之后的风险测评数据
    @GET(value = "/api/pofPortfolio/getQuestInfo")
    Observable<ApiBaseMessage<RoboQuestionnaire>> getQuestionnaireInfo(
    );

    /**
     * The caller must already have serialised the answers into the RequestBody. The reply is a
     * flat string-to-string map rather than a dedicated model, so its values are read by key.
     */
    @Headers(value = {"Content-Type: application/json", "Accept: application/json"})
    @POST(value = "/api/pofPortfolio/submitQuestionnaire")
    Observable<ApiBaseMessage<Map<String, String>>> submitQuestionnaire(@Body RequestBody requestBody);

    // 跟据问卷分数查询组合
    @GET(value = "/api/pofPortfolio/query/")
    Observable<ApiBaseMessage<PofPortfolio>> queryPortfolio(
    );

    // 查询自由持股入口是否显示
    @GET(value = "/api/pofPortfolio/getEntryData/")
    Observable<ApiBaseMessage<RoboProtfolioEntry>> getEntryData(
    );

    // 获取组合历史收益率
    @GET(value = "/api/pofPortfolio/getHisReturn/")
    Observable<ApiBaseMessage<JsonRows<RoboProtfolioHistory>>> getHistoricalReturn(
            @Query(value = "portfolioId") String portfolioId,
            @Query(value = "timePeriod") String timePeriod
    );

    // 根据组合Id获取组合历史数据
    @GET(value = "/api/pofPortfolio/getDurHisReturn/{portfolioId}")
    Observable<ApiBaseMessage<JsonRows<RoboProfolioDurHistory>>> getDurationHistory(
            @Path(value = "portfolioId") String portfolioId
    );

    // 获取自由持股历史日期列表
    @GET(value = "/api/pofPortfolio/queryRecordResultList/")
    Observable<ApiBaseMessage<RecordResult>> queryRecordResults(
            @Query(value = "page") int rows,
            @Query(value = "rows") int requestNum
    );

    // 获取自由持股某一天的组合结构数据以及资金信息
    @GET(value = "/api/pofPortfolio/queryRecordDetailResultList")
    Observable<ApiBaseMessage<RoboRecordDetailData>> queryRecordDetails(
            @Query(value = "portfolioId") String portfolioId,
            @Query(value = "batchNo") String batchNo,
            @Query(value = "page") int rows,
            @Query(value = "rows") int requestNum
    );

    // 用于列表展示每个组合的预计远期收益率
    @GET(value = "/api/pofPortfolio/getPieData/{portfolioId}/")
    Observable<ApiBaseMessage<JsonRows<Map<String, String>>>> getPieData(
            @Path(value = "portfolioId") String portfolioId
    );

    // 获取自由持股组合中的历史收益率
    @GET(value = "/api/pofPortfolio/queryForTrend")
    Observable<ApiBaseMessage<JsonRows<RoboProtfolioTrend>>> queryTrend(
    );

    // 获取自由持股组合列表相关接口
    @GET(value = "/api/pofPortfolio/queryPortfolioFundList/")
    Observable<ApiBaseMessage<JsonRows<RoboPortfolioFundRow>>> queryPortfolioFunds(
            @Query(value = "portfolioId") String portfolioId,
            @Query(value = "page") int pageNum,
            @Query(value = "rows") int rowsPerPage
    );

    // 自由持股检测是否赎回成功
    @GET(value = "/api/pofPortfolio/IfWithdrawSuccessfull")
    Observable<ApiBaseMessage> checkWithdrawSuccess(
            @Query(value = "portfolioId") String portfolioId,
            @Query(value = "batchNo") String batchNo
    );

    // 汇总赎回数据信息
    @GET(value = "/api/pofPortfolio/redemptionTableDisplay")
    Observable<ApiBaseMessage<RoboRedeemData>> getRedemptionTable(
            @Query(value = "portfolioId") String portfolioId
    );

    // 在资产配置页面给出账户状况的诊断，包括标签，体检分，配置等信息
    @GET(value = "/api/assetAllocation/setAlloc")
    Observable<ApiBaseMessage<RoboAccountDiagnoseResult>> getAllocationDiagnosis();

    // 调仓时需要提交调仓比例
    @Headers(value = {"Content-Type: application/json", "Accept: application/json"})
    @POST(value = "/api/assetAllocation/submitRatio")
    Observable<ApiBaseMessage> submitAllocationRatio(
            @Body RequestBody requestBody
    );

    /**
     * Takes no parameters. Its RoboAccountData payload comes directly inside ApiBaseMessage, not
     * inside JsonRows like the history calls.
     */
    @GET(value = "/api/pofPortfolio/queryPortfolioAccSumRevenue/")
    Observable<ApiBaseMessage<RoboAccountData>> queryPortfolioRevenueSummary(
    );

    // 下单组合，此api获取组合资金信息
    @Headers(value = {"Content-Type: application/json", "Accept: application/json"})
    @POST(value = "/api/pofPortfolio/placeOrder")
    Observable<ApiBaseMessage<RoboRedeemResponse>> placeOrder(
            @Query(value = "productType") String portfolioType,
            @Query(value = "portfolioId") String portfolioId,
            @Query(value = "taskFlag") String taskFlag,
            @Query(value = "portfolioName") String portfolioName,
            @Body RequestBody requestBody
    );

    // 计算金额
    @GET(value = "/api/assetAllocation/showScore")
    Observable<ApiBaseMessage<AllocationScore>> showAllocationScore();

    // 将计算的金额赋给基金经理资产
    @POST(value = "/api/assetAllocation/calcScore")
    Observable<ApiBaseMessage> calcAllocationScore();

    // 点击立即调仓时需要refresh一下
    @POST(value = "/api/assetAllocation/refresh")
    Observable<ApiBaseMessage> refreshAllocation();

    // 根据讯息ID返回相关讯息以及相关概念
    @GET(value = "/api/information/getStockNews")
    Observable<ApiBaseMessage<HotInfoNews>> getStockNews(
            @Query(value = "newsId") String newsId
    );

    // 关联概念新闻
    @GET(value = "/api/information/getRelatedWithConcept")
    Observable<ApiBaseMessage<HotInfoRelatedData>> queryRelatedConceptNews(
            @Query(value = "date") String date,
            @Query(value = "concept") String concept,
            @Query(value = "page") int flag,
            @Query(value = "rows") int limit
    );

    // 获取信息关联的股票
    @GET(value = "/api/stock/getRealTimeBatch")
    Observable<ApiBaseMessage<List<HotInfoBatch>>> getRealTimeQuotes(
            @Query(value = "fullCodeCombined") String fullCode
    );

    /**
     * The Java parameter flag is sent as the section query, and recSection under its own name.
     * page and rows are primitive ints and always sent, while a null section or recSection is left
     * out. Rows come back as string maps inside AnnRows.
     */
    @GET(value = "/api/information/announcement/getList")
    Observable<ApiBaseMessage<AnnRows<Map<String, String>>>> queryAnnouncements(
            @Query(value = "section") String flag,
            @Query(value = "recSection") String recSection,
            @Query(value = "page") int page,
            @Query(value = "rows") int rows
    );

    // 获取热点概念数据
    @GET(value = "/api/information/getConceptWithDate")
    Observable<ApiBaseMessage<HotInfoRows>> getConceptsByDate(
            @Query(value = "date") String date
    );


    /**
     * A POST with JSON headers but no body or parameters, so Retrofit sends an empty body. The raw
     * response carries no typed payload.
     */
    @Headers(value = {"Content-Type: application/json", "Accept: application/json"})
    @POST(value = "/api/assetAllocation/getVolatility")
    Observable<ApiBaseMessage> getVolatility(
    );

    /**
     * Takes the whole order as a caller-built JSON body, unlike placeOrder, which sends portfolio
     * type, id, task flag and name as query values next to its body. The reply is a
     * RoboPlaceOrderDetail.
     */
    @Headers(value = {"Content-Type: application/json", "Accept: application/json"})
    @POST(value = "/api/pofPortfolio/signAndPlaceOrder")
    Observable<ApiBaseMessage<RoboPlaceOrderDetail>> signAndPlaceOrder(
            @Body RequestBody requestBody
    );

    /**
     * Under this name for RoboGroupRecordListDetailActivity.kt; the endpoint of PofPortfolioApi.queryRecordDetails.
     */
    @GET(value = "/api/pofPortfolio/queryRecordDetailResultList")
    Observable<ApiBaseMessage<RoboRecordDetailData>> getRecordDetailList(@Query(value = "portfolioId") String portfolioId, @Query(value = "batchNo") String batchNo, @Query(value = "page") int rows, @Query(value = "rows") int requestNum);
}
