/*
 * Holds one option position as twenty strings covering the contract and option, the underlying
 * stock and exchange, several amounts, market value, last and cost prices, income, fund account,
 * hold type, margin and exercise date. Nothing is parsed or derived, so each value is the text
 * given to its setter, and unset fields are null.
 */
package com.gartalix.gwms_client.api.model.hund_sun_stock_option.response;

import java.io.Serializable;

public class OptHoldQryResponse implements Serializable {

    private String optcontractId;
    private String optionCode;
    private String optionName;
    private String optionType;
    private String stockCode;
    private String exchangeType;
    /**
     * enableAmount, currentAmount and holdAmount are three independent strings, and no check keeps
     * one within another.
     */
    private String enableAmount;
    private String currentAmount;
    /**
     * realOpenAmount, realDropAmount and entrustDropAmount are likewise unrelated here, so any net
     * figure must be computed by the caller after parsing.
     */
    private String realOpenAmount;
    private String realDropAmount;
    private String entrustDropAmount;
    /**
     * marketValue is stored as given rather than computed from optLastPrice and an amount, so the
     * three values may disagree.
     */
    private String marketValue;
    private String optLastPrice;
    /**
     * Prices held as strings keep their exact digits, so a cost of 0.1234 stays 0.1234 rather than
     * the nearest double.
     */
    private String optCostPrice;
    private String incomeBalance;
    /**
     * Every row carries its own fundAccount, so rows from one query can be grouped by comparing it
     * with equals.
     */
    private String fundAccount;
    private String optholdType;
    private String holdAmount;
    /**
     * staticHoldMargin is plain text, so a caller summing margins across rows must parse each
     * value and handle null.
     */
    private String staticHoldMargin;
    /**
     * exerciseDate is a string with no enforced format. Comparing two dates as strings orders them
     * correctly only when both use the same fixed-width digits, such as 8-digit yyyyMMdd.
     */
    private String exerciseDate;

    public String getOptcontractId() {
        return optcontractId;
    }

    public void setOptcontractId(String optcontractId) {
        this.optcontractId = optcontractId;
    }

    public String getOptionCode() {
        return optionCode;
    }

    public void setOptionCode(String optionCode) {
        this.optionCode = optionCode;
    }

    public String getOptionName() {
        return optionName;
    }

    public void setOptionName(String optionName) {
        this.optionName = optionName;
    }

    public String getOptionType() {
        return optionType;
    }

    public void setOptionType(String optionType) {
        this.optionType = optionType;
    }

    public String getStockCode() {
        return stockCode;
    }

    public void setStockCode(String stockCode) {
        this.stockCode = stockCode;
    }

    public String getExchangeType() {
        return exchangeType;
    }

    public void setExchangeType(String exchangeType) {
        this.exchangeType = exchangeType;
    }

    public String getEnableAmount() {
        return enableAmount;
    }

    public void setEnableAmount(String enableAmount) {
        this.enableAmount = enableAmount;
    }

    public String getCurrentAmount() {
        return currentAmount;
    }

    public void setCurrentAmount(String currentAmount) {
        this.currentAmount = currentAmount;
    }

    public String getRealOpenAmount() {
        return realOpenAmount;
    }

    public void setRealOpenAmount(String realOpenAmount) {
        this.realOpenAmount = realOpenAmount;
    }

    public String getRealDropAmount() {
        return realDropAmount;
    }

    public void setRealDropAmount(String realDropAmount) {
        this.realDropAmount = realDropAmount;
    }

    public String getEntrustDropAmount() {
        return entrustDropAmount;
    }

    public void setEntrustDropAmount(String entrustDropAmount) {
        this.entrustDropAmount = entrustDropAmount;
    }

    public String getMarketValue() {
        return marketValue;
    }

    public void setMarketValue(String marketValue) {
        this.marketValue = marketValue;
    }

    public String getOptLastPrice() {
        return optLastPrice;
    }

    public void setOptLastPrice(String optLastPrice) {
        this.optLastPrice = optLastPrice;
    }

    public String getOptCostPrice() {
        return optCostPrice;
    }

    public void setOptCostPrice(String optCostPrice) {
        this.optCostPrice = optCostPrice;
    }

    public String getIncomeBalance() {
        return incomeBalance;
    }

    public void setIncomeBalance(String incomeBalance) {
        this.incomeBalance = incomeBalance;
    }

    public String getFundAccount() {
        return fundAccount;
    }

    public void setFundAccount(String fundAccount) {
        this.fundAccount = fundAccount;
    }

    public String getOptholdType() {
        return optholdType;
    }

    public void setOptholdType(String optholdType) {
        this.optholdType = optholdType;
    }

    public String getHoldAmount() {
        return holdAmount;
    }

    public void setHoldAmount(String holdAmount) {
        this.holdAmount = holdAmount;
    }

    public String getStaticHoldMargin() {
        return staticHoldMargin;
    }

    public void setStaticHoldMargin(String staticHoldMargin) {
        this.staticHoldMargin = staticHoldMargin;
    }

    public String getExerciseDate() {
        return exerciseDate;
    }

    public void setExerciseDate(String exerciseDate) {
        this.exerciseDate = exerciseDate;
    }
}
