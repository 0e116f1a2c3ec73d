/*
 * Adds an exchange type to every order field inherited from HisOptentrustQryResponse and leaves
 * the inherited accessors unchanged.
 */
package com.gartalix.gwms_client.api.model.hund_sun_stock_option.response;

public class OptEntrustQryResponse extends HisOptentrustQryResponse {
    private String exchangeType;

    public String getExchangeType() {
        return exchangeType;
    }

    public void setExchangeType(String exchangeType) {
        this.exchangeType = exchangeType;
    }
}
