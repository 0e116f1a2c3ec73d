/*
 * Adds a method and a retry count to RequestBean. HttpService reads both only when the bean is of
 * this type; otherwise it posts with no retries.
 */
package com.android.thinkive.framework.network.http;

import com.android.thinkive.framework.network.RequestBean;

/**
 * An HTTP request of the framework.
 */
public class HttpRequestBean extends RequestBean {
    private RequestMethod requestMethod = RequestMethod.POST;
    /**
     * Passed to Volley as the retry count, so 0 means a single attempt.
     */
    private int reTryCount;

    public RequestMethod getRequestMethod() {
        return requestMethod;
    }

    public void setRequestMethod(RequestMethod requestMethod) {
        this.requestMethod = requestMethod;
    }

    public int getReTryCount() {
        return reTryCount;
    }

    public void setReTryCount(int reTryCount) {
        this.reTryCount = reTryCount;
    }
}
