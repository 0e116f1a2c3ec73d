/*
 * Holds one history row as seven string fields: name and code, an amount, two prices, a time and
 * entrustBs. OmsHkSecuRealtimeQryResponse extends it without adding anything, so both types share
 * these accessors. All fields start null and are kept as text, with no parsing of the time or the
 * prices.
 */
package com.gartalix.gwms_client.api.model.stock.hk_trade;

import java.io.Serializable;

public class OmsHkHisBusinessQryResponse implements Serializable {

    private String stockName;
    private String stockCode;
    private String entrustAmount;
    private String entrustPrice;
    private String businessPrice;
    /**
     * knockTime is plain text; string order matches time order only for fixed-width formats, so
     * sort or compare rows by time only after parsing it with the right pattern.
     */
    private String knockTime;
    private String entrustBs;

    public String getStockName() {
        return stockName;
    }

    public void setStockName(String stockName) {
        this.stockName = stockName;
    }

    public String getStockCode() {
        return stockCode;
    }

    public void setStockCode(String stockCode) {
        this.stockCode = stockCode;
    }

    public String getEntrustAmount() {
        return entrustAmount;
    }

    public void setEntrustAmount(String entrustAmount) {
        this.entrustAmount = entrustAmount;
    }

    public String getEntrustPrice() {
        return entrustPrice;
    }

    public void setEntrustPrice(String entrustPrice) {
        this.entrustPrice = entrustPrice;
    }

    public String getBusinessPrice() {
        return businessPrice;
    }

    public void setBusinessPrice(String businessPrice) {
        this.businessPrice = businessPrice;
    }

    public String getKnockTime() {
        return knockTime;
    }

    public void setKnockTime(String knockTime) {
        this.knockTime = knockTime;
    }

    public String getEntrustBs() {
        return entrustBs;
    }

    public void setEntrustBs(String entrustBs) {
        this.entrustBs = entrustBs;
    }
}
