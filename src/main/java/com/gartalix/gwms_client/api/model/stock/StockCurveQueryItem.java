/*
 * Describes one security in a curve query: its name, ticker, last price, a pearson value, and the
 * list of StockKlineItemForCurveQuery rows that form its curve. The scalar values here are text,
 * while the prices inside each row are doubles.
 */
package com.gartalix.gwms_client.api.model.stock;

import java.io.Serializable;
import java.util.List;

public class StockCurveQueryItem implements Serializable {

    private String tickerName;
    private String ticker;
    private String lastPrice;
    /**
     * Stored as a String like lastPrice, so any numeric use needs the caller to parse it first.
     */
    private String pearson;
    /**
     * The accessor names getCureveDataRows and setCureveDataRows match this field name exactly, so
     * a rename has to change all three together.
     */
    private List<StockKlineItemForCurveQuery> cureveDataRows;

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

    public List<StockKlineItemForCurveQuery> getCureveDataRows() {
        return cureveDataRows;
    }

    public void setCureveDataRows(List<StockKlineItemForCurveQuery> cureveDataRows) {
        this.cureveDataRows = cureveDataRows;
    }
}
