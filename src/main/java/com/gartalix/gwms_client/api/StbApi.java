/*
 * Declares Retrofit endpoints for a counter service's stb functions, plus two queries under its
 * account path. Every method is a POST that puts the caller's counterId into the URL, sends a
 * caller-built RequestBody, and returns an RxJava Observable of ApiBaseMessage around one response
 * object or a List. Each method declares the same pair of JSON headers. Retrofit lets a
 * Content-Type declared this way override the RequestBody's own media type, so the body is
 * labelled application/json whatever it was built with. The paths start with a slash, so they
 * resolve against the base URL's host. The methods share no state and need no fixed call order.
 */
package com.gartalix.gwms_client.api;

import com.gartalix.gwms_client.api.model.generic.ApiBaseMessage;
import com.gartalix.gwms_client.api.model.stock.stb.ExtsecuStbipoaskresultQryResponse;
import com.gartalix.gwms_client.api.model.stock.stb.SecuStbEntrustQryResponse;
import com.gartalix.gwms_client.api.model.stock.stb.SecuStbEntrustResponse;
import com.gartalix.gwms_client.api.model.stock.stb.SstaccountQueryResponse;
import com.gartalix.gwms_client.api.model.stock.stb.SstrestradeacctQueryResponse;
import com.gartalix.gwms_client.api.model.stock.stb.StbClientExactFundAllQryResponse;
import com.gartalix.gwms_client.api.model.stock.stb.StbEntrustResponse;
import com.gartalix.gwms_client.api.model.stock.stb.StbHisLuckyInfoQryResponse;
import com.gartalix.gwms_client.api.model.stock.stb.StbSecuCodeEnterResponse;
import com.gartalix.gwms_client.api.model.stock.stb.StbSecuStockQryResponse;
import com.gartalix.gwms_client.api.model.stock.stb.StbStkCodeQryResponse;
import com.gartalix.gwms_client.api.model.stock.stb.StbStockBuyableVolQryResponse;
import com.gartalix.gwms_client.api.model.stock.stb.StkcodeQryResponse;
import com.gartalix.gwms_client.api.model.stock.stock_trade_universal.ClientStkacctQryResponse;

import java.util.List;

import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import rx.Observable;

/**
 * Later methods reuse the URLs of earlier ones under other names, so a change to a path or header
 * must be made in every method that names that URL. The two account queries sit under /account/
 * instead of the /stb/ segment the rest use.
 */
public interface StbApi {
    /**
     * 查询当日委托
     */
    @Headers({
            "Content-Type: application/json",
            "Accept: application/json"
    })
    @POST("/api/counter-service/{counterId}/stb/secuStbEntrustQry")
    Observable<ApiBaseMessage<List<SecuStbEntrustQryResponse>>> querySecuStbEntrust(@Path("counterId")String counterId, @Body RequestBody requestBody);

    /**
     * 委托撤单
     */
    @Headers({
            "Content-Type: application/json",
            "Accept: application/json"
    })
    @POST("/api/counter-service/{counterId}/stb/secuStbEntrustWith")
    Observable<ApiBaseMessage<SecuStbEntrustResponse>> submitSecuStbEntrustWithdraw(@Path("counterId")String counterId, @Body RequestBody requestBody);

    /**
     * The method name speaks of buyable volume, but the URL segment is secuEnBuy. The payload is a
     * single StbStockBuyableVolQryResponse. Without this Content-Type header, the RequestBody's
     * own media type would be sent instead.
     */
    @Headers({
            "Content-Type: application/json",
            "Accept: application/json"
    })
    @POST("/api/counter-service/{counterId}/stb/secuEnBuy")
    Observable<ApiBaseMessage<StbStockBuyableVolQryResponse>> queryStbBuyableVol(@Path("counterId")String counterId, @Body RequestBody requestBody);

    /**
     * Posts to clientExactFundAllQuery and returns one StbClientExactFundAllQryResponse rather
     * than a list. Retrofit URL-encodes counterId here as in every method, so slashes in it are
     * escaped.
     */
    @Headers({
            "Content-Type: application/json",
            "Accept: application/json"
    })
    @POST("/api/counter-service/{counterId}/stb/clientExactFundAllQuery")
    Observable<ApiBaseMessage<StbClientExactFundAllQryResponse>> queryClientExactFundAll(@Path("counterId")String counterId, @Body RequestBody requestBody);

