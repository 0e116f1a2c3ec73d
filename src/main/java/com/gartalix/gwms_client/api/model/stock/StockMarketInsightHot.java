/*
 * Market-insight record for a hot stock. It carries identity fields, price fields as doubles, and
 * activity measures such as superInflow, hot, wordRatio and totalRatio as Strings. Every value has
 * a plain getter and setter, with no annotation or validation.
 */
package com.gartalix.gwms_client.api.model.stock;

/**
 * Unlike StockMarketCount, no field here carries a SmartColumn annotation.
 */
public class StockMarketInsightHot {

    /**
     * amount, superInflow, hot, wordRatio and totalRatio are all text, so any numeric use needs
     * parsing and a null check by the caller.
     */
    private String amount;
    private String superInflow;
    private String fullStockCode;
    private String hot;
    private String wordRatio;
    private String volume;
    /**
     * high, low, close, latest and open are primitive doubles defaulting to 0.0, so an unset price
     * reads as zero.
     */
    private double high;
    /**
     * Like wordRatio, this ratio is stored as an unparsed String.
     */
    private String totalRatio; 
    private String stockName;
    private double low;
    private String exchange;
    private String stockCode;
    private String changePercentage;
    private double close;
    private double latest;
    private double open;

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getAmount() {
        return amount;
    }

    public void setSuperInflow(String superInflow) {
        this.superInflow = superInflow;
    }

    public String getSuperInflow() {
        return superInflow;
    }

    public void setFullStockCode(String fullStockCode) {
        this.fullStockCode = fullStockCode;
    }

    public String getFullStockCode() {
        return fullStockCode;
    }

    public void setHot(String hot) {
        this.hot = hot;
    }

    public String getHot() {
        return hot;
    }

    public void setStockCode(String stockCode) {
        this.stockCode = stockCode;
    }

    public String getStockCode() {
        return stockCode;
    }

    public void setWordRatio(String wordRatio) {
        this.wordRatio = wordRatio;
    }

    public String getWordRatio() {
        return wordRatio;
    }

    public void setVolume(String volume) {
        this.volume = volume;
    }

    public String getVolume() {
        return volume;
    }

    public void setHigh(double high) {
        this.high = high;
    }

    public double getHigh() {
        return high;
    }

    public void setTotalRatio(String totalRatio) {
        this.totalRatio = totalRatio;
    }

    public String getTotalRatio() {
        return totalRatio;
    }

    public void setStockName(String stockName) {
        this.stockName = stockName;
    }

    public String getStockName() {
        return stockName;
    }

    public void setLow(double low) {
        this.low = low;
    }

    public double getLow() {
        return low;
    }

    public void setExchange(String exchange) {
        this.exchange = exchange;
    }

    public String getExchange() {
        return exchange;
    }

    public void setChangePercentage(String changePercentage) {
        this.changePercentage = changePercentage;
    }

    public String getChangePercentage() {
        return changePercentage;
    }

    public void setClose(double close) {
        this.close = close;
    }

    public double getClose() {
        return close;
    }

    public void setOpen(double open) {
        this.open = open;
    }

    public double getOpen() {
        return open;
    }

    public void setLatest(double latest) {
        this.latest = latest;
    }

    public double getLatest() {
        return latest;
    }

}
