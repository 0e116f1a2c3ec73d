/*
 * Serializable response bean for one entrust row: entrust number, exchange type, stock name and
 * code, status and gh names, entrusted and business amounts, a time and an init date. All ten
 * fields are strings, so numbers and dates arrive as text that the caller must parse. The class
 * does no conversion or checking of its own.
 */
package com.gartalix.gwms_client.api.model.stock.margin_financing.response;

import java.io.Serializable;

public class CrdtEntransEntrustQryResponse implements Serializable {
    /**
     * Declared apart from the other fields, and their accessors sit at the end of the class rather
     * than first.
     */
    private String entrustNo;
    private String exchangeType;


    private String stockName;
    private String stockCode;
    private String statusName;
    private String ghName;
    /**
     * entrustAmount and businessAmount are both strings. Comparing "100" with "40" as text puts
     * "100" first, so a numeric check such as whether businessAmount has reached entrustAmount
     * must parse both values before comparing.
     */
    private String entrustAmount;
    private String businessAmount;
    private String currTime;
    private String initDate;

    public String getStockName() {
        return stockName;
    }

    public void setStockName(String stockName) {
        this.stockName = stockName;
    }

    public String getStockCode() {
        return stockCode;
    }

    public void setStockCode(String stockCode) {
        this.stockCode = stockCode;
    }

    public String getStatusName() {
        return statusName;
    }

    public void setStatusName(String statusName) {
        this.statusName = statusName;
    }

    public String getGhName() {
        return ghName;
    }

    public void setGhName(String ghName) {
        this.ghName = ghName;
    }

    public String getEntrustAmount() {
        return entrustAmount;
    }

    public void setEntrustAmount(String entrustAmount) {
        this.entrustAmount = entrustAmount;
    }

    public String getBusinessAmount() {
        return businessAmount;
    }

    public void setBusinessAmount(String businessAmount) {
        this.businessAmount = businessAmount;
    }

    public String getCurrTime() {
        return currTime;
    }

    public void setCurrTime(String currTime) {
        this.currTime = currTime;
    }

    public String getInitDate() {
        return initDate;
    }

    public void setInitDate(String initDate) {
        this.initDate = initDate;
    }

    public String getEntrustNo() {
        return entrustNo;
    }

    public void setEntrustNo(String entrustNo) {
        this.entrustNo = entrustNo;
    }

    public String getExchangeType() {
        return exchangeType;
    }

    public void setExchangeType(String exchangeType) {
        this.exchangeType = exchangeType;
    }
}
