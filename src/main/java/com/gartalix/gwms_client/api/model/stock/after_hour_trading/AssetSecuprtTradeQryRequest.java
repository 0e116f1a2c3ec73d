/*
 * Holds the parameters of a trade query, built up through setters before use. It shares
 * enEntrustProp, exchangeType, pageRequest, queryType, stockAccount and stockCode with the
 * realtime query request, has no serialNo, and adds entrustNo and queryKind. Fields are null until
 * set, and no defaults or checks are applied.
 */
package com.gartalix.gwms_client.api.model.stock.after_hour_trading;

import com.gartalix.gwms_client.api.model.stock.option.PageRequest;

public class AssetSecuprtTradeQryRequest {

    private String enEntrustProp;
    /**
     * entrustNo is a String, so order numbers keep any leading zeros, and empty or null values are
     * stored as given.
     */
    private String entrustNo;
    private String exchangeType;
    /**
     * pageRequest holds a shared reference, so later changes to that PageRequest object also show
     * up in this request.
     */
    private PageRequest pageRequest;
    private String queryKind;
    private String queryType;
    private String stockAccount;
    private String stockCode;

    public void setEnEntrustProp(String enEntrustProp) {
        this.enEntrustProp = enEntrustProp;
    }

    public String getEnEntrustProp() {
        return enEntrustProp;
    }

    public void setEntrustNo(String entrustNo) {
        this.entrustNo = entrustNo;
    }

    public String getEntrustNo() {
        return entrustNo;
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

    public void setQueryKind(String queryKind) {
        this.queryKind = queryKind;
    }

    public String getQueryKind() {
        return queryKind;
    }

    public void setQueryType(String queryType) {
        this.queryType = queryType;
    }

    public String getQueryType() {
        return queryType;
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
