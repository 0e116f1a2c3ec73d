/*
 * Wraps NetWorkService requests in RxJava Flowables. On subscription, each request method fills
 * defaults into the RequestBean: protocol type, url name, repeat-request flag, and packet type for
 * socket requests. It fails the stream if a url name or packet type is still missing, then sends
 * the request. The listener callbacks go through rxJavaComplete and rxJavaError, which decide
 * whether the stream ends or stays open. Results are observed on the Android main thread, where
 * request and requestBaseResult turn the JSON into the caller's class. Subclasses change the
 * defaults by overriding getRequestType, getQuotationPacketType, getUrlName and
 * isIgnoreNetRepeatReq.
 */
package com.jalvirex.android.rxandmvplib.rxnetwork;

import android.text.TextUtils;

import com.android.thinkive.framework.network.CacheType;
import com.android.thinkive.framework.network.NetWorkService;
import com.android.thinkive.framework.network.ProtocolType;
import com.android.thinkive.framework.network.RequestBean;
import com.android.thinkive.framework.network.ResponseListener;
import com.android.thinkive.framework.network.socket.QuotationPacketType;
import com.android.thinkive.framework.network.socket.SocketRequestBean;
import com.android.thinkive.framework.util.JsonParseUtil;
import com.android.thinkive.framework.util.Log;
import com.jalvirex.android.rxandmvplib.jsonbean.BaseJsonbean;
import com.jalvirex.android.rxandmvplib.jsonbean.BaseResultBean;
import com.jalvirex.android.rxandmvplib.rxnetwork.net.NetResultErrorException;
import com.jalvirex.framework.support.network.DataResource;
import com.jalvirex.framework.support.network.TKRequestBean;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;

