/*
 * Query parameters reduced to a single exchange-type text value, which stays null until
 * setExchangeType is called.
 */
package com.gartalix.gwms_client.api.model.stock.crdt.request;

import java.io.Serializable;

public class CrdtClientStkacctQryRequest implements Serializable {

    private String exchangeType;

    public String getExchangeType() {
        return exchangeType;
    }

    public void setExchangeType(String exchangeType) {
        this.exchangeType = exchangeType;
    }
}
