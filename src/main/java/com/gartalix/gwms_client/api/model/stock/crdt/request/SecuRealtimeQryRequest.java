package com.gartalix.gwms_client.api.model.stock.crdt.request;

import java.io.Serializable;
import com.gartalix.gwms_client.api.model.stock.option.PageRequest;

public class SecuRealtimeQryRequest implements Serializable {

    private PageRequest pageRequest;
    private String queryMode;
    private String queryType;
    private String queryDirection;

    public PageRequest getPageRequest() {
        return pageRequest;
    }

    public void setPageRequest(PageRequest pageRequest) {
        this.pageRequest = pageRequest;
    }

    public String getQueryMode() {
        return queryMode;
    }

    public void setQueryMode(String queryMode) {
        this.queryMode = queryMode;
    }

    public String getQueryType() {
        return queryType;
    }

    public void setQueryType(String queryType) {
        this.queryType = queryType;
    }

    public String getQueryDirection() {
        return queryDirection;
    }

    public void setQueryDirection(String queryDirection) {
        this.queryDirection = queryDirection;
    }
}
