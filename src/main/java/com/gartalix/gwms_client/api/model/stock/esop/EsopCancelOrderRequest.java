/*
 * A request bean holding two string identifiers, orderId and planId, each set and read unchanged.
 * Here planId is a String, while the other ESOP requests carry it as a Long.
 */
package com.gartalix.gwms_client.api.model.stock.esop;

import java.io.Serializable;

public class EsopCancelOrderRequest implements Serializable {

    private String orderId;
    private String planId;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getPlanId() {
        return planId;
    }

    public void setPlanId(String planId) {
        this.planId = planId;
    }
}
