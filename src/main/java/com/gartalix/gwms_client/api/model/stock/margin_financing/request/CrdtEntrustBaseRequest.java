/*
 * Holds eight entrust fields and is extended by CrdtAssinEntrustEntryRequest. Every field is a
 * string, entrustAmount and entrustPrice included, so values keep the exact text the caller gives
 * and no default of 0 arises. Fields start null and are private, so the subclass reaches them only
 * through these accessors.
 */
package com.gartalix.gwms_client.api.model.stock.margin_financing.request;

import java.io.Serializable;

public class CrdtEntrustBaseRequest implements Serializable {

    /**
     * Unlike the long entrustAmount in HKSecuEntrustRequest, this amount is text. A value such as
     * "100" must be parsed before any arithmetic, and parsing null or empty text throws.
     */
    private String entrustAmount;
    private String entrustBs;
    private String entrustPrice;
    private String entrustType;
    private String exchangeType;
    private String stockAccount;
    private String stockCode;
    private String entrustProp;

    public String getEntrustAmount() {
        return entrustAmount;
    }

    public void setEntrustAmount(String entrustAmount) {
        this.entrustAmount = entrustAmount;
    }

    public String getEntrustBs() {
        return entrustBs;
    }

    public void setEntrustBs(String entrustBs) {
        this.entrustBs = entrustBs;
    }

    public String getEntrustPrice() {
        return entrustPrice;
    }

    public void setEntrustPrice(String entrustPrice) {
        this.entrustPrice = entrustPrice;
    }

    public String getEntrustType() {
        return entrustType;
    }

    public void setEntrustType(String entrustType) {
        this.entrustType = entrustType;
    }

    public String getExchangeType() {
        return exchangeType;
    }

    public void setExchangeType(String exchangeType) {
        this.exchangeType = exchangeType;
    }

    public String getStockAccount() {
        return stockAccount;
    }

    public void setStockAccount(String stockAccount) {
        this.stockAccount = stockAccount;
    }

    public String getStockCode() {
        return stockCode;
    }

    public void setStockCode(String stockCode) {
        this.stockCode = stockCode;
    }

    public String getEntrustProp() {
        return entrustProp;
    }

    public void setEntrustProp(String entrustProp) {
        this.entrustProp = entrustProp;
    }
}
