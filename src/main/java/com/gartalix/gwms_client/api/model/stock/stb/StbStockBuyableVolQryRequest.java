/*
 * Request for a buyable volume that carries price, exchange type, stock code and entrust prop
 * through plain getters and setters.
 */
package com.gartalix.gwms_client.api.model.stock.stb;

import java.io.Serializable;

public class StbStockBuyableVolQryRequest implements Serializable {

    /**
     * A boxed Double, so an unset price stays null instead of 0.0;
     * StockBuyableVolQueryRequestParam keeps the same value as a String.
     */
    private Double entrustPrice;
    private String exchangeType;
    private String stockCode;
    private String entrustProp;

    public Double getEntrustPrice() {
        return entrustPrice;
    }

    public void setEntrustPrice(Double entrustPrice) {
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
