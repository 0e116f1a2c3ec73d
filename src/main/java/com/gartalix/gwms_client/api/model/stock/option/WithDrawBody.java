/*
 * Identifies an order to withdraw by its entrust number, exchange type and external order id. Each
 * is stored and returned as an unchecked String that stays null until set.
 */
package com.gartalix.gwms_client.api.model.stock.option;

public class WithDrawBody {
    private String entrustNo;
    private String exchangeType;
    private String extOrderId;

    public void setEntrustNo(String entrustNo) {
        this.entrustNo = entrustNo;
    }

    public String getEntrustNo() {
        return entrustNo;
    }

    public void setExchangeType(String exchangeType) {
        this.exchangeType = exchangeType;
    }

    public String getExchangeType() {
        return exchangeType;
    }

    public void setExtOrderId(String extOrderId) {
        this.extOrderId = extOrderId;
    }

    public String getExtOrderId() {
        return extOrderId;
    }
}
