/*
 * Holds the outcome of one bank transfer: bank identity, serial number, account, currency, amount,
 * entrust time, a send flag, bank error text, product id, business type and entrust status. Each
 * field has a plain getter and setter with no checks.
 */
package com.gartalix.gwms_client.api.model;

public class BankTransResult {
    private String bankNo;                //银行编号
    private String bankName;             //银行名称
    private String serialNum;            //流水号
    private String accountId;            //资金账号
    private String currencyId;            //币种
    /**
     * The amount is a double, so it reads 0.0 when never set. sendFlag is an int and defaults to 0
     * the same way.
     */
    private double transAmt;             //转账金额
    /**
     * entrustTime keeps exactly the text passed to its setter; this class does no parsing or
     * formatting.
     */
    private String entrustTime;            //委托时间
    private int sendFlag;               //发送标志
    /**
     * bankErrorInfo stays null unless a setter fills it, so callers need a null check before
     * showing it.
     */
    private String bankErrorInfo;       //银行错误信息
    /**
     * productId carries no label, and like the other fields it is only copied in and out.
     */
    private String productId;
    private String businessType;  //类型转取现操作
    /**
     * businessType and entrustName are free-text Strings, and the class holds no mapping from
     * codes to readable names.
     */
    private String entrustName;  //委托状态

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getBankNo() {
        return bankNo;
    }

    public void setBankNo(String bankNo) {
        this.bankNo = bankNo;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getCurrencyId() {
        return currencyId;
    }

    public void setCurrencyId(String currencyId) {
        this.currencyId = currencyId;
    }

    public double getTransAmt() {
        return transAmt;
    }

    public void setTransAmt(double transAmt) {
        this.transAmt = transAmt;
    }

    public String getEntrustTime() {
        return entrustTime;
    }

    public void setEntrustTime(String entrustTime) {
        this.entrustTime = entrustTime;
    }

    public int getSendFlag() {
        return sendFlag;
    }

    public void setSendFlag(int sendFlag) {
        this.sendFlag = sendFlag;
    }

    public String getBankErrorInfo() {
        return bankErrorInfo;
    }

    public void setBankErrorInfo(String bankErrorInfo) {
        this.bankErrorInfo = bankErrorInfo;
    }

    public String getSerialNum() {
        return serialNum;
    }

    public void setSerialNum(String serialNum) {
        this.serialNum = serialNum;
    }

    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public String getBusinessType() {
        return businessType;
    }

    public void setBusinessType(String businessType) {
        this.businessType = businessType;
    }

    public String getEntrustName() {
        return entrustName;
    }

    public void setEntrustName(String entrustName) {
        this.entrustName = entrustName;
    }
}
