/*
 * Describes one stock plan: its planId and planName, the listed stock's code, name and exchange
 * type, the grant price and currency, total and released quantities, and a list of HoldList
 * entries. Every field is stored and returned unchanged by its accessors. No quantity is derived
 * from the hold list or checked against totalQty.
 */
package com.gartalix.gwms_client.api.model.stock.option;

import java.util.List;

public class StockPlan {
    private String currency;
    private String exchangeType;
    private double grantPrice;
    private String helpUrl;
    /**
     * The setter keeps the caller's list and the getter hands back the same reference, so adding
     * to the returned list changes this plan. The field is null, not empty, until set, so check
     * for null before iterating.
     */
    private List<HoldList> holdList;
    private long planId;
    private String planName;
    /**
     * Kept as a String while totalQty and totalReleasedQty are doubles, so it must be parsed
     * before comparing it with them. A non-numeric value makes Double.parseDouble throw
     * NumberFormatException.
     */
    private String rstockAmount;
    private String stockCode;
    private String stockName;
    private double totalQty;
    private double totalReleasedQty;

    public String getRstockAmount() {
        return rstockAmount;
    }

    public void setRstockAmount(String rstockAmount) {
        this.rstockAmount = rstockAmount;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getHelpUrl() {
        return helpUrl;
    }

    public void setHelpUrl(String helpUrl) {
        this.helpUrl = helpUrl;
    }

    public List<HoldList> getHoldList() {
        return holdList;
    }

    public void setHoldList(List<HoldList> holdList) {
        this.holdList = holdList;
    }

    public String getPlanName() {
        return planName;
    }

    public void setPlanName(String planName) {
        this.planName = planName;
    }

    public double getGrantPrice() {
        return grantPrice;
    }

    public void setGrantPrice(double grantPrice) {
        this.grantPrice = grantPrice;
    }

    public void setPlanId(long planId) {
        this.planId = planId;
    }

    public long getPlanId() {
        return planId;
    }

    public void setTotalQty(double totalQty) {
        this.totalQty = totalQty;
    }

    public double getTotalQty() {
        return totalQty;
    }

    public void setTotalReleasedQty(double totalReleasedQty) {
        this.totalReleasedQty = totalReleasedQty;
    }

    public double getTotalReleasedQty() {
        return totalReleasedQty;
    }

    public void setStockName(String stockName) {
        this.stockName = stockName;
    }

    public String getStockName() {
        return stockName;
    }

    public void setStockCode(String stockCode) {
        this.stockCode = stockCode;
    }

    public String getStockCode() {
        return stockCode;
    }

    public void setExchangeType(String exchangeType) {
        this.exchangeType = exchangeType;
    }

    public String getExchangeType() {
        return exchangeType;
    }
}
