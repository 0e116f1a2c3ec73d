package com.gartalix.gwms_client.api.model.stock;

import java.io.Serializable;

public class StockCurveQueryItem implements Serializable {

    private String tickerName;
    private String ticker;
    private String lastPrice;
    private String pearson;
    private String cureveDataRows;

    public String getTickerName() {
        return tickerName;
    }

    public void setTickerName(String tickerName) {
        this.tickerName = tickerName;
    }

    public String getTicker() {
        return ticker;
    }

    public void setTicker(String ticker) {
        this.ticker = ticker;
    }

    public String getLastPrice() {
        return lastPrice;
    }

    public void setLastPrice(String lastPrice) {
        this.lastPrice = lastPrice;
    }

    public String getPearson() {
        return pearson;
    }

    public void setPearson(String pearson) {
        this.pearson = pearson;
    }

    public String getCureveDataRows() {
        return cureveDataRows;
    }

    public void setCureveDataRows(String cureveDataRows) {
        this.cureveDataRows = cureveDataRows;
    }
}
