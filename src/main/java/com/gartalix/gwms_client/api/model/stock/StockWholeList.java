/*
 * Carries one row of a stock table, holding the text and prices that the table library lays out as
 * columns. Fields annotated with SmartColumn become columns. The accessors below are the only way
 * the row is filled, and they copy values without any checks.
 */
package com.gartalix.gwms_client.api.model.stock;

import com.bin.david.form.annotation.SmartColumn;

/**
 * Row model for a stock table. The SmartColumn annotation supplies each column's header text (name) and its
 * position (id).
 */
public class StockWholeList {

    /**
     * The id values set column order 1 to 10; reusing or skipping a number changes the table
     * layout.
     */
    @SmartColumn(name = "股票名称", id = 1)
    private String stockName;
    @SmartColumn(name = "股票代码", id = 2)
    private String stockCode;
    /**
     * changePercentage is a String, so the column shows whatever text is stored, including any
     * sign or percent mark; nothing here computes it from latest and close.
     */
    @SmartColumn(name = "涨跌幅", id = 3)
    private String changePercentage;
    /**
     * The five price fields are primitive doubles, so a row whose price setters were never called
     * holds 0.0 in those columns rather than an empty value.
     */
    @SmartColumn(name = "最新价（元）", id = 4)
    private double latest;
    @SmartColumn(name = "昨收", id = 5)
    private double close;
    @SmartColumn(name = "今开（元）", id = 6)
    private double open;
    @SmartColumn(name = "最高价（元）", id = 7)
    private double high;
    @SmartColumn(name = "最低价（元）", id = 8)
    private double low;
    /**
     * volume fills the column headed 成交额（亿元） and amount fills the one headed 市值（亿元）. A reader of
     * the table sees these headers, not the field names, and both values are Strings shown as
     * given.
     */
    @SmartColumn(name = "成交额（亿元）", id = 9)
    private String volume;
    @SmartColumn(name = "市值（亿元）", id = 10)
    private String amount;
    /**
     * fullStockCode has no SmartColumn annotation, so it travels with the row but never shows as a column.
     */
    private String fullStockCode;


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
