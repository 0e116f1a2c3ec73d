/*
 * Declares the product, fund, dividend, commitment and counter-trading HTTP calls as a Retrofit
 * interface, plus URL prefixes for pages opened outside Retrofit. Each method returns an RxJava
 * Observable. No request is sent until that Observable is subscribed, and each new subscription
 * sends the request again. Paths start with a slash, so Retrofit resolves them against the host of
 * its base URL and drops any path that base URL carries. Most results come wrapped in
 * ApiBaseMessage, while the download methods return the raw ResponseBody. Several methods are
 * second names for one endpoint, such as riskDocumentFile and downloadFile.
 */
package com.gartalix.gwms_client.api;

import com.gartalix.gwms_client.api.model.IncomeDocument;
import com.gartalix.gwms_client.api.model.JsonRows;
import com.gartalix.gwms_client.api.model.LnCalendarInfo;
import com.gartalix.gwms_client.api.model.PfCurDIvidend;
import com.gartalix.gwms_client.api.model.ProductBuyLimitResponse;
import com.gartalix.gwms_client.api.model.ProductDetail;
import com.gartalix.gwms_client.api.model.ProductNetValue;
import com.gartalix.gwms_client.api.model.ProductRecommend;
import com.gartalix.gwms_client.api.model.ProductSummary;
import com.gartalix.gwms_client.api.model.ProductSummaryInfo;
import com.gartalix.gwms_client.api.model.ProductTypeInfo;
import com.gartalix.gwms_client.api.model.generic.ApiBaseMessage;
import com.gartalix.gwms_client.api.model.generic.JsonModelGeneric;
import com.gartalix.gwms_client.api.model.info.InfoHotProductDetail;
import com.gartalix.gwms_client.api.model.info.VideoInfo;
import com.gartalix.gwms_client.api.model.pf.AddRecordInfoResponse;
import com.gartalix.gwms_client.api.model.pf.PfSearchResult;
import com.gartalix.gwms_client.api.model.pf.RecordResult;
import com.gartalix.gwms_client.api.model.pof.SecumExchangeListResponseItem;
import com.gartalix.gwms_client.api.model.suit.CommitmentQueryResult;
import com.gartalix.gwms_client.constant.AppConfig;

import java.util.List;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import rx.Observable;
import com.gartalix.gwms_client.api.model.stock.stb.StbClientExactFundAllQryResponse;
import com.gartalix.gwms_client.api.model.stock.stb.StbEntrustResponse;
import com.gartalix.gwms_client.api.model.stock.stb.StbSecuCodeEnterResponse;
import com.gartalix.gwms_client.api.model.stock.stb.StbSecuStockQryResponse;
import com.gartalix.gwms_client.api.model.stock.stb.StbStockBuyableVolQryResponse;
import com.gartalix.gwms_client.api.model.stock.stock_trade_universal.ClientStkacctQryResponse;

/**
 * product = 产品 理财 基金 产品 股票
 */
public interface ProductApi {
    /**
     * 银行理财产品详情
     */
    String customProductDetailUrl = AppConfig.BASE_URL + "/customProduct/detail?type=BANK_FINANCIAL&fundCode=";
    // 订单路由
    String orderRouteUrl = AppConfig.BASE_URL + "/pe/orderRoute/";

    //region urls
    /**
     * 净值走势
     */
    String netValueGraphUrl = AppConfig.BASE_URL + "/m/netValueGraph?id=";

    /**
     * 获取文件下载URl
     */
    String productDownloadUrl = AppConfig.BASE_URL + "/api/product/download?uuid=";
    //endregion

    //region api

    /**
     * 获取推荐产品列表
     */
    @GET("/api/product/getRecommend/")
    Observable<ApiBaseMessage<List<ProductRecommend>>> getRecommendedProducts();

    /**
     * 获取产品列表
     */
    @GET("/api/product/getSummary/")
    Observable<ApiBaseMessage<List<ProductSummary>>> getProductSummary(@Query("query") String groupCode);

    /**
     * 根据产品类型获取产品列表
     */
    @GET("/api/product/getSummaryByWmType/")
    Observable<ApiBaseMessage<JsonRows<ProductSummaryInfo>>> getProductSummaryByWmType(@Query("wmType") String WmType);

    /**
     * 获取理财产品类型列表
     */
    @GET("/api/product/getWmTypeList/")
    Observable<ApiBaseMessage<JsonRows<ProductTypeInfo>>> getWmTypeList(@Query("appVersion") String appVersion);

    /**
     * 根据产品代码获取产品详情
     */
    @GET("/api/product/getProductDetail/")
    Observable<ApiBaseMessage<ProductDetail>> getProductDetailByCode(@Query("code") String code);

    /**
     * 根据ID获取产品详情
     */
    @GET("/api/product/getProductDetail/")
    Observable<ApiBaseMessage<ProductDetail>> getProductDetailById(@Query("id") String id);

