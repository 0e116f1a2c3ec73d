/*
 * Wraps one buyable quantity as a string; the field is public, so it can be changed without the
 * setter.
 */
package com.gartalix.gwms_client.api.model.stock.trade;

public class StockBuyableVolQueryResult {
    /**
     * 可买数量
     */
    public String enableAmount;

    public String getEnableAmount() {
        return enableAmount;
    }

    public void setEnableAmount(String enableAmount) {
        this.enableAmount = enableAmount;
    }
}
