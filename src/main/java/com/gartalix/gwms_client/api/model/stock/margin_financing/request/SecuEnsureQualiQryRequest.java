/*
 * Takes an exchange type and a stock code once, in the constructor. The class has no getters or
 * setters, so it gives no way to change them afterwards.
 */
package com.gartalix.gwms_client.api.model.stock.margin_financing.request;

import java.io.Serializable;

public class SecuEnsureQualiQryRequest implements Serializable {

    private String exchangeType;
    private String stockCode;

    public SecuEnsureQualiQryRequest(String exchangeType, String stockCode) {
        this.exchangeType = exchangeType;
        this.stockCode = stockCode;
    }
}
