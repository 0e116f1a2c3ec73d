/*
 * Holds one row of the SecuLoanQuali query result: five strings, a boolean and two doubles. Each
 * sits behind a plain getter and setter that store the value unchanged, with no validation.
 */
package com.gartalix.gwms_client.api.model.stock.crdt.response;

import java.io.Serializable;

public class SecuLoanQualiQryResponse implements Serializable {

    private String stockCode;
    private String exchangeType;
    private String stockName;
    private String stockType;
    private String sloStatusName;
    /**
     * The boolean starts false, and its getter uses the is-prefix form, isExpanded.
     */
    private boolean expanded;
    /**
     * Unlike the string quantities in sibling types, enableAmount and sloRatio are primitive
     * doubles that default to 0.0, so an absent value reads as zero. The scale of sloRatio is not
     * fixed here.
     */
    private double enableAmount;
    private double sloRatio;

    public String getStockCode() {
        return stockCode;
    }

    public void setStockCode(String stockCode) {
        this.stockCode = stockCode;
    }

    public String getExchangeType() {
        return exchangeType;
    }

    public void setExchangeType(String exchangeType) {
        this.exchangeType = exchangeType;
    }

    public String getStockName() {
        return stockName;
    }

    public void setStockName(String stockName) {
        this.stockName = stockName;
    }

    public String getStockType() {
        return stockType;
    }

    public void setStockType(String stockType) {
        this.stockType = stockType;
    }

    public String getSloStatusName() {
        return sloStatusName;
    }

    public void setSloStatusName(String sloStatusName) {
        this.sloStatusName = sloStatusName;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    public double getEnableAmount() {
        return enableAmount;
    }

    public void setEnableAmount(double enableAmount) {
        this.enableAmount = enableAmount;
    }

    public double getSloRatio() {
        return sloRatio;
    }

    public void setSloRatio(double sloRatio) {
        this.sloRatio = sloRatio;
    }
}
