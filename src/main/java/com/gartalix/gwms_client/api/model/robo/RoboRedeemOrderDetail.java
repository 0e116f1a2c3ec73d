/*
 * Carries per-fund figures for one portfolio: portfolio and fund ids and names, tacode and taName,
 * two volume figures, a status with a separate statusValue, and the totalval, fundclass and
 * fundtype fields. Every field is a String set and read through plain accessors with no checks or
 * derived values. Numeric figures therefore arrive as text, and every field stays null until its
 * setter runs.
 */
package com.gartalix.gwms_client.api.model.robo;

/**
 * 智能金选基金可申赎份额
 * */
public class RoboRedeemOrderDetail {
    private String portfolioId;
    private String portfolioName;
    private String fundCode;
    private String fundName;
    private String tacode;
    private String taName;
    /**
     * currencyVol and enableVol are two separate volume strings and nothing here ties one to the
     * other, so a reader that compares them must parse both and handle null.
     */
    private String currencyVol;
    private String enableVol;
    private String status;
    /**
     * statusValue is set independently of status, so the two can disagree; no setter updates the
     * other.
     */
    private String statusValue;

    /**
     * totalval is only stored as given and is not computed from the volume fields; fundclass and
     * fundtype are likewise raw text.
     */
    private String totalval;
    private String fundclass;
    private String fundtype;

    public String getFundclass() {
        return fundclass;
    }

    public void setFundclass(String fundclass) {
        this.fundclass = fundclass;
    }

    public String getFundtype() {
        return fundtype;
    }

    public void setFundtype(String fundtype) {
        this.fundtype = fundtype;
    }

    public String getTotalval() {
        return totalval;
    }

    public void setTotalval(String totalval) {
        this.totalval = totalval;
    }

    public void setPortfolioId(String portfolioId) {
        this.portfolioId = portfolioId;
    }
    public String getPortfolioId() {
        return portfolioId;
    }
    public void setPortfolioName(String portfolioName) {
        this.portfolioName = portfolioName;
    }
    public String getPortfolioName() {
        return portfolioName;
    }
    public void setFundCode(String fundCode) {
        this.fundCode = fundCode;
    }
    public String getFundCode() {
        return fundCode;
    }
    public void setFundName(String fundName) {
        this.fundName = fundName;
    }
    public String getFundName() {
        return fundName;
    }
    public void setTacode(String tacode) {
        this.tacode = tacode;
    }
    public String getTacode() {
        return tacode;
    }
    public void setTaName(String taName) {
        this.taName = taName;
    }
    public String getTaName() {
        return taName;
    }
    public void setCurrencyVol(String currencyVol) {
        this.currencyVol = currencyVol;
    }
    public String getCurrencyVol() {
        return currencyVol;
    }
    public void setEnableVol(String enableVol) {
        this.enableVol = enableVol;
    }
    public String getEnableVol() {
        return enableVol;
    }
    public void setStatus(String status) {
        this.status = status;
    }
    public String getStatus() {
        return status;
    }
    public void setStatusValue(String statusValue) {
        this.statusValue = statusValue;
    }
    public String getStatusValue() {
        return statusValue;
    }

}
