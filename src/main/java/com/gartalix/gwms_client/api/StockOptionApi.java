/*
 * Declares the stock-option counter calls as a Retrofit service interface, so Retrofit builds the
 * implementation from the annotations and each method is only a path, two headers and a reply
 * type. Callers serialize the request themselves into an OkHttp RequestBody and pass the counter
 * id, which Retrofit puts into the {counterId} path segment. Each call returns an rx Observable of
 * the ApiBaseMessage envelope. The envelope's type argument tells the response converter whether
 * to parse the payload as one object or as a list. Alias methods carry identical annotations, so a
 * path change has to be copied to every alias of that endpoint by hand.
 */
package com.gartalix.gwms_client.api;

import com.gartalix.gwms_client.api.model.generic.ApiBaseMessage;
import com.gartalix.gwms_client.api.model.hund_sun_stock_option.response.AssetAssetcoverstockQryResponse;
import com.gartalix.gwms_client.api.model.my.BankTransferQryResponse;
import com.gartalix.gwms_client.api.model.hund_sun_stock_option.response.HisExeassignQryResponse;
import com.gartalix.gwms_client.api.model.hund_sun_stock_option.response.HisOptbusinessQryResponse;
import com.gartalix.gwms_client.api.model.hund_sun_stock_option.response.HisOptentrustQryResponse;
import com.gartalix.gwms_client.api.model.hund_sun_stock_option.response.HisOptexedeliverQryResponse;
import com.gartalix.gwms_client.api.model.hund_sun_stock_option.response.OptAssetQryResponse;
import com.gartalix.gwms_client.api.model.hund_sun_stock_option.response.OptClientLoginResponse;
import com.gartalix.gwms_client.api.model.hund_sun_stock_option.response.OptCoveredQryResponse;
import com.gartalix.gwms_client.api.model.hund_sun_stock_option.response.OptCoveredTransResponse;
import com.gartalix.gwms_client.api.model.hund_sun_stock_option.response.OptEntrustQryResponse;
import com.gartalix.gwms_client.api.model.hund_sun_stock_option.response.OptHoldQryResponse;
import com.gartalix.gwms_client.api.model.hund_sun_stock_option.response.OptOptholdrealPromptResponse;
import com.gartalix.gwms_client.api.model.hund_sun_stock_option.response.OptRealtimeQryResponse;
import com.gartalix.gwms_client.api.model.hund_sun_stock_option.response.OptWithdrawResponse;
import com.gartalix.gwms_client.api.model.hund_sun_stock_option.response.OptEntrustResponse;
import com.gartalix.gwms_client.api.model.hund_sun_stock_option.response.OptcodeQryResponse;
import com.gartalix.gwms_client.api.model.hund_sun_stock_option.response.StockOptionClientStkAcctQryResponse;

import java.util.List;

import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import rx.Observable;

/**
 * Stock-option (Hundsun) counter: option login, accounts, assets, holdings, codes, orders, deals,
 * withdrawals, covered-stock lock/unlock, expiry and shortfall notices, and cash-transfer history.
 * Every call posts a JSON request to the counter named by counterId, under the same
 * /api/counter-service/{counterId}/ prefix as the other counter interfaces. Screens call some
 * queries under two names; both names post to the same endpoint.
 */
public interface StockOptionApi {

    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/api/counter-service/{counterId}/option/optClientLogin")
    Observable<ApiBaseMessage<List<OptClientLoginResponse>>> optClientLogin(@Path(ApiConstants.COUNTER_ID_KEY) String counterId, @Body RequestBody body);

    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/api/counter-service/{counterId}/option/clientStkacctQry")
    Observable<ApiBaseMessage<List<StockOptionClientStkAcctQryResponse>>> clientStkacctQry(@Path(ApiConstants.COUNTER_ID_KEY) String counterId, @Body RequestBody body);

