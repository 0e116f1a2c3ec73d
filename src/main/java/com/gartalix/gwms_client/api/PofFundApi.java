/*
 * Declares the Retrofit endpoints for fund trading: listing, searching and describing funds,
 * net-value and quotation history, account opening and risk level, purchase, subscription,
 * dividend choice, redemption, withdrawal, order signing and bank-channel purchase. Most responses
 * nest their data as ApiBaseMessage around POFBaseResponse. Detail, net-value, order-route and a
 * few other calls return their payload one level shallower. The four string constants are absolute
 * addresses built from the base URL, not Retrofit calls. Each method yields an RxJava Observable
 * whose request runs only on subscription, and paths begin with a slash so they resolve from the
 * host root of the base URL.
 */
package com.gartalix.gwms_client.api;

import com.gartalix.gwms_client.api.model.GlobalConstInfo;
import com.gartalix.gwms_client.api.model.HotProductsRow;
import com.gartalix.gwms_client.api.model.JsonRows;
import com.gartalix.gwms_client.api.model.generic.ApiBaseMessage;
import com.gartalix.gwms_client.api.model.generic.JsonModelGeneric;
import com.gartalix.gwms_client.api.model.pof.POFBankPurchaseResult;
import com.gartalix.gwms_client.api.model.pof.POFBaseResponse;
import com.gartalix.gwms_client.api.model.pof.POFFundDetail;
import com.gartalix.gwms_client.api.model.pof.POFFundListItem;
import com.gartalix.gwms_client.api.model.pof.POFFundNav;
import com.gartalix.gwms_client.api.model.pof.POFFundQuotation;
import com.gartalix.gwms_client.api.model.pof.POFFundTypeData;
import com.gartalix.gwms_client.api.model.pof.POFOpenAccountInfo;
import com.gartalix.gwms_client.api.model.pof.POFPurchaseResult;
import com.gartalix.gwms_client.api.model.pof.POFQueryHistoryDealItem;
import com.gartalix.gwms_client.api.model.pof.POFQueryHistoryOrderItem;
import com.gartalix.gwms_client.api.model.pof.POFQueryPositionItem;
import com.gartalix.gwms_client.api.model.pof.POFQueryTodayOrderItem;
import com.gartalix.gwms_client.api.model.pof.POFRedeemResult;
import com.gartalix.gwms_client.api.model.pof.POFUserRiskLevel;
import com.gartalix.gwms_client.api.model.pof.PofOrderDetail;
import com.gartalix.gwms_client.constant.AppConfig;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;
import rx.Observable;

public interface PofFundApi {
    /**
     * Interface constants are implicitly public static final and fixed once the interface
     * initialises. These are full URLs outside the /api prefix used by the Retrofit methods.
     */
    String fundListUrl = AppConfig.BASE_URL + "/e/fundList";
    /**
     * Ends with a slash so a fund code can be appended directly; for example, code 000001 gives
     * BASE_URL + "/pof/detail/000001".
     */
    String pofDetailUrl = AppConfig.BASE_URL + "/pof/detail/";
    /**
     * Ends with an open outTicker query, so the caller appends the ticker value and must
     * URL-encode it; nothing here encodes it.
     */
    String pofExchangeListUrl = AppConfig.BASE_URL + "/pofExchange/list?outTicker=";
    /**
     * As with pofExchangeListUrl, the caller appends the fund code right after fundCode= and
     * handles any encoding.
     */
    String investPlanOrderUrl = AppConfig.BASE_URL + "/investPlan/order?fundCode=";

    /**
     * page and rows are primitive ints, so they are always sent. investmentType is dropped from
     * the query when null.
     */
    @GET(value = "/api/pof/fundList")
    Observable<ApiBaseMessage<POFBaseResponse<JsonModelGeneric<POFFundListItem>>>> queryFundList(
            @Query(value = "page") int pageNum,
            @Query(value = "rows") int rowsPerPage,
            @Query(value = "investmentType") String investmentType
    );