    /**
     * Returns ClientStkacctQryResponse from the stock_trade_universal model package. StockApi's
     * queryStockHolder returns the same type, so a change to that model affects both interfaces.
     */
    @Headers({
            "Content-Type: application/json",
            "Accept: application/json"
    })
    @POST("/api/counter-service/{counterId}/stb/clientStkacctQry")
    Observable<ApiBaseMessage<List<ClientStkacctQryResponse>>> queryClientStkacct(@Path("counterId")String counterId, @Body RequestBody requestBody);

    /**
     * Not the same as queryStbStkcode below. This method posts to stkCodeQry and returns
     * StbStkCodeQryResponse, while that one posts to stbStkcodeQry and returns StkcodeQryResponse,
     * though the method names differ only in letter case.
     */
    @Headers({
            "Content-Type: application/json",
            "Accept: application/json"
    })
    @POST("/api/counter-service/{counterId}/stb/stkCodeQry")
    Observable<ApiBaseMessage<List<StbStkCodeQryResponse>>> queryStbStkCode(@Path("counterId")String counterId, @Body RequestBody requestBody);

    /**
     * Posts to secuCodeEnter and parses one StbSecuCodeEnterResponse. An empty result arrives as
     * an ApiBaseMessage, not as an Observable error.
     */
    @Headers({
            "Content-Type: application/json",
            "Accept: application/json"
    })
    @POST("/api/counter-service/{counterId}/stb/secuCodeEnter")
    Observable<ApiBaseMessage<StbSecuCodeEnterResponse>> enterSecuCode(@Path("counterId")String counterId, @Body RequestBody requestBody);

    /**
     * stbEntrust and submitStbEntrust below post to this same URL with the same StbEntrustResponse
     * type, so three methods reach secuStbEntrust. Each subscription sends its own POST.
     */
    @Headers({
            "Content-Type: application/json",
            "Accept: application/json"
    })
    @POST("/api/counter-service/{counterId}/stb/secuStbEntrust")
    Observable<ApiBaseMessage<StbEntrustResponse>> submitSecuStbEntrust(@Path("counterId")String counterId, @Body RequestBody requestBody);

    /**
     * The method name says SecuStbStock, but the path is secuStockQuery and the items are
     * StbSecuStockQryResponse.
     */
    @Headers({
            "Content-Type: application/json",
            "Accept: application/json"
    })
    @POST("/api/counter-service/{counterId}/stb/secuStockQuery")
    Observable<ApiBaseMessage<List<StbSecuStockQryResponse>>> querySecuStbStock(@Path("counterId")String counterId, @Body RequestBody requestBody);

    /**
     * The stbStkcodeQry method below shares this URL and its StkcodeQryResponse list type.
     */
    @Headers({
            "Content-Type: application/json",
            "Accept: application/json"
    })
    @POST("/api/counter-service/{counterId}/stb/stbStkcodeQry")
    Observable<ApiBaseMessage<List<StkcodeQryResponse>>> queryStbStkcode(@Path("counterId")String counterId, @Body RequestBody requestBody);

    /**
     * Posts to hisLuckyInfoQry and parses a List of StbHisLuckyInfoQryResponse; its item type is
     * used by no other method here.
     */
    @Headers({
            "Content-Type: application/json",
            "Accept: application/json"
    })
    @POST("/api/counter-service/{counterId}/stb/hisLuckyInfoQry")
    Observable<ApiBaseMessage<List<StbHisLuckyInfoQryResponse>>> queryStbHisLuckyInfo(@Path("counterId")String counterId, @Body RequestBody requestBody);

    /**
     * The path segment starts with extqury while the method name says ExtSecuHis. This method and
     * queryExtSecuStbIpoAskResult below parse into the same ExtsecuStbipoaskresultQryResponse
     * list, so a model change alters both.
     */
    @Headers({
            "Content-Type: application/json",
            "Accept: application/json"
    })
    @POST("/api/counter-service/{counterId}/stb/extqurysecuHisstbipoaskresultQry")
    Observable<ApiBaseMessage<List<ExtsecuStbipoaskresultQryResponse>>> queryExtSecuHisStbIpoAskResult(@Path("counterId")String counterId, @Body RequestBody requestBody);

