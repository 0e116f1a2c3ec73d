/*
 * Serializable query bean that carries a PageRequestBean together with a stock code and an
 * exchange type, each stored exactly as passed to its setter.
 */
package com.gartalix.gwms_client.api.model.stock.margin_financing.request;

import java.io.Serializable;
import com.gartalix.gwms_client.api.model.stock.PageRequestBean;

public class SecuLoanDebitQryRequest implements Serializable {

    private PageRequestBean pageRequest;
    /**
     * Paired with exchangeType below, but nothing in the class requires either one to be set.
     */
    private String stockCode;
    private String exchangeType;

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

    public String getExchangeType() {
        return exchangeType;
    }

    public void setExchangeType(String exchangeType) {
        this.exchangeType = exchangeType;
    }
}
