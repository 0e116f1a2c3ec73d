/*
 * Request parameters for a buyable volume query: price, exchange type, stock code and entrust
 * prop, all Strings with plain getters and setters.
 */
package com.gartalix.gwms_client.api.model.stock.trade;

import java.io.Serializable;

public class StockBuyableVolQueryRequestParam implements Serializable {

    /**
     * The price is a String here, whereas StbStockBuyableVolQryRequest uses a Double, so callers
     * format the number themselves before setting it.
     */
    private String entrustPrice;
    private String exchangeType;
    private String stockCode;
    private String entrustProp;

    public String getEntrustPrice() {
        return entrustPrice;
    }

    public void setEntrustPrice(String entrustPrice) {
        this.entrustPrice = entrustPrice;
    }

    public String getExchangeType() {
        return exchangeType;
    }

    public void setExchangeType(String exchangeType) {
        this.exchangeType = exchangeType;
    }

    public String getStockCode() {
        return stockCode;
    }

    public void setStockCode(String stockCode) {
        this.stockCode = stockCode;
    }

    public String getEntrustProp() {
        return entrustProp;
    }

    public void setEntrustProp(String entrustProp) {
        this.entrustProp = entrustProp;
    }
}
