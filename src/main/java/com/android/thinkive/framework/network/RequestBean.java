/*
 * Holds what NetWorkService and HttpService need to route and send one request, plus flags for
 * caching and for repeated requests. The sequence number is fixed when the object is built.
 * ConnectManager keys its pending requests and its timers by that number, and the cancelled set in
 * NetWorkService uses it as well.
 */
package com.android.thinkive.framework.network;

import com.android.thinkive.framework.util.FlowNoGenerater;

import java.util.HashMap;

/**
 * One request of the framework: where it goes (url name or address), how, with which header and
 * parameters. Each request gets its own sequence number.
 */
public class RequestBean {
    /**
     * Taken when the object is built, not when it is sent, so a bean that is sent a second time
     * keeps the same number.
     */
    private final int sequence = FlowNoGenerater.getInstance().generaterFlowNo();
    private String urlName;
    private String urlAddress;
    /**
     * Defaults to HTTP, so a SocketRequestBean must be set to SOCKET, or NetWorkService hands it
     * to HttpService.
     */
    private ProtocolType protocolType = ProtocolType.HTTP;
    private HashMap<String, String> header;
    private HashMap<String, String> param;
    /**
     * Set by NetWorkService.request. ConnectManager calls this listener on a timeout, on a send
     * failure and when the connection closes.
     */
    private ResponseListener listener;
    private long startTime;
    private CacheType cacheType = CacheType.NONE;
    private long cacheTimeout;
    private boolean ignoreNetRepeatReq;

    public int getSequence() {
        return sequence;
    }

    public String getUrlName() {
        return urlName;
    }

    public void setUrlName(String urlName) {
        this.urlName = urlName;
    }

    public String getUrlAddress() {
        return urlAddress;
    }

    public void setUrlAddress(String urlAddress) {
        this.urlAddress = urlAddress;
    }

    public ProtocolType getProtocolType() {
        return protocolType;
    }

    public void setProtocolType(ProtocolType protocolType) {
        this.protocolType = protocolType;
    }

    public HashMap<String, String> getHeader() {
        return header;
    }

    public void setHeader(HashMap<String, String> header) {
        this.header = header;
    }

    public HashMap<String, String> getParam() {
        return param;
    }

    public void setParam(HashMap<String, String> param) {
        this.param = param;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public CacheType getCacheType() {
        return cacheType;
    }

    public void setCacheType(CacheType cacheType) {
        this.cacheType = cacheType;
    }

    /** Requests to the same place with the same parameters share a cache entry. */
    public String getCacheKey() {
        // Example: url name "quote" and parameters {id=1} give "quote?{id=1}"; a request with no
        // parameters gets a key ending in "?null". The url address is used only when there is no
        // url name.
        return (urlName != null ? urlName : urlAddress) + "?" + param;
    }

    /** How long (millis) a cached answer stays valid. */
    public long getCacheTimeout() {
        return cacheTimeout;
    }

    public boolean shouldCache() {
        // A null cache type counts as no caching, the same as NONE.
        return cacheType != null && cacheType != CacheType.NONE;
    }

    /** Whether a repeat of this request while it runs is dropped. */
    public boolean isIgnoreNetRepeatReq() {
        return ignoreNetRepeatReq;
    }

    public void setIgnoreNetRepeatReq(boolean ignoreNetRepeatReq) {
        this.ignoreNetRepeatReq = ignoreNetRepeatReq;
    }

    public ResponseListener getListener() {
        return listener;
    }

    public void setListener(ResponseListener listener) {
        this.listener = listener;
    }
}
