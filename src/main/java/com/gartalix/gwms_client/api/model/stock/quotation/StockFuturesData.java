/*
 * Pairs a display name with a stock code. Both are Strings with plain accessors and no checks, and
 * either may be null if never set.
 */
package com.gartalix.gwms_client.api.model.stock.quotation;

import java.io.Serializable;

public class StockFuturesData implements Serializable {

    private String name;
    private String stockCode;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getStockCode() {
        return stockCode;
    }

    public void setStockCode(String stockCode) {
        this.stockCode = stockCode;
    }
}
