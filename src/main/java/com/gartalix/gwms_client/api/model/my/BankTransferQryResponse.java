/*
 * Records one bank transfer in ten text fields with get/set pairs: amount, status, bank name and
 * number, money name, entrust number, transfer name, date, time and a bank error message. Every
 * value stays text, so summing amounts, sorting by time or checking status all require the caller
 * to parse or compare strings.
 */
package com.gartalix.gwms_client.api.model.my;

import java.io.Serializable;

public class BankTransferQryResponse implements Serializable {

    /**
     * occurBalance is text, so arithmetic on it needs parsing and must allow for null or empty
     * values.
     */
    private String occurBalance;
    private String bktransStatus;
    private String bankName;
    private String bankNo;
    private String moneyName;
    private String entrustNo;
    private String transName;
    private String initDate;
    private String entrustTime;
    /**
     * bankErrorInfo is independent of bktransStatus; nothing here ties a message to any status
     * value.
     */
    private String bankErrorInfo;

    public String getOccurBalance() {
        return occurBalance;
    }

    public void setOccurBalance(String occurBalance) {
        this.occurBalance = occurBalance;
    }

    public String getBktransStatus() {
        return bktransStatus;
    }

    public void setBktransStatus(String bktransStatus) {
        this.bktransStatus = bktransStatus;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getBankNo() {
        return bankNo;
    }

    public void setBankNo(String bankNo) {
        this.bankNo = bankNo;
    }

    public String getMoneyName() {
        return moneyName;
    }

    public void setMoneyName(String moneyName) {
        this.moneyName = moneyName;
    }

    public String getEntrustNo() {
        return entrustNo;
    }

    public void setEntrustNo(String entrustNo) {
        this.entrustNo = entrustNo;
    }

    public String getTransName() {
        return transName;
    }

    public void setTransName(String transName) {
        this.transName = transName;
    }

    public String getInitDate() {
        return initDate;
    }

    public void setInitDate(String initDate) {
        this.initDate = initDate;
    }

    public String getEntrustTime() {
        return entrustTime;
    }

    public void setEntrustTime(String entrustTime) {
        this.entrustTime = entrustTime;
    }

    public String getBankErrorInfo() {
        return bankErrorInfo;
    }

    public void setBankErrorInfo(String bankErrorInfo) {
        this.bankErrorInfo = bankErrorInfo;
    }
}
