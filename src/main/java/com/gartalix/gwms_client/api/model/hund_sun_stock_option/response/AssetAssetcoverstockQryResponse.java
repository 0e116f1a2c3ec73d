/*
 * A mutable serializable row of one stock code and three amounts. Unlike the other beans in this
 * package, the amounts are boxed Doubles rather than strings.
 */
package com.gartalix.gwms_client.api.model.hund_sun_stock_option.response;

import java.io.Serializable;

/**
 * A covered-stock shortfall row (function 338029): the stock and its locked, short and estimated amounts.
 */
public class AssetAssetcoverstockQryResponse implements Serializable {

    private String stockCode;
    /**
     * Boxed Double, so an absent amount stays null, and unboxing it in arithmetic throws
     * NullPointerException; check for null before comparing or summing.
     */
    private Double coveredLockAmount;
    private Double coveredShortAmount;
    /**
     * Double is binary floating point, so a value such as 0.1 is not held exactly, and sums of
     * many amounts can drift.
     */
    private Double coveredPreshortAmount;

    public String getStockCode() {
        return stockCode;
    }

    public void setStockCode(String stockCode) {
        this.stockCode = stockCode;
    }

    public Double getCoveredLockAmount() {
        return coveredLockAmount;
    }

    public void setCoveredLockAmount(Double coveredLockAmount) {
        this.coveredLockAmount = coveredLockAmount;
    }

    public Double getCoveredShortAmount() {
        return coveredShortAmount;
    }

    public void setCoveredShortAmount(Double coveredShortAmount) {
        this.coveredShortAmount = coveredShortAmount;
    }

    public Double getCoveredPreshortAmount() {
        return coveredPreshortAmount;
    }

    public void setCoveredPreshortAmount(Double coveredPreshortAmount) {
        this.coveredPreshortAmount = coveredPreshortAmount;
    }
}
