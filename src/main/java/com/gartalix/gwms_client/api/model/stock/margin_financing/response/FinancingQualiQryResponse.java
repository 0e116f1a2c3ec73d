package com.gartalix.gwms_client.api.model.stock.margin_financing.response;

import java.io.Serializable;

public class FinancingQualiQryResponse implements Serializable {

    private String stockCode;
    private String exchangeType;
    private String stockName;

    public String getStockCode() {
        return stockCode;
    }

    public void setStockCode(String stockCode) {
        this.stockCode = stockCode;
    }

    public String getExchangeType() {
        return exchangeType;
    }

    public void setExchangeType(String exchangeType) {
        this.exchangeType = exchangeType;
    }

    public String getStockName() {
        return stockName;
    }

    public void setStockName(String stockName) {
        this.stockName = stockName;
    }
}
