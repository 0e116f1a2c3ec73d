/*
 * Declares the account, asset, order, registration and tax-residency HTTP calls as a Retrofit
 * interface, together with fixed web-page URLs built from AppConfig.BASE_URL. Each method returns
 * an RxJava Observable that sends its request only when subscribed. List queries page with page
 * and rows query values, and several also filter by profileType, productInnerType and a
 * beginDate/endDate range. Some endpoints are declared twice under different names or result
 * types, such as refreshAsset and refreshUserAsset, and the tax-residency calls exist under both
 * the /api and the /g prefix. Uploads use multipart bodies, and the JSON posts take a RequestBody
 * that the caller builds.
 */
package com.gartalix.gwms_client.api;

import com.gartalix.gwms_client.api.model.Asset;
import com.gartalix.gwms_client.api.model.BankFundPosition;
import com.gartalix.gwms_client.api.model.BankInfo;
import com.gartalix.gwms_client.api.model.BankOrderFundPosition;
import com.gartalix.gwms_client.api.model.BankTransInfo;
import com.gartalix.gwms_client.api.model.BankTransResult;
import com.gartalix.gwms_client.api.model.CapitalAccount;
import com.gartalix.gwms_client.api.model.ClientBasicInfo;
import com.gartalix.gwms_client.api.model.ClientOrder;
import com.gartalix.gwms_client.api.model.CurrentUser;
import com.gartalix.gwms_client.api.model.FundPosition;
import com.gartalix.gwms_client.api.model.MyCombineOrder;
import com.gartalix.gwms_client.api.model.MyCombinePosition;
import com.gartalix.gwms_client.api.model.PofPosition;
import com.gartalix.gwms_client.api.model.ProfileOverview;
import com.gartalix.gwms_client.api.model.ResumeCombined;
import com.gartalix.gwms_client.api.model.SignInfo;
import com.gartalix.gwms_client.api.model.SpecificResult;
import com.gartalix.gwms_client.api.model.TradeOrder;
import com.gartalix.gwms_client.api.model.UserAsset;
import com.gartalix.gwms_client.api.model.generic.ApiBaseMessage;
import com.gartalix.gwms_client.api.model.generic.JsonModelGeneric;
import com.gartalix.gwms_client.api.model.my.AssetCertifyItem;
import com.gartalix.gwms_client.api.model.my.AssetChartInfo;
import com.gartalix.gwms_client.api.model.my.AssetFilePreviewData;
import com.gartalix.gwms_client.api.model.my.AssetFileSearchItem;
import com.gartalix.gwms_client.api.model.my.MyIcInfo;
import com.gartalix.gwms_client.api.model.my.TaxRelatedInfo;
import com.gartalix.gwms_client.api.model.my.TransactionsBaseItem;
import com.gartalix.gwms_client.api.model.my.ZjbGetfundHoldingListItem;
import com.gartalix.gwms_client.api.model.pof.POFBaseResponse;
import com.gartalix.gwms_client.api.model.stock.algo.AlgoOrderBase;
import com.gartalix.gwms_client.constant.AppConfig;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Query;
import retrofit2.http.Streaming;
import rx.Observable;

/**
 * profile = 概况 我的 账户
 */
public interface ProfileApi {

    /**
     * Every page under /browser/www/index.html is this one document. The reset-password and
     * forget-account URLs below only add a hash route such as #/forget-fundacct, which the browser
     * keeps on the client and does not send to the server. serviceHallUrl copies this value when
     * the interface is initialised, so changing this string moves it too. The two hash URLs repeat
     * the literal, so they must be changed separately.
     */
    String homePageUrl = AppConfig.BASE_URL + "/browser/www/index.html";
    /**
     * 网上营业厅: the business site's home page, as ServiceHallActivity opens without a URL.
     */
    String serviceHallUrl = homePageUrl;
    /**
     * 重置密码
     */
    String resetPasswordUrl = AppConfig.BASE_URL + "/browser/www/index.html#/reset-password-input-info";
    /**
     * 忘记资金账号
     */
    String forgetFundAcctUrl = AppConfig.BASE_URL + "/browser/www/index.html#/forget-fundacct";
    /**
     * 招金宝开通入口
     */
    String zjbStartupUrl = AppConfig.BASE_URL + "/m/zjb/startup";
    /**
     * 招金宝底层页面
     */
    String zjbOverviewUrl = AppConfig.BASE_URL + "/m/zjb/overview";
    /**
     * 招金宝充值页面
     */
    String zjbDepositUrl = AppConfig.BASE_URL + "/m/zjb/deposit";

