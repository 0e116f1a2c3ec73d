/*
 * Serializable row of an entrust query result. It holds stock name, entrust time, entrust and
 * business prices and amounts, status code and status name, entrust prop, entrustBs, exchange type
 * and entrust number. Every field is a String with a plain getter and setter, so nothing is parsed
 * or checked here and any value may be null.
 */
package com.gartalix.gwms_client.api.model.stock.trade;

import java.io.Serializable;

public class StockEntrustQueryItem implements Serializable {

    private String stockName;
    private String entrustTime;
    /**
     * Prices and amounts come in two pairs, entrust and business. All four are text, so any
     * comparison between them, such as business amount against entrust amount, needs parsing first
     * and fails on null.
     */
    private String entrustPrice;
    private String businessPrice;
    private String entrustAmount;
    private String businessAmount;
    /**
     * statusName and entrustStatus are held separately; nothing here maps the status code to its
     * name, so the two can disagree if set independently.
     */
    private String statusName;
    private String entrustProp;
    private String entrustBs;
    private String entrustStatus;
    private String exchangeType;
    /**
     * entrustNo is a String, the same type StbEntrustResponse uses for its entrust number.
     */
    private String entrustNo;

    public String getStockName() {
        return stockName;
    }

    public void setStockName(String stockName) {
        this.stockName = stockName;
    }

    public String getEntrustTime() {
        return entrustTime;
    }

    public void setEntrustTime(String entrustTime) {
        this.entrustTime = entrustTime;
    }

    public String getEntrustPrice() {
        return entrustPrice;
    }

    public void setEntrustPrice(String entrustPrice) {
        this.entrustPrice = entrustPrice;
    }

    public String getBusinessPrice() {
        return businessPrice;
    }

    public void setBusinessPrice(String businessPrice) {
        this.businessPrice = businessPrice;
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

    public String getStatusName() {
        return statusName;
    }

    public void setStatusName(String statusName) {
        this.statusName = statusName;
    }

    public String getEntrustProp() {
        return entrustProp;
    }

    public void setEntrustProp(String entrustProp) {
        this.entrustProp = entrustProp;
    }

    public String getEntrustBs() {
        return entrustBs;
    }

    public void setEntrustBs(String entrustBs) {
        this.entrustBs = entrustBs;
    }

    public String getEntrustStatus() {
        return entrustStatus;
    }

    public void setEntrustStatus(String entrustStatus) {
        this.entrustStatus = entrustStatus;
    }

    public String getExchangeType() {
        return exchangeType;
    }

    public void setExchangeType(String exchangeType) {
        this.exchangeType = exchangeType;
    }

    public String getEntrustNo() {
        return entrustNo;
    }

    public void setEntrustNo(String entrustNo) {
        this.entrustNo = entrustNo;
    }
}