    /**
     * A null query string is left out of the request entirely rather than sent empty.
     */
    @GET(value = "/api/pof/fundSearch")
    Observable<ApiBaseMessage<POFBaseResponse<JsonModelGeneric<POFFundListItem>>>> searchFund(
            @Query(value = "query") String query
    );

    @GET(value = "/api/pof/fundType")
    Observable<ApiBaseMessage<POFFundTypeData<Map<String, String>>>> fetchFundTypes();

    /**
     * requestNum is always sent. A null positionStr is left out of the query, which also holds for
     * the two history queries below.
     */
    @GET(value = "/api/pof/tradeInfoQuery/")
    Observable<ApiBaseMessage<POFBaseResponse<List<POFQueryTodayOrderItem>>>> queryTodayOrders(
            @Query(value = "requestNum") int totalRequestNum,
            @Query(value = "positionStr") String positionStr
    );

    /**
     * beginDate and endDate go out exactly as the caller formats them; nothing here checks their
     * format or their order.
     */
    @GET(value = "/api/pof/hisTradeQuery/")
    Observable<ApiBaseMessage<POFBaseResponse<List<POFQueryHistoryOrderItem>>>> queryHistoryOrders(
            @Query(value = "beginDate") String startDate,
            @Query(value = "endDate") String stopDate,
            @Query(value = "requestNum") int totalRequestNum,
            @Query(value = "positionStr") String positionStr
    );

    @GET(value = "/api/pof/hisCfmQuery/")
    Observable<ApiBaseMessage<POFBaseResponse<List<POFQueryHistoryDealItem>>>> queryHistoryDeals(
            @Query(value = "beginDate") String startDate,
            @Query(value = "endDate") String stopDate,
            @Query(value = "requestNum") int totalRequestNum,
            @Query(value = "positionStr") String positionStr
    );

    /**
     * Either value passed as null is omitted from the query string.
     */
    @GET(value = "/api/pof/positionQuery/")
    Observable<ApiBaseMessage<POFBaseResponse<List<POFQueryPositionItem>>>> queryPosition(
            @Query(value = "fundCode") String fundCode,
            @Query(value = "queryMode") String queryMode
    );

    @GET(value = "/api/pof/riskLevelQuery/")
    Observable<ApiBaseMessage<POFBaseResponse<POFUserRiskLevel>>> queryRiskLevel();

    /**
     * This GET changes state: the new level travels in the query string, not in a body.
     */
    @GET(value = "/api/pof/riskLevelSet")
    Observable<ApiBaseMessage<POFBaseResponse>> setRiskLevel(
            @Query(value = "clientRiskLevel") String riskLevel
    );

    /**
     * The JSON headers are fixed on the method, so the caller must build the RequestBody from JSON
     * text. Retrofit passes a RequestBody through as is, without a converter.
     */
    @Headers(value = {"Content-Type: application/json", "Accept: application/json"})
    @POST(value = "/api/pof/fundAccountOpen/")
    Observable<ApiBaseMessage<POFBaseResponse>> openFundAccount(@Body RequestBody requestBody);

    @GET(value = "/api/pof/fundAccountInfo/")
    Observable<ApiBaseMessage<POFBaseResponse<List<POFOpenAccountInfo>>>> queryFundAccountInfo(
            @Query(value = "fundCompany") String fundCompany
    );

    /**
     * Posts to openFundAccount, a different path from fundAccountOpen above. The raw response type
     * means no POFBaseResponse is parsed.
     */
    @Headers(value = {"Content-Type: application/json", "Accept: application/json"})
    @POST(value = "/api/pof/openFundAccount")
    Observable<ApiBaseMessage> openFundAccountJson(@Body RequestBody requestBody);

    /**
     * balance is a String, so the amount is sent exactly as the caller formats it, unlike the
     * double amounts further down.
     */
    @FormUrlEncoded
    @POST(value = "/api/pof/purchasing/")
    Observable<ApiBaseMessage<POFBaseResponse<POFPurchaseResult>>> purchaseFund(
            @Field(value = "fundCode") String fundCode,
            @Field(value = "balance") String purchaseCNY,
            @Field(value = "fundCompany") String fundCompany
    );

