/*
 * Result that holds only an entrust number, as a String that stays null until set.
 */
package com.gartalix.gwms_client.api.model.stock.stb;

import java.io.Serializable;

public class StbEntrustResponse implements Serializable {
    private String entrustNo;

    public String getEntrustNo() {
        return entrustNo;
    }

    public void setEntrustNo(String entrustNo) {
        this.entrustNo = entrustNo;
    }

}
