/*
 * Serializable row holding exchange, stock and account identifiers together with begin, current
 * and entrust-sell debit amounts and balances, a return amount, a profit value and a money type;
 * every value is a string set and read through unchecked accessors.
 */
package com.gartalix.gwms_client.api.model.stock.margin_financing.response;

import java.io.Serializable;

/**
 * Standalone class, not built on QualiQryBase or any other base, so it declares exchangeType,
 * stockCode, stockName and stockAccount itself; no serialVersionUID is declared, so adding or
 * removing a field changes the derived one.
 */
public class SecuLoanDebitQryResponse implements Serializable {

    private String exchangeType;
    private String stockCode;
    private String stockName;
    private String stockAccount;
    /**
     * Quantities are strings, so comparing or summing them needs parsing first; comparing the text
     * directly misorders numbers, e.g. "900" sorts after "1000".
     */
    private String enableReturnAmount;
    /**
     * Begin and current values are stored separately; nothing here computes one from the other or
     * from the entrust-sell fields.
     */
    private String debitBeginBalance;
    private String debitBeginAmount;
    /**
     * Stored as given; any sign or formatting in the text passes through unchanged.
     */
    private String shortsellProfit;
    private String debitCurrentBalance;
    private String debitCurrentAmount;
    private String debitEntSellAmount;
    private String debitEntSellBalance;
    private String debitBuyAmountReturn;
    private String moneyType;
    /**
     * Primitive boolean, false on a new object; it is the only field that cannot be null.
     */
    private boolean expanded;

    public String getExchangeType() {
        return exchangeType;
    }

    public void setExchangeType(String exchangeType) {
        this.exchangeType = exchangeType;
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

    public String getStockAccount() {
        return stockAccount;
    }

    public void setStockAccount(String stockAccount) {
        this.stockAccount = stockAccount;
    }

    public String getEnableReturnAmount() {
        return enableReturnAmount;
    }

    public void setEnableReturnAmount(String enableReturnAmount) {
        this.enableReturnAmount = enableReturnAmount;
    }

    public String getDebitBeginBalance() {
        return debitBeginBalance;
    }

    public void setDebitBeginBalance(String debitBeginBalance) {
        this.debitBeginBalance = debitBeginBalance;
    }

    public String getDebitBeginAmount() {
        return debitBeginAmount;
    }

    public void setDebitBeginAmount(String debitBeginAmount) {
        this.debitBeginAmount = debitBeginAmount;
    }

    public String getShortsellProfit() {
        return shortsellProfit;
    }

    public void setShortsellProfit(String shortsellProfit) {
        this.shortsellProfit = shortsellProfit;
    }

    public String getDebitCurrentBalance() {
        return debitCurrentBalance;
    }

    public void setDebitCurrentBalance(String debitCurrentBalance) {
        this.debitCurrentBalance = debitCurrentBalance;
    }

    public String getDebitCurrentAmount() {
        return debitCurrentAmount;
    }

    public void setDebitCurrentAmount(String debitCurrentAmount) {
        this.debitCurrentAmount = debitCurrentAmount;
    }

    public String getDebitEntSellAmount() {
        return debitEntSellAmount;
    }

    public void setDebitEntSellAmount(String debitEntSellAmount) {
        this.debitEntSellAmount = debitEntSellAmount;
    }

    public String getDebitEntSellBalance() {
        return debitEntSellBalance;
    }

    public void setDebitEntSellBalance(String debitEntSellBalance) {
        this.debitEntSellBalance = debitEntSellBalance;
    }

    public String getDebitBuyAmountReturn() {
        return debitBuyAmountReturn;
    }

    public void setDebitBuyAmountReturn(String debitBuyAmountReturn) {
        this.debitBuyAmountReturn = debitBuyAmountReturn;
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
