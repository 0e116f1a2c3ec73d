/*
 * Holds one row of redemption figures as strings only: status, fund name, fundclass, code,
 * fundtype, enableVol, totalval, currencyVol and tacode. No getter formats or converts, so each
 * value comes back exactly as set.
 */
package com.gartalix.gwms_client.api.model;

import java.io.Serializable;

public class RedemptionTableDisplayModel implements Serializable {

    private String status;
    private String fundName;
    private String fundclass;
    private String fundCode;
    private String fundtype;
    /**
     * enableVol, totalval and currencyVol are Strings, so any sum or comparison must parse them
     * first; for example, Double.parseDouble on "100.50" gives 100.5. Callers must also handle
     * null or non-numeric text.
     */
    private String enableVol;
    private String totalval;
    private String currencyVol;
    /**
     * Used as stored; nothing here derives it from fundCode or the other fields.
     */
    private String tacode;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getFundName() {
        return fundName;
    }

    public void setFundName(String fundName) {
        this.fundName = fundName;
    }

    public String getFundclass() {
        return fundclass;
    }

    public void setFundclass(String fundclass) {
        this.fundclass = fundclass;
    }

    public String getFundCode() {
        return fundCode;
    }

    public void setFundCode(String fundCode) {
        this.fundCode = fundCode;
    }

    public String getFundtype() {
        return fundtype;
    }

    public void setFundtype(String fundtype) {
        this.fundtype = fundtype;
    }

    public String getEnableVol() {
        return enableVol;
    }

    public void setEnableVol(String enableVol) {
        this.enableVol = enableVol;
    }

    public String getTotalval() {
        return totalval;
    }

    public void setTotalval(String totalval) {
        this.totalval = totalval;
    }

    public String getCurrencyVol() {
        return currencyVol;
    }

    public void setCurrencyVol(String currencyVol) {
        this.currencyVol = currencyVol;
    }

    public String getTacode() {
        return tacode;
    }

    public void setTacode(String tacode) {
        this.tacode = tacode;
    }
}
