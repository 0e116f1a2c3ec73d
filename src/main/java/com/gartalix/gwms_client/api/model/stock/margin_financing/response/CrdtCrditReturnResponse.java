/*
 * Serializable response that carries one entrustNo string, read and written through a plain getter
 * and setter.
 */
package com.gartalix.gwms_client.api.model.stock.margin_financing.response;

import java.io.Serializable;

public class CrdtCrditReturnResponse implements Serializable {

    private String entrustNo;

    public String getEntrustNo() {
        return entrustNo;
    }

    public void setEntrustNo(String entrustNo) {
        this.entrustNo = entrustNo;
    }
}
