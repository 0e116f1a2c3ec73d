/*
 * Carries a single entrustNo string through a plain getter and setter; it stays null until set,
 * and the class is Serializable.
 */
package com.gartalix.gwms_client.api.model.stock.hk_connect;

import java.io.Serializable;

public class HktradeSecuprtTradeResponse implements Serializable {

    private String entrustNo;

    public String getEntrustNo() {
        return entrustNo;
    }

    public void setEntrustNo(String entrustNo) {
        this.entrustNo = entrustNo;
    }
}
