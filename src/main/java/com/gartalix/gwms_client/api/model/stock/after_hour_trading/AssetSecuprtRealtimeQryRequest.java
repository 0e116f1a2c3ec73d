/*
 * Holds the parameters of a realtime query, including a stock account, stock code, exchange type
 * and paging. Every field is null until its setter is called. The class adds no defaults or
 * checks, so callers decide which fields to fill.
 */
package com.gartalix.gwms_client.api.model.stock.after_hour_trading;

import com.gartalix.gwms_client.api.model.stock.option.PageRequest;

public class AssetSecuprtRealtimeQryRequest {
    private String enEntrustProp;
    private String exchangeType;
    /**
     * pageRequest holds a reference to a separate PageRequest object, so changing that object
     * after setting it also changes what this request carries.
     */
    private PageRequest pageRequest;
    private String queryType;
    private String serialNo;
    private String stockAccount;
    private String stockCode;


    public void setEnEntrustProp(String enEntrustProp) {
        this.enEntrustProp = enEntrustProp;
    }

    public String getEnEntrustProp() {
        return enEntrustProp;
    }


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

    public void setQueryType(String queryType) {
        this.queryType = queryType;
    }

    public String getQueryType() {
        return queryType;
    }

    public void setSerialNo(String serialNo) {
        this.serialNo = serialNo;
    }

    public String getSerialNo() {
        return serialNo;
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
