/*
 * Serializable base bean for debit-order rows, extended by FinancingDebitOrderQryResponse. It
 * holds the stock identity; the business amount, balance and price; the debit amount, balance,
 * rate and interest together with their returned parts; and several date strings. Every value
 * except expanded is a string, so numeric and date fields arrive unparsed and a subclass inherits
 * them unchanged.
 */
package com.gartalix.gwms_client.api.model.stock.margin_financing.response;

import java.io.Serializable;

public class DebitOrderQryBase implements Serializable {

    private String businessAmount;
    private String businessBalance;
    private String businessPrice;
    private String clearBalance;
    private String debitAmount;
    private String debitInterest;
    /**
     * The rate is kept as text like the other amounts, so parsing is left to the caller, which
     * must also cope with a null or empty string.
     */
    private String debitRate;
    /**
     * The three debitReturn fields run parallel to debitAmount, debitBalance and debitInterest.
     * Nothing here keeps a returned value within its matching debit value.
     */
    private String debitReturnAmount;
    private String debitReturnBalance;
    private String debitReturnInterest;
    private String lastDate;
    /**
     * Primitive boolean that defaults to false and is the only field that is not a string;
     * FinancingDebitQryResponse declares the same flag.
     */
    private boolean expanded;
    private String stockCode;
    private String debitBalance;
    private String initDate;
    private String stockName;
    private String backDate;

    /**
     * The accessors open with the stock and date fields that are declared last, then follow the
     * business and debit fields in declaration order.
     */
    public String getStockCode() {
        return stockCode;
    }

    public void setStockCode(String stockCode) {
        this.stockCode = stockCode;
    }

    public String getDebitBalance() {
        return debitBalance;
    }

    public void setDebitBalance(String debitBalance) {
        this.debitBalance = debitBalance;
    }

    public String getInitDate() {
        return initDate;
    }

    public void setInitDate(String initDate) {
        this.initDate = initDate;
    }

    public String getStockName() {
        return stockName;
    }

    public void setStockName(String stockName) {
        this.stockName = stockName;
    }

    public String getBackDate() {
        return backDate;
    }

    public void setBackDate(String backDate) {
        this.backDate = backDate;
    }

    public String getBusinessAmount() {
        return businessAmount;
    }

    public void setBusinessAmount(String businessAmount) {
        this.businessAmount = businessAmount;
    }

    public String getBusinessBalance() {
        return businessBalance;
    }

    public void setBusinessBalance(String businessBalance) {
        this.businessBalance = businessBalance;
    }

    public String getBusinessPrice() {
        return businessPrice;
    }

    public void setBusinessPrice(String businessPrice) {
        this.businessPrice = businessPrice;
    }

    public String getClearBalance() {
        return clearBalance;
    }

    public void setClearBalance(String clearBalance) {
        this.clearBalance = clearBalance;
    }

    public String getDebitAmount() {
        return debitAmount;
    }

    public void setDebitAmount(String debitAmount) {
        this.debitAmount = debitAmount;
    }

    public String getDebitInterest() {
        return debitInterest;
    }

    public void setDebitInterest(String debitInterest) {
        this.debitInterest = debitInterest;
    }

    public String getDebitRate() {
        return debitRate;
    }

    public void setDebitRate(String debitRate) {
        this.debitRate = debitRate;
    }

    public String getDebitReturnAmount() {
        return debitReturnAmount;
    }

    public void setDebitReturnAmount(String debitReturnAmount) {
        this.debitReturnAmount = debitReturnAmount;
    }

    public String getDebitReturnBalance() {
        return debitReturnBalance;
    }

    public void setDebitReturnBalance(String debitReturnBalance) {
        this.debitReturnBalance = debitReturnBalance;
    }

    public String getDebitReturnInterest() {
        return debitReturnInterest;
    }

    public void setDebitReturnInterest(String debitReturnInterest) {
        this.debitReturnInterest = debitReturnInterest;
    }

    public String getLastDate() {
        return lastDate;
    }

    public void setLastDate(String lastDate) {
        this.lastDate = lastDate;
    }

    /**
     * Named isExpanded rather than getExpanded, following the JavaBeans convention for a primitive
     * boolean property.
     */
    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }
}
