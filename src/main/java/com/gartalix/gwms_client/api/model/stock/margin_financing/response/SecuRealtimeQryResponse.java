/*
 * Adds statusName, typeName and bsName to the SecuRealtimeQryBase fields; each is an independent
 * string, so setting entrustBs on the base never changes bsName, and the reverse.
 */
package com.gartalix.gwms_client.api.model.stock.margin_financing.response;

public class SecuRealtimeQryResponse extends SecuRealtimeQryBase {
    private String statusName;
    private String typeName;
    private String bsName;

    public String getStatusName() {
        return statusName;
    }

    public void setStatusName(String statusName) {
        this.statusName = statusName;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getBsName() {
        return bsName;
    }

    public void setBsName(String bsName) {
        this.bsName = bsName;
    }
}
