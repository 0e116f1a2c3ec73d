/*
 * Request holding a money type, an occurBalance amount, a pay type and a compactId.
 */
package com.gartalix.gwms_client.api.model.stock.crdt.request;

import java.io.Serializable;

public class CrdtCashReturnRequest implements Serializable {

    private String moneyType;
    /**
     * Unlike the text fields, the amount is a primitive double, so a value never set reads 0.0
     * rather than null, and a fraction such as 0.1 is held in binary floating point, not exactly.
     */
    private double occurBalance;
    private String payType;
    private String compactId;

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

    public String getCompactId() {
        return compactId;
    }

    public void setCompactId(String compactId) {
        this.compactId = compactId;
    }
}
