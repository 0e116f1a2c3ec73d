package com.gartalix.gwms_client.api.model.stock;

import com.bin.david.form.a.b_2;

/**
 * Row model for a stock table. The b_2 annotation supplies each column's header text (a) and its
 * position (b).
 */
public class StockWholeList {

    /**
     * The b values set column order 1 to 10; reusing or skipping a number changes the table
     * layout.
     */
    @b_2(a = "股票名称", b = 1)
    private String stockName;
    @b_2(a = "股票代码", b = 2)
    private String stockCode;
    @b_2(a = "涨跌幅", b = 3)
    private String changePercentage;
    @b_2(a = "最新价（元）", b = 4)
    private double latest;
    @b_2(a = "昨收", b = 5)
    private double close;
    @b_2(a = "今开（元）", b = 6)
    private double open;
    @b_2(a = "最高价（元）", b = 7)
    private double high;
    @b_2(a = "最低价（元）", b = 8)
    private double low;
    /**
     * Volume and market value are kept as preformatted strings in units of hundred millions of
     * yuan, so they sort as text, not as numbers.
     */
    @b_2(a = "成交额（亿元）", b = 9)
    private String volume;
    @b_2(a = "市值（亿元）", b = 10)
    private String amount;
    /**
     * fullStockCode has no b_2 annotation, so it travels with the row but never shows as a column.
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
