/*
 * Shared base for HisBusinessQry rows, extended by HisBusinessQryResponse: twelve private fields
 * holding stock, trade and account values, each with an unchecked getter and setter.
 */
package com.gartalix.gwms_client.api.model.stock.margin_financing.response;

import java.io.Serializable;

/**
 * Fields are private, so HisBusinessQryResponse reaches them only through these accessors;
 * Serializable is inherited by subclasses, and with no serialVersionUID declared any field change
 * here alters the derived value for both classes.
 */
public class HisBusinessQryBase implements Serializable {

    private String stockName;
    private String stockCode;
    /**
     * Price, amount, balance and time are opaque strings; no format or numeric range is checked
     * when they are set.
     */
    private String businessPrice;
    private String businessAmount;
    private String businessBalance;
    private String businessStatus;
    private String businessTime;
    private String businessNo;
    private String stockAccount;
    private String remark;
    /**
     * Defaults to false and, being primitive, is never null; its accessor pair is isExpanded and
     * setExpanded.
     */
    private boolean expanded;
    /**
     * Stored exactly as given; no set of allowed values is enforced here.
     */
    private String entrustBs;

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

    public String getBusinessPrice() {
        return businessPrice;
    }

    public void setBusinessPrice(String businessPrice) {
        this.businessPrice = businessPrice;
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

    public String getBusinessStatus() {
        return businessStatus;
    }

    public void setBusinessStatus(String businessStatus) {
        this.businessStatus = businessStatus;
    }

    public String getBusinessTime() {
        return businessTime;
    }

    public void setBusinessTime(String businessTime) {
        this.businessTime = businessTime;
    }

    public String getBusinessNo() {
        return businessNo;
    }

    public void setBusinessNo(String businessNo) {
        this.businessNo = businessNo;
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

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    public String getEntrustBs() {
        return entrustBs;
    }

    public void setEntrustBs(String entrustBs) {
        this.entrustBs = entrustBs;
    }
}
