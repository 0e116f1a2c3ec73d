/*
 * Retrofit declarations for the algo endpoints under /api/wmapp-service/algo. There are three GET
 * calls keyed by a serialNum query value and four POST calls, and Retrofit turns each into an HTTP
 * request returning an RxJava 1 Observable of ApiBaseMessage. The methods share no state and need
 * no call order, since each call builds its own request. The last five methods repeat earlier
 * paths and return types under other names, so either name of a pair sends the same request.
 * rx.Observable and the imported Observable are the same class.
 */
package com.gartalix.gwms_client.api;

import com.gartalix.gwms_client.api.model.generic.ApiBaseMessage;
import com.gartalix.gwms_client.api.model.stock.algo.AlgoChildOrderResult;
import com.gartalix.gwms_client.api.model.stock.algo.AlgoHisOrderResult;
import com.gartalix.gwms_client.api.model.stock.algo.AlgoOrderBase;

import java.util.List;

import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;
import rx.Observable;

public interface AlgoService {

    /**
     * serialNum goes into the query string, and Retrofit leaves a null value out, so
     * stopAlgo(null) requests the bare path. The raw ApiBaseMessage fixes no payload type, so
     * callers read the result untyped.
     */
    @GET(value = "/api/wmapp-service/algo/stop")
    rx.Observable<ApiBaseMessage> stopAlgo(@Query(value = "serialNum") String serialNum);

    @GET(value = "/api/wmapp-service/algo/pause")
    rx.Observable<ApiBaseMessage> pauseAlgo(@Query(value = "serialNum") String serialNum);

    @GET(value = "/api/wmapp-service/algo/restart")
    rx.Observable<ApiBaseMessage> restartAlgo(@Query(value = "serialNum") String serialNum);

    /**
     * Retrofit uses the annotated Content-Type as the request's media type, replacing whatever
     * media type the RequestBody was built with. The JSON itself must already be serialized by the
     * caller.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST(value = "/api/wmapp-service/algo/orderRequest")
    rx.Observable<ApiBaseMessage> requestAlgoOrder(@Body RequestBody requestBody);

    @POST(value = "/api/wmapp-service/algo/getEntrustList")
    rx.Observable<ApiBaseMessage<AlgoOrderBase<List<AlgoChildOrderResult>>>> getEntrustList(
            @Query(value = "serialNum") String serialNum,
            @Body RequestBody requestBody);

    @POST(value = "/api/wmapp-service/algo/getOrderList")
    rx.Observable<ApiBaseMessage<AlgoOrderBase<List<AlgoHisOrderResult>>>> getOrderList(
            @Body RequestBody requestBody);

    /**
     * startTime and endTime are sent exactly as given, with no formatting here. A null one is
     * dropped from the query, while the body still goes out.
     */
    @POST(value = "/api/wmapp-service/algo/getOrderListHis")
    rx.Observable<ApiBaseMessage<AlgoOrderBase<List<AlgoHisOrderResult>>>> getHistoryOrderList(
            @Query(value = "startTime") String startTime,
            @Query(value = "endTime") String endTime,
            @Body RequestBody requestBody);

    /**
     * Under this name for StockAlgoChildOrderActivity.kt; the endpoint of AlgoService.getEntrustList.
     */
    @POST(value = "/api/wmapp-service/algo/getEntrustList")
    Observable<ApiBaseMessage<AlgoOrderBase<List<AlgoChildOrderResult>>>> getAlgoChildOrder(@Query(value = "serialNum") String serialNum, @Body RequestBody requestBody);

    /**
     * Under this name for StockAlgoOrderQryFragment.kt; the endpoint of AlgoService.getOrderList.
     */
    @POST(value = "/api/wmapp-service/algo/getOrderList")
    Observable<ApiBaseMessage<AlgoOrderBase<List<AlgoHisOrderResult>>>> getAlgoOrderList(@Body RequestBody requestBody);

    /**
     * Under this name for StockAlgoOrderQryFragment.kt; the endpoint of AlgoService.pauseAlgo.
     */
    @GET(value = "/api/wmapp-service/algo/pause")
    Observable<ApiBaseMessage> pauseAlgoOrder(@Query(value = "serialNum") String serialNum);

    /**
     * Under this name for StockAlgoOrderQryFragment.kt; the endpoint of AlgoService.restartAlgo.
     */
    @GET(value = "/api/wmapp-service/algo/restart")
    Observable<ApiBaseMessage> restartAlgoOrder(@Query(value = "serialNum") String serialNum);

    /**
     * Under this name for StockAlgoOrderQryFragment.kt; the endpoint of AlgoService.stopAlgo.
     */
    @GET(value = "/api/wmapp-service/algo/stop")
    Observable<ApiBaseMessage> stopAlgoOrder(@Query(value = "serialNum") String serialNum);
}
