/*
 * Adds one date string to the inherited HisBusinessQryBase fields; everything else is read and
 * written through the base accessors.
 */
package com.gartalix.gwms_client.api.model.stock.margin_financing.response;

public class HisBusinessQryResponse extends HisBusinessQryBase {
    private String date;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
