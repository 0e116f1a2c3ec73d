/*
 * Holds nine string fields shared by holding rows, each with a plain getter and setter.
 * SecuHkstockQryResponse extends it and adds its own fields, so every accessor here also works on
 * that subclass. Values start null and are kept as text, so no parsing, rounding or range check
 * happens in this class.
 */
package com.gartalix.gwms_client.api.model.stock.hk_connect;

import java.io.Serializable;

public class SecuStockQryBase implements Serializable {

    private String stockName;
    private String stockCode;
    /**
     * Market value, amounts and prices are strings, so compare them as numbers only after parsing;
     * comparing the text puts "9" after "10", because '9' sorts after '1'.
     */
    private String marketValue;
    private String currentAmount;
    private String enableAmount;
    private String costPrice;
    private String lastPrice;
    /**
     * stockAccount and exchangeType are separate strings; nothing here checks that one matches the
     * other.
     */
    private String stockAccount;
    private String exchangeType;

    public String getStockName() {
        return stockName;
    }

    public void setStockName(String stockName) {
        this.stockName = stockName;
    }

    public String getMarketValue() {
        return marketValue;
    }

    public void setMarketValue(String marketValue) {
        this.marketValue = marketValue;
    }

    public String getCurrentAmount() {
        return currentAmount;
    }

    public void setCurrentAmount(String currentAmount) {
        this.currentAmount = currentAmount;
    }

    public String getEnableAmount() {
        return enableAmount;
    }

    public void setEnableAmount(String enableAmount) {
        this.enableAmount = enableAmount;
    }

    public String getCostPrice() {
        return costPrice;
    }

    public void setCostPrice(String costPrice) {
        this.costPrice = costPrice;
    }

    public String getLastPrice() {
        return lastPrice;
    }

    public void setLastPrice(String lastPrice) {
        this.lastPrice = lastPrice;
    }

    public String getStockAccount() {
        return stockAccount;
    }

    public void setStockAccount(String stockAccount) {
        this.stockAccount = stockAccount;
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
}
