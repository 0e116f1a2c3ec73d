/*
 * Holds one row of an assure stock query as seven strings, each behind a plain getter and setter.
 * The name, code, amounts, enableSell and market value are all stored exactly as set, with no
 * parsing.
 */
package com.gartalix.gwms_client.api.model.stock.esop;

import java.io.Serializable;

public class AssureStockQueryResponse implements Serializable {

    private String stockName;
    private String stockCode;
    /**
     * The three amount fields and marketValue are strings. A blank or non-numeric value is stored
     * as given and fails only where it is parsed.
     */
    private String enableAmount;
    private String preImpawnAmount;
    private String enableDrawAmount;
    /**
     * enableSell is a string rather than a boolean or a number, so its meaning rests entirely on
     * the exact text set.
     */
    private String enableSell;
    private String marketValue;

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

    public String getEnableAmount() {
        return enableAmount;
    }

    public void setEnableAmount(String enableAmount) {
        this.enableAmount = enableAmount;
    }

    public String getPreImpawnAmount() {
        return preImpawnAmount;
    }

    public void setPreImpawnAmount(String preImpawnAmount) {
        this.preImpawnAmount = preImpawnAmount;
    }

    public String getEnableDrawAmount() {
        return enableDrawAmount;
    }

    public void setEnableDrawAmount(String enableDrawAmount) {
        this.enableDrawAmount = enableDrawAmount;
    }

    public String getEnableSell() {
        return enableSell;
    }

    public void setEnableSell(String enableSell) {
        this.enableSell = enableSell;
    }

    public String getMarketValue() {
        return marketValue;
    }

    public void setMarketValue(String marketValue) {
        this.marketValue = marketValue;
    }
}
