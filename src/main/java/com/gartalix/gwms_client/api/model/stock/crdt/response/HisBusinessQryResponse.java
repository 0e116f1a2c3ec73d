/*
 * Extends HisBusinessQryBase with one string field, initDate, which its getter and setter store
 * and return unchanged.
 */
package com.gartalix.gwms_client.api.model.stock.crdt.response;

import com.gartalix.gwms_client.api.model.stock.margin_financing.response.HisBusinessQryBase;

public class HisBusinessQryResponse extends HisBusinessQryBase {
    private String initDate;

    public String getInitDate() {
        return initDate;
    }

    public void setInitDate(String initDate) {
        this.initDate = initDate;
    }
}
