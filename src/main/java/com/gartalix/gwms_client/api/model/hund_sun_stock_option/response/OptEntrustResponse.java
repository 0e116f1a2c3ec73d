/*
 * A single mutable string field with a getter and setter, which stays null unless the setter runs.
 */
package com.gartalix.gwms_client.api.model.hund_sun_stock_option.response;

import java.io.Serializable;

/** Answer to an option order or exercise: the order number. */
public class OptEntrustResponse implements Serializable {

    private String entrustNo;

    public String getEntrustNo() {
        return entrustNo;
    }

    public void setEntrustNo(String entrustNo) {
        this.entrustNo = entrustNo;
    }
}
