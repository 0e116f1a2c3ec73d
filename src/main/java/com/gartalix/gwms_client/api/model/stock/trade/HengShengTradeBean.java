/*
 * Holds the parameters of a paged trade query: a PageRequestBean for paging, account and stock
 * filters, entrust number fields, status and exchange filters, and an integer date range. Every
 * field is reached only through a matching getter and setter pair. No method checks or links
 * values, so the caller must set consistent combinations itself. Two fields start with preset
 * strings and all others start as null until set.
 */
package com.gartalix.gwms_client.api.model.stock.trade;

import com.gartalix.gwms_client.api.model.stock.PageRequestBean;

public class HengShengTradeBean {
    /**
     * Paging settings live in a separate object that stays null unless setPageRequest is called,
     * since nothing here creates one.
     */
    private PageRequestBean pageRequest;
    private String entrustNo;
    private String locateEntrustNo;
    private String stockAccount;
    private String stockCode;
    private String actionIn;
    private String enEntrustStatus;
    /**
     * Starts as "1" rather than null, so a query built without calling setQueryDirection still
     * carries this value.
     */
    private String queryDirection = "1";
    private String queryType;
    /**
     * Starts as "0", and besides queryDirection it is the only field with a preset value.
     */
    private String queryMode = "0";
    /**
     * Boxed Integer so an unset date stays null instead of becoming 0; no check keeps startDate at
     * or below endDate.
     */
    private Integer startDate;
    private Integer endDate;
    private String exchangeType;
    private String etfFlag;
    private String sortDirection;

    public String getQueryMode() {
        return queryMode;
    }

    public void setQueryMode(String queryMode) {
        this.queryMode = queryMode;
    }

    public String getActionIn() {
        return actionIn;
    }

    public void setActionIn(String actionIn) {
        this.actionIn = actionIn;
    }

    public String getEnEntrustStatus() {
        return enEntrustStatus;
    }

    public void setEnEntrustStatus(String enEntrustStatus) {
        this.enEntrustStatus = enEntrustStatus;
    }

    public String getEtfFlag() {
        return etfFlag;
    }

    public void setEtfFlag(String etfFlag) {
        this.etfFlag = etfFlag;
    }

    public String getLocateEntrustNo() {
        return locateEntrustNo;
    }

    public void setLocateEntrustNo(String locateEntrustNo) {
        this.locateEntrustNo = locateEntrustNo;
    }

    public String getSortDirection() {
        return sortDirection;
    }

    public void setSortDirection(String sortDirection) {
        this.sortDirection = sortDirection;
    }

    public Integer getEndDate() {
        return endDate;
    }

    public void setEndDate(Integer endDate) {
        this.endDate = endDate;
    }

    public String getQueryType() {
        return queryType;
    }

    public void setQueryType(String queryType) {
        this.queryType = queryType;
    }

    public Integer getStartDate() {
        return startDate;
    }

    public void setStartDate(Integer startDate) {
        this.startDate = startDate;
    }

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

    public String getQueryDirection() {
        return queryDirection;
    }

    public void setQueryDirection(String queryDirection) {
        this.queryDirection = queryDirection;
    }

    public String getStockAccount() {
        return stockAccount;
    }

    public void setStockAccount(String stockAccount) {
        this.stockAccount = stockAccount;
    }

    public String getStockCode() {
        return stockCode;
    }

    public void setStockCode(String stockCode) {
        this.stockCode = stockCode;
    }

    public String getEntrustNo() {
        return entrustNo;
    }

    public void setEntrustNo(String entrustNo) {
        this.entrustNo = entrustNo;
    }
}
