package com.gartalix.gwms_client.api.model.stock.crdt.request;

import java.io.Serializable;
import com.gartalix.gwms_client.api.model.stock.PageRequestBean;

public class SecuLoanDebitOrderQryRequest implements Serializable {

    private PageRequestBean pageRequest;
    private String compactType;
    private String queryMode;
    private String queryType;
    private String sortDirection;

    public PageRequestBean getPageRequest() {
        return pageRequest;
    }

    public void setPageRequest(PageRequestBean pageRequest) {
        this.pageRequest = pageRequest;
    }

    public String getCompactType() {
        return compactType;
    }

    public void setCompactType(String compactType) {
        this.compactType = compactType;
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

    public String getSortDirection() {
        return sortDirection;
    }

    public void setSortDirection(String sortDirection) {
        this.sortDirection = sortDirection;
    }
}
