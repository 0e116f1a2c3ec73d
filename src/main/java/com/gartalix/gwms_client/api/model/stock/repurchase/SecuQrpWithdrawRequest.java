/*
 * Carries one entrust number, null until setEntrustNo is called. Nothing in the class checks it.
 */
package com.gartalix.gwms_client.api.model.stock.repurchase;

import java.io.Serializable;

public class SecuQrpWithdrawRequest implements Serializable {
    // 委托编号
    private String entrustNo;

    public String getEntrustNo() {
        return entrustNo;
    }

    public void setEntrustNo(String entrustNo) {
        this.entrustNo = entrustNo;
    }
}
