/*
 * Query parameters naming one security by exchange type and stock code.
 */
package com.gartalix.gwms_client.api.model.stock.crdt.request;

import java.io.Serializable;

public class SecuEnsureQualiQryRequest implements Serializable {

    private String exchangeType;
    private String stockCode;

    public SecuEnsureQualiQryRequest() {
    }

    /**
     * Arguments come as exchangeType then stockCode; both are Strings, so passing them swapped
     * compiles but fills the wrong fields.
     */
    public SecuEnsureQualiQryRequest(String exchangeType, String stockCode) {
        this.exchangeType = exchangeType;
        this.stockCode = stockCode;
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
}
