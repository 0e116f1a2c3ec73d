/*
 * Names one entrust by its entrustNo together with its exchangeType, both held as strings with
 * plain accessors.
 */
package com.gartalix.gwms_client.api.model.stock.margin_financing.request;

import java.io.Serializable;

public class SecuEntrustWithdrawRequest implements Serializable {

    /**
     * A String, so leading zeros or non-numeric forms pass through unchanged.
     */
    private String entrustNo;
    private String exchangeType;

    public String getEntrustNo() {
        return entrustNo;
    }

    public void setEntrustNo(String entrustNo) {
        this.entrustNo = entrustNo;
    }

    public String getExchangeType() {
        return exchangeType;
    }

    public void setExchangeType(String exchangeType) {
        this.exchangeType = exchangeType;
    }
}
