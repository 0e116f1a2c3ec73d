/*
 * Financing debit order row: everything in DebitOrderQryBase plus sixteen String figures. They
 * cover the entrusted and business side, the real compact state, what has been repaid, interest,
 * used bail and yearRate. Values are stored as received and never derived from one another, so,
 * for example, realCompactBalance is not recomputed from repaidBalance.
 */
package com.gartalix.gwms_client.api.model.stock.crdt.response;

/**
 * None of these field names exists in DebitOrderQryBase, so nothing is hidden. The inherited
 * totalDebit stays a double, while every figure declared here is a String.
 */
public class FinancingDebitOrderQryResponse extends DebitOrderQryBase {
    /**
     * entrustPrice and entrustAmount sit beside businessAmount and businessBalance as four
     * independent Strings. Nothing checks that they agree.
     */
    private String entrustPrice;
    private String entrustAmount;
    private String businessBalance;
    private String businessAmount;
    /**
     * crdtRatio, like yearRate, is text with no scale or unit recorded here, so parsing it and
     * reading it correctly are left to the caller.
     */
    private String crdtRatio;
    private String businessFare;
    /**
     * These realCompact fields repeat names from DebitQryBase, which this class does not extend,
     * so they are separate copies with their own accessors.
     */
    private String realCompactBalance;
    private String realCompactAmount;
    private String realCompactFare;
    private String realCompactInterest;
    /**
     * As far as this class goes, compactInterest, realCompactInterest and repaidInterest are three
     * unrelated Strings, and likewise the repaid figures.
     */
    private String repaidInterest;
    private String repaidAmount;
    private String repaidBalance;
    private String compactInterest;
    private String usedBailBalance;
    private String yearRate;

    public String getEntrustPrice() {
        return entrustPrice;
    }

    public void setEntrustPrice(String entrustPrice) {
        this.entrustPrice = entrustPrice;
    }

    public String getEntrustAmount() {
        return entrustAmount;
    }

    public void setEntrustAmount(String entrustAmount) {
        this.entrustAmount = entrustAmount;
    }

    public String getBusinessBalance() {
        return businessBalance;
    }

    public void setBusinessBalance(String businessBalance) {
        this.businessBalance = businessBalance;
    }

    public String getBusinessAmount() {
        return businessAmount;
    }

    public void setBusinessAmount(String businessAmount) {
        this.businessAmount = businessAmount;
    }

    public String getCrdtRatio() {
        return crdtRatio;
    }

    public void setCrdtRatio(String crdtRatio) {
        this.crdtRatio = crdtRatio;
    }

    public String getBusinessFare() {
        return businessFare;
    }

    public void setBusinessFare(String businessFare) {
        this.businessFare = businessFare;
    }

    public String getRealCompactBalance() {
        return realCompactBalance;
    }

    public void setRealCompactBalance(String realCompactBalance) {
        this.realCompactBalance = realCompactBalance;
    }

    public String getRealCompactAmount() {
        return realCompactAmount;
    }

    public void setRealCompactAmount(String realCompactAmount) {
        this.realCompactAmount = realCompactAmount;
    }

    public String getRealCompactFare() {
        return realCompactFare;
    }

    public void setRealCompactFare(String realCompactFare) {
        this.realCompactFare = realCompactFare;
    }

    public String getRealCompactInterest() {
        return realCompactInterest;
    }

    public void setRealCompactInterest(String realCompactInterest) {
        this.realCompactInterest = realCompactInterest;
    }

    public String getRepaidInterest() {
        return repaidInterest;
    }

    public void setRepaidInterest(String repaidInterest) {
        this.repaidInterest = repaidInterest;
    }

    public String getRepaidAmount() {
        return repaidAmount;
    }

    public void setRepaidAmount(String repaidAmount) {
        this.repaidAmount = repaidAmount;
    }

    public String getRepaidBalance() {
        return repaidBalance;
    }

    public void setRepaidBalance(String repaidBalance) {
        this.repaidBalance = repaidBalance;
    }

    public String getCompactInterest() {
        return compactInterest;
    }

    public void setCompactInterest(String compactInterest) {
        this.compactInterest = compactInterest;
    }

    public String getUsedBailBalance() {
        return usedBailBalance;
    }

    public void setUsedBailBalance(String usedBailBalance) {
        this.usedBailBalance = usedBailBalance;
    }

    public String getYearRate() {
        return yearRate;
    }

    public void setYearRate(String yearRate) {
        this.yearRate = yearRate;
    }
}
