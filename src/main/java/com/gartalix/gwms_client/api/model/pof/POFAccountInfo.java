/*
 * Groups the account numbers and descriptive attributes of one holder into a plain mutable bean.
 * Every field is a String with a matching getter and setter. None of them validates or converts
 * its input, and all read as null until set.
 */
package com.gartalix.gwms_client.api.model.pof;

public class POFAccountInfo {
    private String holderName;
    /**
     * stockAccount, transAccount and fundAccount are independent fields; nothing here requires any
     * of them to be present or ties one to another.
     */
    private String stockAccount;
    private String transAccount;
    private String fundAccount;
    private String clientType;
    private String fundCompany;
    private String holderStatus;
    private String exchangeName;
    /**
     * openDate is kept as raw text, unlike the long dates in POFFundDetail, so the caller must
     * parse it before comparing or formatting it.
     */
    private String openDate;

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

    public String getFundAccount() {
        return fundAccount;
    }

    public void setFundAccount(String fundAccount) {
        this.fundAccount = fundAccount;
    }

    public String getHolderName() {
        return holderName;
    }

    public void setHolderName(String holderName) {
        this.holderName = holderName;
    }

    public String getClientType() {
        return clientType;
    }

    public void setClientType(String clientType) {
        this.clientType = clientType;
    }

    public String getFundCompany() {
        return fundCompany;
    }

    public void setFundCompany(String fundCompany) {
        this.fundCompany = fundCompany;
    }

    public String getHolderStatus() {
        return holderStatus;
    }

    public void setHolderStatus(String holderStatus) {
        this.holderStatus = holderStatus;
    }

    public String getExchangeName() {
        return exchangeName;
    }

    public void setExchangeName(String exchangeName) {
        this.exchangeName = exchangeName;
    }

    public String getOpenDate() {
        return openDate;
    }

    public void setOpenDate(String openDate) {
        this.openDate = openDate;
    }
}
