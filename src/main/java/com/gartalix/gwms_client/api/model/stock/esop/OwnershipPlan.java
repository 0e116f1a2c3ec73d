/*
 * Describes one ownership plan with a Long id, text fields for name, type value, stock code and
 * market, nine quantity and value strings, and a nullable Boolean tradable, each behind a plain
 * getter and setter. OwnershipPlanEntities wraps one of these alongside its own tradable flag and
 * a list of OwnershipPlanEntity records.
 */
package com.gartalix.gwms_client.api.model.stock.esop;

import java.io.Serializable;

public class OwnershipPlan implements Serializable {

    /**
     * planId is a boxed Long, so it can be null, and unboxing a null into a long throws
     * NullPointerException.
     */
    private Long planId;
    private String planName;
    private String planTypeValue;
    private String stockCode;
    /**
     * market and stockCode are strings held as given, and nothing pairs or validates them.
     */
    private String market;
    /**
     * The quantity fields from here on are strings stored as given, and none is computed from
     * another. No check ties givenQuantity, releaseQuantity, avaliableQuantity, frozenQuantity,
     * soldQuantity, cancleQuantity and dividendQuantity together.
     */
    private String givenQuantity;
    private String marketValue;
    private String avaliableQuantity;
    private String releaseQuantity;
    private String frozenQuantity;
    private String soldQuantity;
    /**
     * Like the quantities, payment is a string, so any sum needs parsing first.
     */
    private String payment;
    private String cancleQuantity;
    private String dividendQuantity;
    /**
     * tradable is a Boolean with three states: true, false, and null when unset. Testing a null
     * value in an if condition throws NullPointerException on unboxing.
     */
    private Boolean tradable;

    public Long getPlanId() {
        return planId;
    }

    public void setPlanId(Long planId) {
        this.planId = planId;
    }

    public String getPlanName() {
        return planName;
    }

    public void setPlanName(String planName) {
        this.planName = planName;
    }

    public String getPlanTypeValue() {
        return planTypeValue;
    }

    public void setPlanTypeValue(String planTypeValue) {
        this.planTypeValue = planTypeValue;
    }

    public String getStockCode() {
        return stockCode;
    }

    public void setStockCode(String stockCode) {
        this.stockCode = stockCode;
    }

    public String getMarket() {
        return market;
    }

    public void setMarket(String market) {
        this.market = market;
    }

    public String getGivenQuantity() {
        return givenQuantity;
    }

    public void setGivenQuantity(String givenQuantity) {
        this.givenQuantity = givenQuantity;
    }

    public String getMarketValue() {
        return marketValue;
    }

    public void setMarketValue(String marketValue) {
        this.marketValue = marketValue;
    }

    public String getAvaliableQuantity() {
        return avaliableQuantity;
    }

    public void setAvaliableQuantity(String avaliableQuantity) {
        this.avaliableQuantity = avaliableQuantity;
    }

    public String getReleaseQuantity() {
        return releaseQuantity;
    }

    public void setReleaseQuantity(String releaseQuantity) {
        this.releaseQuantity = releaseQuantity;
    }

    public String getFrozenQuantity() {
        return frozenQuantity;
    }

    public void setFrozenQuantity(String frozenQuantity) {
        this.frozenQuantity = frozenQuantity;
    }

    public String getSoldQuantity() {
        return soldQuantity;
    }

    public void setSoldQuantity(String soldQuantity) {
        this.soldQuantity = soldQuantity;
    }

    public String getPayment() {
        return payment;
    }

    public void setPayment(String payment) {
        this.payment = payment;
    }

    public String getCancleQuantity() {
        return cancleQuantity;
    }

    public void setCancleQuantity(String cancleQuantity) {
        this.cancleQuantity = cancleQuantity;
    }

    public String getDividendQuantity() {
        return dividendQuantity;
    }

    public void setDividendQuantity(String dividendQuantity) {
        this.dividendQuantity = dividendQuantity;
    }

    public Boolean getTradable() {
        return tradable;
    }

    public void setTradable(Boolean tradable) {
        this.tradable = tradable;
    }
}
