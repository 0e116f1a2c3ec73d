/*
 * Holds global settings: two lists of type strings and a default rate for A shares. The getters
 * return the stored lists directly, and an unset list reads as null.
 */
package com.gartalix.gwms_client.api.model;

import java.util.List;

public class GlobalConfig {

    private List<String> exchangeType;
    private List<String> stockType;
    /**
     * This is a primitive double, so it reads 0.0 when not set.
     */
    private double defaultRateAShare;

    public double getDefaultRateAShare() {
        return defaultRateAShare;
    }

    public void setDefaultRateAShare(double defaultRateAShare) {
        this.defaultRateAShare = defaultRateAShare;
    }

    public List<String> getExchangeType() {
        return exchangeType;
    }

    public void setExchangeType(List<String> exchangeType) {
        this.exchangeType = exchangeType;
    }

    public List<String> getStockType() {
        return stockType;
    }

    public void setStockType(List<String> stockType) {
        this.stockType = stockType;
    }

}
