/*
 * Extends DebitOrderQryBase with realDrop amount, balance, interest and status fields, the fare
 * counterparts of the balance and interest, and a serial number, exchange type and debit type. It
 * is Serializable through the base class, so it needs no implements clause of its own. All added
 * fields are plain strings that the class stores without any link between them.
 */
package com.gartalix.gwms_client.api.model.stock.margin_financing.response;

public class FinancingDebitOrderQryResponse extends DebitOrderQryBase {
    /**
     * The fareRealDrop pair runs parallel to realDropBalance and realDropInterest, but the class
     * keeps no relation among them, so each must be set on its own.
     */
    private String fareRealDropBalance;
    private String fareRealDropInterest;
    private String realDropAmount;
    private String realDropBalance;
    private String realDropInterest;
    /**
     * Status is held as a raw string, and its accepted values are not enforced anywhere in this
     * class.
     */
    private String realDropStatus;

    /**
     * serialNo, exchangeType and debitType are declared after the realDrop fields, yet their
     * accessors come first.
     */
    private String serialNo;
    private String exchangeType;
    private String debitType;

    public String getSerialNo() {
        return serialNo;
    }

    public void setSerialNo(String serialNo) {
        this.serialNo = serialNo;
    }

    public String getExchangeType() {
        return exchangeType;
    }

    public void setExchangeType(String exchangeType) {
        this.exchangeType = exchangeType;
    }

    public String getDebitType() {
        return debitType;
    }

    public void setDebitType(String debitType) {
        this.debitType = debitType;
    }

    public String getFareRealDropBalance() {
        return fareRealDropBalance;
    }

    public void setFareRealDropBalance(String fareRealDropBalance) {
        this.fareRealDropBalance = fareRealDropBalance;
    }

    public String getFareRealDropInterest() {
        return fareRealDropInterest;
    }

    public void setFareRealDropInterest(String fareRealDropInterest) {
        this.fareRealDropInterest = fareRealDropInterest;
    }

    public String getRealDropAmount() {
        return realDropAmount;
    }

    public void setRealDropAmount(String realDropAmount) {
        this.realDropAmount = realDropAmount;
    }

    public String getRealDropBalance() {
        return realDropBalance;
    }

    public void setRealDropBalance(String realDropBalance) {
        this.realDropBalance = realDropBalance;
    }

    public String getRealDropInterest() {
        return realDropInterest;
    }

    public void setRealDropInterest(String realDropInterest) {
        this.realDropInterest = realDropInterest;
    }

    public String getRealDropStatus() {
        return realDropStatus;
    }

    public void setRealDropStatus(String realDropStatus) {
        this.realDropStatus = realDropStatus;
    }
}
