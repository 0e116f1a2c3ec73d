/*
 * Holds the entrustment date and serial number for an early-repurchase request; both are plain
 * strings that start null and are stored as given, with no parsing or checks.
 */
package com.gartalix.gwms_client.api.model.stock.repurchase;

public class SsecuQrpPreendRequest {
    /**
     * 委托日期
     */
    private String entrustDate;
    /**
     * 委托流水号
     */
    private String serialNo;

    public String getEntrustDate() {
        return entrustDate;
    }

    public void setEntrustDate(String entrustDate) {
        this.entrustDate = entrustDate;
    }

    public String getSerialNo() {
        return serialNo;
    }

    public void setSerialNo(String serialNo) {
        this.serialNo = serialNo;
    }
}
