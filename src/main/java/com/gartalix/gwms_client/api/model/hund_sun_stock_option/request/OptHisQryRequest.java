/*
 * Carries a start date, an end date and a page for the history queries as three independent
 * mutable fields.
 */
package com.gartalix.gwms_client.api.model.hund_sun_stock_option.request;

import com.gartalix.gwms_client.api.model.stock.PageRequestBean;

import java.io.Serializable;

/** History queries of the option account (orders, deals, exercise assignment, delivery): a date range and a page. */
public class OptHisQryRequest implements Serializable {

    /**
     * Dates are plain strings, and nothing here checks their format or that startDate is not after
     * endDate, so a reversed range passes through unchanged.
     */
    private String startDate;
    private String endDate;
    private PageRequestBean pageRequest;

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public PageRequestBean getPageRequest() {
        return pageRequest;
    }

    public void setPageRequest(PageRequestBean pageRequest) {
        this.pageRequest = pageRequest;
    }
}
