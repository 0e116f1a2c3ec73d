/*
 * Query parameters for looking up stock codes, made of an exchange type, a stock code and a nested
 * PageRequestBean for paging.
 */
package com.gartalix.gwms_client.api.model.stock;

import java.io.Serializable;

public class StkCodeQryRequestRequest implements Serializable {

    private String exchangeType;
    /**
     * Paging is held as a sub-object rather than as flat fields, and it stays null unless
     * setPageRequest is called.
     */
    private PageRequestBean pageRequest;
    private String stockCode;

    public String getExchangeType() {
        return exchangeType;
    }

    public void setExchangeType(String exchangeType) {
        this.exchangeType = exchangeType;
    }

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
