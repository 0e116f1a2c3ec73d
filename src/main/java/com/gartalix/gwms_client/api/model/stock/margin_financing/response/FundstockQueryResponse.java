/*
 * Mutable serializable holder for one record with stock code and name, price, amounts, balances,
 * account, remark and money type: eleven strings and one boolean, each with a plain getter and
 * setter and no checks, so whatever a caller or deserializer stores is returned unchanged.
 */
package com.gartalix.gwms_client.api.model.stock.margin_financing.response;

import java.io.Serializable;

/**
 * Because no serialVersionUID is declared, Java derives one from the class shape; adding, removing
 * or retyping a field changes it and breaks reading objects serialized before the change.
 */
public class FundstockQueryResponse implements Serializable {

    private String businessDate;
    private String stockCode;
    private String stockName;
    /**
     * Price, amount and balance fields are strings, so no rounding or number parsing happens here;
     * callers that compute with them must parse them and handle null or non-numeric text
     * themselves.
     */
    private String businessPrice;
    private String occurAmount;
    private String businessName;
    private String occurBalance;
    private String postBalance;
    private String stockAccount;
    private String remark;
    /**
     * Primitive boolean, so it is false on a fresh object and can never be null, unlike the string
     * fields, which start as null.
     */
    private boolean expandFlag;
    private String moneyType;

    public String getBusinessDate() {
        return businessDate;
    }

    public void setBusinessDate(String businessDate) {
        this.businessDate = businessDate;
    }

    public String getStockCode() {
        return stockCode;
    }

    public void setStockCode(String stockCode) {
        this.stockCode = stockCode;
    }

    public String getStockName() {
        return stockName;
    }

    public void setStockName(String stockName) {
        this.stockName = stockName;
    }

    public String getBusinessPrice() {
        return businessPrice;
    }

    public void setBusinessPrice(String businessPrice) {
        this.businessPrice = businessPrice;
    }

    public String getOccurAmount() {
        return occurAmount;
    }

    public void setOccurAmount(String occurAmount) {
        this.occurAmount = occurAmount;
    }

    public String getBusinessName() {
        return businessName;
    }

    public void setBusinessName(String businessName) {
        this.businessName = businessName;
    }

    public String getOccurBalance() {
        return occurBalance;
    }

    public void setOccurBalance(String occurBalance) {
        this.occurBalance = occurBalance;
    }

    public String getPostBalance() {
        return postBalance;
    }

    public void setPostBalance(String postBalance) {
        this.postBalance = postBalance;
    }

    public String getStockAccount() {
        return stockAccount;
    }

    public void setStockAccount(String stockAccount) {
        this.stockAccount = stockAccount;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * The getter uses the is-prefix, so bean-style tools see a boolean property named expandFlag.
     */
    public boolean isExpandFlag() {
        return expandFlag;
    }

    public void setExpandFlag(boolean expandFlag) {
        this.expandFlag = expandFlag;
    }

    public String getMoneyType() {
        return moneyType;
    }

    public void setMoneyType(String moneyType) {
        this.moneyType = moneyType;
    }
}
