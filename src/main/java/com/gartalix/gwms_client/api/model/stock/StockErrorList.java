/*
 * One row of a stock list shown as a table. Ten fields carry SmartColumn annotations giving
 * Chinese header labels and ids 1 to 10. The fullStockCode field carries no annotation. Text
 * values are Strings, and prices are primitive doubles.
 */
package com.gartalix.gwms_client.api.model.stock;

import com.bin.david.form.annotation.SmartColumn;

/**
 * The annotation ids do not follow declaration order. stockName is 1, stockCode 2,
 * changePercentage 3, latest to low 4 to 8, volume 9 and amount 10.
 */
public class StockErrorList {

    
    @SmartColumn(name = "股票名称",id = 1)
    private String stockName; 

    /**
     * Labelled as turnover in hundreds of millions of yuan and held as text, so any unit handling
     * lies with whoever fills it.
     */
    @SmartColumn(name = "成交额（亿元）",id = 9)
    private String volume ;

    /**
     * Labelled as market value in hundreds of millions of yuan, also as text.
     */
    @SmartColumn(name = "市值（亿元）",id = 10)
    private String amount ;
    /**
     * Carries no SmartColumn annotation, so it gets no header label or column id from this class.
     */
    private String fullStockCode;

    @SmartColumn(name = "股票代码",id = 2)
    private String stockCode;
    
    @SmartColumn(name = "涨跌幅",id = 3)
    private String changePercentage;
    
    /**
     * The five price fields are primitive doubles that default to 0.0. An unset price cannot be
     * told apart from a real zero.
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
    
    public void setVolume(String volume) {
        this.volume = volume;
    }

    public String getVolume() {
        return volume;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getAmount() {
        return amount;
    }

    public void setStockName(String stockName) {
        this.stockName = stockName;
    }

    public String getStockName() {
        return stockName;
    }

    public void setFullStockCode(String fullStockCode) {
        this.fullStockCode = fullStockCode;
    }

    public String getFullStockCode() {
        return fullStockCode;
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

    public void setStockCode(String stockCode) {
        this.stockCode = stockCode;
    }

    public String getStockCode() {
        return stockCode;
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
