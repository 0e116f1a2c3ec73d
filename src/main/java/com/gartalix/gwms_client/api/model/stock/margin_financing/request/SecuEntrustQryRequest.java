/*
 * Serializable query bean that combines an actionIn string, a PageRequestBean and a sortDirection
 * string, each with a plain getter and setter.
 */
package com.gartalix.gwms_client.api.model.stock.margin_financing.request;

import java.io.Serializable;
import com.gartalix.gwms_client.api.model.stock.PageRequestBean;

public class SecuEntrustQryRequest implements Serializable {

    private String actionIn;
    private PageRequestBean pageRequest;
    /**
     * Kept as a raw string, so any allowed values are decided by whoever reads the request, not
     * checked here.
     */
    private String sortDirection;

    public String getActionIn() {
        return actionIn;
    }

    public void setActionIn(String actionIn) {
        this.actionIn = actionIn;
    }

    public PageRequestBean getPageRequest() {
        return pageRequest;
    }

    public void setPageRequest(PageRequestBean pageRequest) {
        this.pageRequest = pageRequest;
    }

    public String getSortDirection() {
        return sortDirection;
    }

    public void setSortDirection(String sortDirection) {
        this.sortDirection = sortDirection;
    }
}
