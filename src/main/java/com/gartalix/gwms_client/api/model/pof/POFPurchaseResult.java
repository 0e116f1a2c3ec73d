/*
 * Holds the outcome of one purchase order: its status, the allot number, a serial number and error
 * text, all as strings. The four are independent: nothing here derives errorInfo from orderStatus,
 * so a reader has to look at both to tell whether the order failed.
 */
package com.gartalix.gwms_client.api.model.pof;

import java.io.Serializable;

public class POFPurchaseResult implements Serializable {

    private String orderStatus;
    private String allotNoOut;
    private String serialNo;
    private String errorInfo;

    public String getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getAllotNoOut() {
        return allotNoOut;
    }

    public void setAllotNoOut(String allotNoOut) {
        this.allotNoOut = allotNoOut;
    }

    public String getSerialNo() {
        return serialNo;
    }

    public void setSerialNo(String serialNo) {
        this.serialNo = serialNo;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    public void setErrorInfo(String errorInfo) {
        this.errorInfo = errorInfo;
    }
}
