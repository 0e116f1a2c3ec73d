package com.gartalix.gwms_client.api.model.stock.stb;

import java.io.Serializable;

public class StbSecuCodeEnterRequest implements Serializable {
    private String stockCode;
    private String stockAccount;
    private String exchangeType;
    private String entrustProp;

    public StbSecuCodeEnterRequest() {
    }

    public StbSecuCodeEnterRequest(String stockCode, String stockAccount, String exchangeType, String entrustProp) {
        this.stockCode = stockCode;
        this.stockAccount = stockAccount;
        this.exchangeType = exchangeType;
        this.entrustProp = entrustProp;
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

    public String getExchangeType() {
        return exchangeType;
    }

    public void setExchangeType(String exchangeType) {
        this.exchangeType = exchangeType;
    }

    public String getEntrustProp() {
        return entrustProp;
    }

    public void setEntrustProp(String entrustProp) {
        this.entrustProp = entrustProp;
    }

}
