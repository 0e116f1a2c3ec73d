/*
 * Carries one exchangeType text value as a request body; it is never checked here and stays null
 * until setExchangeType is called.
 */
package com.gartalix.gwms_client.api.model.stock.esop;

import java.io.Serializable;

public class SecuRestrictedHoldQryRequest implements Serializable {

    private String exchangeType;

    public String getExchangeType() {
        return exchangeType;
    }

    public void setExchangeType(String exchangeType) {
        this.exchangeType = exchangeType;
    }
}
