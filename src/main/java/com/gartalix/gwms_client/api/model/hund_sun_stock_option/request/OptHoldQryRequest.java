/*
 * Wraps only a page request for the holdings query, and the page stays null until setPageRequest
 * is called.
 */
package com.gartalix.gwms_client.api.model.hund_sun_stock_option.request;

import java.io.Serializable;
import com.gartalix.gwms_client.api.model.stock.PageRequestBean;

public class OptHoldQryRequest implements Serializable {

    private PageRequestBean pageRequest;

    public PageRequestBean getPageRequest() {
        return pageRequest;
    }

    public void setPageRequest(PageRequestBean pageRequest) {
        this.pageRequest = pageRequest;
    }
}
