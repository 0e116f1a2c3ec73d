/*
 * Holds the redeem values of one holding: its serial number, the fund company, the redeemable
 * share count and a pre-redeem flag. usableVol is a boxed Double and preRedeem a boxed Boolean, so
 * both are null until set, and unboxing either one without a check throws NullPointerException.
 */
package com.gartalix.gwms_client.api.model.new_public_fund;

import java.io.Serializable;

/**
 * Redeem values of one fund held (getRedeemValues), read by the new redeem step into NewPublicFundRedeemActivity (mTaserialno, mFundCompany, mUsableVol, isPreRedeem). Field names are guesses.
 */
public class SecumRedeemValuesResponse implements Serializable {

    /** TA serial number of the holding */
    private String taserialno;
    /** fund company */
    private String fundCompany;
    /** shares that may be redeemed */
    private Double usableVol;
    /** true when the redeem is booked for the next trading day */
    private Boolean preRedeem;

    public String getTaserialno() {
        return taserialno;
    }

    public void setTaserialno(String taserialno) {
        this.taserialno = taserialno;
    }

    public String getFundCompany() {
        return fundCompany;
    }

    public void setFundCompany(String fundCompany) {
        this.fundCompany = fundCompany;
    }

    /**
     * A binary double, so a fractional share count may not compare exactly with a decimal amount
     * the user enters.
     */
    public Double getUsableVol() {
        return usableVol;
    }

    public void setUsableVol(Double usableVol) {
        this.usableVol = usableVol;
    }

    public Boolean getPreRedeem() {
        return preRedeem;
    }

    public void setPreRedeem(Boolean preRedeem) {
        this.preRedeem = preRedeem;
    }
}
