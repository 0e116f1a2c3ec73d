/*
 * The only constructor takes exchangeType, and the class declares no no-argument constructor and
 * no accessor.
 */
package com.gartalix.gwms_client.api.model.stock.margin_financing.request;

import java.io.Serializable;

public class CrdtAcctRelationQryRequest implements Serializable {

    private String exchangeType;

    public CrdtAcctRelationQryRequest(String exchangeType) {
        this.exchangeType = exchangeType;
    }
}
