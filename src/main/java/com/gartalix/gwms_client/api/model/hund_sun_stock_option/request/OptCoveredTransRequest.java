/*
 * Extends the covered query request with a stock code and an amount, so a transfer request carries
 * every inherited query field plus these two strings.
 */
package com.gartalix.gwms_client.api.model.hund_sun_stock_option.request;

public class OptCoveredTransRequest extends OptCoveredQryRequest {

    private String entrustAmount;
    private String stockCode;

    public String getEntrustAmount() {
        return entrustAmount;
    }

    public void setEntrustAmount(String entrustAmount) {
        this.entrustAmount = entrustAmount;
    }

    public String getStockCode() {
        return stockCode;
    }

    public void setStockCode(String stockCode) {
        this.stockCode = stockCode;
    }
}
