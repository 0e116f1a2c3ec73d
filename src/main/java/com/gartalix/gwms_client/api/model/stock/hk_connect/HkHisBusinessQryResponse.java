/*
 * Adds a numeric businessTime, a serialNo and an entrustBs code to the HisDeliverQryBase fields.
 */
package com.gartalix.gwms_client.api.model.stock.hk_connect;

public class HkHisBusinessQryResponse extends HisDeliverQryBase {
    /**
     * A primitive long, unlike the String businessTime of HisDeliverQryResponse; a missing value
     * reads 0, and no unit is fixed here.
     */
    private long businessTime;
    private String serialNo;
    private String entrustBs;

    public long getBusinessTime() {
        return businessTime;
    }

    public void setBusinessTime(long businessTime) {
        this.businessTime = businessTime;
    }

    public String getSerialNo() {
        return serialNo;
    }

    public void setSerialNo(String serialNo) {
        this.serialNo = serialNo;
    }

    public String getEntrustBs() {
        return entrustBs;
    }

    public void setEntrustBs(String entrustBs) {
        this.entrustBs = entrustBs;
    }
}
