package com.gartalix.gwms_client.api.model.stock.margin_financing.request;

import java.io.Serializable;
import com.gartalix.gwms_client.api.model.stock.PageRequestBean;

public class SecuStockQryRequest implements Serializable {

    private PageRequestBean pageRequest;
    private String queryMode;
    private String queryDirection;

    public PageRequestBean getPageRequest() {
        return pageRequest;
    }

    public void setPageRequest(PageRequestBean pageRequest) {
        this.pageRequest = pageRequest;
    }

    public String getQueryMode() {
        return queryMode;
    }

    public void setQueryMode(String queryMode) {
        this.queryMode = queryMode;
    }

    public String getQueryDirection() {
        return queryDirection;
    }

    public void setQueryDirection(String queryDirection) {
        this.queryDirection = queryDirection;
    }
}
