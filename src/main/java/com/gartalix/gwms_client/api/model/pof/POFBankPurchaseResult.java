/*
 * Reports the outcome of a bank purchase request as an errorCode, an appsheetSerialNo and an
 * orderStatus, all Strings that stay null until set. It has the same three fields and accessors as
 * POFBankingOrderData.
 */
package com.gartalix.gwms_client.api.model.pof;

public class POFBankPurchaseResult {
    private String errorCode;
    private String appsheetSerialNo;
    private String orderStatus;

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public String getAppsheetSerialNo() {
        return appsheetSerialNo;
    }

    public void setAppsheetSerialNo(String appsheetSerialNo) {
        this.appsheetSerialNo = appsheetSerialNo;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }
}
