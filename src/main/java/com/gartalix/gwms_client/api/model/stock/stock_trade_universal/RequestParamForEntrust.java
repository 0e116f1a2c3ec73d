package com.gartalix.gwms_client.api.model.stock.stock_trade_universal;

/**
 * Entrust parameters plus a primitive double price, which reads 0.0 when never set.
 */
public class RequestParamForEntrust extends EntrustParamBase {
    private double entrustPrice;

    public double getEntrustPrice() {
        return entrustPrice;
    }

    public void setEntrustPrice(double entrustPrice) {
        this.entrustPrice = entrustPrice;
    }
}
