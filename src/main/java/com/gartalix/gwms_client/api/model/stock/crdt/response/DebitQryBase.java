/*
 * Shared base for debit rows with begin and real compact balances and amounts;
 * FinancingDebitQryResponse extends it. All figures are Strings, including the exchangeType and
 * moneyType codes, so callers parse or compare them as text.
 */
package com.gartalix.gwms_client.api.model.stock.crdt.response;

import java.io.Serializable;

/**
 * Unlike DebitOrderQryBase it has no totalDebit, so the expanded flag is its only primitive field.
 */
public class DebitQryBase implements Serializable {

    private String stockName;
    private String stockCode;
    /**
     * The begin and real values come in Balance and Amount pairs. Nothing here ties one pair to
     * the other or computes a difference between them.
     */
    private String beginCompactBalance;
    private String beginCompactAmount;
    private String realCompactBalance;
    private String realCompactAmount;
    private String exchangeType;
    /**
     * entrustAmount and businessBalance share names with fields of FinancingDebitOrderQryResponse.
     * That class extends DebitOrderQryBase, not this one, so the fields are unrelated.
     */
    private String entrustAmount;
    private String businessBalance;
    private String moneyType;
    /**
     * Defaults to false; only its own accessors touch it.
     */
    private boolean expanded;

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

    public String getBeginCompactBalance() {
        return beginCompactBalance;
    }

    public void setBeginCompactBalance(String beginCompactBalance) {
        this.beginCompactBalance = beginCompactBalance;
    }

    public String getBeginCompactAmount() {
        return beginCompactAmount;
    }

    public void setBeginCompactAmount(String beginCompactAmount) {
        this.beginCompactAmount = beginCompactAmount;
    }

    public String getRealCompactBalance() {
        return realCompactBalance;
    }

    public void setRealCompactBalance(String realCompactBalance) {
        this.realCompactBalance = realCompactBalance;
    }

    public String getRealCompactAmount() {
        return realCompactAmount;
    }

    public void setRealCompactAmount(String realCompactAmount) {
        this.realCompactAmount = realCompactAmount;
    }

    public String getExchangeType() {
        return exchangeType;
    }

    public void setExchangeType(String exchangeType) {
        this.exchangeType = exchangeType;
    }

    public String getEntrustAmount() {
        return entrustAmount;
    }

    public void setEntrustAmount(String entrustAmount) {
        this.entrustAmount = entrustAmount;
    }

    public String getBusinessBalance() {
        return businessBalance;
    }

    public void setBusinessBalance(String businessBalance) {
        this.businessBalance = businessBalance;
    }

    public String getMoneyType() {
        return moneyType;
    }

    public void setMoneyType(String moneyType) {
        this.moneyType = moneyType;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }
}
