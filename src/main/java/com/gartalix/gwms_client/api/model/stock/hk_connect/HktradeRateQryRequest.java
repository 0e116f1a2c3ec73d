/*
 * Carries one exchangeType text value as a request body; it is not checked here and stays null
 * until set.
 */
package com.gartalix.gwms_client.api.model.stock.hk_connect;

import java.io.Serializable;

public class HktradeRateQryRequest implements Serializable {

    private String exchangeType;

    public String getExchangeType() {
        return exchangeType;
    }

    public void setExchangeType(String exchangeType) {
        this.exchangeType = exchangeType;
    }
}
