/*
 * Carries a single entrust number as a String, null until set.
 */
package com.gartalix.gwms_client.api.model.stock.option;

public class WithDrawResponse {
    private String entrustNo;

    public void setEntrustNo(String entrustNo) {
        this.entrustNo = entrustNo;
    }

    public String getEntrustNo() {
        return entrustNo;
    }
}
