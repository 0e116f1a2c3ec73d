package com.gartalix.gwms_client.api.model.stock.after_hour_trading;

import java.io.Serializable;

public class AssetSecuprtTradeRequest implements Serializable {

    private long entrustAmount;
    private String entrustPrice;
    private String exchangeType;
    private String stockAccount;
    private String stockCode;
    private String entrustProp;
    private String entrustBs;
    /** The meeting number when the request is a vote (network voting). */
    private String cbpconferId;

    public long getEntrustAmount() {
        return entrustAmount;
    }

    public void setEntrustAmount(long entrustAmount) {
        this.entrustAmount = entrustAmount;
    }

    public String getEntrustPrice() {
        return entrustPrice;
    }

    public void setEntrustPrice(String entrustPrice) {
        this.entrustPrice = entrustPrice;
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

    public String getEntrustBs() {
        return entrustBs;
    }

    public void setEntrustBs(String entrustBs) {
        this.entrustBs = entrustBs;
    }

    public String getCbpconferId() {
        return cbpconferId;
    }

    public void setCbpconferId(String cbpconferId) {
        this.cbpconferId = cbpconferId;
    }
}
