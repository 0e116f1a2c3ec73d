/*
 * Adds two string fields, entrustStatusName and exchangeTypeName, to HisEntrustQryBase, and each
 * is stored and read back unchanged.
 */
package com.gartalix.gwms_client.api.model.stock.crdt.response;

import com.gartalix.gwms_client.api.model.stock.margin_financing.response.HisEntrustQryBase;

public class HisEntrustQryResponse extends HisEntrustQryBase {
    /**
     * Both fields default to null, so callers must allow for a value that was never set.
     */
    private String entrustStatusName;
    private String exchangeTypeName;

    public String getEntrustStatusName() {
        return entrustStatusName;
    }

    public void setEntrustStatusName(String entrustStatusName) {
        this.entrustStatusName = entrustStatusName;
    }

    public String getExchangeTypeName() {
        return exchangeTypeName;
    }

    public void setExchangeTypeName(String exchangeTypeName) {
        this.exchangeTypeName = exchangeTypeName;
    }
}
