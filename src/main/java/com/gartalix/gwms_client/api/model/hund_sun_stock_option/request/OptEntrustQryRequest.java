/*
 * Holds the paging, query kind and sort direction for an order query in a mutable bean whose
 * fields start null and change only through the setters.
 */
package com.gartalix.gwms_client.api.model.hund_sun_stock_option.request;

import java.io.Serializable;
import com.gartalix.gwms_client.api.model.stock.PageRequestBean;

public class OptEntrustQryRequest implements Serializable {

    private PageRequestBean pageRequest;
    /**
     * This is a free-form string, and nothing here limits it to a set of values.
     */
    private String queryKind;
    private String sortDirection;

    public PageRequestBean getPageRequest() {
        return pageRequest;
    }

    public void setPageRequest(PageRequestBean pageRequest) {
        this.pageRequest = pageRequest;
    }

    public String getQueryKind() {
        return queryKind;
    }

    public void setQueryKind(String queryKind) {
        this.queryKind = queryKind;
    }

    public String getSortDirection() {
        return sortDirection;
    }

    public void setSortDirection(String sortDirection) {
        this.sortDirection = sortDirection;
    }
}
