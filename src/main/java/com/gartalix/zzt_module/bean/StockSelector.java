/*
 * A read-only name and link pair; nothing in the class sets either field.
 */
package com.gartalix.zzt_module.bean;

/**
 * One recommended stock of the stock-picker answer (JSON array "data"): its name and the link it
 * opens.
 */
public class StockSelector {
    private String stockName;
    private String stockUrl;

    public String getStockName() {
        return stockName;
    }

    public String getStockUrl() {
        return stockUrl;
    }
}
