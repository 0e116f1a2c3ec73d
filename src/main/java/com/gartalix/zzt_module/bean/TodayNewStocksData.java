/*
 * Holds only the stock code of one entry, and no method here sets it.
 */
package com.gartalix.zzt_module.bean;

/**
 * One entry of the "todayNewStocks" JSON array of a new-stock list answer.
 */
public class TodayNewStocksData {
    private String stockCode;

    public String getStockCode() {
        return stockCode;
    }
}
