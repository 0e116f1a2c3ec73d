/*
 * Describes one repurchase entrust row from a query reply. Every field, including balances, rates,
 * date and time, is a String. Callers parse whatever they compute with, and a field the reply
 * omits stays null. SecuQrpWithdrawRequest has a field of the same name as entrustNo, so a caller
 * can copy a row's value across when building that request.
 */
package com.gartalix.gwms_client.api.model.stock.repurchase;

import java.io.Serializable;

public class SecuQrpEntrustQryResponse implements Serializable {

    private String stockName;
    private String stockCode;
    private String typeName;
    private String entrustBs;
    /**
     * Text, not a number, so adding two rows needs both parsed first: "100.50" and "20" give
     * 120.5.
     */
    private String entrustBalance;
    private String stockAccount;
    private String propName;
    /**
     * One of two separate rate strings. The class keeps them as given and never compares or
     * converts them.
     */
    private String expireYearRate;
    private String preendYearRate;
    /**
     * A raw status value that the class maps to no label, so any display text is the caller's
     * work.
     */
    private String entrustStatus;
    private String entrustNo;
    /**
     * Date and time come in separate fields, so a full timestamp needs the caller to join currDate
     * and currTime.
     */
    private String currDate;
    private String currTime;
    private String entrustType;

    public String getStockName() {
        return stockName;
    }

    public void setStockName(String stockName) {
        this.stockName = stockName;
    }

    public String getStockCode() {
        return stockCode;
    }

    public void setStockCode(String stockCode) {
        this.stockCode = stockCode;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getEntrustBs() {
        return entrustBs;
    }

    public void setEntrustBs(String entrustBs) {
        this.entrustBs = entrustBs;
    }

    public String getEntrustBalance() {
        return entrustBalance;
    }

    public void setEntrustBalance(String entrustBalance) {
        this.entrustBalance = entrustBalance;
    }

    public String getStockAccount() {
        return stockAccount;
    }

    public void setStockAccount(String stockAccount) {
        this.stockAccount = stockAccount;
    }

    public String getPropName() {
        return propName;
    }

    public void setPropName(String propName) {
        this.propName = propName;
    }

    public String getExpireYearRate() {
        return expireYearRate;
    }

    public void setExpireYearRate(String expireYearRate) {
        this.expireYearRate = expireYearRate;
    }

    public String getPreendYearRate() {
        return preendYearRate;
    }

    public void setPreendYearRate(String preendYearRate) {
        this.preendYearRate = preendYearRate;
    }

    public String getEntrustStatus() {
        return entrustStatus;
    }

    public void setEntrustStatus(String entrustStatus) {
        this.entrustStatus = entrustStatus;
    }

    public String getEntrustNo() {
        return entrustNo;
    }

    public void setEntrustNo(String entrustNo) {
        this.entrustNo = entrustNo;
    }

    public String getCurrDate() {
        return currDate;
    }

    public void setCurrDate(String currDate) {
        this.currDate = currDate;
    }

    public String getCurrTime() {
        return currTime;
    }

    public void setCurrTime(String currTime) {
        this.currTime = currTime;
    }

    public String getEntrustType() {
        return entrustType;
    }

    public void setEntrustType(String entrustType) {
        this.entrustType = entrustType;
    }
}
