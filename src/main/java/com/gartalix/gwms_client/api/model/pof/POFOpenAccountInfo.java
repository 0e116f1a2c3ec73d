/*
 * Holds one account-opening record as nine String fields, each with its own getter and setter, and
 * nothing is validated, parsed or derived.
 */
package com.gartalix.gwms_client.api.model.pof;

/**
 * The implicit no-argument constructor is the only one, so instances start empty and are filled
 * field by field through the setters.
 */
public class POFOpenAccountInfo {

    /**
     * Every field, openDate included, is text. Sorting records by openDate compares characters,
     * which matches time order only for a fixed-width layout, and every field stays null until its
     * setter runs.
     */
    private String clientType;
    private String exchangeName;
    private String fundAccount;
    private String fundCompany;
    private String holderName;
    private String holderStatus;
    private String openDate;
    private String stockAccount;
    private String transAccount;

    public String getClientType() {
        return clientType;
    }

    public void setClientType(String clientType) {
        this.clientType = clientType;
    }

    public String getExchangeName() {
        return exchangeName;
    }

    public void setExchangeName(String exchangeName) {
        this.exchangeName = exchangeName;
    }

    public String getFundAccount() {
        return fundAccount;
    }

    public void setFundAccount(String fundAccount) {
        this.fundAccount = fundAccount;
    }

    public String getFundCompany() {
        return fundCompany;
    }

    public void setFundCompany(String fundCompany) {
        this.fundCompany = fundCompany;
    }

    public String getHolderName() {
        return holderName;
    }

    public void setHolderName(String holderName) {
        this.holderName = holderName;
    }

    public String getHolderStatus() {
        return holderStatus;
    }

    public void setHolderStatus(String holderStatus) {
        this.holderStatus = holderStatus;
    }

    public String getOpenDate() {
        return openDate;
    }

    public void setOpenDate(String openDate) {
        this.openDate = openDate;
    }

    public String getStockAccount() {
        return stockAccount;
    }

    public void setStockAccount(String stockAccount) {
        this.stockAccount = stockAccount;
    }

    public String getTransAccount() {
        return transAccount;
    }

    public void setTransAccount(String transAccount) {
        this.transAccount = transAccount;
    }
}
