/*
 * Holds the filter, paging and sort parameters of a query request as mutable fields, each with one
 * getter and setter pair and no checks in any setter. Two fields start with a preset text value
 * and the rest start as null. A caller that sets only the fields it needs therefore still carries
 * queryMode and assetProp unless it overwrites them. Dates are boxed Integer, so an unset date
 * stays null rather than reading as zero.
 */
package com.gartalix.gwms_client.api.model.stock.crdt.request;

import com.gartalix.gwms_client.api.model.stock.PageRequestBean;

public class CrdtHengShengTradeBean {
    private String actionIn;
    private String enEntrustStatus;
    /**
     * endDate and startDate are Integer rather than int, so null can mark a date as not given.
     * Nothing here checks that startDate is not after endDate.
     */
    private Integer endDate;
    private String entrustNo;
    private String etfFlag;
    private String exchangeType;
    private String locateEntrustNo;

    /**
     * Paging is held by reference in a separate bean and stays null until setPageRequest is
     * called.
     */
    private PageRequestBean pageRequest;

    private String queryType;
    /**
     * Preset to "0" for each new instance. setQueryMode(null) replaces the preset with null rather
     * than restoring it.
     */
    private String queryMode = "0";
    private String sortDirection;
    private Integer startDate;
    private String stockAccount;
    private String stockCode;

    /**
     * Preset to "7" for each new instance. As with queryMode, the setter overwrites it with
     * whatever is passed, including null.
     */
    private String assetProp = "7";

    /**
     * Returns the preset "0" when setQueryMode has never been called.
     */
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

    public String getAssetProp() {
        return assetProp;
    }

    public void setAssetProp(String assetProp) {
        this.assetProp = assetProp;
    }
}