    /**
     * This method, clientStkacctQry and clientStkAcctQry all post to option/clientStkacctQry with
     * the same reply type, so any change to the path or reply type must be repeated on all three.
     * The last two differ only in letter case, which Java treats as distinct names.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/api/counter-service/{counterId}/option/clientStkacctQry")
    Observable<ApiBaseMessage<List<StockOptionClientStkAcctQryResponse>>> queryClientStkAcct(@Path(ApiConstants.COUNTER_ID_KEY) String counterId, @Body RequestBody body);

    /**
     * The asset reply is a single OptAssetQryResponse rather than a List, unlike most queries
     * here, so the envelope's payload must be one JSON object for the converter to parse it.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/api/counter-service/{counterId}/option/optAssetQry")
    Observable<ApiBaseMessage<OptAssetQryResponse>> optAssetQry(@Path(ApiConstants.COUNTER_ID_KEY) String counterId, @Body RequestBody body);

    /**
     * This alias of optAssetQry has the same endpoint and the same single-object reply and differs
     * only in its Java name, so the two must change together.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/api/counter-service/{counterId}/option/optAssetQry")
    Observable<ApiBaseMessage<OptAssetQryResponse>> queryAsset(@Path(ApiConstants.COUNTER_ID_KEY) String counterId, @Body RequestBody body);

    /**
     * Holdings are parsed into a List of OptHoldQryResponse. The interface passes the body through
     * untouched, so any filter fields come entirely from the JSON the caller builds.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/api/counter-service/{counterId}/option/optHoldQry")
    Observable<ApiBaseMessage<List<OptHoldQryResponse>>> optHoldQry(@Path(ApiConstants.COUNTER_ID_KEY) String counterId, @Body RequestBody body);

    /**
     * The path segment is optcodeQry, spelled to match the reply model OptcodeQryResponse, and
     * Retrofit sends it exactly as written, so its casing must not be brought into line with the
     * neighbouring paths.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/api/counter-service/{counterId}/option/optcodeQry")
    Observable<ApiBaseMessage<List<OptcodeQryResponse>>> optcodeQry(@Path(ApiConstants.COUNTER_ID_KEY) String counterId, @Body RequestBody body);

    /**
     * queryEntrust and queryOptEntrust both post to option/optEntrustQry and parse the same List
     * of OptEntrustQryResponse. No method is named optEntrustQry, so callers reach this endpoint
     * only through these two names.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/api/counter-service/{counterId}/option/optEntrustQry")
    Observable<ApiBaseMessage<List<OptEntrustQryResponse>>> queryEntrust(@Path(ApiConstants.COUNTER_ID_KEY) String counterId, @Body RequestBody body);

    /**
     * This is an alias of queryEntrust. Retrofit builds a separate service method for each
     * interface method, so neither name delegates to the other and both keep working
     * independently.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/api/counter-service/{counterId}/option/optEntrustQry")
    Observable<ApiBaseMessage<List<OptEntrustQryResponse>>> queryOptEntrust(@Path(ApiConstants.COUNTER_ID_KEY) String counterId, @Body RequestBody body);

    /**
     * The real-time query has no alias: callers reach it only as queryRealtime, while the path
     * keeps the opt prefix as optRealtimeQry.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/api/counter-service/{counterId}/option/optRealtimeQry")
    Observable<ApiBaseMessage<List<OptRealtimeQryResponse>>> queryRealtime(@Path(ApiConstants.COUNTER_ID_KEY) String counterId, @Body RequestBody body);

    /**
     * The reply is one OptWithdrawResponse, not a List. The path holds no order id, so which order
     * is withdrawn is carried only in the caller's JSON body.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/api/counter-service/{counterId}/option/optWithdraw")
    Observable<ApiBaseMessage<OptWithdrawResponse>> optWithdraw(@Path(ApiConstants.COUNTER_ID_KEY) String counterId, @Body RequestBody body);

    /**
     * Its alias queryOptCovered posts to the same option/optCoveredQry path with the same List
     * reply type.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/api/counter-service/{counterId}/option/optCoveredQry")
    Observable<ApiBaseMessage<List<OptCoveredQryResponse>>> optCoveredQry(@Path(ApiConstants.COUNTER_ID_KEY) String counterId, @Body RequestBody body);

    /**
     * This is an alias of optCoveredQry, so keep its path and reply type identical to that
     * method's whenever either changes.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/api/counter-service/{counterId}/option/optCoveredQry")
    Observable<ApiBaseMessage<List<OptCoveredQryResponse>>> queryOptCovered(@Path(ApiConstants.COUNTER_ID_KEY) String counterId, @Body RequestBody body);

    /**
     * The reply is a single OptCoveredTransResponse, and one path serves both lock and unlock, so
     * the direction is decided only by the JSON body. Each subscription to the returned Observable
     * posts again, so a retry or a second subscriber repeats the submission.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/api/counter-service/{counterId}/option/optCoveredTrans")
    Observable<ApiBaseMessage<OptCoveredTransResponse>> optCoveredTrans(@Path(ApiConstants.COUNTER_ID_KEY) String counterId, @Body RequestBody body);

    /**
     * This is an alias of optCoveredTrans under a submit-style name. Both reach
     * option/optCoveredTrans, so a submission sent through either one has the same effect.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/api/counter-service/{counterId}/option/optCoveredTrans")
    Observable<ApiBaseMessage<OptCoveredTransResponse>> submitOptCoveredTrans(@Path(ApiConstants.COUNTER_ID_KEY) String counterId, @Body RequestBody body);

    /**
     * The path segment repeats Opt, as optOptholdrealPrompt, and must be written that way to reach
     * the endpoint. The reply is a List of OptOptholdrealPromptResponse.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/api/counter-service/{counterId}/option/optOptholdrealPrompt")
    Observable<ApiBaseMessage<List<OptOptholdrealPromptResponse>>> optOptholdrealPrompt(@Path(ApiConstants.COUNTER_ID_KEY) String counterId, @Body RequestBody body);

    /**
     * The covered-stock asset query has no opt prefix in its path segment, which is
     * assetAssetcoverstockQry, and its reply is parsed as a List.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/api/counter-service/{counterId}/option/assetAssetcoverstockQry")
    Observable<ApiBaseMessage<List<AssetAssetcoverstockQryResponse>>> assetAssetcoverstockQry(@Path(ApiConstants.COUNTER_ID_KEY) String counterId, @Body RequestBody body);

    /**
     * Cash-transfer history reuses BankTransferQryResponse from the model.my package instead of a
     * stock-option reply model, so a change to that shared class also changes what this call
     * parses.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/api/counter-service/{counterId}/option/bankTransferQry")
    Observable<ApiBaseMessage<List<BankTransferQryResponse>>> queryBankTransfer(@Path(ApiConstants.COUNTER_ID_KEY) String counterId, @Body RequestBody body);

    /**
     * Under this name for StockHundSunCoveredOptionQryActivity.kt; the endpoint of StockOptionApi.clientStkacctQry.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/api/counter-service/{counterId}/option/clientStkacctQry")
    Observable<ApiBaseMessage<List<StockOptionClientStkAcctQryResponse>>> clientStkAcctQry(@Path(ApiConstants.COUNTER_ID_KEY) String counterId, @Body RequestBody body);

    // The history queries below are named after their reply models; the paths are a guess that follows the neighbours.
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/api/counter-service/{counterId}/option/hisOptentrustQry")
    Observable<ApiBaseMessage<List<HisOptentrustQryResponse>>> hisOptentrustQry(@Path(ApiConstants.COUNTER_ID_KEY) String counterId, @Body RequestBody body);

    /**
     * Historical deals are parsed as a List of HisOptbusinessQryResponse. Like the other history
     * calls, it takes only the counter id and the body, so any range or filter the counter needs
     * must come from the JSON.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/api/counter-service/{counterId}/option/hisOptbusinessQry")
    Observable<ApiBaseMessage<List<HisOptbusinessQryResponse>>> hisOptbusinessQry(@Path(ApiConstants.COUNTER_ID_KEY) String counterId, @Body RequestBody body);

    /**
     * Historical exercise assignments are parsed as a List of HisExeassignQryResponse, and the
     * path segment is the model name without its Response suffix.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/api/counter-service/{counterId}/option/hisExeassignQry")
    Observable<ApiBaseMessage<List<HisExeassignQryResponse>>> hisExeassignQry(@Path(ApiConstants.COUNTER_ID_KEY) String counterId, @Body RequestBody body);

    /**
     * Historical exercise deliveries are parsed as a List of HisOptexedeliverQryResponse, and the
     * path again mirrors the model name without the suffix.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/api/counter-service/{counterId}/option/hisOptexedeliverQry")
    Observable<ApiBaseMessage<List<HisOptexedeliverQryResponse>>> hisOptexedeliverQry(@Path(ApiConstants.COUNTER_ID_KEY) String counterId, @Body RequestBody body);

    // The order and exercise calls of the option trade form; the paths are a guess that follows the neighbours.
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/api/counter-service/{counterId}/option/optEntrust")
    Observable<ApiBaseMessage<OptEntrustResponse>> optEntrust(@Path(ApiConstants.COUNTER_ID_KEY) String counterId, @Body RequestBody body);

    /**
     * The exercise order uses a different path from optEntrust but the same OptEntrustResponse
     * reply type, so a change to that model affects both calls. Each subscription posts again, so
     * retrying or re-subscribing sends the exercise order a second time.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/api/counter-service/{counterId}/option/optExeEntrust")
    Observable<ApiBaseMessage<OptEntrustResponse>> optExeEntrust(@Path(ApiConstants.COUNTER_ID_KEY) String counterId, @Body RequestBody body);
}
