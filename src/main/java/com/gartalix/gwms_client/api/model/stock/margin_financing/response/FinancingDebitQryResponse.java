/*
 * Serializable response bean for a per-stock financing debit row: stock name, code, exchange and
 * money type, begin and current debit balance and amount, entrusted buy amount and balance, sell
 * balance returned, and financeProfit. All data fields are strings, and only the expanded flag is
 * a boolean. The bean does not derive or cross-check any value, so each one is exactly what its
 * setter received.
 */
package com.gartalix.gwms_client.api.model.stock.margin_financing.response;

import java.io.Serializable;

public class FinancingDebitQryResponse implements Serializable {

    private String stockName;
    private String stockCode;
    /**
     * Begin and current values come as balance and amount pairs, and the class neither derives one
     * from the other nor checks that they agree.
     */
    private String debitBeginBalance;
    private String debitBeginAmount;
    /**
     * A String here, whereas ClientAssetDebitQryResponse holds financeProfit as a Double, so code
     * moving the value between them must parse or format it.
     */
    private String financeProfit;
    private String debitCurrentBalance;
    private String debitCurrentAmount;
    private String exchangeType;
    /**
     * debitEntBuyAmount and debitEntBuyBalance are separate strings, independent of the begin and
     * current pairs above.
     */
    private String debitEntBuyAmount;
    private String debitEntBuyBalance;
    private String debitSellBalanceReturn;
    private String moneyType;
    /**
     * Not part of the debit data: a primitive that starts false and changes only through
     * setExpanded, matching the flag in DebitOrderQryBase.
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

    public String getFinanceProfit() {
        return financeProfit;
    }

    public void setFinanceProfit(String financeProfit) {
        this.financeProfit = financeProfit;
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

    public String getExchangeType() {
        return exchangeType;
    }

    public void setExchangeType(String exchangeType) {
        this.exchangeType = exchangeType;
    }

    public String getDebitEntBuyAmount() {
        return debitEntBuyAmount;
    }

    public void setDebitEntBuyAmount(String debitEntBuyAmount) {
        this.debitEntBuyAmount = debitEntBuyAmount;
    }

    public String getDebitEntBuyBalance() {
        return debitEntBuyBalance;
    }

    public void setDebitEntBuyBalance(String debitEntBuyBalance) {
        this.debitEntBuyBalance = debitEntBuyBalance;
    }

    public String getDebitSellBalanceReturn() {
        return debitSellBalanceReturn;
    }

    public void setDebitSellBalanceReturn(String debitSellBalanceReturn) {
        this.debitSellBalanceReturn = debitSellBalanceReturn;
    }

    public String getMoneyType() {
        return moneyType;
    }

    public void setMoneyType(String moneyType) {
        this.moneyType = moneyType;
    }

    /**
     * This boolean getter uses the is prefix, so bean tools expose it as the property expanded.
     */
    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }
}
