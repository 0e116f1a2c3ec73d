/*
 * Carries five fields; occurBalance is a primitive double and the other four are strings.
 * occurBalance reads 0.0 until set, so an unset amount cannot be told from zero. As a double it
 * may also fail to hold a decimal amount such as 0.10 exactly.
 */
package com.gartalix.gwms_client.api.model.stock.margin_financing.request;

import java.io.Serializable;

public class CrdtCashReturnRequest implements Serializable {

    private String moneyType;
    private double occurBalance;
    private String payType;
    /**
     * initDate is kept as text, so no date format is checked here.
     */
    private String initDate;
    private String serialNo;

    public String getMoneyType() {
        return moneyType;
    }

    public void setMoneyType(String moneyType) {
        this.moneyType = moneyType;
    }

    public double getOccurBalance() {
        return occurBalance;
    }

    public void setOccurBalance(double occurBalance) {
        this.occurBalance = occurBalance;
    }

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public String getInitDate() {
        return initDate;
    }

    public void setInitDate(String initDate) {
        this.initDate = initDate;
    }

    public String getSerialNo() {
        return serialNo;
    }

    public void setSerialNo(String serialNo) {
        this.serialNo = serialNo;
    }
}
