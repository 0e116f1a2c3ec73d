/*
 * Holds one row of a credit order query as plain bean properties: sixteen strings and one boolean,
 * each read and written through a matching getter and setter with no checks or conversion.
 * Amounts, prices, dates and times all stay as strings exactly as set, so any arithmetic or
 * ordering needs parsing by the caller.
 */
package com.gartalix.gwms_client.api.model.stock.crdt.response;

import java.io.Serializable;

/**
 * Java serialization applies because the class implements Serializable. With no explicit
 * serialVersionUID, the runtime derives one from the class shape, so adding or removing a field
 * changes it.
 */
public class SecuEntrustQryResponse implements Serializable {

    /**
     * Every String field starts as null until its setter is called.
     */
    private String stockName;
    private String stockCode;
    private String entrustStatusName;
    private String tradeName;
    /**
     * Quantities and the two prices below are kept as strings. A blank or non-numeric value is
     * stored as given and fails only where a caller parses it.
     */
    private String entrustAmount;
    private String businessAmount;
    /**
     * Time and date are separate strings, with no combined value and no format check.
     */
    private String entrustTime;
    private String entrustDate;
    private String entrustStatus;
    private String entrustNo;
    private String exchangeType;
    private String businessPrice;
    private String entrustPrice;
    private String entrustProp;
    private String stockAccount;
    /**
     * This is the only primitive field. It starts as false rather than null, and its getter uses
     * the boolean is-prefix form, isExpandFlag.
     */
    private boolean expandFlag;
    /**
     * entrustBs is held exactly as set, and no accepted values are checked here.
     */
    private String entrustBs;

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

    public String getEntrustStatusName() {
        return entrustStatusName;
    }

    public void setEntrustStatusName(String entrustStatusName) {
        this.entrustStatusName = entrustStatusName;
    }

    public String getTradeName() {
        return tradeName;
    }

    public void setTradeName(String tradeName) {
        this.tradeName = tradeName;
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

    public String getEntrustTime() {
        return entrustTime;
    }

    public void setEntrustTime(String entrustTime) {
        this.entrustTime = entrustTime;
    }

    public String getEntrustDate() {
        return entrustDate;
    }

    public void setEntrustDate(String entrustDate) {
        this.entrustDate = entrustDate;
    }

    public String getEntrustStatus() {
        return entrustStatus;
    }

    public void setEntrustStatus(String entrustStatus) {
        this.entrustStatus = entrustStatus;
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

    public String getBusinessPrice() {
        return businessPrice;
    }

    public void setBusinessPrice(String businessPrice) {
        this.businessPrice = businessPrice;
    }

    public String getEntrustPrice() {
        return entrustPrice;
    }

    public void setEntrustPrice(String entrustPrice) {
        this.entrustPrice = entrustPrice;
    }

    public String getEntrustProp() {
        return entrustProp;
    }

    public void setEntrustProp(String entrustProp) {
        this.entrustProp = entrustProp;
    }

    public String getStockAccount() {
        return stockAccount;
    }

    public void setStockAccount(String stockAccount) {
        this.stockAccount = stockAccount;
    }

    public boolean isExpandFlag() {
        return expandFlag;
    }

    public void setExpandFlag(boolean expandFlag) {
        this.expandFlag = expandFlag;
    }

    public String getEntrustBs() {
        return entrustBs;
    }

    public void setEntrustBs(String entrustBs) {
        this.entrustBs = entrustBs;
    }
}
