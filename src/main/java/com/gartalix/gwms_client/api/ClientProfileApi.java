package com.gartalix.gwms_client.api;

import com.gartalix.gwms_client.api.model.ClientRating;
import com.gartalix.gwms_client.api.model.ClientRatingQ;
import com.gartalix.gwms_client.api.model.generic.ApiBaseMessage;
import com.gartalix.gwms_client.api.model.generic.JsonModelGeneric;
import com.gartalix.gwms_client.api.model.suit.UserPortfolioSuit;

import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;
import rx.Observable;

/**
 * 客户风险测评相关接口
 */

public interface ClientProfileApi {

    /**
     * 查询客户最新评级
     */
    @GET("/api/profile/getClientRating/")
    Observable<ApiBaseMessage<ClientRating>> getClientRating();

    /**
     * 查询客户历史评测
     */
    @GET("/api/profile/getClientRatingHis/")
    Observable<ApiBaseMessage<JsonModelGeneric<ClientRating>>> getClientRatingHis(@Query("page")int page, @Query("rows")int rows);

    /**
     * 提交风险测评问卷答案
     */
    @Headers({
            "Content-Type: application/json",
            "Accept: application/json"
    })
    @POST("/api/profile/submitQuestionnaire/")
    Observable<ApiBaseMessage> submitQuestionnaire(@Body RequestBody requestBody);

    /**
     * 查询风险测评问卷
     */
    @GET("/api/profile/getClientRatingQ/")
    Observable<ApiBaseMessage<ClientRatingQ>> getClientRatingQ();

    /**
     * 注册时提交风险测评问卷答案
     */
    @Headers({
            "Content-Type: application/json",
            "Accept: application/json"
    })
    @POST("/api/register/submitQuestionnaire/")
    Observable<ApiBaseMessage> submitRegisterQuestionnaire(@Body RequestBody requestBody);

    /**
     * 确认自己的风险评级
     */
    @POST("/api/profile/confirmRating/")
    Observable<ApiBaseMessage> confirmRating();

    /**
     * 确认风险测评
     */
    @Headers({
            "Content-Type: application/json",
            "Accept: application/json"
    })
    @POST("/api/wmapp-service/client/info/confirmRating")
    Observable<ApiBaseMessage> confirmClientRating(@Body RequestBody requestBody);

    /**
     * 获取用户组合适当性信息
     */
    @GET("/api/wmapp-service/client/info/getUserPortfolioSuit")
    Observable<ApiBaseMessage<UserPortfolioSuit>> getUserPortfolioSuit();
}
