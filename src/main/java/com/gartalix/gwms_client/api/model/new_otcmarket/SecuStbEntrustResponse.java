/*
 * Carries one order's entrust number as a string; it stays null until setEntrustNo is called.
 */
package com.gartalix.gwms_client.api.model.new_otcmarket;

import java.io.Serializable;

public class SecuStbEntrustResponse implements Serializable {
    private String entrustNo;

    public String getEntrustNo() {
        return entrustNo;
    }

    public void setEntrustNo(String entrustNo) {
        this.entrustNo = entrustNo;
    }
}
