/*
 * Carries a repurchase change request: an entrustment number and an entrustment date for the
 * order, plus a change type. All three are strings held exactly as given; none is validated, so a
 * field that is never set stays null.
 */
package com.gartalix.gwms_client.api.model.stock.repurchase;

public class SecuQrpOrderPreendAlterpostponeRequest {
    /**
     * 委托编号
     */
    private String entrustNo;
    /**
     * 委托日期
     */
    private String entrustDate;
    /**
     * 回购变更类型
     */
    private String qrpChangeType;

    public String getEntrustNo() {
        return entrustNo;
    }

    public void setEntrustNo(String entrustNo) {
        this.entrustNo = entrustNo;
    }

    public String getEntrustDate() {
        return entrustDate;
    }

    public void setEntrustDate(String entrustDate) {
        this.entrustDate = entrustDate;
    }

    public String getQrpChangeType() {
        return qrpChangeType;
    }

    public void setQrpChangeType(String qrpChangeType) {
        this.qrpChangeType = qrpChangeType;
    }
}
