/*
 * Declares a Retrofit service for content, order and push-popup calls, each returning an RxJava 1
 * Observable of ApiBaseMessage, so no request is sent until a caller subscribes. Only the
 * annotated methods become HTTP calls; the String constants are plain web addresses built from
 * BASE_URL for callers to open or extend themselves. Every annotated path starts with a slash, so
 * Retrofit resolves it against the host of its base URL and drops any path that base URL carries.
 * getCarousel and getCarouselList hit the same endpoint with the same query.
 */
package com.gartalix.gwms_client.api;

import static com.gartalix.gwms_client.constant.AppConfig.BASE_URL;

import com.gartalix.gwms_client.api.model.ReportProductData;
import com.gartalix.gwms_client.api.model.generic.ApiBaseMessage;
import com.gartalix.gwms_client.api.model.generic.JsonModelGeneric;
import com.gartalix.gwms_client.api.model.info.ArticleColumnListInfo;
import com.gartalix.gwms_client.api.model.info.AssetAllocationInfo;
import com.gartalix.gwms_client.api.model.info.Carouselinfo;
import com.gartalix.gwms_client.api.model.info.CartSelectedList;
import com.gartalix.gwms_client.api.model.info.ColumnCombinedListInfo;
import com.gartalix.gwms_client.api.model.info.InfoCreateOrderResult;
import com.pririvan.android.push_mqtt.model.InnerPushInfo;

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
 * Fields in an interface are implicitly public static final, so these addresses are fixed from
 * whatever BASE_URL holds when the interface is first initialized, and Retrofit's proxy ignores
 * them.
 */
public interface InfoApi {
    /**
     * Ends in "url=", so the caller appends the target address; nothing here percent-encodes it,
     * so an address with its own query string must be encoded before it is appended.
     */
    String imageUrl = BASE_URL + "/d/image?url=";
    /**
     * Ends in "type=" with no default, so appending nothing yields a request whose type value is
     * empty.
     */
    String riskDisclosureUrl = BASE_URL + "/authResearch/p/riskDisclosure?type=";
    /**
     * Unlike mSearchUrl, which sits under "/authResearch/p", this and productUrl sit under
     * "/research" and carry no query part, so a caller adding parameters must start them with "?".
     */
    String wrResearchUrl = BASE_URL + "/research/wrResearchMobile";
    /**
     * Ends in "input=", so the caller appends the search text and must encode it first if it can
     * hold spaces, "&" or non-ASCII characters.
     */
    String searchUrl = BASE_URL + "/research/mobile_search?input=";
    String mSearchUrl = BASE_URL + "/authResearch/p/mSearch";
    /**
     * Already carries a query string, so any further parameter must be joined with "&", not "?".
     */
    String productListUrl = BASE_URL + "/reportRetail/mProductList?pType=researchProductMobile";
    String productUrl = BASE_URL + "/research/wrResearchMobileProduct";

    /**
     * 投资配置信息接口
     */
    @GET("/api/cmsapp-service/mobileInfo/getAssetAllocation")
    rx.Observable<ApiBaseMessage<JsonModelGeneric<AssetAllocationInfo>>> getAssetAllocation();

    /**
     * 文章列表
     */
    @GET("/api/article/list")
    rx.Observable<ApiBaseMessage<JsonModelGeneric<ArticleColumnListInfo>>> getArticleList(@Query("page") int page,
                                                                                   @Query("rows") int row,
                                                                                   @Query("ename") String ename);

    /**
     * 轮播图
     */
    @GET("/api/cmsapp-service/mobileInfo/getCarousel")
    rx.Observable<ApiBaseMessage<JsonModelGeneric<Carouselinfo>>> getCarousel(@Query("carouselType") String carouselType);

    /**
     * 创建订单
     */
    @FormUrlEncoded
    @POST("/api/reportRetail/mCreateOrder")
    rx.Observable<ApiBaseMessage<InfoCreateOrderResult>> createOrder(@Field(value = "amount") String amount,
                                                                   @Field(value = "signContent") String signContent,
                                                                   @Field(value = "bankCardIndex") int bankCardIndex,
                                                                   @Field(value = "bankingAcctPsd") String bankingAcctPsd);

    /**
     * 弹窗跟踪记录
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST(value = "/api/cmsapp-service/popup/insertPopupTrack")
    rx.Observable<ApiBaseMessage> insertPopupTrack(@Body RequestBody requestBody);

    /**
     * 查询购物车已选列表.
     */
    @GET("/api/reportRetail/mGetCartSelectedList")
    rx.Observable<ApiBaseMessage<CartSelectedList>> getCartSelectedList();

    /**
     * 栏目文章组合列表接口
     */
    @GET("/api/cmsapp-service/article/combinedList")
    rx.Observable<ApiBaseMessage<JsonModelGeneric<ColumnCombinedListInfo>>> getCombinedList(@Query("columnId") String columnId);

    /**
     * 消息推送弹窗跟踪记录.
     * @param requestBody    body信息
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST(value = "/api/cmsapp-service/messagepush/insertPopupTrackNose")
    rx.Observable<ApiBaseMessage> insertPopupTrackNose(@Body RequestBody requestBody);

    /**
     * 获取产品字典.
     */
    @GET(value = "/api/reportRetail/getProductDict")
    rx.Observable<ApiBaseMessage<List<ReportProductData>>> getProductDict();

    /**
     * 获取推送弹窗信息
     */
    @GET(value = "/api/cmsapp-service/messagepush/getPopupInformation")
    rx.Observable<ApiBaseMessage<InnerPushInfo>> getPopupInformation(@Query("msgType") String msgType);

    /**
     * Under this name for InvsProductFragment.kt; the endpoint of InfoApi.getCarousel.
     */
    @GET("/api/cmsapp-service/mobileInfo/getCarousel")
    Observable<ApiBaseMessage<JsonModelGeneric<Carouselinfo>>> getCarouselList(@Query("carouselType") String carouselType);
}
