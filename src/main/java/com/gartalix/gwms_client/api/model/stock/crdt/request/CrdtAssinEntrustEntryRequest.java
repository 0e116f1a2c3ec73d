/*
 * Adds a compactId to all fields inherited from CrdtEntrustRequest and, through it, from
 * CrdtEnBuyGetRequest.
 */
package com.gartalix.gwms_client.api.model.stock.crdt.request;

public class CrdtAssinEntrustEntryRequest extends CrdtEntrustRequest {
    private String compactId;

    public String getCompactId() {
        return compactId;
    }

    public void setCompactId(String compactId) {
        this.compactId = compactId;
    }
}
