/*
 * Holds a page request and a sort direction for the real-time query, each set on its own and null
 * until assigned.
 */
package com.gartalix.gwms_client.api.model.hund_sun_stock_option.request;

import java.io.Serializable;
import com.gartalix.gwms_client.api.model.stock.PageRequestBean;

public class OptRealtimeQryRequest implements Serializable {

    private PageRequestBean pageRequest;
    /**
     * Any string is accepted, and no allowed set of directions is checked here.
     */
    private String sortDirection;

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
