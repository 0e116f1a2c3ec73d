/*
 * Carries one record of a securities-loan debt order query by adding sixteen double-valued fields
 * to DebitOrderQryBase. Each field is exposed by a plain getter and setter that store and return
 * the value unchanged. No field is computed from another here, and nothing checks that related
 * values agree.
 */
package com.gartalix.gwms_client.api.model.stock.crdt.response;

public class SecuLoanDebitOrderQryResponse extends DebitOrderQryBase {
    /**
     * Primitive doubles default to 0.0, so an unset value cannot be told apart from a real zero
     * and there is no null for a missing value.
     */
    private double entrustPrice;
    private double entrustAmount;
    /**
     * Balances held as double are subject to binary rounding: 0.1 + 0.2 evaluates to
     * 0.30000000000000004, so round before display or before an equality check.
     */
    private double businessBalance;
    private double businessAmount;
    /**
     * crdtRatio is stored as given. Nothing here fixes whether it is a fraction or a percentage,
     * and nothing checks its range.
     */
    private double crdtRatio;
    private double businessFare;
    /**
     * The four realCompact fields and compactInterest below are independent values, and none is
     * computed from the others or from the repaid fields.
     */
    private double realCompactBalance;
    private double realCompactAmount;
    private double realCompactFare;
    private double realCompactInterest;
    /**
     * Nothing links these repaid values to the realCompact values, because each setter writes only
     * its own field.
     */
    private double repaidInterest;
    private double repaidAmount;
    private double repaidBalance;
    private double compactInterest;
    private double usedBailBalance;
    /**
     * Like crdtRatio, yearRate has no fixed scale here, so a caller turning it into a rate must
     * know its unit from elsewhere.
     */
    private double yearRate;

    public double getEntrustPrice() {
        return entrustPrice;
    }

    public void setEntrustPrice(double entrustPrice) {
        this.entrustPrice = entrustPrice;
    }

    public double getEntrustAmount() {
        return entrustAmount;
    }

    public void setEntrustAmount(double entrustAmount) {
        this.entrustAmount = entrustAmount;
    }

    public double getBusinessBalance() {
        return businessBalance;
    }

    public void setBusinessBalance(double businessBalance) {
        this.businessBalance = businessBalance;
    }

    public double getBusinessAmount() {
        return businessAmount;
    }

    public void setBusinessAmount(double businessAmount) {
        this.businessAmount = businessAmount;
    }

    public double getCrdtRatio() {
        return crdtRatio;
    }

    public void setCrdtRatio(double crdtRatio) {
        this.crdtRatio = crdtRatio;
    }

    public double getBusinessFare() {
        return businessFare;
    }

    public void setBusinessFare(double businessFare) {
        this.businessFare = businessFare;
    }

    public double getRealCompactBalance() {
        return realCompactBalance;
    }

    public void setRealCompactBalance(double realCompactBalance) {
        this.realCompactBalance = realCompactBalance;
    }

    public double getRealCompactAmount() {
        return realCompactAmount;
    }

    public void setRealCompactAmount(double realCompactAmount) {
        this.realCompactAmount = realCompactAmount;
    }

    public double getRealCompactFare() {
        return realCompactFare;
    }

    public void setRealCompactFare(double realCompactFare) {
        this.realCompactFare = realCompactFare;
    }

    public double getRealCompactInterest() {
        return realCompactInterest;
    }

    public void setRealCompactInterest(double realCompactInterest) {
        this.realCompactInterest = realCompactInterest;
    }

    public double getRepaidInterest() {
        return repaidInterest;
    }

    public void setRepaidInterest(double repaidInterest) {
        this.repaidInterest = repaidInterest;
    }

    public double getRepaidAmount() {
        return repaidAmount;
    }

    public void setRepaidAmount(double repaidAmount) {
        this.repaidAmount = repaidAmount;
    }

    public double getRepaidBalance() {
        return repaidBalance;
    }

    public void setRepaidBalance(double repaidBalance) {
        this.repaidBalance = repaidBalance;
    }

    public double getCompactInterest() {
        return compactInterest;
    }

    public void setCompactInterest(double compactInterest) {
        this.compactInterest = compactInterest;
    }

    public double getUsedBailBalance() {
        return usedBailBalance;
    }

    public void setUsedBailBalance(double usedBailBalance) {
        this.usedBailBalance = usedBailBalance;
    }

    public double getYearRate() {
        return yearRate;
    }

    public void setYearRate(double yearRate) {
        this.yearRate = yearRate;
    }
}
