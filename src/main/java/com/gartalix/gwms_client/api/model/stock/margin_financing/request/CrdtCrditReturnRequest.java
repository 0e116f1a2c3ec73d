/*
 * Carries eleven fields, each with a plain getter and setter. Several come in pairs, such as
 * stockAccount and stockAccountDf or seatNo and seatNoDf. Nothing ties the members of a pair
 * together, so each must be set on its own. branchNoDf is an Integer that can stay null, while
 * occurAmount is a primitive double that reads 0.0 until set.
 */
package com.gartalix.gwms_client.api.model.stock.margin_financing.request;

import java.io.Serializable;

public class CrdtCrditReturnRequest implements Serializable {

    /**
     * A boxed Integer: unboxing it into an int while it is still null throws NullPointerException.
     */
    private Integer branchNoDf;
    private String clientIdDf;
    private String exchangeType;
    private String fundAccountDf;
    private String ghType;
    /**
     * The only primitive field here, so it is the only one with a non-null default; an unset
     * request still reports an amount of 0.0.
     */
    private double occurAmount;
    private String seatNoDf;
    private String stockAccount;
    private String stockAccountDf;
    private String stockCode;
    /**
     * seatNo is declared last, after the Df fields, and is independent of seatNoDf.
     */
    private String seatNo;

    public Integer getBranchNoDf() {
        return branchNoDf;
    }

    public void setBranchNoDf(Integer branchNoDf) {
        this.branchNoDf = branchNoDf;
    }

    public String getClientIdDf() {
        return clientIdDf;
    }

    public void setClientIdDf(String clientIdDf) {
        this.clientIdDf = clientIdDf;
    }

    public String getExchangeType() {
        return exchangeType;
    }

    public void setExchangeType(String exchangeType) {
        this.exchangeType = exchangeType;
    }

    public String getFundAccountDf() {
        return fundAccountDf;
    }

    public void setFundAccountDf(String fundAccountDf) {
        this.fundAccountDf = fundAccountDf;
    }

    public String getGhType() {
        return ghType;
    }

    public void setGhType(String ghType) {
        this.ghType = ghType;
    }

    public double getOccurAmount() {
        return occurAmount;
    }

    public void setOccurAmount(double occurAmount) {
        this.occurAmount = occurAmount;
    }

    public String getSeatNoDf() {
        return seatNoDf;
    }

    public void setSeatNoDf(String seatNoDf) {
        this.seatNoDf = seatNoDf;
    }

    public String getStockAccount() {
        return stockAccount;
    }

    public void setStockAccount(String stockAccount) {
        this.stockAccount = stockAccount;
    }

    public String getStockAccountDf() {
        return stockAccountDf;
    }

    public void setStockAccountDf(String stockAccountDf) {
        this.stockAccountDf = stockAccountDf;
    }

    public String getStockCode() {
        return stockCode;
    }

    public void setStockCode(String stockCode) {
        this.stockCode = stockCode;
    }

    public String getSeatNo() {
        return seatNo;
    }

    public void setSeatNo(String seatNo) {
        this.seatNo = seatNo;
    }
}
