/*
 * Bundles the filters for one query: a begin and end date, stock account, stock code, exchange
 * type, entrustProp and a PageRequest for paging, each held as set with no validation. Dates are
 * plain Strings, so neither their format nor the order of beginDate and endDate is checked here.
 */
package com.gartalix.gwms_client.api.model.stock.after_hour_trading;

import com.gartalix.gwms_client.api.model.stock.option.PageRequest;

public class HisSecuprtTradeQryRequest {
    private String beginDate;
    private String endDate;
    private String entrustProp;
    private String exchangeType;
    private PageRequest pageRequest;
    private String stockAccount;
    private String stockCode;

    public String getEntrustProp() {
        return entrustProp;
    }

    public void setEntrustProp(String entrustProp) {
        this.entrustProp = entrustProp;
    }

    public HisSecuprtTradeQryRequest() {
    }

    public void setBeginDate(String beginDate) {
        this.beginDate = beginDate;
    }

    public String getBeginDate() {
        return beginDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setExchangeType(String exchangeType) {
        this.exchangeType = exchangeType;
    }

    public String getExchangeType() {
        return exchangeType;
    }

    /**
     * Keeps the given reference rather than a copy, so later changes to that PageRequest are seen
     * through this request; null is accepted.
     */
    public void setPageRequest(PageRequest pageRequest) {
        this.pageRequest = pageRequest;
    }

    public PageRequest getPageRequest() {
        return pageRequest;
    }

    public void setStockAccount(String stockAccount) {
        this.stockAccount = stockAccount;
    }

    public String getStockAccount() {
        return stockAccount;
    }

    public void setStockCode(String stockCode) {
        this.stockCode = stockCode;
    }

    public String getStockCode() {
        return stockCode;
    }
}