    /**
     * 获取产品净值
     */
    @GET("/api/product/getNetValue/")
    Observable<ApiBaseMessage<JsonModelGeneric<ProductNetValue>>> getProductNetValue(
            @Query("id") String id,
            @Query("page") int page,
            @Query("rows") int rows
    );

    /**
     * 根据UUID下载文件
     */
    @GET("/api/product/download/")
    Observable<ResponseBody> downloadFile(
            @Query("uuid") String uuid
    );

    /**
     * 根据完整路径和文件名下载文件
     */
    @GET("/api/product/directDownload/")
    Observable<ResponseBody> directDownloadFile(
            @Query("fullPath") String fullPath,
            @Query("fileName") String fileName
    );

    /**
     * 查询购买限额
     */
    @GET("/api/wmapp-service/product/basic/getProductBuyLimit")
    Observable<ApiBaseMessage<ProductBuyLimitResponse>> getProductBuyLimit(@Query("fundCode") String fundCode,
                                                                           @Query("taCode") String taCode);

    /**
     * 查询产品
     */
    @POST("/api/client-service/product/query")
    @Headers({"Content-Type: application/json",
            "Accept: application/json"})
    Observable<ApiBaseMessage<PfSearchResult>> queryProducts(
            @Body RequestBody body
    );

    /**
     * 查询产品（网关）
     */
    @POST("/g/client-service/product/query")
    @Headers({"Content-Type: application/json",
            "Accept: application/json"})
    Observable<ApiBaseMessage<PfSearchResult>> queryProductsGateway(
            @Body RequestBody body
    );

    /**
     * 获取推荐的热门产品列表
     */
    @GET("/api/cmsapp-service/mobileInfo/getHotProducts")
    Observable<ApiBaseMessage<JsonRows<InfoHotProductDetail>>> getHotProducts(
    );

    /**
     * 获取收益文档列表
     */
    @GET("/api/cmsapp-service/mobileInfo/getIncomeDocument/")
    Observable<ApiBaseMessage<JsonRows<IncomeDocument>>> getIncomeDocuments(
    );

    /**
     * 获取产品目录
     */
    @POST("/api/wmapp-service/product/basic/getProductCatalogue")
    @Headers({"Content-Type: application/json",
            "Accept: application/json"})
    Observable<ApiBaseMessage<PfSearchResult>> getProductCatalogue(@Body RequestBody body);

    /**
     * 记录业务留痕信息
     */
    @FormUrlEncoded
    @POST("/api/wmapp-service/recording/addRecordInfo")
    Observable<ApiBaseMessage<AddRecordInfoResponse>> addRecordInfo(@Field("fundCode") String fundCode,
                                                                    @Field("taCode") String taCode,
                                                                    @Field("fundType") String fundType
    );

    //region 录音录屏
    /**
     * 查询录音录屏信息
     */
    @POST("/api/wmapp-service/recording/getRecordingInfo")
    Observable<ApiBaseMessage<VideoInfo>> getRecordingInfo(@Query("keyWord") String keyWord,
                                                           @Body RequestBody body);

    /**
     * 业务留痕查询接口
     */
    @GET("/api/wmapp-service/recording/getRecordingStatus")
    Observable<ApiBaseMessage<RecordResult>> getRecordingStatus(@Query("fundCode") String fundCode,
                                                                @Query("taCode") String taCode,
                                                                @Query("fundType") String fundType);

    //endregion

    //region 获取分红方式
    @GET("/api/wmapp-service/dividend/getCurrentDividendMethod")
    Observable<ApiBaseMessage<PfCurDIvidend>> getCurrentDividendMethod(@Query("fundCode") String fundCode,
                                                                       @Query("taCode") String taCode);

    /**
     * Takes the same fundCode and taCode query pair as getCurrentDividendMethod above, but its
     * data is a List of PfCurDIvidend rather than a single one, so callers receive every entry the
     * server returns. Retrofit leaves out a query parameter whose value is null, so a null taCode
     * sends only fundCode.
     */
    @GET("/api/wmapp-service/dividend/getCurrentDividendMethodList")
    Observable<ApiBaseMessage<List<PfCurDIvidend>>> getCurrentDividendMethodList(@Query("fundCode") String fundCode,
                                                                                 @Query("taCode") String taCode);

    /**
     * Form-encoded POST whose three fields travel in the body as
     * fundCode=…&fundType=…&dividendMethod=…. Unlike the two getters above, it sends fundType and
     * no taCode. The result is the raw ApiBaseMessage with no type argument, so callers learn only
     * the envelope's outcome and no data. Retrofit skips any field whose value is null, and
     * rejects a form-encoded method that declares no field at all when it builds the method.
     */
    @FormUrlEncoded
    @POST("/api/wmapp-service/dividend/setDividendMethod")
    Observable<ApiBaseMessage> setDividendMethod(@Field("fundCode") String fundCode,
                                                 @Field("fundType") String fundType,
                                                 @Field("dividendMethod") String dividendMethod
    );
    //endregion

