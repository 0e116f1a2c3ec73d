/*
 * Carries the inputs for a financing buy entrust as a mutable bean whose accessors only store and
 * return fields. It has no validation and no defaults beyond Java's: null for the Strings, 0 for
 * entrustAmount and 0.0 for selfBalance. EntryEntrustResponse carries the same class comment.
 */
package com.gartalix.gwms_client.api.model.stock.esop;

/**
 * 融资买入接口
 */

public class EntryEntrustRequest {
    /*资产账户*/
    private String clientId;
    /*到期日期*/
    private String dateBack;
    /*委托本金*/
    private long entrustAmount;
    /*密码类型*/
    private String passwordType;
    /*备注*/
    private String remark;
    /*自有资金*/
    private double selfBalance;
    /*收费产品*/
    private String soptCode;
    /*股东账号*/
    private String stockAccount;
    /*用户令牌*/
    private String userToken;

    public String getClientId() {
        return clientId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public String getDateBack() {
        return dateBack;
    }

    public void setDateBack(String dateBack) {
        this.dateBack = dateBack;
    }

    /**
     * Principal is a whole-number long here, unlike the double entrustAmount in the contract
     * response types, so a fractional principal cannot be carried.
     */
    public long getEntrustAmount() {
        return entrustAmount;
    }

    public void setEntrustAmount(long entrustAmount) {
        this.entrustAmount = entrustAmount;
    }

    public String getPasswordType() {
        return passwordType;
    }

    public void setPasswordType(String passwordType) {
        this.passwordType = passwordType;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public double getSelfBalance() {
        return selfBalance;
    }

    public void setSelfBalance(double selfBalance) {
        this.selfBalance = selfBalance;
    }

    public String getSoptCode() {
        return soptCode;
    }

    public void setSoptCode(String soptCode) {
        this.soptCode = soptCode;
    }

    public String getStockAccount() {
        return stockAccount;
    }

    public void setStockAccount(String stockAccount) {
        this.stockAccount = stockAccount;
    }

    /**
     * The token is held and returned exactly as given; the class defines no toString, so printing
     * the object shows only the default Object form, not the token.
     */
    public String getUserToken() {
        return userToken;
    }

    public void setUserToken(String userToken) {
        this.userToken = userToken;
    }
}
