/*
 * Extends CrdtEnBuyGetRequest with an entrust amount kept as text; CrdtAssinEntrustEntryRequest
 * builds on this class.
 */
package com.gartalix.gwms_client.api.model.stock.crdt.request;

public class CrdtEntrustRequest extends CrdtEnBuyGetRequest {

    private String entrustAmount;

    public String getEntrustAmount() {
        return entrustAmount;
    }

    public void setEntrustAmount(String entrustAmount) {
        this.entrustAmount = entrustAmount;
    }
}
