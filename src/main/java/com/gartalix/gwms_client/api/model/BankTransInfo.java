/*
 * Carries the inputs of a bank transfer or a subscription/redemption: account, currency, bank
 * identifiers, two passwords, an amount and two int type codes. All of them are exposed through
 * plain getters and setters.
 */
package com.gartalix.gwms_client.api.model;

public class BankTransInfo {
    /**
     * The fields are protected, so subclasses can read and write them directly without going
     * through the setters.
     */
    protected String acctId;                //资金账号
    protected String currencyId;            //币种
    protected String bankId;                //银行ID
    protected String bankAcctId;            //银行账号
    /**
     * Both password fields start as empty strings, so their getters return "" rather than null
     * until a setter runs. Passing null to a setter still stores null.
     */
    protected String bankPassword = "";                //银行密码
    /**
     * transAmt starts at 0, and transType and tradeType default to 0 as ints. An unset instance
     * therefore cannot be told apart from one explicitly given zero.
     */
    protected double transAmt = 0 ;                  //转账金额
    protected String acctPwd ="";                    //资金密码
    protected String productId;//转账产品Id
    protected int transType;//转账种类
    protected int tradeType;//申赎种类

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public int getTransType() {
        return transType;
    }

    public void setTransType(int transType) {
        this.transType = transType;
    }

    public String getBankPassword() {
        return bankPassword;
    }

    public void setBankPassword(String bankPassword) {
        this.bankPassword = bankPassword;
    }

    public String getAcctId() {
        return acctId;
    }

    public void setAcctId(String acctId) {
        this.acctId = acctId;
    }

    public String getCurrencyId() {
        return currencyId;
    }

    public void setCurrencyId(String currencyId) {
        this.currencyId = currencyId;
    }

    public String getBankId() {
        return bankId;
    }

    public void setBankId(String bankId) {
        this.bankId = bankId;
    }

    public String getBankAcctId() {
        return bankAcctId;
    }

    public void setBankAcctId(String bankAcctId) {
        this.bankAcctId = bankAcctId;
    }

    public double getTransAmt() {
        return transAmt;
    }

    public void setTransAmt(double transAmt) {
        this.transAmt = transAmt;
    }

    public String getAcctPwd() {
        return acctPwd;
    }

    public void setAcctPwd(String acctPwd) {
        this.acctPwd = acctPwd;
    }

    public int getTradeType() {
        return tradeType;
    }

    public void setTradeType(int tradeType) {
        this.tradeType = tradeType;
    }
}
