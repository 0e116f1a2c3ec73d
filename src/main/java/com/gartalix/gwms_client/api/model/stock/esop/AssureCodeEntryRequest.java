/*
 * A request bean holding an amount, a stock code and entrustBs, each set and read unchanged with
 * no validation.
 */
package com.gartalix.gwms_client.api.model.stock.esop;

import java.io.Serializable;

public class AssureCodeEntryRequest implements Serializable {

    /**
     * entrustAmount is a primitive double, so an unset amount reads as 0.0 rather than null.
     */
    private double entrustAmount;
    private String stockCode;
    private String entrustBs;

    public double getEntrustAmount() {
        return entrustAmount;
    }

    public void setEntrustAmount(double entrustAmount) {
        this.entrustAmount = entrustAmount;
    }

    public String getStockCode() {
        return stockCode;
    }

    public void setStockCode(String stockCode) {
        this.stockCode = stockCode;
    }

    public String getEntrustBs() {
        return entrustBs;
    }

    public void setEntrustBs(String entrustBs) {
        this.entrustBs = entrustBs;
    }
}