    /**
     * 签单笔记录
     */
    String advisorEntryListUrl = AppConfig.BASE_URL + "/investmentAdvisor#/entryList";
    /**
     * 持有单子
     */
    String advisorPositionUrl = AppConfig.BASE_URL + "/investmentAdvisor#/position";

    //region urls
    /**
     * 创建简历
     */
    String profileResumeUrl = AppConfig.BASE_URL + "/profile/resume";

    /**
     * 线上交易账户及资金管理服务协议
     */
    String agreementUrl = AppConfig.BASE_URL + "/m/app/agreement";
    /**
     * 个人信息收集及使用政策
     */
    String privacyUrl = AppConfig.BASE_URL + "/m/app/privacy";
    /**
     * 电子签名服务协议
     */
    String signUrl = AppConfig.BASE_URL + "/m/app/sign";
    /**
     * 网络安全提示
     */
    String networkUrl = AppConfig.BASE_URL + "/m/app/network";
    /**
     * 移机协议
     */
    String migrationUrl = AppConfig.BASE_URL + "/m/app/migration";

    /**
     * 信用卡还款
     */
    String cardPaymentUrl = AppConfig.BASE_URL + "/payment/card?mobile";

    /**
     * 投资计划订单列表
     */
    String investPlanOrderListUrl = AppConfig.BASE_URL + "/investPlan/orderList";

    /**
     * 报告订单中心
     */
    String reportRetailOrderCenterUrl = AppConfig.BASE_URL + "/reportRetail/mOrderCenter";
    //endregion
    String privacyPolicyVersion = "cicc_privacy_policy_20200810";
    /**
     * Both version strings are literal constants and, unlike the URLs, do not depend on
     * AppConfig.BASE_URL. As interface fields they are implicitly public, static and final, and as
     * compile-time constants their values may be inlined into code compiled against them until
     * that code is rebuilt.
     */
    String userAgreementVersion = "cicc_user_agreement_20200810";

    /**
     * Takes no arguments, so no client id appears in the request line. The trailing slash is part
     * of the path, as with the other /api/profile/ routes here, while later routes such as
     * queryBankInfo have none; each must match the server route exactly as written.
     */
    @GET("/api/profile/getClientBasicInfo/")
    Observable<ApiBaseMessage<ClientBasicInfo>> getClientBasicInfo();

    /**
     * 获取当前客户信息
     */
    @GET("/api/profile/getCurrentUser/")
    Observable<ApiBaseMessage<CurrentUser>> getCurrentUser();

    /**
     * 获取总资产和历史收益
     */
    @GET("/api/profile/getOverview/")
    Observable<ApiBaseMessage<ProfileOverview>> getOverview(@Query("profileType") String profileType);

    /**
     * 获取资产信息
     */
    @GET("/api/profile/getAssetInfo/")
    Observable<ApiBaseMessage<UserAsset>> getAssetInfo();

    /**
     * 刷新资产
     */
    @POST("/api/profile/refreshAsset/")
    Observable<ApiBaseMessage> refreshAsset();

    /**
     * 搜索用户资产证明
     */
    @POST("/api/wmapp-service/profile/searchAssetFile")
    Observable<ApiBaseMessage<AlgoOrderBase<List<AssetFileSearchItem>>>>
    searchAssetFile(@Body RequestBody body);

    /**
     * 删除用户资产证明（新api接口）
     */
    @GET("/api/wmapp-service/profile/deleteAssetFile")
    Observable<ApiBaseMessage> deleteWmappAssetFile(@Query("entityId") String entityId);

    /**
     * 预览用户资产证明
     */
    @Streaming // 这个注解表示服务器返回的数据会以字节流的方式进行返回

    @GET("/api/wmapp-service/profile/previewAssetFile")
    Observable<ApiBaseMessage<List<AssetFilePreviewData>>> previewWmappAssetFile(@Query("entityId") String entityId,
                                                                                 @Query("fileUUID") String fileUUID);

