package com.gartalix.gwms_client.api.model.stock.hk_trade;

import java.io.Serializable;

public class OmsHkSecuStockQryResponse implements Serializable {

    private String enableAmount;
    private String stockCodeDisplay;
    private String stockName;
    private String exchangeType;

    public String getEnableAmount() {
        return enableAmount;
    }

    public void setEnableAmount(String enableAmount) {
        this.enableAmount = enableAmount;
    }

    public String getStockCodeDisplay() {
        return stockCodeDisplay;
    }

    public void setStockCodeDisplay(String stockCodeDisplay) {
        this.stockCodeDisplay = stockCodeDisplay;
    }

    public String getStockName() {
        return stockName;
    }

    public void setStockName(String stockName) {
        this.stockName = stockName;
    }

    public String getExchangeType() {
        return exchangeType;
    }

    public void setExchangeType(String exchangeType) {
        this.exchangeType = exchangeType;
    }
}
