/*
 * Base request for credit trading, holding price, entrust property and type, exchange type, stock
 * code, entrustBs, asset property and stock account, all as text. CrdtEnSellGetRequest reuses it
 * unchanged and CrdtEntrustRequest extends it with an amount, so a field added here reaches all of
 * them.
 */
package com.gartalix.gwms_client.api.model.stock.crdt.request;

import java.io.Serializable;

public class CrdtEnBuyGetRequest implements Serializable {

    /**
     * The price is kept as a String, so no rounding or range check happens here; a value such as
     * 10.50 keeps its trailing zero.
     */
    private String entrustPrice;
    private String entrustProp;
    private String entrustType;
    private String exchangeType;
    private String stockCode;
    private String entrustBs;
    private String assetProp;
    private String stockAccount;

    public String getEntrustPrice() {
        return entrustPrice;
    }

    public void setEntrustPrice(String entrustPrice) {
        this.entrustPrice = entrustPrice;
    }

    public String getEntrustProp() {
        return entrustProp;
    }

    public void setEntrustProp(String entrustProp) {
        this.entrustProp = entrustProp;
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

    public String getStockCode() {
        return stockCode;
    }

    public void setStockCode(String stockCode) {
        this.stockCode = stockCode;
    }

    public String getEntrustBs() {
        return entrustBs;
    }

    public void setEntrustBs(String entrustBs) {
        this.entrustBs = entrustBs;
    }

    public String getAssetProp() {
        return assetProp;
    }

    public void setAssetProp(String assetProp) {
        this.assetProp = assetProp;
    }

    public String getStockAccount() {
        return stockAccount;
    }

    public void setStockAccount(String stockAccount) {
        this.stockAccount = stockAccount;
    }
}
