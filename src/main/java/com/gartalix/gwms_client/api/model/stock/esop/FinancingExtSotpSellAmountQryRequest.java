/*
 * Collects the String inputs for a sellable-amount query on an extended product, naming the
 * market, the security, the accounts and the caller's token. Each setter stores its argument as
 * given and each getter returns it, so every field is null until set and none is checked here.
 */
package com.gartalix.gwms_client.api.model.stock.esop;

/**
 * 扩展卖出产品可卖查询
 */

public class FinancingExtSotpSellAmountQryRequest {
    /*交易市场*/
    private String exchangeType;
    /*密码类型*/
    private String passwordType;
    /*股票代码*/
    private String stockCode;
    /*股东账号*/
    private String stockAccount;
    /*客户代码*/
    private String clientId;
    /*用户令牌*/
    private String userToken;

    public String getExchangeType() {
        return exchangeType;
    }

    public void setExchangeType(String exchangeType) {
        this.exchangeType = exchangeType;
    }

    public String getPasswordType() {
        return passwordType;
    }

    public void setPasswordType(String passwordType) {
        this.passwordType = passwordType;
    }

    public String getStockCode() {
        return stockCode;
    }

    public void setStockCode(String stockCode) {
        this.stockCode = stockCode;
    }

    public String getStockAccount() {
        return stockAccount;
    }

    public void setStockAccount(String stockAccount) {
        this.stockAccount = stockAccount;
    }

    public String getClientId() {
        return clientId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    /**
     * The token passes through untouched; with no toString override, printing this object shows
     * the default Object form and not the token.
     */
    public String getUserToken() {
        return userToken;
    }

    public void setUserToken(String userToken) {
        this.userToken = userToken;
    }
}