    /**
     * 获取日历图片
     */
    @GET("/api/cmsapp-service/mobileInfo/getMobileImages/")
    Observable<ApiBaseMessage<JsonModelGeneric<LnCalendarInfo>>> getMobileImages(
            @Query("imageType") String imageType
    );

    /**
     * 下载支持文件
     */

    @GET("/api/counter-service/{counterId}/pof/support/download")
    Observable<ResponseBody> downloadPofSupportFile(
            @Path("counterId") String counterId,
            @Query("fullPath") String fullPath
    );

    /**
     * 获取证券交易所列表
     */
    @POST("/api/counter-service/03/pof/getSecumExchangeList")
    @Headers({"Content-Type: application/json",
            "Accept: application/json"})
    Observable<ApiBaseMessage<List<SecumExchangeListResponseItem>>> getSecumExchangeList(
            @Body RequestBody body);
//endregion

    /**
     * 查询承诺函
     */
    @GET("/api/pe/getCommitment")
    Observable<ApiBaseMessage<CommitmentQueryResult>> getCommitment(@Query("query") String productCode
    );

    /**
     * 更新承诺函
     */
    @POST("/api/pe/updateCommitment")
    @FormUrlEncoded
    Observable<ApiBaseMessage> updateCommitment(@Field("update") String jsonString);

    /**
     * Under this name for CommitmentTypeConfirmDialogFragment (submits the chosen commitment by id);
     * the path is a guess after its neighbours getCommitment/updateCommitment.
     */
    @POST("/api/pe/submitCommitment")
    @FormUrlEncoded
    Observable<ApiBaseMessage> submitCommitment(@Field("id") String commitmentId);

    /**
     * Under this name for NewPublicFundStepBuyActivity.kt; the endpoint of ProductApi.downloadPofSupportFile.
     */
    @GET("/api/counter-service/{counterId}/pof/support/download")
    Observable<ResponseBody> downloadDisclosureFile(@Path("counterId") String counterId, @Query("fullPath") String fullPath);

    /**
     * Under this name for StbNewOTCMarketTradeFragment.kt; the endpoint of StbApi.queryClientExactFundAll.
     */
    @Headers({
    "Content-Type: application/json",
    "Accept: application/json"
    })
    @POST("/api/counter-service/{counterId}/stb/clientExactFundAllQuery")
    Observable<ApiBaseMessage<StbClientExactFundAllQryResponse>> queryEnableBalance(@Path("counterId")String counterId, @Body RequestBody requestBody);

    /**
     * Under this name for StbNewOTCMarketTradeFragment.kt; the endpoint of StbApi.queryStbBuyableVol.
     */
    @Headers({
    "Content-Type: application/json",
    "Accept: application/json"
    })
    @POST("/api/counter-service/{counterId}/stb/secuEnBuy")
    Observable<ApiBaseMessage<StbStockBuyableVolQryResponse>> queryEnableBuyQty(@Path("counterId")String counterId, @Body RequestBody requestBody);

    /**
     * Under this name for StbNewOTCMarketTradeFragment.kt; the endpoint of StbApi.querySecuStbStock.
     */
    @Headers({
    "Content-Type: application/json",
    "Accept: application/json"
    })
    @POST("/api/counter-service/{counterId}/stb/secuStockQuery")
    Observable<ApiBaseMessage<List<StbSecuStockQryResponse>>> queryPositions(@Path("counterId")String counterId, @Body RequestBody requestBody);

    /**
     * Under this name for StbNewOTCMarketTradeFragment.kt; the endpoint of StbApi.queryClientStkacct.
     */
    @Headers({
    "Content-Type: application/json",
    "Accept: application/json"
    })
    @POST("/api/counter-service/{counterId}/stb/clientStkacctQry")
    Observable<ApiBaseMessage<List<ClientStkacctQryResponse>>> queryStockAccounts(@Path("counterId")String counterId, @Body RequestBody requestBody);

    /**
     * Under this name for PofRiskDiscloseFragment.kt; the endpoint of ProductApi.downloadFile.
     */
    @GET("/api/product/download/")
    Observable<ResponseBody> riskDocumentFile(@Query("uuid") String uuid);

    /**
     * Under this name for StbNewOTCMarketTradeFragment.kt; the endpoint of StbApi.enterSecuCode.
     */
    @Headers({
    "Content-Type: application/json",
    "Accept: application/json"
    })
    @POST("/api/counter-service/{counterId}/stb/secuCodeEnter")
    Observable<ApiBaseMessage<StbSecuCodeEnterResponse>> secuCodeEnter(@Path("counterId")String counterId, @Body RequestBody requestBody);

    /**
     * Under this name for StbNewOTCMarketTradeFragment.kt; the endpoint of StbApi.submitSecuStbEntrust.
     */
    @Headers({
    "Content-Type: application/json",
    "Accept: application/json"
    })
    @POST("/api/counter-service/{counterId}/stb/secuStbEntrust")
    Observable<ApiBaseMessage<StbEntrustResponse>> submitEntrust(@Path("counterId")String counterId, @Body RequestBody requestBody);
}
