/*
 * Holds errorCode, appsheetSerialNo and orderStatus as plain Strings with getters and setters. It
 * mirrors POFBankPurchaseResult field for field, so values can be copied across one accessor at a
 * time.
 */
package com.gartalix.gwms_client.api.model.pof;

public class POFBankingOrderData {
    private String errorCode;
    private String appsheetSerialNo;
    private String orderStatus;

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public void setAppsheetSerialNo(String appsheetSerialNo) {
        this.appsheetSerialNo = appsheetSerialNo;
    }

    public String getAppsheetSerialNo() {
        return appsheetSerialNo;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

}
