/*
 * Declares Retrofit endpoints for phone-number sign-up: sending and checking a code, checking
 * whether a number is taken, creating the account, checking a validate code and posting feedback.
 * Each method returns an RxJava Observable whose HTTP request runs only on subscription. Every
 * path begins with a slash, so it resolves from the host root of the base URL. Three methods post
 * to the same create path with different field sets and response types.
 */
package com.gartalix.gwms_client.api;

import android.net.Uri;

import com.gartalix.gwms_client.api.model.BasicCurrentUser;
import com.gartalix.gwms_client.api.model.generic.ApiBaseMessage;
import com.gartalix.gwms_client.constant.AppConfig;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import rx.Observable;

public interface AccountRegisterApi {

    /**
     * Implicitly public static final and built once by plain concatenation. It is not a Retrofit
     * call, so nothing here fetches it; a caller loads the address itself.
     */
    Uri drawImageUri = Uri.parse(AppConfig.BASE_URL + "/account/drawImage");

    /**
     * Sends a code to the given phone number. The response's data is a plain string.
     */
    @FormUrlEncoded
    @POST(value = "/api/register/sendCode")
    Observable<ApiBaseMessage<String>> sendRegisterCode(
            @Field(value = "phoneNum") String mobile
    );

    /**
     * Uses the raw ApiBaseMessage type, so callers get no typed payload back, only the message
     * itself.
     */
    @FormUrlEncoded
    @POST(value = "/api/register/checkCode")
    Observable<ApiBaseMessage> verifyRegisterCode(
            @Field(value = "phoneNum") String mobile,
            @Field(value = "code") String code
    );

    /**
     * A null mobile drops the phoneNum query parameter, because Retrofit omits null query values.
     */
    @GET(value = "/api/register/checkMobile")
    Observable<ApiBaseMessage<Boolean>> checkMobileRegistered(
            @Query(value = "phoneNum") String mobile
    );

    /**
     * Boxed fields are left out of the form body when null, so department or mainCompanyId can be
     * passed as null. autoLogin goes out as "true" or "false".
     */
    @FormUrlEncoded
    @POST(value = "/api/register/create")
    Observable<ApiBaseMessage<BasicCurrentUser>> registerAccount(
            @Field(value = "autoLogin") Boolean autoLogin,
            @Field(value = "phoneNum") String mobile,
            @Field(value = "password") String password,
            @Field(value = "userType") String userType,
            @Field(value = "channel") String channel,
            @Field(value = "bizType") String bizType,
            @Field(value = "mainCompanyId") String mainCompanyId,
            @Field(value = "department") String department
    );

    /**
     * Uses the same create path as registerAccount but never sends autoLogin or department. Its
     * raw response type parses no BasicCurrentUser.
     */
    @FormUrlEncoded
    @POST(value = "/api/register/create")
    Observable<ApiBaseMessage> registerAccountQuick(
            @Field(value = "phoneNum") String mobile,
            @Field(value = "password") String password,
            @Field(value = "userType") String userType,
            @Field(value = "channel") String channel,
            @Field(value = "bizType") String bizType,
            @Field(value = "mainCompanyId") String mainCompanyId
    );

    @FormUrlEncoded
    @POST(value = "/api/account/checkValidateCode")
    Observable<ApiBaseMessage> checkValidateCode(
            @Field(value = "validateCode") String code
    );

    /**
     * Any of the three values passed as null is left out of the form body.
     */
    @FormUrlEncoded
    @POST(value = "/api/a/submitFeedback")
    Observable<ApiBaseMessage> submitFeedback(
            @Field(value = "platform") String platform,
            @Field(value = "phoneNum") String mobile,
            @Field(value = "content") String content
    );

    /**
     * Under this name for SignUpSecondFragment.kt; the endpoint of AccountRegisterApi.registerAccount.
     */
    @FormUrlEncoded
    @POST(value = "/api/register/create")
    Observable<ApiBaseMessage<BasicCurrentUser>> register(@Field(value = "autoLogin") Boolean autoLogin, @Field(value = "phoneNum") String mobile, @Field(value = "password") String password, @Field(value = "userType") String userType, @Field(value = "channel") String channel, @Field(value = "bizType") String bizType, @Field(value = "mainCompanyId") String mainCompanyId, @Field(value = "department") String department);
}
