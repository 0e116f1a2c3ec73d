/*
 * Retrofit declarations for calls under /api/pe/ plus one under /api/a/. Most are POSTs whose
 * arguments Retrofit form-encodes into the body; two JSON POSTs take a prebuilt RequestBody, and
 * two GETs put an id in the path. Each returns an RxJava 1 Observable of ApiBaseMessage, typed
 * where a payload is declared. The methods keep no state and impose no call order, and the last
 * method repeats queryOrder under another name.
 */
package com.gartalix.gwms_client.api;

import com.gartalix.gwms_client.api.model.ClientOrder;
import com.gartalix.gwms_client.api.model.ClientOrderCombined;
import com.gartalix.gwms_client.api.model.RedeemDetail;
import com.gartalix.gwms_client.api.model.generic.ApiBaseMessage;

import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import rx.Observable;

public interface OrderService {

	@POST("/api/pe/orderStart/")
	@FormUrlEncoded
	rx.Observable<ApiBaseMessage<ClientOrder>> startOrder(
			@Field("fundCode") String fundCode
	);

	/**
	 * With Retrofit's default string conversion, amount goes out via Double.toString, so 1500 is
	 * sent as "1500.0" and 10,000,000 as "1.0E7". A null String field is left out of the form.
	 */
	@POST("/api/pe/orderSubmit/")
	@FormUrlEncoded
	rx.Observable<ApiBaseMessage> submitOrder(
			@Field("orderId") String orderId,
			@Field("amount") double amount,
			@Field("productInnerType") String productInnerType,
			@Field("paymentMethod") String paymentMethod,
			@Field("expireTo") String expireTo
	);

	@POST("/api/pe/chooseAccount")
	@FormUrlEncoded
	rx.Observable<ApiBaseMessage<ClientOrder>> chooseAccount(
			@Field("orderId") String orderId,
			@Field("purchaseType") String purchaseType
	);

	@POST("/api/pe/orderToNext/")
	@FormUrlEncoded
	rx.Observable<ApiBaseMessage> moveOrderToNext(
			@Field("orderId") String orderId,
			@Field("stepId") String stepId,
			@Field("capitalAccount") String capitalAccount
	);

	@POST("/api/a/confirm/")
	@FormUrlEncoded
	rx.Observable<ApiBaseMessage> confirmOrder(
			@Field("orderId") String orderId,
			@Field("orderType") String orderType,
			@Field("orderStep") String orderStep,
			@Field("content") String content
	);

	/**
	 * Unlike the form posts, this call and submitRedeem take JSON already built by the caller, and
	 * the annotated Content-Type is what goes on the wire.
	 */
	@Headers({"Content-Type: application/json","Accept: application/json"})
	@POST("/api/pe/orderWithdraw/")
	rx.Observable<ApiBaseMessage> withdrawOrder(@Body RequestBody body);

	/**
	 * orderId fills the path segment percent-encoded, and a null value makes Retrofit throw before
	 * any request is made.
	 */
	@GET("/api/pe/orderQuery/{orderId}")
	rx.Observable<ApiBaseMessage<ClientOrderCombined>> queryOrder(
			@Path("orderId") String orderId
	);

	@POST("/api/pe/bankingVerify")
	@FormUrlEncoded
	rx.Observable<ApiBaseMessage> verifyBanking(
			@Field("orderId") String orderId,
			@Field("password") String password
	);

	@FormUrlEncoded
	@POST("/api/pe/openFundAccount/")
	rx.Observable<ApiBaseMessage> openFundAccount(
			@Field("capitalAccount") String capitalAccount,
			@Field("fundCode") String fundCode,
			@Field("idNoSuffix") String idNoSuffix);

	@Headers({"Content-Type: application/json","Accept: application/json"})
	@POST("/api/pe/submitRedeem/")
	rx.Observable<ApiBaseMessage> submitRedeem(@Body RequestBody redeemRequestBody);

	@FormUrlEncoded
	@POST("/api/pe/updateOrderRisk/")
	rx.Observable<ApiBaseMessage> updateOrderRisk(@Field("orderId") String orderId);

	@FormUrlEncoded
	@POST("/api/pe/checkCapitalAccount/")
	rx.Observable<ApiBaseMessage<String>> checkCapitalAccount(
			@Field("capitalAccount") String capitalAccount,
			@Field("fundCode") String fundCode);

	@GET("/api/pe/redeem/{fundCode}")
	rx.Observable<ApiBaseMessage<RedeemDetail>> getRedeemDetail(@Path("fundCode") String fundCode);

	/**
	 * Retrofit attaches an empty body because POST requires one. No argument identifies an order
	 * in this call.
	 */
	@POST("/api/pe/doDigitalSign/")
	rx.Observable<ApiBaseMessage> doDigitalSign();

    /**
     * Under this name for CombineOrderDetail.kt; the endpoint of OrderService.queryOrder.
     */
    @GET("/api/pe/orderQuery/{orderId}")
    Observable<ApiBaseMessage<ClientOrderCombined>> getClientOrderCombined(@Path("orderId") String orderId);
}
