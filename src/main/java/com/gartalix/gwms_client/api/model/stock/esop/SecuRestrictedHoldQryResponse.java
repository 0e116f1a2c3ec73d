/*
 * Holds one restricted-holding row as text properties: a stock code, three amounts and four
 * descriptive names. Every value, including the amounts, is kept as a String, so totals or
 * comparisons require parsing by the caller, and a missing value stays null. No field is computed
 * from another, so the amounts are not reconciled with each other here.
 */
package com.gartalix.gwms_client.api.model.stock.esop;

import java.io.Serializable;

public class SecuRestrictedHoldQryResponse implements Serializable {

    private String stockCode;
    private String totalAmount;
    /**
     * Stored independently of totalAmount; nothing here subtracts one from the other or checks how
     * they relate.
     */
    private String endFrozenAmount;
    /**
     * Kept under the name ocpusedAmount; its accessor pair follows that exact spelling.
     */
    private String ocpusedAmount;
    private String stockPropertyName;
    private String stockTypeName;
    private String circulateTypeName;
    private String authorityTypeName;

    public String getStockCode() {
        return stockCode;
    }

    public void setStockCode(String stockCode) {
        this.stockCode = stockCode;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }

    public String getEndFrozenAmount() {
        return endFrozenAmount;
    }

    public void setEndFrozenAmount(String endFrozenAmount) {
        this.endFrozenAmount = endFrozenAmount;
    }

    public String getOcpusedAmount() {
        return ocpusedAmount;
    }

    public void setOcpusedAmount(String ocpusedAmount) {
        this.ocpusedAmount = ocpusedAmount;
    }

    public String getStockPropertyName() {
        return stockPropertyName;
    }

    public void setStockPropertyName(String stockPropertyName) {
        this.stockPropertyName = stockPropertyName;
    }

    public String getStockTypeName() {
        return stockTypeName;
    }

    public void setStockTypeName(String stockTypeName) {
        this.stockTypeName = stockTypeName;
    }

    public String getCirculateTypeName() {
        return circulateTypeName;
    }

    public void setCirculateTypeName(String circulateTypeName) {
        this.circulateTypeName = circulateTypeName;
    }

    public String getAuthorityTypeName() {
        return authorityTypeName;
    }

    public void setAuthorityTypeName(String authorityTypeName) {
        this.authorityTypeName = authorityTypeName;
    }
}
