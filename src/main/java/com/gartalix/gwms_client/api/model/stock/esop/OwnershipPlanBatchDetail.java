/*
 * Holds one batch detail row as ten strings: stepNo, releaseDate, and eight quantity and value
 * names also found on OwnershipPlanBase, each with a plain getter and setter. It shares no base
 * class with OwnershipPlanBase, so a field added there does not appear here.
 */
package com.gartalix.gwms_client.api.model.stock.esop;

import java.io.Serializable;

/**
 * It has no field linking it to OwnershipPlanSub and holds no batchId or planId of its own.
 */
public class OwnershipPlanBatchDetail implements Serializable {

    /**
     * stepNo is a string, so sorting rows by it orders them lexically, with "10" before "2".
     */
    private String stepNo;
    /**
     * releaseDate is kept as an unparsed string with no format check.
     */
    private String releaseDate;
    /**
     * The quantity and value strings stay null until set and are never parsed here.
     */
    private String givenQuantity;
    private String payment;
    private String releaseQuantity;
    private String dividendQuantity;
    private String avaliableQuantity;
    private String frozenQuantity;
    private String soldQuantity;
    private String marketValue;

    public String getStepNo() {
        return stepNo;
    }

    public void setStepNo(String stepNo) {
        this.stepNo = stepNo;
    }

    public String getReleaseDate() {
        return releaseDate;
    }

    public void setReleaseDate(String releaseDate) {
        this.releaseDate = releaseDate;
    }

    public String getGivenQuantity() {
        return givenQuantity;
    }

    public void setGivenQuantity(String givenQuantity) {
        this.givenQuantity = givenQuantity;
    }

    public String getPayment() {
        return payment;
    }

    public void setPayment(String payment) {
        this.payment = payment;
    }

    public String getReleaseQuantity() {
        return releaseQuantity;
    }

    public void setReleaseQuantity(String releaseQuantity) {
        this.releaseQuantity = releaseQuantity;
    }

    public String getDividendQuantity() {
        return dividendQuantity;
    }

    public void setDividendQuantity(String dividendQuantity) {
        this.dividendQuantity = dividendQuantity;
    }

    public String getAvaliableQuantity() {
        return avaliableQuantity;
    }

    public void setAvaliableQuantity(String avaliableQuantity) {
        this.avaliableQuantity = avaliableQuantity;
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

    public String getMarketValue() {
        return marketValue;
    }

    public void setMarketValue(String marketValue) {
        this.marketValue = marketValue;
    }
}