    /**
     * 上传用户资产证明
     */
    @Multipart
    @POST("/api/wmapp-service/profile/uploadUserAssetFile")
    Observable<ApiBaseMessage> uploadUserAssetFile(@Part List<MultipartBody.Part> params,
                                                   @Part MultipartBody.Part file);

    /**
     * 删除用户资产证明（原有接口）
     */
    @FormUrlEncoded
    @POST("/api/profile/deleteAssetFile/")
    Observable<ApiBaseMessage> deleteProfileAssetFile(@Field("entityId") String entityId);

    /**
     * 预览用户资产证明（原有接口）
     */
    @Streaming // 这个注解表示服务器返回的数据会以字节流的方式进行返回
    @GET("/api/profile/previewAssetFile")
    Observable<Response<ResponseBody>> previewProfileAssetFile(@Query("entityId") String entityId);

    /**
     * 资产证明
     */
    @GET("/api/profile/searchAssetFile/")
    Observable<ApiBaseMessage<JsonModelGeneric<AssetCertifyItem>>> getAssetCertifyItems();

    /**
     * 上传用户资产证明
     */
    //原有接口
    @Multipart
    @POST("/api/profile/uploadFile/")
    Observable<ApiBaseMessage> uploadFile(@Part("description") RequestBody description,
                                          @Part MultipartBody.Part file);

    //附带额外参数
    @Multipart
    @POST("/api/profile/uploadFile/")
    Observable<ApiBaseMessage> uploadFileWithParts(@Part("description") RequestBody description,
                                                   @Part MultipartBody.Part file,
                                                   @PartMap Map<String, RequestBody> params);

    /**
     * 查询回访记录（分页）
     */
    @GET("/api/wmapp-service/respondReview/simple")
    Observable<ApiBaseMessage<TransactionsBaseItem>> getRespondReview(
            @Query("keyWord") String keyWord,
            @Query("beginDate") String beginDate,
            @Query("endDate") String endDate,
            @Query("page") int page,
            @Query("rows") int rows
    );

    /**
     * 获取组合持仓
     */
    @GET("/api/profile/combinedPosition")
    Observable<ApiBaseMessage<JsonModelGeneric<MyCombinePosition>>> getCombinedPosition(
            @Query("page") int page,
            @Query("rows") int rows
    );

    /**
     * 获取组合历史订单
     */
    @GET("/api/profile/combinedHistoryOrder")
    Observable<ApiBaseMessage<JsonModelGeneric<MyCombineOrder>>> getCombinedHistoryOrders(
    );

    /**
     * 获取组合订单
     */
    @GET("/api/profile/combinedOrder")
    Observable<ApiBaseMessage<JsonModelGeneric<MyCombineOrder>>> getCombinedOrder(
            @Query("page") int page,
            @Query("rows") int rows
    );

    /**
     * 获取客户资产图表信息
     */
    @GET("/api/wmapp-service/client/info/ClientAsset")
    Observable<ApiBaseMessage<AssetChartInfo>> getClientAssetChart();

    /**
     * 获取银行理财当日订单
     */
    @GET("/api/profile/bankingPofTodayOrder")
    Observable<ApiBaseMessage<POFBaseResponse<JsonModelGeneric<BankOrderFundPosition>>>> getBankingPofTodayOrders(
            @Query("page") long page,
            @Query("rows") int rows
    );

    /**
     * 获取银行理财历史订单
     */
    @GET("/api/profile/bankingPofHisOrder")
    Observable<ApiBaseMessage<POFBaseResponse<JsonModelGeneric<BankOrderFundPosition>>>> getBankingPofHistoryOrders(
            @Query("page") long page,
            @Query("rows") int rows,
            @Query("beginDate") String beginDate,
            @Query("endDate") String endDate
    );

    /**
     * 获取银行理财持仓
     */
    @GET("/api/profile/bankingPofPosition")
    Observable<ApiBaseMessage<POFBaseResponse<JsonModelGeneric<BankFundPosition>>>> getBankingPofPositions(
            @Query("page") long page,
            @Query("rows") int rows
    );