    /**
     * Differs from the method above only in the path it posts to, extsecuStbipoaskresultQry; its
     * request body type and response type are the same.
     */
    @Headers({
            "Content-Type: application/json",
            "Accept: application/json"
    })
    @POST("/api/counter-service/{counterId}/stb/extsecuStbipoaskresultQry")
    Observable<ApiBaseMessage<List<ExtsecuStbipoaskresultQryResponse>>> queryExtSecuStbIpoAskResult(@Path("counterId")String counterId, @Body RequestBody requestBody);

    /**
     * Lives under /account/ rather than /stb/. The sstaccountQuery method below posts to the same
     * URL and parses the same SstaccountQueryResponse list.
     */
    @Headers({
            "Content-Type: application/json",
            "Accept: application/json"
    })
    @POST("/api/counter-service/{counterId}/account/sstaccountQuery")
    Observable<ApiBaseMessage<List<SstaccountQueryResponse>>> querySstAccount(@Path("counterId")String counterId, @Body RequestBody requestBody);

    /**
     * Also under /account/. The sstrestradeacctQuery method below shares this URL and its
     * SstrestradeacctQueryResponse list type, so the two must change together.
     */
    @Headers({
            "Content-Type: application/json",
            "Accept: application/json"
    })
    @POST("/api/counter-service/{counterId}/account/sstrestradeacctQuery")
    Observable<ApiBaseMessage<List<SstrestradeacctQueryResponse>>> querySstRestradeAcct(@Path("counterId")String counterId, @Body RequestBody requestBody);

    /**
     * Under this name for StbAccountQryActivity.kt; the endpoint of StbApi.querySstAccount.
     */
    @Headers({
    "Content-Type: application/json",
    "Accept: application/json"
    })
    @POST("/api/counter-service/{counterId}/account/sstaccountQuery")
    Observable<ApiBaseMessage<List<SstaccountQueryResponse>>> sstaccountQuery(@Path("counterId")String counterId, @Body RequestBody requestBody);

    /**
     * Under this name for StbNewOTCMarketStockQueryActivity.kt; the endpoint of StbApi.querySstRestradeAcct.
     */
    @Headers({
    "Content-Type: application/json",
    "Accept: application/json"
    })
    @POST("/api/counter-service/{counterId}/account/sstrestradeacctQuery")
    Observable<ApiBaseMessage<List<SstrestradeacctQueryResponse>>> sstrestradeacctQuery(@Path("counterId")String counterId, @Body RequestBody requestBody);

    /**
     * Under this name for StbEnquiryEntrustedActivity.kt; the endpoint of StbApi.queryClientStkacct.
     */
    @Headers({
    "Content-Type: application/json",
    "Accept: application/json"
    })
    @POST("/api/counter-service/{counterId}/stb/clientStkacctQry")
    Observable<ApiBaseMessage<List<ClientStkacctQryResponse>>> stbClientStkacctQry(@Path("counterId")String counterId, @Body RequestBody requestBody);

    /**
     * Under this name for StbEnquiryEntrustedActivity.kt; the endpoint of StbApi.submitSecuStbEntrust.
     */
    @Headers({
    "Content-Type: application/json",
    "Accept: application/json"
    })
    @POST("/api/counter-service/{counterId}/stb/secuStbEntrust")
    Observable<ApiBaseMessage<StbEntrustResponse>> stbEntrust(@Path("counterId")String counterId, @Body RequestBody requestBody);

    /**
     * Under this name for StbEnquiryEntrustedActivity.kt; the endpoint of StbApi.queryStbStkcode.
     */
    @Headers({
    "Content-Type: application/json",
    "Accept: application/json"
    })
    @POST("/api/counter-service/{counterId}/stb/stbStkcodeQry")
    Observable<ApiBaseMessage<List<StkcodeQryResponse>>> stbStkcodeQry(@Path("counterId")String counterId, @Body RequestBody requestBody);

    /**
     * Under this name for StbNewOTCMarketAfterHourTradingFragment.kt; the endpoint of StbApi.submitSecuStbEntrust.
     */
    @Headers({
    "Content-Type: application/json",
    "Accept: application/json"
    })
    @POST("/api/counter-service/{counterId}/stb/secuStbEntrust")
    Observable<ApiBaseMessage<StbEntrustResponse>> submitStbEntrust(@Path("counterId")String counterId, @Body RequestBody requestBody);
}
