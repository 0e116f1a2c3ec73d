// Stand-in for the framework's analytics SDK: the network error event it collects.
package com.jalvirex.analytics.entity;

public class NetWorkErrorInfo {
    private String funcNo;
    private String requestUrl;
    private long beginTime;
    private long endTime;
    private String errorNo;
    private String errorInfo;
    private String errorState;
    private String timeServer;

    public void setFuncNo(String funcNo) {
        this.funcNo = funcNo;
    }

    public void setRequestUrl(String requestUrl) {
        this.requestUrl = requestUrl;
    }

    public void setBeginTime(long beginTime) {
        this.beginTime = beginTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setErrorNo(String errorNo) {
        this.errorNo = errorNo;
    }

    public void setErrorInfo(String errorInfo) {
        this.errorInfo = errorInfo;
    }

    public void setErrorState(String errorState) {
        this.errorState = errorState;
    }

    public void setTimeServer(String timeServer) {
        this.timeServer = timeServer;
    }
}
