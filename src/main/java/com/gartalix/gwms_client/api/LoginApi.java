/*
 * Declares Retrofit login and session calls as RxJava 1 Observables of ApiBaseMessage: phone code
 * sending and checking, password, guest and stock-account login, token and version lookups, IM
 * registration and status, error upload and two logouts. Form methods send @Field pairs, and
 * Retrofit omits a field whose value is null rather than sending it empty. JSON methods take a
 * prebuilt RequestBody whose content is up to the caller. login and loginWithImei share one path
 * and differ only by the imei field, and getAcctInfo and getAccountAffiliation are one endpoint
 * under two names.
 */
package com.gartalix.gwms_client.api;

import static com.gartalix.gwms_client.constant.AppConfig.BASE_URL;

import android.net.Uri;

import com.gartalix.gwms_client.api.model.ApiToken;
import com.gartalix.gwms_client.api.model.BasicCurrentUser;
import com.gartalix.gwms_client.api.model.RegisterIM;
import com.gartalix.gwms_client.api.model.UserStatusIM;
import com.gartalix.gwms_client.api.model.VersionControl;
import com.gartalix.gwms_client.api.model.generic.ApiBaseMessage;
import com.gartalix.gwms_client.api.model.login.CapitalAcctInfo;
import com.gartalix.gwms_client.api.model.login.LoginModeRsp;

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
 * 提供用户登陆有关的api接口.
 */
@SuppressWarnings("SpellCheckingInspection")
public interface LoginApi {
    /**
     * Used as the form-field name in both sendCode and checkCode, so the phone number goes out
     * under one name in both calls; it can serve as an annotation value because an interface
     * String literal is a compile-time constant.
     */
    String phoneNumKey = "phoneNum";
    /**
     * Names the code field in checkCode only; renaming it changes what the server receives without
     * any compile error at a call site.
     */
    String codeKey = "code";
    /**
     * Shared by sendCode and checkCode, so both calls carry the sign value under the same field
     * name, and a change here alters both requests at once.
     */
    String signKey = "sign";
    /**
     * Built once, when the interface is initialized, by joining BASE_URL with a path that lacks
     * the "/api" prefix the Retrofit methods use, so it addresses a different route on the same
     * server and is for callers to fetch themselves. Uri.parse is lenient and does not validate
     * its input, so a malformed BASE_URL does not fail here but only when the address is used.
     */
    Uri drawImageUri = Uri.parse(BASE_URL + "/account/drawImage");

    /**
     * 判断是否是股票账户登录.
     */
    @GET("/api/login-service/config/isStockLogin")
    rx.Observable<ApiBaseMessage<LoginModeRsp>> isStockLogin();

    /**
     * 股票账户信息.
     */
    @GET("/api/login-service/acctInfoQuery")
    rx.Observable<ApiBaseMessage<List<CapitalAcctInfo>>> getAcctInfo(@Query("capitalAcctId") String account);

    /**
     * 发送验证码.
     */
    @FormUrlEncoded
    @POST("/api/account/sendCode/")
    rx.Observable<ApiBaseMessage> sendCode(@Field(value = phoneNumKey) String phoneNum,
                                    @Field(value = signKey) String sign);

    /**
     * 校验验证码.
     */
    @FormUrlEncoded
    @POST("/api/account/checkCode/")
    rx.Observable<ApiBaseMessage> checkCode(@Field(value = phoneNumKey) String phoneNum,
                                     @Field(value = codeKey) String code,
                                     @Field(value = signKey) String sign);

    /**
     * 登陆.
     */
    @FormUrlEncoded
    @POST("/api/account/loginAction/")
    rx.Observable<ApiBaseMessage<BasicCurrentUser>> login(@Field(value = "account") String loginName,
                                                   @Field(value = "password") String password,
                                                   @Field(value = "validateCode") String code,
                                                   @Field(value = "accountType") String accountType,
                                                   @Field(value = "mainCompanyId") String company,
                                                   @Field(value = "deviceInfo") String deviceInfo,
                                                   @Field(value = "connectionId") String connectionId,
                                                   @Field(value = "department") String departmentCode);

