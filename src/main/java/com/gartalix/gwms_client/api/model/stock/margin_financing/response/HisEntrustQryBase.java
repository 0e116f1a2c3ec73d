/*
 * Shared base for HisEntrustQry rows, extended by HisEntrustQryResponse: holds entrust and
 * business prices and amounts side by side, plus entrust number, type, prop and account, each a
 * private field with an unchecked getter and setter.
 */
package com.gartalix.gwms_client.api.model.stock.margin_financing.response;

import java.io.Serializable;

/**
 * Serializable is inherited by the subclass; with no serialVersionUID declared, adding or removing
 * a field here changes the derived value and breaks reading older serialized objects.
 */
public class HisEntrustQryBase implements Serializable {

    private String stockName;
    private String entrustDate;
    /**
     * Business and entrust values are separate fields; nothing here relates them, so a row can
     * carry an entrust amount alongside a null or unrelated business amount.
     */
    private String businessPrice;
    private String businessAmount;
    private String entrustPrice;
    private String entrustAmount;
    private String entrustProp;
    private String entrustNo;
    private String stockAccount;
    private String entrustType;
    /**
     * Primitive boolean, false on a new object and never null.
     */
    private boolean expandFlag;
    /**
     * Stored as given; no allowed values are checked.
     */
    private String entrustBs;

    public String getStockName() {
        return stockName;
    }

    public void setStockName(String stockName) {
        this.stockName = stockName;
    }

    public String getEntrustDate() {
        return entrustDate;
    }

    public void setEntrustDate(String entrustDate) {
        this.entrustDate = entrustDate;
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

    public String getEntrustPrice() {
        return entrustPrice;
    }

    public void setEntrustPrice(String entrustPrice) {
        this.entrustPrice = entrustPrice;
    }

    public String getEntrustAmount() {
        return entrustAmount;
    }

    public void setEntrustAmount(String entrustAmount) {
        this.entrustAmount = entrustAmount;
    }

    public String getEntrustProp() {
        return entrustProp;
    }

    public void setEntrustProp(String entrustProp) {
        this.entrustProp = entrustProp;
    }

    public String getEntrustNo() {
        return entrustNo;
    }

    public void setEntrustNo(String entrustNo) {
        this.entrustNo = entrustNo;
    }

    public String getStockAccount() {
        return stockAccount;
    }

    public void setStockAccount(String stockAccount) {
        this.stockAccount = stockAccount;
    }

    public String getEntrustType() {
        return entrustType;
    }

    public void setEntrustType(String entrustType) {
        this.entrustType = entrustType;
    }

    public boolean isExpandFlag() {
        return expandFlag;
    }

    public void setExpandFlag(boolean expandFlag) {
        this.expandFlag = expandFlag;
    }

    public String getEntrustBs() {
        return entrustBs;
    }

    public void setEntrustBs(String entrustBs) {
        this.entrustBs = entrustBs;
    }
}
