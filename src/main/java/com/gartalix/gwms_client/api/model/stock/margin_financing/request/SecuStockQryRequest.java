/*
 * Extends the crdt package's SecuStockQryRequest, which has the same simple name, adding only a
 * queryDirection string with a getter and setter.
 */
package com.gartalix.gwms_client.api.model.stock.margin_financing.request;

public class SecuStockQryRequest extends com.gartalix.gwms_client.api.model.stock.crdt.request.SecuStockQryRequest {
    private String queryDirection;

    public String getQueryDirection() {
        return queryDirection;
    }

    public void setQueryDirection(String queryDirection) {
        this.queryDirection = queryDirection;
    }
}
