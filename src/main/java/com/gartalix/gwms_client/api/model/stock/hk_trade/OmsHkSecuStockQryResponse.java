/*
 * Holds one holding row as seven string fields with plain getters and setters, all null until set.
 * It repeats several field names of SecuStockQryBase but does not extend it, so code written
 * against that base cannot accept this type. Amounts and market value are text and are left
 * unparsed.
 */
package com.gartalix.gwms_client.api.model.stock.hk_trade;

import java.io.Serializable;

public class OmsHkSecuStockQryResponse implements Serializable {

    private String enableAmount;
    /**
     * stockCodeDisplay is a separate string from stockCode; setting one leaves the other
     * unchanged, so both must be filled wherever both are read.
     */
    private String stockCodeDisplay;
    private String stockName;
    private String exchangeType;
    private String stockCode;
    private String currentAmount;
    private String marketValue;

    public String getEnableAmount() {
        return enableAmount;
    }

    public void setEnableAmount(String enableAmount) {
        this.enableAmount = enableAmount;
    }

    public String getStockCodeDisplay() {
        return stockCodeDisplay;
    }

    public void setStockCodeDisplay(String stockCodeDisplay) {
        this.stockCodeDisplay = stockCodeDisplay;
    }

    public String getStockName() {
        return stockName;
    }

    public void setStockName(String stockName) {
        this.stockName = stockName;
    }

    public String getExchangeType() {
        return exchangeType;
    }

    public void setExchangeType(String exchangeType) {
        this.exchangeType = exchangeType;
    }

    public String getStockCode() {
        return stockCode;
    }

    public void setStockCode(String stockCode) {
        this.stockCode = stockCode;
    }

    public String getCurrentAmount() {
        return currentAmount;
    }

    public void setCurrentAmount(String currentAmount) {
        this.currentAmount = currentAmount;
    }

    public String getMarketValue() {
        return marketValue;
    }

    public void setMarketValue(String marketValue) {
        this.marketValue = marketValue;
    }
}
