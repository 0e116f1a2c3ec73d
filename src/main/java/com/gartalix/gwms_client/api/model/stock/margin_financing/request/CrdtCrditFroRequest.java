/*
 * Carries five fields, with occurAmount as a double and the rest as strings, each with a plain
 * getter and setter.
 */
package com.gartalix.gwms_client.api.model.stock.margin_financing.request;

import java.io.Serializable;

public class CrdtCrditFroRequest implements Serializable {

    private String exchangeType;
    /**
     * Reads 0.0 until set. Casting it to a whole count truncates, so 2.9 becomes 2; round it first
     * where a whole number is needed.
     */
    private double occurAmount;
    private String stockAccount;
    private String stockCode;
    /**
     * validDate is text, so nothing here checks its format or range.
     */
    private String validDate;

    public String getExchangeType() {
        return exchangeType;
    }

    public void setExchangeType(String exchangeType) {
        this.exchangeType = exchangeType;
    }

    public double getOccurAmount() {
        return occurAmount;
    }

    public void setOccurAmount(double occurAmount) {
        this.occurAmount = occurAmount;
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

    public String getValidDate() {
        return validDate;
    }

    public void setValidDate(String validDate) {
        this.validDate = validDate;
    }
}
