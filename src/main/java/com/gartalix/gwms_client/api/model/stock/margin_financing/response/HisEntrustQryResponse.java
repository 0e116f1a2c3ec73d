/*
 * Adds statusName, entrustWay and exchangeType to the HisEntrustQryBase fields; the base declares
 * no exchangeType, so this is the only copy in the object.
 */
package com.gartalix.gwms_client.api.model.stock.margin_financing.response;

public class HisEntrustQryResponse extends HisEntrustQryBase {
    private String statusName;
    private String entrustWay;
    /**
     * All three start null until their setters are called.
     */
    private String exchangeType;

    public String getStatusName() {
        return statusName;
    }

    public void setStatusName(String statusName) {
        this.statusName = statusName;
    }

    public String getEntrustWay() {
        return entrustWay;
    }

    public void setEntrustWay(String entrustWay) {
        this.entrustWay = entrustWay;
    }

    public String getExchangeType() {
        return exchangeType;
    }

    public void setExchangeType(String exchangeType) {
        this.exchangeType = exchangeType;
    }
}
