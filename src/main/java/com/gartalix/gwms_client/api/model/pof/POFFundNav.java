/*
 * Holds one value record for a fund on a tradeDate: name and code, currency, nav and accumNav, an
 * mf flag with mfNav and mfYieldD7, and deltaD1. Each field has a plain getter and setter with no
 * conversion or checks.
 */
package com.gartalix.gwms_client.api.model.pof;

public class POFFundNav {
    private String fundName;
    private String fundCode;
    /**
     * tradeDate is a long and the numeric values are primitive doubles, so fields never set read
     * as 0 rather than null.
     */
    private long tradeDate;
    private String currency;
    private double nav;
    private double accumNav;
    /**
     * mf uses the boolean isMf getter; mfNav and mfYieldD7 are kept whether or not mf is true, and
     * nothing here keeps them in step.
     */
    private boolean mf;
    private double mfNav;
    private double mfYieldD7;
    private double deltaD1;

    public String getFundName() {
        return fundName;
    }

    public void setFundName(String fundName) {
        this.fundName = fundName;
    }

    public String getFundCode() {
        return fundCode;
    }

    public void setFundCode(String fundCode) {
        this.fundCode = fundCode;
    }

    public long getTradeDate() {
        return tradeDate;
    }

    public void setTradeDate(long tradeDate) {
        this.tradeDate = tradeDate;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public double getNav() {
        return nav;
    }

    public void setNav(double nav) {
        this.nav = nav;
    }

    public double getAccumNav() {
        return accumNav;
    }

    public void setAccumNav(double accumNav) {
        this.accumNav = accumNav;
    }

    public boolean isMf() {
        return mf;
    }

    public void setMf(boolean mf) {
        this.mf = mf;
    }

    public double getMfNav() {
        return mfNav;
    }

    public void setMfNav(double mfNav) {
        this.mfNav = mfNav;
    }

    public double getMfYieldD7() {
        return mfYieldD7;
    }

    public void setMfYieldD7(double mfYieldD7) {
        this.mfYieldD7 = mfYieldD7;
    }

    public double getDeltaD1() {
        return deltaD1;
    }

    public void setDeltaD1(double deltaD1) {
        this.deltaD1 = deltaD1;
    }

}
