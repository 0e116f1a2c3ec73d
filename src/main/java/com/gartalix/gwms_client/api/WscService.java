/*
 * Retrofit declarations for GET calls under /api/wsc/, each returning an RxJava 1 Observable of
 * ApiBaseMessage whose payload is a model object or a JsonRows wrapper of rows. Inputs travel as
 * query parameters, except in getListStatusByPortfolio, which puts the portfolio id in the path,
 * and several calls take no input at all. Java parameter names often differ from the wire names,
 * so the annotation string is what the server receives. The last method repeats
 * getRecordDetailResult under another name, and nothing else is shared between calls.
 */
package com.gartalix.gwms_client.api;

import com.gartalix.gwms_client.api.model.JsonRows;
import com.gartalix.gwms_client.api.model.RedemptionTableDisplayModel;
import com.gartalix.gwms_client.api.model.generic.ApiBaseMessage;
import com.gartalix.gwms_client.api.model.robo.RecordResult;
import com.gartalix.gwms_client.api.model.robo.RoboRecordDetailData;
import com.gartalix.gwms_client.api.model.wscgroup.OrderInitData;
import com.gartalix.gwms_client.api.model.wscgroup.PersonMoney;
import com.gartalix.gwms_client.api.model.wscgroup.UserInfoData;
import com.gartalix.gwms_client.api.model.wscgroup.WSCCombinedType;
import com.gartalix.gwms_client.api.model.wscgroup.WSCGroupDetail;
import com.gartalix.gwms_client.api.model.wscgroup.WSCPostionInfo;
import com.gartalix.gwms_client.api.model.wscgroup.WSCSuitInfo;
import com.gartalix.gwms_client.api.model.wscgroup.WscGroupCombineFund;
import com.gartalix.gwms_client.api.model.wscgroup.WscIsGroupPositioned;
import com.gartalix.gwms_client.api.model.wscgroup.WscProductHistoryChartItem;
import com.gartalix.gwms_client.api.model.wscgroup.WscProductHistoryTableItem;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;
import rx.Observable;

public interface WscService {

    @GET("/api/wsc/getWscPortfolioId")
    rx.Observable<ApiBaseMessage<JsonRows<Map<String, String>>>> getWscPortfolioId();

    /**
     * The wscId argument is sent as portfolioId. A null value drops the parameter, leaving the
     * bare path.
     */
    @GET("/api/wsc/getPortfolioMobile")
    rx.Observable<ApiBaseMessage<JsonRows<WSCCombinedType>>> getPortfolioMobile(
            @Query("portfolioId") String wscId);

    @GET("/api/wsc/getPersonInfoForWsc")
    rx.Observable<ApiBaseMessage<UserInfoData>> getPersonInfo();

    /**
     * size is sent as rows, and the int values are always present, so getRecordResultList("x", 1,
     * 20) requests ?productType=x&page=1&rows=20.
     */
    @GET("/api/wsc/getRecordResultList")
    rx.Observable<ApiBaseMessage<RecordResult>> getRecordResultList(
            @Query("productType") String productType,
            @Query("page") int page,
            @Query("rows") int size);

    @GET("/api/wsc/getRecordDetailResultListForWsc")
    rx.Observable<ApiBaseMessage<RoboRecordDetailData>> getRecordDetailResult(
            @Query("portfolioId") String portfolioId,
            @Query("page") int page,
            @Query("rows") int size,
            @Query("batchNo") String batchNo);

    @GET("/api/wsc/getPersonMoneyForWsc")
    rx.Observable<ApiBaseMessage<PersonMoney>> getPersonMoney();

    /**
     * wealthType goes out as pType and portfolioId as pId. amount stays a string, so its format is
     * whatever the caller passes.
     */
    @GET("/api/wsc/getOrderInitData")
    rx.Observable<ApiBaseMessage<OrderInitData>> getOrderInitData(
            @Query("pType") String wealthType,
            @Query("amount") String amount,
            @Query("pId") String portfolioId);

    @GET("/api/wsc/getSuitInfoForWsc")
    rx.Observable<ApiBaseMessage<WSCSuitInfo>> getSuitInfo(
            @Query("portfolioId") String portfolioId);

    @GET("/api/wsc/getProductHistoryTable")
    rx.Observable<ApiBaseMessage<JsonRows<WscProductHistoryTableItem>>> getProductHistoryTable(
            @Query("portfolioId") String portfolioId);

    @GET("/api/wsc/getProductHistoryChart")
    rx.Observable<ApiBaseMessage<JsonRows<WscProductHistoryChartItem>>> getProductHistoryChart(
            @Query("portfolioId") String portfolioId,
            @Query("duration") String duration);

    /**
     * portfolioId is a path segment here rather than a query value, so a null value makes Retrofit
     * throw rather than send.
     */
    @GET("/api/wsc/getListStatusByPortfolio/{portfolioId}")
    rx.Observable<ApiBaseMessage<WSCGroupDetail>> getListStatusByPortfolio(@Path("portfolioId") String portfolioId);

    @GET("/api/wsc/positionMobile")
    rx.Observable<ApiBaseMessage<JsonRows<WSCPostionInfo>>> getPositionMobile();

    /**
     * As with getWscPortfolioId, rows come back as string-to-string maps, leaving key names and
     * any number parsing to the caller.
     */
    @GET("/api/wsc/getTotalValue")
    rx.Observable<ApiBaseMessage<JsonRows<Map<String,String>>>> getTotalValue();

    @GET("/api/wsc/getEntryInitData")
    rx.Observable<ApiBaseMessage<WscIsGroupPositioned>> getEntryInitData(@Query("portfolioId") String portfolioId);

    @GET("/api/wsc/getRedemptionTableDisplayForWsc")
    rx.Observable<ApiBaseMessage<JsonRows<RedemptionTableDisplayModel>>> getRedemptionTableDisplay(@Query("portfolioId") String portfolioId);

    @GET("/api/wsc/getWscPortfolioList")
    rx.Observable<ApiBaseMessage<JsonRows<WscGroupCombineFund>>> getWscPortfolioList(@Query("portfolioId") String portfolioId);

    /**
     * Under this name for WscGroupRecordListDetailActivity.kt; the endpoint of WscService.getRecordDetailResult.
     */
    @GET("/api/wsc/getRecordDetailResultListForWsc")
    Observable<ApiBaseMessage<RoboRecordDetailData>> searchRecordDetail(@Query("portfolioId") String portfolioId, @Query("page") int page, @Query("rows") int size, @Query("batchNo") String batchNo);
}
