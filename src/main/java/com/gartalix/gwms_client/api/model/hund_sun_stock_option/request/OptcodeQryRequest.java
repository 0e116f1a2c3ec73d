/*
 * Pairs a page request with a stockCode for the option code query, and both start null and change
 * only through their setters.
 */
package com.gartalix.gwms_client.api.model.hund_sun_stock_option.request;

import java.io.Serializable;
import com.gartalix.gwms_client.api.model.stock.PageRequestBean;

public class OptcodeQryRequest implements Serializable {

    private PageRequestBean pageRequest;
    /**
     * Nothing checks the format here, so an empty code is stored as given.
     */
    private String stockCode;

    public PageRequestBean getPageRequest() {
        return pageRequest;
    }

    public void setPageRequest(PageRequestBean pageRequest) {
        this.pageRequest = pageRequest;
    }

    public String getStockCode() {
        return stockCode;
    }

    public void setStockCode(String stockCode) {
        this.stockCode = stockCode;
    }
}
