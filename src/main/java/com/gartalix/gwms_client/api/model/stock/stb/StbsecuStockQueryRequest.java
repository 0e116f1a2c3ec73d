/*
 * Request combining paging with two String filters, queryMode and exchangeType. Unlike the other
 * request types in this package, it pages with PageRequestBean from the stock package rather than
 * option.PageRequest, so the two paging types are not interchangeable here.
 */
package com.gartalix.gwms_client.api.model.stock.stb;

import java.io.Serializable;
import com.gartalix.gwms_client.api.model.stock.PageRequestBean;

public class StbsecuStockQueryRequest implements Serializable {

    private PageRequestBean pageRequest;
    private String queryMode;
    private String exchangeType;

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

    public String getExchangeType() {
        return exchangeType;
    }

    public void setExchangeType(String exchangeType) {
        this.exchangeType = exchangeType;
    }
}