    /**
     * 携带IMEI登陆.
     */
    @FormUrlEncoded
    @POST("/api/account/loginAction/")
    rx.Observable<ApiBaseMessage<BasicCurrentUser>> loginWithImei(@Field(value = "account") String loginName,
                                                   @Field(value = "password") String password,
                                                   @Field(value = "validateCode") String code,
                                                   @Field(value = "accountType") String accountType,
                                                   @Field(value = "mainCompanyId") String company,
                                                   @Field(value = "deviceInfo") String deviceInfo,
                                                   @Field(value = "connectionId") String connectionId,
                                                   @Field(value = "department") String departmentCode,
                                                   @Field(value = "imei") String imeiCode);
    /**
     * 游客登陆.
     * @param request     请求内容.
     * @return            返回详情.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/api/login-service/guestLogin")
    rx.Observable<ApiBaseMessage<BasicCurrentUser>> guestLogin(@Body RequestBody request);

    /**
     * 获取token.
     */
    @GET("/api/account/getToken/")
    rx.Observable<ApiBaseMessage<ApiToken>> getToken();

    /**
     * 游客访问.
     */
    @FormUrlEncoded
    @POST("/api/account/guestAccess")
    rx.Observable<ApiBaseMessage<BasicCurrentUser>> guestAccess(@Field(value = "mainCompanyId") String company);

    /**
     * 获取最新版本信息.
     */
    @GET("/api/apps/latest/")
    rx.Observable<ApiBaseMessage<VersionControl>> getLatestVersion(@Query("appName") String appName,
                                                            @Query("current") String current,
                                                            @Query("platform") String platform);

    /**
     * 股票登陆.
     * @param request             登陆请求内容.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/api/login-service/stockLogin")
    rx.Observable<ApiBaseMessage<BasicCurrentUser>> stockLogin(@Body RequestBody request);

    /**
     * 注册IM账号.
     */
    @POST("/api/im/register/")
    rx.Observable<ApiBaseMessage<RegisterIM>> registerIm();

    /**
     * 检测ca密码是否有效.
     * @param password  检测内容.
     * @return  返回验证结果.
     */
    @FormUrlEncoded
    @POST("/api/register/verifyCa")
    rx.Observable<ApiBaseMessage> verifyCa(@Field(value = "password") String password);

    /**
     * 检测版本更新.
     *
     * @param requestBody     请求实体
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST(value = "/api/login-service/config/version")
    rx.Observable<ApiBaseMessage<VersionControl>> getConfigVersion(@Body RequestBody requestBody);

    /**
     * 获取本人IM账号状态信息.
     */
    @GET(value = "/api/im/queryUserStatus/")
    rx.Observable<ApiBaseMessage<UserStatusIM>> queryUserStatusIm();

    /**
     * 上传错误信息到服务器.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST(value = "/api/login-service/postErrorMsg")
    rx.Observable<ApiBaseMessage> postErrorMsg(@Body RequestBody request);

    /**
     * Under this name for StockLoginFragment.kt; the endpoint of LoginApi.getAcctInfo.
     */
    @GET("/api/login-service/acctInfoQuery")
    Observable<ApiBaseMessage<List<CapitalAcctInfo>>> getAccountAffiliation(@Query("capitalAcctId") String account);

    /**
     * 退出登录; the JSON body carries the main company id. Beside guestLogin and stockLogin on the
     * login service.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/api/login-service/logout")
    rx.Observable<ApiBaseMessage<BasicCurrentUser>> logout(@Body RequestBody request);

    /**
     * 退出登录 by main company id.
     */
    @FormUrlEncoded
    @POST("/api/account/logoutAction/")
    Observable<ApiBaseMessage<BasicCurrentUser>> logoutWithCompanyId(@Field(value = "mainCompanyId") String company);
}
