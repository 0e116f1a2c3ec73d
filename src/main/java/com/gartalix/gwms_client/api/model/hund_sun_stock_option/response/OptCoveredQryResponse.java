/*
 * Lists one stock for the covered query as its code, name, enable amount and exchange type, all
 * strings set one by one.
 */
package com.gartalix.gwms_client.api.model.hund_sun_stock_option.response;

import java.io.Serializable;

public class OptCoveredQryResponse implements Serializable {

    private String stockCode;
    private String stockName;
    /**
     * enableAmount is text, so a caller comparing it with a requested amount, for example 300
     * against 1000, must parse both first, because comparing the strings would put 1000 before
     * 300.
     */
    private String enableAmount;
    private String exchangeType;

    public String getStockCode() {
        return stockCode;
    }

    public void setStockCode(String stockCode) {
        this.stockCode = stockCode;
    }

    public String getStockName() {
        return stockName;
    }

    public void setStockName(String stockName) {
        this.stockName = stockName;
    }

    public String getEnableAmount() {
        return enableAmount;
    }

    public void setEnableAmount(String enableAmount) {
        this.enableAmount = enableAmount;
    }

    public String getExchangeType() {
        return exchangeType;
    }

    public void setExchangeType(String exchangeType) {
        this.exchangeType = exchangeType;
    }
}