    /**
     * Takes the same fields and result type as purchaseFund but posts to the subscription path.
     */
    @FormUrlEncoded
    @POST(value = "/api/pof/subscription")
    Observable<ApiBaseMessage<POFBaseResponse<POFPurchaseResult>>> subscribeFund(
            @Field(value = "fundCode") String fundCode,
            @Field(value = "balance") String purchaseCNY,
            @Field(value = "fundCompany") String fundCompany
    );

    /**
     * Sends no fundCompany, unlike setDividendMethod below, which adds chargeType and fundCompany.
     */
    @FormUrlEncoded
    @POST(value = "/api/pof/bankingDividendSet")
    Observable<ApiBaseMessage<POFBaseResponse>> setBankingDividend(
            @Field(value = "fundCode") String fundCode,
            @Field(value = "dividendMethod") String dividendMethod
    );

    @FormUrlEncoded
    @POST(value = "/api/pof/dividendSet")
    Observable<ApiBaseMessage<POFBaseResponse>> setDividendMethod(
            @Field(value = "fundCode") String fundCode,
            @Field(value = "dividendMethod") String dividendMethod,
            @Field(value = "chargeType") String chargeType,
            @Field(value = "fundCompany") String fundCompany
    );

    /**
     * amount is a double, so Retrofit sends its Double.toString form: 1500 becomes "1500.0", and
     * 12345678.9 becomes "1.23456789E7", because values of ten million or more switch to exponent
     * form.
     */
    @FormUrlEncoded
    @POST(value = "/api/pof/bankingRedeem")
    Observable<ApiBaseMessage<POFBaseResponse>> bankingRedeem(
            @Field(value = "fundCode") String fundCode,
            @Field(value = "taSerialNo") String taSerialNo,
            @Field(value = "fundCompany") String fundCompany,
            @Field(value = "amount") double redeemCNY,
            @Field(value = "largeRedemptionFlag") String largeRedemptionFlag
    );


    /**
     * The form names here are lower case, fundcode and appsheetserialno, and go out exactly as
     * written, unlike the camelCase names elsewhere.
     */
    @FormUrlEncoded
    @POST(value = "/api/pof/bankingWithdraw")
    Observable<ApiBaseMessage<POFBaseResponse>> bankingWithdraw(
            @Field(value = "fundcode") String fundCode,
            @Field(value = "appsheetserialno") String appsheetSerialNo
    );

    /**
     * allotDate travels under the form name allotDate1, and every null argument is left out of the
     * body.
     */
    @FormUrlEncoded
    @POST(value = "/api/pof/withdraw/")
    Observable<ApiBaseMessage<POFBaseResponse>> withdrawFund(
            @Field(value = "fundCode") String fundCode,
            @Field(value = "entrustNo") String entrustNo,
            @Field(value = "allotDate1") String allotDate,
            @Field(value = "allotNo") String allotNo
    );

    /**
     * amount follows the same Double.toString encoding as bankingRedeem. Here the result carries a
     * POFRedeemResult.
     */
    @FormUrlEncoded
    @POST(value = "/api/pof/redeem/")
    Observable<ApiBaseMessage<POFBaseResponse<POFRedeemResult>>> redeemFund(
            @Field(value = "fundCode") String fundCode,
            @Field(value = "amount") double redeemCNY,
            @Field(value = "largeRedemptionFlag") String largeRedemptionFlag,
            @Field(value = "fundCompany") String fundCompany
    );

    /**
     * fundCode fills the {fundCode} path segment and is URL-encoded by Retrofit. A null code fails
     * the request instead of producing a URL.
     */
    @GET(value = "/api/pof/detail/{fundCode}")
    Observable<ApiBaseMessage<POFFundDetail>> queryFundDetail(
            @Path(value = "fundCode") String fundCode
    );

    /**
     * Uses the same path handling as queryFundDetail. startDate and endDate are query values that
     * are left out when null.
     */
    @GET(value = "/api/pof/fundNav/{fundCode}")
    Observable<ApiBaseMessage<List<POFFundNav>>> queryFundNav(
            @Path(value = "fundCode") String fundCode,
            @Query(value = "startDate") String startDate,
            @Query(value = "endDate") String endDate
    );

