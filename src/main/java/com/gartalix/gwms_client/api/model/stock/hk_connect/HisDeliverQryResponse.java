/*
 * Adds a String businessTime and an orderId to the HisDeliverQryBase fields.
 * HkHisBusinessQryResponse holds businessTime as a long instead, so the two are not
 * interchangeable for that field.
 */
package com.gartalix.gwms_client.api.model.stock.hk_connect;

public class HisDeliverQryResponse extends HisDeliverQryBase {
    private String businessTime;
    private String orderId;

    public String getBusinessTime() {
        return businessTime;
    }

    public void setBusinessTime(String businessTime) {
        this.businessTime = businessTime;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }
}