import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class BaseNetWorkFactory implements INetWorkFactory {
    /**
     * 获取请求类型
     */
    public ProtocolType getRequestType() {
        // Used only for requests that carry no protocol type of their own.
        return ProtocolType.HTTP;
    }

    /**
     * 获取行情的包类型
     */
    public QuotationPacketType getQuotationPacketType() {
        // Applied only to SocketRequestBean requests whose own packet type is null.
        return QuotationPacketType.A_Quotation;
    }

    /**
     * 根据请求返回一个RxJava
     *
     * @param requestBean  请求类
     * @param rxJSONObjecsClazz  要同步成的类型
     */
    public<T> Flowable<T> request(RequestBean requestBean, Class<T> rxJSONObjecsClazz){
        // The body runs on each subscription, so every subscriber sends its own request; it also
        // writes defaults into the caller's requestBean, and those stay set after the call.
        return Flowable.create(new FlowableOnSubscribe<JSONObject>() {
            @Override
            public void subscribe(FlowableEmitter<JSONObject> e) throws Exception {
                if (requestBean.getProtocolType() == null) {
                    requestBean.setProtocolType(getRequestType());
                }
                // TextUtils.isEmpty covers both null and "". The base getUrlName returns "", so
                // without an explicit url or a subclass override the stream fails here.
                if (TextUtils.isEmpty(requestBean.getUrlName())) {
                    if (!TextUtils.isEmpty(getUrlName())) {
                        requestBean.setUrlName(getUrlName());
                    } else {
                        // The cancel check keeps an error from being signalled to a downstream
                        // that has already gone away; RxJava would otherwise route it to its
                        // global error handler.
                        if (!e.isCancelled()) {
                            e.onError(new RuntimeException("没有指定请求地址"));
                        }
                        return;
                    }
                }
                // Only a false flag is replaced by the factory default; a caller's true is kept.
                if (!requestBean.isIgnoreNetRepeatReq()) {
                    requestBean.setIgnoreNetRepeatReq(isIgnoreNetRepeatReq());
                }
                if (requestBean instanceof SocketRequestBean) {
                    SocketRequestBean socketRequest= (SocketRequestBean) requestBean;
                    //看看包类型是否为null
                    if (socketRequest.getQuotationPacketType() == null) {
                        //如果为null，那么就取这个协议包类型
                        if (getQuotationPacketType() == null) {
                            //如果，还是null，那么就直接返回。提示让设置
                            if (!e.isCancelled()) {
                                e.onError(new RuntimeException("没有指定行情的包类型"));
                            }
                            return;
                        } else {
                            //如果，不为null,那么就赋值到我的请求里
                            socketRequest.setQuotationPacketType(getQuotationPacketType());
                        }
                    }
                }
                Log.d("1-@@@@@@发起网络请求<T>: "+Thread.currentThread().getName());
                // The listener may be called on the service's own thread; downstream work is moved
                // to the main thread by observeOn below.
                NetWorkService.getInstance().request(requestBean, new ResponseListener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject response) {
                        Log.d("2-@@@@@请求回调<T>: "+Thread.currentThread().getName());
                        // A reply that arrives is still treated as failed when its error_no is not
                        // 0. For example, error_no -1 becomes a NetResultErrorException carrying
                        // error_info and -1, routed through rxJavaError.
                        BaseJsonbean baseJsonbean = JsonParseUtil.parseJsonToObject(response, BaseJsonbean.class);
                        if (baseJsonbean.getError_no() != 0) {
                            rxJavaError(requestBean, e, new NetResultErrorException(baseJsonbean.getError_info(), baseJsonbean.getError_no()));
                        } else {
                            // The raw JSONObject is emitted here; conversion to T happens in map
                            // after the switch to the main thread.
                            e.onNext(response);
                            rxJavaComplete(requestBean, e);
                        }
                    }

                    @Override
                    public void onErrorResponse(Exception exception) {
                        rxJavaError(requestBean, e, exception);
                    }
                });
            }
        }, BackpressureStrategy.BUFFER).observeOn(AndroidSchedulers.mainThread())
                .map(new Function<JSONObject, T>() {
                    // Runs on the main thread and parses the whole reply into rxJSONObjecsClazz.
                    // If the result is a BaseJsonbean, the reply's JSON text is also kept on it
                    // through setResultStr.
                    @Override
                    public T apply(JSONObject response) throws Exception {
                        Log.d("3-@@@@@请求回调 map 操作<T>: "+Thread.currentThread().getName());
                        T response1 = JsonParseUtil.parseJsonToObject(response, rxJSONObjecsClazz);
                        if (response1 instanceof BaseJsonbean) {
                            BaseJsonbean baseJsonbean = (BaseJsonbean) response1;
                            baseJsonbean.setResultStr(response.toString());
                            return (T) baseJsonbean;
                        } else {
                            return response1;
                        }
                    }
                });
    }

    /**
     * The new bean is a plain RequestBean, not a TKRequestBean, so its first reply always
     * completes the stream and any failure always errors it.
     */
    public <T> Flowable<T> request(String urlName, HashMap<String, String> reqParameterMap, Class<T> clazz) {
        RequestBean requestBean = new RequestBean();
        requestBean.setParam(reqParameterMap);
        requestBean.setUrlName(urlName);
        return request(requestBean, clazz);
    }

    @Override
    public Flowable<JSONObject> requestJsonObject(RequestBean requestBean) {
        return Flowable.create(new FlowableOnSubscribe<JSONObject>() {
            @Override
            public void subscribe(FlowableEmitter<JSONObject> e) throws Exception {
                // Fills defaults and validates exactly as request(RequestBean, Class) does.
                if (requestBean.getProtocolType() == null) {
                    requestBean.setProtocolType(getRequestType());
                }
                if (TextUtils.isEmpty(requestBean.getUrlName())) {
                    if (!TextUtils.isEmpty(getUrlName())) {
                        requestBean.setUrlName(getUrlName());
                    } else {
                        if (!e.isCancelled()) {
                            e.onError(new RuntimeException("没有指定请求地址"));
                        }
                        return;
                    }
                }
                if (!requestBean.isIgnoreNetRepeatReq()) {
                    requestBean.setIgnoreNetRepeatReq(isIgnoreNetRepeatReq());
                }
                if (requestBean instanceof SocketRequestBean) {
                    SocketRequestBean socketRequest = (SocketRequestBean) requestBean;
                    if (socketRequest.getQuotationPacketType() == null) {
                        if (getQuotationPacketType() == null) {
                            if (!e.isCancelled()) {
                                e.onError(new RuntimeException("没有指定行情的包类型"));
                            }
                            return;
                        } else {
                            socketRequest.setQuotationPacketType(getQuotationPacketType());
                        }
                    }
                }
                NetWorkService.getInstance().request(requestBean, new ResponseListener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        {
                            // Unlike the other two methods, error_no is not checked here, so a
                            // reply with a non-zero error_no is emitted as a normal value.
                            e.onNext(response);
                            rxJavaComplete(requestBean, e);
                        }
                    }

                    @Override
                    public void onErrorResponse(Exception exception) {
                        rxJavaError(requestBean, e, exception);
                    }
                });
            }
        }, BackpressureStrategy.BUFFER).observeOn(AndroidSchedulers.mainThread());
    }

    public<T> Flowable<BaseResultBean<T>> requestBaseResult(RequestBean requestBean, final Class<T> rxJSONObjecsClazz){
        return Flowable.create(new FlowableOnSubscribe<JSONObject>() {
            @Override
            public void subscribe(FlowableEmitter<JSONObject> e) throws Exception {
                // Fills defaults and validates exactly as request(RequestBean, Class) does.
                if (requestBean.getProtocolType() == null) {
                    requestBean.setProtocolType(getRequestType());
                }
                if (TextUtils.isEmpty(requestBean.getUrlName())) {
                    if (!TextUtils.isEmpty(getUrlName())) {
                        requestBean.setUrlName(getUrlName());
                    } else {
                        if (!e.isCancelled()) {
                            e.onError(new RuntimeException("没有指定请求地址"));
                        }
                        return;
                    }
                }
                if (!requestBean.isIgnoreNetRepeatReq()) {
                    requestBean.setIgnoreNetRepeatReq(isIgnoreNetRepeatReq());
                }
                if (requestBean instanceof SocketRequestBean) {
                    SocketRequestBean socketRequest= (SocketRequestBean) requestBean;
                    if (socketRequest.getQuotationPacketType() == null) {
                        if (getQuotationPacketType() == null) {
                            if (!e.isCancelled()) {
                                e.onError(new RuntimeException("没有指定行情的包类型"));
                            }
                            return;
                        } else {
                            socketRequest.setQuotationPacketType(getQuotationPacketType());
                        }
                    }
                }
                Log.d("1-@@@@@@发起网络请求: "+Thread.currentThread().getName());
                NetWorkService.getInstance().request(requestBean, new ResponseListener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject response) {
                        Log.d("2-@@@@@请求回调: "+Thread.currentThread().getName());
                        BaseJsonbean baseJsonbean = JsonParseUtil.parseJsonToObject(response, BaseJsonbean.class);
                        // Because a non-zero error_no is diverted here, the map below only
                        // receives replies whose error_no is 0.
                        if (baseJsonbean.getError_no() != 0) {
                            rxJavaError(requestBean, e, new NetResultErrorException(baseJsonbean.getError_info(), baseJsonbean.getError_no()));
                        } else {
                            e.onNext(response);
                            rxJavaComplete(requestBean, e);
                        }
                    }

                    @Override
                    public void onErrorResponse(Exception exception) {
                        rxJavaError(requestBean, e, exception);
                    }
                });
            }
        }, BackpressureStrategy.BUFFER).observeOn(AndroidSchedulers.mainThread())
                .map(new Function<JSONObject, BaseResultBean<T>>() {
                    @Override
                    public BaseResultBean<T> apply(JSONObject mJSONObject) throws Exception {
                        Log.d("3-@@@@@请求回调 map 操作:"+Thread.currentThread().getName());
                        // The envelope fields error_info, error_no and dsName are copied onto a
                        // new BaseResultBean; the item list is filled from "results" only.
                        BaseJsonbean baseJsonbean = JsonParseUtil.parseJsonToObject(mJSONObject, BaseJsonbean.class);
                        baseJsonbean.setResultStr(mJSONObject.toString());
                        BaseResultBean<T> baseResultBean=new BaseResultBean<>();
                        baseResultBean.setError_info(baseJsonbean.getError_info());
                        baseResultBean.setError_no(baseJsonbean.getError_no());
                        baseResultBean.setDsName(baseJsonbean.getDsName());
                        try {
                            // If "results" is absent the bean's results stay unset. Any exception
                            // while parsing the list is caught, so the bean is still returned
                            // without results instead of failing the stream.
                            JSONArray jsonArray=mJSONObject.optJSONArray("results");
                            if (jsonArray != null) {
                                List<T> mT= JsonParseUtil.paseJsonToList(jsonArray.toString(),rxJSONObjecsClazz);
                                baseResultBean.setResults(mT);
                            }
                        }catch (Exception e){
                        }
                        return baseResultBean;
                    }
                });
    }


    /**
     * 数据返回完成之后的处理
     *
     * @param requestBean   请求类
     * @param e             事件发射器
     */
    private void rxJavaComplete(RequestBean requestBean, FlowableEmitter<JSONObject> e) {
        // The stream ends unless the bean is a TKRequestBean whose data came from the cache with
        // cache type DISKANDUPDATE or MEMORYANDUPDATE; in that case it stays open for a further
        // reply. For example, DataResource.CACHE with DISKANDUPDATE leaves the stream open, while
        // any other data resource completes it.
        if (requestBean instanceof TKRequestBean) {
            TKRequestBean iFinancingRequestBean = (TKRequestBean) requestBean;
            boolean isNeedClose;
            if (iFinancingRequestBean.getDataResource() != DataResource.CACHE) {
                isNeedClose = true;
            } else if (iFinancingRequestBean.getCacheType() == CacheType.DISKANDUPDATE
                    || iFinancingRequestBean.getCacheType() == CacheType.MEMORYANDUPDATE) {
                isNeedClose = false;
            } else {
                isNeedClose = true;
            }
            if (isNeedClose) {
                e.onComplete();
            }
        } else {
            // A plain RequestBean records no cache source, so its answer is the network's and
            // ends the stream.
            e.onComplete();
        }
    }

    /**
     * 任务抛出异常之后的处理
     *
     * @param requestBean   请求类
     * @param e             事件发射器
     * @param t             抛出的异常
     */
    private void rxJavaError(RequestBean requestBean, FlowableEmitter<JSONObject> e, Throwable t) {
        // Uses the same rule as rxJavaComplete. For a TKRequestBean read from the cache with an
        // update cache type, the error is dropped and the stream stays open; in every other case
        // onError is sent unless the stream was cancelled.
        if (requestBean instanceof TKRequestBean) {
            TKRequestBean iFinancingRequestBean = (TKRequestBean) requestBean;
            boolean isNeedClose;
            if (iFinancingRequestBean.getDataResource() != DataResource.CACHE) {
                isNeedClose = true;
            } else if (iFinancingRequestBean.getCacheType() == CacheType.DISKANDUPDATE
                    || iFinancingRequestBean.getCacheType() == CacheType.MEMORYANDUPDATE) {
                isNeedClose = false;
            } else {
                isNeedClose = true;
            }
            if (isNeedClose) {
                if (!e.isCancelled()) {
                    e.onError(t);
                }
            }
        } else {
            if (!e.isCancelled()) {
                e.onError(t);
            }
        }
    }

    /**
     * An empty name means there is no fallback url, so requests without their own url name fail;
     * subclasses override this to supply one.
     */
    public String getUrlName() {
        return "";
    }

    /**
     * 默认不忽略重复的请求
     */
    public boolean isIgnoreNetRepeatReq() {
        return false;
    }
}
