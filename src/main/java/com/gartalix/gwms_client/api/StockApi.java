package com.gartalix.gwms_client.api;

import com.gartalix.gwms_client.api.model.generic.ApiBaseMessage;
import com.gartalix.gwms_client.api.model.stock.StockPositionItem;
import com.gartalix.gwms_client.api.model.stock.StockQueryDeal;
import com.gartalix.gwms_client.api.model.stock.StockQueryHisDeal;
import com.gartalix.gwms_client.api.model.stock.esop.OwnershipPlan;
import com.gartalix.gwms_client.api.model.stock.stock_trade_universal.ClientStkacctQryResponse;
import com.gartalix.gwms_client.api.model.stock.trade.StockBuyableVolQueryResult;
import com.gartalix.gwms_client.api.model.stock.trade.StockEntrustHisQueryItem;
import com.gartalix.gwms_client.api.model.stock.trade.StockEntrustQueryItem;
import com.gartalix.gwms_client.api.model.stock.trade.StockEntrustSubmitResult;
import com.gartalix.zzt_module.selector.SelectorItem;

import java.util.List;

import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;
import rx.Observable;

/**
 * 股票相关api
 */

public interface StockApi {

    /**
     * 查询客户股东账户
     */
    @GET("/api/wmapp-service/stock/stkQueryHolder")
    Observable<ApiBaseMessage<List<ClientStkacctQryResponse>>> queryStockHolder();

    /**
     * 根据代码或名称模糊查询股票
     */
    @GET("/api/stock/searchStock")
    Observable<ApiBaseMessage<List<SelectorItem>>> searchStock(@Query("content")String content,@Query("page")int page,@Query("rows")int rows);

    /**
     * 根据代码和交易市场，查询当前可买数量
     *
     * @param ticker   股票代码
     * @param exchange 股票市场
     */
    @GET("/api/stock/getStockEnableAmt")
    Observable<ApiBaseMessage<Long>> getStockEnableAmt(@Query("ticker") String ticker, @Query("exchange") String exchange);

    /**
     * 获取股票持仓
     *
     * @param stockCode    证券代码
     * @param exchangeType 交易市场
     * @param pageNo       分页,第几页
     * @param pageSize     分页,每页大小
     */
    @GET("/api/wmapp-service/stock/stkQueryStock")
    Observable<ApiBaseMessage<List<StockPositionItem>>> queryStockPosition(@Query("stockCode") String stockCode,
                                                                           @Query("exchangeType") String exchangeType,
                                                                           @Query("pageNo") int pageNo,
                                                                           @Query("pageSize") int pageSize);

    /**
     * 查询当日委托
     *
     * @param stockCode       证券代码
     * @param exchangeType    交易市场
     * @param pageNo          分页,第几页
     * @param pageSize        分页,每页大小
     * @param enEntrustStatus 委托状态
     * @param sortDirection   排序方式
     */
    @GET("/api/wmapp-service/stock/stkQueryOrder")
    Observable<ApiBaseMessage<List<StockEntrustQueryItem>>> queryStockOrder(@Query("stockCode") String stockCode,
                                                                            @Query("exchangeType") String exchangeType,
                                                                            @Query("pageNo") int pageNo,
                                                                            @Query("pageSize") int pageSize,
                                                                            @Query("enEntrustStatus") String enEntrustStatus,
                                                                            @Query("sortDirection") String sortDirection);

    /**
     * 查询历史委托
     *
     * @param stockCode    证券代码
     * @param exchangeType 交易市场
     * @param beginDate    开始日期
     * @param endDate      截止日期
     * @param pageNo       分页,第几页
     * @param pageSize     分页,每页大小
     */
    @GET("/api/wmapp-service/stock/stkQueryOrderHis")
    Observable<ApiBaseMessage<List<StockEntrustHisQueryItem>>> queryStockOrderHis(@Query("stockCode") String stockCode,
                                                                                  @Query("exchangeType") String exchangeType,
                                                                                  @Query("beginDate") String beginDate,
                                                                                  @Query("endDate") String endDate,
                                                                                  @Query("pageNo") int pageNo,
                                                                                  @Query("pageSize") int pageSize);

    /**
     * 委托买卖
     *
     * @param ticker         证券代码
     * @param exchangeType   交易市场
     * @param stockAccount   证券账号
     * @param orderType      报价方式
     * @param tradeDirection 交易方向
     * @param price          委托价格
     * @param amount         委托数量
     */
    @POST("/api/wmapp-service/stock/stkEntrust")
    @FormUrlEncoded
    Observable<ApiBaseMessage<StockEntrustSubmitResult>> submitStockEntrust(@Field("ticker") String ticker,
                                                                            @Field("exchangeType") String exchangeType,
                                                                            @Field("stockAccount") String stockAccount,
                                                                            @Field("orderType") String orderType,
                                                                            @Field("tradeDirection") String tradeDirection,
                                                                            @Field("price") double price,
                                                                            @Field("amount") long amount);

    /**
     * 委托撤单
     */
    @POST("/api/wmapp-service/stock/stkEntrustCancel")
    @FormUrlEncoded
    Observable<ApiBaseMessage> cancelStockEntrust(@Field("stockCode") String stockCode,
                                                  @Field("exchangeType") String exchangeType,
                                                  @Field("entrustNo") String entrustNo,
                                                  @Field("entrustBs") String entrustBs,
                                                  @Field("reportNo") String reportNo,
                                                  @Field("stockAccount") String stockAccount);

    /**
     * 可买数量查询
     */
    @Headers({
            "Content-Type: application/json",
            "Accept: application/json"
    })
    @POST("/api/counter-service/stock/buyableVolQuery")
    Observable<ApiBaseMessage<StockBuyableVolQueryResult>> queryBuyableVol(@Body RequestBody requestBody);

    /**
     * 当日成交
     */
    @GET("/api/wmapp-service/stock/stkQueryDeal")
    Observable<ApiBaseMessage<List<StockQueryDeal>>> queryStockDeal(@Query("stockCode") String stockCode, @Query("exchangeType") String exchangeType,
                                                                    @Query("pageNo") int pageNo, @Query("pageSize") int pageSize);

    /**
     * 历史成交
     */
    @GET("/api/wmapp-service/stock/stkQueryHisDeal")
    Observable<ApiBaseMessage<List<StockQueryHisDeal>>> queryHisStockDeal(@Query("beginDate") String beginDate,
                                                                          @Query("endDate") String endDate,
                                                                          @Query("stockCode") String stockCode,
                                                                          @Query("exchangeType") String exchangeType,
                                                                          @Query("pageNo") int pageNo,
                                                                          @Query("pageSize") int pageSize);

    /**
     * 员工持股计划
     */
    @GET("/api/wmapp-service/esop/ownershipPlan")
    Observable<ApiBaseMessage<List<OwnershipPlan>>> getOwnershipPlan();
}
