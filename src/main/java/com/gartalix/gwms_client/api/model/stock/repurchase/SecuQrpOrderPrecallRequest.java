/*
 * Carries the three inputs of a repurchase pre-call request: a declaration type, an entrustment
 * date and a serial number. All three are strings that start null, and the setters store any
 * value, null included, without checks.
 */
package com.gartalix.gwms_client.api.model.stock.repurchase;

public class SecuQrpOrderPrecallRequest {

    /**
     * 回购预约申报类型
     */
    private String qrpPreType;
    /**
     * 委托日期
     */
    private String entrustDate;
    /**
     * 委托流水号
     */
    private String serialNo;

    public String getQrpPreType() {
        return qrpPreType;
    }

    public void setQrpPreType(String qrpPreType) {
        this.qrpPreType = qrpPreType;
    }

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
