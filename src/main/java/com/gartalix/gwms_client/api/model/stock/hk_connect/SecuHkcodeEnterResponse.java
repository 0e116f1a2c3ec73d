/*
 * Holds a stock name and a last price, both as strings, so the price keeps whatever text form it
 * was given and callers must parse it themselves.
 */
package com.gartalix.gwms_client.api.model.stock.hk_connect;

import java.io.Serializable;

public class SecuHkcodeEnterResponse implements Serializable {

    private String stockName;
    private String lastPrice;

    public String getStockName() {
        return stockName;
    }

    public void setStockName(String stockName) {
        this.stockName = stockName;
    }

    public String getLastPrice() {
        return lastPrice;
    }

    public void setLastPrice(String lastPrice) {
        this.lastPrice = lastPrice;
    }
}
