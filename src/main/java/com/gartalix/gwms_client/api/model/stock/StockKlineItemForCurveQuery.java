/*
 * One bar of price data for a trading date, with open, close, high and low prices plus volume,
 * listed inside StockCurveQueryItem. The four prices are primitive doubles, so a price never set
 * reads 0.0.
 */
package com.gartalix.gwms_client.api.model.stock;

import java.io.Serializable;

public class StockKlineItemForCurveQuery implements Serializable {

    /**
     * The date is kept as text, and its format is not checked here.
     */
    private String tradeDate;
    private double openPrice;
    private double closePrice;
    private double highPrice;
    private double lowPrice;
    /**
     * Volume is text while the prices are numbers, so sums or comparisons on volume require
     * parsing it first.
     */
    private String volume;

    public String getTradeDate() {
        return tradeDate;
    }

    public void setTradeDate(String tradeDate) {
        this.tradeDate = tradeDate;
    }

    public double getOpenPrice() {
        return openPrice;
    }

    public void setOpenPrice(double openPrice) {
        this.openPrice = openPrice;
    }

    public double getClosePrice() {
        return closePrice;
    }

    public void setClosePrice(double closePrice) {
        this.closePrice = closePrice;
    }

    public double getHighPrice() {
        return highPrice;
    }

    public void setHighPrice(double highPrice) {
        this.highPrice = highPrice;
    }

    public double getLowPrice() {
        return lowPrice;
    }

    public void setLowPrice(double lowPrice) {
        this.lowPrice = lowPrice;
    }

    public String getVolume() {
        return volume;
    }

    public void setVolume(String volume) {
        this.volume = volume;
    }
}