    /**
     * 获取在途订单
     */
    @GET("/api/otcQuery/getUnderwayOrder/")
    Observable<ApiBaseMessage<JsonModelGeneric<ClientOrder>>> getUnderwayOrders(
            @Query("page") int page,
            @Query("rows") int rows,
            @Query("profileType") String profileType,
            @Query("productInnerType") String productInnerType
    );

    /**
     * 获取当前持仓
     */
    @GET("/api/otcQuery/getCurrentPosition/")
    Observable<ApiBaseMessage<JsonModelGeneric<FundPosition>>> getCurrentPositions(
            @Query("page") int page,
            @Query("rows") int rows,
            @Query("profileType") String profileType,
            @Query("productInnerType") String productInnerType,
            @Query("refresh") String refresh
    );

    /**
     * 获取历史持仓
     */
    @GET("/api/otcQuery/getHistoryPosition/")
    Observable<ApiBaseMessage<JsonModelGeneric<FundPosition>>> getHistoryPositions(
            @Query("page") int page,
            @Query("rows") int rows,
            @Query("profileType") String profileType,
            @Query("beginDate") String beginDate,
            @Query("endDate") String endDate,
            @Query("productInnerType") String productInnerType
    );

    /**
     * 获取当前订单
     */
    @GET("/api/otcQuery/getCurrentOrder/")
    Observable<ApiBaseMessage<JsonModelGeneric<TradeOrder>>> getCurrentOrders(
            @Query("page") int page,
            @Query("rows") int rows,
            @Query("profileType") String profileType,
            @Query("productInnerType") String productInnerType
    );


    /**
     * 获取历史订单
     */
    @GET("/api/otcQuery/getHistoryOrder/")
    Observable<ApiBaseMessage<JsonModelGeneric<TradeOrder>>> getHistoryOrders(
            @Query("page") int page,
            @Query("rows") int rows,
            @Query("profileType") String profileType,
            @Query("beginDate") String beginDate,
            @Query("endDate") String endDate,
            @Query("productInnerType") String productInnerType
    );

    /**
     * 获取已结算订单
     */
    @GET("/api/otcQuery/getSettled/")
    Observable<ApiBaseMessage<JsonModelGeneric<TradeOrder>>> getSettledOrders(
            @Query("page") int page,
            @Query("rows") int rows,
            @Query("profileType") String profileType,
            @Query("beginDate") String beginDate,
            @Query("endDate") String endDate,
            @Query("productInnerType") String productInnerType
    );


    /**
     * Posts the phone number as a single form field, phoneNum=…, and the untyped ApiBaseMessage
     * result carries only the envelope's outcome. Each subscription to the returned Observable
     * posts again, so a caller that resubscribes on retry asks the server for another code each
     * time.
     */
    @POST("/api/profile/sendCode")
    @FormUrlEncoded
    Observable<ApiBaseMessage> sendVerificationCode(@Field("phoneNum") String phoneNum);

    /**
     * Form-encoded POST of name, idType and idNum to the same path that signAgreementRequest posts
     * to with no fields. The two methods differ only in their body, so choosing between them
     * decides whether these identity fields reach the server.
     */
    @POST("/api/register/signAgreement")
    @FormUrlEncoded
    Observable<ApiBaseMessage> signAgreement(@Field("name") String name,
                                             @Field("idType") String idType,
                                             @Field("idNum") String idNum);

    /**
     * Sends the account id, its password and the holder's name and id fields as five form fields
     * in the POST body. A null value drops that field rather than sending it empty.
     * bindCapitalAccount further down binds through a JSON body on a different path instead.
     */
    @POST("/api/register/bindAcctId")
    @FormUrlEncoded
    Observable<ApiBaseMessage> bindAcctId(@Field("acctId") String acctId,
                                          @Field("acctPwd") String acctPwd,
                                          @Field("name") String name,
                                          @Field("idType") String idType,
                                          @Field("idNum") String idNum);

    /**
     * 提交简历信息
     */
    @POST("/api/profile/submitResume/")
    @Headers({"Content-Type: application/json",
            "Accept: application/json"})
    Observable<ApiBaseMessage> submitResume(@Body RequestBody body);

    /**
     * 获取简历信息
     */
    @GET("/api/profile/getResume/")
    Observable<ApiBaseMessage<ResumeCombined>> getResume();

