/*
 * Holds the parameters of a return request as a serializable bean: exchange type, ghType, an
 * occurrence amount, stock account and stock code. Each field is set and read only through its own
 * getter and setter, and none is checked.
 */
package com.gartalix.gwms_client.api.model.stock.margin_financing.request;

import java.io.Serializable;

public class CrdtSecuReturnRequest implements Serializable {

    private String exchangeType;
    private String ghType;
    /**
     * Primitive long, so an unset request reports 0 rather than null, and a missing amount cannot
     * be told apart from zero.
     */
    private long occurAmount;
    private String stockAccount;
    private String stockCode;

    public String getExchangeType() {
        return exchangeType;
    }

    public void setExchangeType(String exchangeType) {
        this.exchangeType = exchangeType;
    }

    public String getGhType() {
        return ghType;
    }

    public void setGhType(String ghType) {
        this.ghType = ghType;
    }

    public long getOccurAmount() {
        return occurAmount;
    }

    public void setOccurAmount(long occurAmount) {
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
}
