package com.jalvirex.android.rxandmvplib.rxnetwork;

import com.android.thinkive.framework.network.RequestBean;
import com.jalvirex.android.rxandmvplib.jsonbean.BaseResultBean;

import io.reactivex.Flowable;

import org.json.JSONObject;

/**
 * description：网络请求处理接口
 */
public interface INetWorkFactory {
    /**
     * 根据请求返回一个RxJava
     *
     * @param requestBean   请求类
     * @param clazz  要同步成的类型
     */
    <T> Flowable<T> request(RequestBean requestBean, Class<T> clazz);
    <T> Flowable<BaseResultBean<T>> requestBaseResult(RequestBean requestBean, final Class<T> clazz);
    /**
     * 直接返回解析成Jsonob的
     *
     * @param requestBean   请求类
     */
    Flowable<JSONObject> requestJsonObject(RequestBean requestBean);
}