    /**
     * Selects by count and endDate rather than a start date. count is a String and goes out
     * exactly as given.
     */
    @GET(value = "/api/pof/fundNavEntry/{fundCode}")
    Observable<ApiBaseMessage<List<POFFundNav>>> queryFundNavEntry(
            @Path(value = "fundCode") String fundCode,
            @Query(value = "count") String count,
            @Query(value = "endDate") String endDate
    );

    @GET(value = "/api/pof/quotation/")
    Observable<ApiBaseMessage<POFBaseResponse<List<POFFundQuotation>>>> queryQuotation(
            @Query(value = "fundCode") String fundCode
    );

    /**
     * Served under the cmsapp-service prefix rather than /api/pof, and rows arrive wrapped in
     * JsonRows.
     */
    @GET(value = "/api/cmsapp-service/mobileInfo/getHotProducts")
    Observable<ApiBaseMessage<JsonRows<HotProductsRow>>> getHotProducts(@Query(value = "typeId") String typeId);

    @GET(value = "/api/pe/checkDigitalSign")
    Observable<ApiBaseMessage<Boolean>> checkDigitalSign();

    /**
     * A POST with no parameters or body. The raw response type gives no typed payload.
     */
    @POST(value = "/api/pe/doDigitalSign")
    Observable<ApiBaseMessage> signDigitally();

    @GET(value = "/api/pof/redeemInfo/{fundCode}")
    Observable<ApiBaseMessage<List<GlobalConstInfo>>> queryRedeemInfo(
            @Path(value = "fundCode") String fundCode
    );

    // 客户签字
    @FormUrlEncoded
    @POST(value = "/api/a/signPofOrder")
    Observable<ApiBaseMessage> signPofOrder(
            @Field(value = "orderId") String id,
            @Field(value = "counterOrderId") String outOrderId,
            @Field(value = "fundCode") String fundCode
    );

    // 客户在确认签名页签字
    @FormUrlEncoded
    @POST(value =  "/api/a/signPofOrder")
    Observable<ApiBaseMessage> confirmSignPofOrder(
            @Field(value = "orderId") String orderId,
            @Field(value = "serialNo") String outSerialNo,
            @Field(value = "fundCode") String fundCode
    );

    /**
     * fundCode is URL-encoded into the path, while purchaseType is dropped from the query when
     * null.
     */
    @GET(value = "/api/pof/orderRoute/{fundCode}")
    Observable<ApiBaseMessage<PofOrderDetail>> queryOrderRoute(
            @Path(value = "fundCode") String fundCode,
            @Query(value = "purchaseType") String purchaseType
    );

    /**
     * balance is a double here, so the Double.toString encoding shown for bankingRedeem applies.
     * bankCardIndex is a primitive int and is always sent.
     */
    @FormUrlEncoded
    @POST(value = "/api/pof/submitPurchase")
    Observable<ApiBaseMessage<POFBaseResponse<POFBankPurchaseResult>>> submitPurchase(
            @Field(value = "fundCode") String fundCode,
            @Field(value = "balance") double balance,
            @Field(value = "orderId") String orderId,
            @Field(value = "bankCardIndex") int bankCardIndex
    );

    /**
     * The raw response type means callers get only the message itself, with no typed data.
     */
    @FormUrlEncoded
    @POST(value = "/api/pof/bankingVerify")
    Observable<ApiBaseMessage> verifyBanking(
            @Field(value = "orderId") String orderId,
            @Field(value = "password") String password
    );

    /**
     * Under this name for CombineOrderDetail.kt; the endpoint of PofFundApi.withdrawFund.
     */
    @FormUrlEncoded
    @POST(value = "/api/pof/withdraw/")
    Observable<ApiBaseMessage<POFBaseResponse>> withdrawPof(@Field(value = "fundCode") String fundCode, @Field(value = "entrustNo") String entrustNo, @Field(value = "allotDate1") String allotDate, @Field(value = "allotNo") String allotNo);
}
