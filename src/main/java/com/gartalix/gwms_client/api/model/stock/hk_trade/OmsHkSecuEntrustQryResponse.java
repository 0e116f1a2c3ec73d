/*
 * Adds entrustNo and exchangeType to the inherited history row. The parent declares neither name,
 * and its own fields are private, reached only through its accessors.
 */
package com.gartalix.gwms_client.api.model.stock.hk_trade;

public class OmsHkSecuEntrustQryResponse extends OmsHkHisEntrustQryResponse {

    private String entrustNo;
    private String exchangeType;

    public String getEntrustNo() {
        return entrustNo;
    }

    public void setEntrustNo(String entrustNo) {
        this.entrustNo = entrustNo;
    }

    public String getExchangeType() {
        return exchangeType;
    }

    public void setExchangeType(String exchangeType) {
        this.exchangeType = exchangeType;
    }
}
