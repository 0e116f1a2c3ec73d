/*
 * Holds one confirmed transaction: confirmed amount and volume, commission, appsheetSerialNo,
 * occurTime, business name, and fund name and code. Every field is a String, so no arithmetic or
 * date handling happens here.
 */
package com.gartalix.gwms_client.api.model;

import java.io.Serializable;

public class RespondReviewModel implements Serializable {

    /**
     * confirmedAmount, confirmedVol and commission are text; a caller computing with them must
     * parse them and cope with null when a value was never set.
     */
    private String confirmedAmount;
    private String confirmedVol;
    private String commission;
    private String appsheetSerialNo;
    /**
     * Kept as a String, so its format is whatever was set, and sorting by it is lexical rather
     * than chronological unless that format makes the two agree.
     */
    private String occurTime;
    private String businessName;
    private String fundName;
    private String fundCode;

    public String getConfirmedAmount() {
        return confirmedAmount;
    }

    public void setConfirmedAmount(String confirmedAmount) {
        this.confirmedAmount = confirmedAmount;
    }

    public String getConfirmedVol() {
        return confirmedVol;
    }

    public void setConfirmedVol(String confirmedVol) {
        this.confirmedVol = confirmedVol;
    }

    public String getCommission() {
        return commission;
    }

    public void setCommission(String commission) {
        this.commission = commission;
    }

    public String getAppsheetSerialNo() {
        return appsheetSerialNo;
    }

    public void setAppsheetSerialNo(String appsheetSerialNo) {
        this.appsheetSerialNo = appsheetSerialNo;
    }

    public String getOccurTime() {
        return occurTime;
    }

    public void setOccurTime(String occurTime) {
        this.occurTime = occurTime;
    }

    public String getBusinessName() {
        return businessName;
    }

    public void setBusinessName(String businessName) {
        this.businessName = businessName;
    }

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
}
