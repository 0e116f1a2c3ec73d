/*
 * One row of a market stock list. Ten fields carry SmartColumn annotations with Chinese header
 * labels and ids 1 to 10. Four fields carry no annotation: exchange, tradeDate, marketRatio and
 * fullStockCode. Prices are primitive doubles, and the other values are Strings.
 */
package com.gartalix.gwms_client.api.model.stock;

import com.bin.david.form.annotation.SmartColumn;

/**
 * The annotated fields and ids match those in StockErrorList; this class adds exchange, tradeDate
 * and marketRatio.
 */
public class StockMarketCount {
    /**
     * One of the four fields without an annotation; it is held as text and does not take part in
     * the table labels.
     */
    private String exchange;
    
    @SmartColumn(name = "股票名称",id = 1)
    private String stockName; 
    
    /**
     * Labelled as turnover in hundreds of millions of yuan but held as a String, so the label
     * fixes no unit that this class enforces.
     */
    @SmartColumn(name = "成交额（亿元）",id = 9)
    private String volume ;
    /**
     * These two fields carry no SmartColumn annotation, so they get no header or id from this
     * class.
     */
    private String tradeDate;
    private String marketRatio;

    /**
     * Labelled as market value in hundreds of millions of yuan, with id 10 as the last column
     * number.
     */
    @SmartColumn(name = "市值（亿元）",id = 10)
    private String amount;
    private String fullStockCode;
    
    @SmartColumn(name = "股票代码",id = 2)
    private String stockCode;
    
    @SmartColumn(name = "涨跌幅",id = 3)
    private String changePercentage;
    
    /**
     * The price fields are primitive doubles with ids 4 to 8, and each reads 0.0 when never set.
     */
    @SmartColumn(name = "最新价（元）",id = 4)
    private double latest;
    
    @SmartColumn(name = "昨收",id = 5)
    private double close;
    
    @SmartColumn(name = "今开（元）",id = 6)
    private double open; 
    
    @SmartColumn(name = "最高价（元）",id = 7)
    private double high ;
    
    @SmartColumn(name = "最低价（元）",id = 8)
    private double low;
    
    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getAmount() {
        return amount;
    }

    public void setFullStockCode(String fullStockCode) {
        this.fullStockCode = fullStockCode;
    }

    public String getFullStockCode() {
        return fullStockCode;
    }

    public void setTradeDate(String tradeDate) {
        this.tradeDate = tradeDate;
    }

    public String getTradeDate() {
        return tradeDate;
    }

    public void setMarketRatio(String marketRatio) {
        this.marketRatio = marketRatio;
    }

    public String getMarketRatio() {
        return marketRatio;
    }

    public void setStockCode(String stockCode) {
        this.stockCode = stockCode;
    }

    public String getStockCode() {
        return stockCode;
    }

    public void setVolume(String volume) {
        this.volume = volume;
    }

    public String getVolume() {
        return volume;
    }

    public void setStockName(String stockName) {
        this.stockName = stockName;
    }

    public String getStockName() {
        return stockName;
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

    public void setHigh(double high) {
        this.high = high;
    }

    public double getHigh() {
        return high;
    }

    public void setLow(double low) {
        this.low = low;
    }

    public double getLow() {
        return low;
    }

}
