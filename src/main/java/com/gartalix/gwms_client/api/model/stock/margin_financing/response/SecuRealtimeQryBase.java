/*
 * Shared base for SecuRealtimeQry rows, extended by SecuRealtimeQryResponse, which adds three name
 * strings: it holds stock, account and exchange identifiers, business time, price, amount and
 * balance, and both an entrust and a business number, all with plain accessors.
 */
package com.gartalix.gwms_client.api.model.stock.margin_financing.response;

import java.io.Serializable;

/**
 * Fields are private and Serializable is inherited by the subclass; with no serialVersionUID
 * declared, any field change here alters the derived value for both classes.
 */
public class SecuRealtimeQryBase implements Serializable {

    private String stockName;
    private String businessTime;
    private String businessPrice;
    private String businessAmount;
    private String businessBalance;
    /**
     * entrustNo and businessNo are separate fields; nothing ties them together, and either may be
     * null independently.
     */
    private String entrustNo;
    private String businessNo;
    private String exchangeType;
    /**
     * Defaults to false; as the only primitive field it never reads back as null.
     */
    private boolean expanded;
    /**
     * Raw entrustBs value; the subclass's bsName is stored separately and is not derived from it.
     */
    private String entrustBs;
    private String stockCode;
    private String stockAccount;

    public String getStockName() {
        return stockName;
    }

    public void setStockName(String stockName) {
        this.stockName = stockName;
    }

    public String getBusinessTime() {
        return businessTime;
    }

    public void setBusinessTime(String businessTime) {
        this.businessTime = businessTime;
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

    public String getEntrustNo() {
        return entrustNo;
    }

    public void setEntrustNo(String entrustNo) {
        this.entrustNo = entrustNo;
    }

    public String getBusinessNo() {
        return businessNo;
    }

    public void setBusinessNo(String businessNo) {
        this.businessNo = businessNo;
    }

    public String getExchangeType() {
        return exchangeType;
    }

    public void setExchangeType(String exchangeType) {
        this.exchangeType = exchangeType;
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
}