    /**
     * CA认证
     */
    @POST("/api/ca/auth/")
    @Headers({"Content-Type: application/json",
            "Accept: application/json"})
    Observable<ApiBaseMessage> authenticateCa(@Body RequestBody body);

    /**
     * 获取资金账户列表
     */
    @GET("/api/ca/getList/")
    Observable<ApiBaseMessage<List<CapitalAccount>>> getCapitalAccounts();

    /**
     * 绑定资金账户 (JSON body of a CapitalAccount: acctId, oldPassword, connectionId, fundType)
     */
    @POST("/api/ca/bind/")
    @Headers({"Content-Type: application/json",
            "Accept: application/json"})
    Observable<ApiBaseMessage> bindCapitalAccount(@Body RequestBody body);

    /**
     * Returns all BankInfo records in one unpaged list and takes no arguments. Like the other
     * query routes in this group, the path has no trailing slash.
     */
    @GET("/api/profile/queryBankInfo")
    Observable<ApiBaseMessage<List<BankInfo>>> getBankInfos();

    /**
     * Lists BankTransResult entries in one unpaged response. doTransfer further down declares a
     * different model, BankTransInfo, as its result.
     */
    @GET("/api/profile/queryTransfer")
    Observable<ApiBaseMessage<List<BankTransResult>>> getBankTransfers();

    /**
     * Reads an Asset model from totalAsset. This is a different path and type from getAssetInfo
     * and getUserAsset, which both read /api/profile/getAssetInfo/ as UserAsset.
     */
    @GET("/api/profile/totalAsset")
    Observable<ApiBaseMessage<Asset>> getTotalAsset();

    /**
     * Takes no arguments and returns MyIcInfo; like the bank calls above, its path has no trailing
     * slash.
     */
    @GET("/api/profile/ic")
    Observable<ApiBaseMessage<MyIcInfo>> getIcInfo();

    /**
     * Lives under /api/account rather than /api/profile, takes no arguments and returns SignInfo.
     */
    @GET("/api/account/populateSign")
    Observable<ApiBaseMessage<SignInfo>> getSignInfo();

    /**
     * 转账
     */
    @POST("/api/profile/doTransfer")
    @Headers({"Content-Type: application/json",
            "Accept: application/json"})
    Observable<ApiBaseMessage<BankTransInfo>> doTransfer(@Body RequestBody body);

    /**
     * 撤销预约申请
     */
    @POST("/api/a/withdrawReservation")
    @FormUrlEncoded
    Observable<ApiBaseMessage> withdrawReservation(@Field("orderId") String orderId);

    @POST("/api/register/signAgreement")
    Observable<ApiBaseMessage> signAgreementRequest();

    /**
     * POST with no parameters whose data is a SpecificResult. As with signAgreementRequest,
     * Retrofit sends an empty body.
     */
    @POST("/api/register/refresh")
    Observable<ApiBaseMessage<SpecificResult>> refreshRegister();

    /**
     * 检查基本信息是否完整
     */
    @GET("/api/a/checkBasicInfoComplete")
    Observable<ApiBaseMessage<Boolean>> isBasicInfoComplete();

    /**
     * 刷新资金持仓
     */
    @POST("/api/profile/refreshFund")
    Observable<ApiBaseMessage> refreshFund();

    /**
     * Unlike the paged order and position queries, this one takes no page or rows arguments. It
     * wraps a plain List of PofPosition inside POFBaseResponse, so the whole set arrives in one
     * response. syncPofOrder below is a separate GET that returns only the envelope.
     */
    @GET("/api/pof/positionQuery/")
    Observable<ApiBaseMessage<POFBaseResponse<List<PofPosition>>>> getPofPositions();

    /**
     * 委托信息同步
     */
    @GET("/api/pof/syncPofOrder")
    Observable<ApiBaseMessage> syncPofOrder();

    //region 招金宝
    @GET("/api/wmapp-service/openFund/zjb/zjbOpenAcctFlag")
    Observable<ApiBaseMessage<String>> getZjbOpenAcctFlag();

    /**
     * 判断是否有招金宝
     */
    @GET("/api/zjb/hasZjb")
    Observable<ApiBaseMessage<Boolean>> hasZjb();

