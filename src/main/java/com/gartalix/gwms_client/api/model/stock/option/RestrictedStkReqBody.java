/*
 * Groups an exchange type, a stock code and a PageRequest into one mutable request object whose
 * setters store values unchecked. Any field left unset stays null, so callers must set the ones
 * the receiving side needs.
 */
package com.gartalix.gwms_client.api.model.stock.option;

public class RestrictedStkReqBody {
    private String exchangeType;
    private PageRequest pageRequest;
    private String stockCode;

    public void setExchangeType(String exchangeType) {
        this.exchangeType = exchangeType;
    }

    public String getExchangeType() {
        return exchangeType;
    }

    public void setPageRequest(PageRequest pageRequest) {
        this.pageRequest = pageRequest;
    }

    public PageRequest getPageRequest() {
        return pageRequest;
    }

    public void setStockCode(String stockCode) {
        this.stockCode = stockCode;
    }

    public String getStockCode() {
        return stockCode;
    }
}
