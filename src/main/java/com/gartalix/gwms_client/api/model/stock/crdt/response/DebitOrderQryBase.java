/*
 * Shared base for debit order rows, holding identifying and display fields common to order
 * queries. Subclasses such as FinancingDebitOrderQryResponse extend it with their own figures.
 * Most fields are ready-named display text (the Name fields) or dates kept as Strings, and only
 * totalDebit is numeric.
 */
package com.gartalix.gwms_client.api.model.stock.crdt.response;

import java.io.Serializable;

/**
 * Subclasses reach these private fields only through the public accessors. A subclass field with
 * the same name would therefore hide one of these rather than replace it.
 */
public class DebitOrderQryBase implements Serializable {

    private String compactId;
    private String stockCode;
    /**
     * This is a double that defaults to 0.0, so an unset total cannot be told apart from a zero
     * one.
     */
    private double totalDebit;
    /**
     * Dates are stored as Strings in whatever format was supplied, and nothing here parses them.
     * Any date comparison or ordering must parse them first.
     */
    private String openDate;
    private String stockName;
    private String compactTypeName;
    private String retEndDate;
    private String compactStatusName;
    private String dateClear;
    private String moneyTypeName;
    private String exchangeTypeName;
    /**
     * The flag defaults to false, and only its own accessors read or change it.
     */
    private boolean expanded;

    public String getCompactId() {
        return compactId;
    }

    public void setCompactId(String compactId) {
        this.compactId = compactId;
    }

    public String getStockCode() {
        return stockCode;
    }

    public void setStockCode(String stockCode) {
        this.stockCode = stockCode;
    }

    public double getTotalDebit() {
        return totalDebit;
    }

    public void setTotalDebit(double totalDebit) {
        this.totalDebit = totalDebit;
    }

    public String getOpenDate() {
        return openDate;
    }

    public void setOpenDate(String openDate) {
        this.openDate = openDate;
    }

    public String getStockName() {
        return stockName;
    }

    public void setStockName(String stockName) {
        this.stockName = stockName;
    }

    public String getCompactTypeName() {
        return compactTypeName;
    }

    public void setCompactTypeName(String compactTypeName) {
        this.compactTypeName = compactTypeName;
    }

    public String getRetEndDate() {
        return retEndDate;
    }

    public void setRetEndDate(String retEndDate) {
        this.retEndDate = retEndDate;
    }

    public String getCompactStatusName() {
        return compactStatusName;
    }

    public void setCompactStatusName(String compactStatusName) {
        this.compactStatusName = compactStatusName;
    }

    public String getDateClear() {
        return dateClear;
    }

    public void setDateClear(String dateClear) {
        this.dateClear = dateClear;
    }

    public String getMoneyTypeName() {
        return moneyTypeName;
    }

    public void setMoneyTypeName(String moneyTypeName) {
        this.moneyTypeName = moneyTypeName;
    }

    public String getExchangeTypeName() {
        return exchangeTypeName;
    }

    public void setExchangeTypeName(String exchangeTypeName) {
        this.exchangeTypeName = exchangeTypeName;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }
}