    /**
     * 招金宝可用金额
     */
    @GET("/api/zjb/getUsableAmt")
    Observable<ApiBaseMessage<Double>> getZjbUsableAmount();

    /**
     * 招金宝持仓明细
     */
    @GET("/api/wmapp-service/openFund/zjb/getfundHoldingList")
    Observable<ApiBaseMessage<List<ZjbGetfundHoldingListItem>>> getZjbFundHoldingList();
    //endregion

    //region 税收居民
    @GET("/api/wmapp-service/crs/getNonResiFlag")
    Observable<ApiBaseMessage<TaxRelatedInfo>> getNonResiFlag();

    /**
     * Writes the flag as a single form field, nonResiFlag=…, and reads back only the envelope;
     * getNonResiFlag above returns the stored value as TaxRelatedInfo. A null argument drops the
     * only field, leaving an empty form body.
     */
    @FormUrlEncoded
    @POST("/api/wmapp-service/crs/updateNonResiFlag")
    Observable<ApiBaseMessage> updateNonResiFlag(@Field("nonResiFlag") String nonResiFlag);

    /**
     * Same route as getNonResiFlag but with the /g prefix instead of /api. Both return
     * TaxRelatedInfo, so callers choose the prefix and get the same model. Because the path starts
     * with a slash, the prefix replaces any path in Retrofit's base URL rather than adding to it.
     */
    @GET("/g/wmapp-service/crs/getNonResiFlag")
    Observable<ApiBaseMessage<TaxRelatedInfo>> getNonResiFlagGateway();

    /**
     * Counterpart of updateNonResiFlag under the /g prefix, with the same nonResiFlag form field
     * and untyped envelope result. Any change to the field name has to be made in both methods.
     */
    @FormUrlEncoded
    @POST("/g/wmapp-service/crs/updateNonResiFlag")
    Observable<ApiBaseMessage> updateNonResiFlagGateway(@Field("nonResiFlag") String nonResiFlag);

    //endregion

    /**
     * Under this name for MyAssetActivity.kt; the endpoint of ProfileApi.getOverview.
     */
    @GET("/api/profile/getOverview/")
    Observable<ApiBaseMessage<ProfileOverview>> getQueryProfileOverview(@Query("profileType") String profileType);

    /**
     * Under this name for NewPublicFundStepBuyActivity.kt; the endpoint of ProfileApi.isBasicInfoComplete.
     */
    @GET("/api/a/checkBasicInfoComplete")
    Observable<ApiBaseMessage<Boolean>> isInfoComplete();

    /**
     * Under this name for CombineOrderDetail.kt; the endpoint of ProfileApi.withdrawReservation.
     */
    @POST("/api/a/withdrawReservation")
    @FormUrlEncoded
    Observable<ApiBaseMessage> withdrawPofById(@Field("orderId") String orderId);

    /**
     * 修改手机号或邮箱; the JSON body carries the new value, its validation code and a flag.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/api/profile/updateMobileOrEmail")
    Observable<ApiBaseMessage> updateMobileOrEmail(@Body RequestBody body);

    /**
     * 身份认证: name, certificate type and certificate number.
     */
    @FormUrlEncoded
    @POST("/api/register/verifyIdentity")
    Observable<ApiBaseMessage> verifyIdentity(@Field("name") String name,
                                              @Field("certificateType") String certificateType,
                                              @Field("certificateNo") String certificateNo);

    /**
     * 提交身份认证申请 for the session user.
     */
    @POST("/api/register/commitIdentity")
    Observable<ApiBaseMessage<Object>> submitIdentityApproval();

    /**
     * 开户状态 of the session user; success means the account is open.
     */
    @GET("/api/register/accountStatus")
    Observable<ApiBaseMessage> getAccountStatus();

    /**
     * Under this name for StockPositionFragment.java; the endpoint of ProfileApi.refreshAsset.
     */
    @POST("/api/profile/refreshAsset/")
    Observable<ApiBaseMessage<UserAsset>> refreshUserAsset();

    /**
     * Under this name for StockPositionFragment.java; the endpoint of ProfileApi.getAssetInfo.
     */
    @GET("/api/profile/getAssetInfo/")
    Observable<ApiBaseMessage<UserAsset>> getUserAsset();
}
