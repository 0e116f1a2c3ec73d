/*
 * Identifies one fund by product code and prodtaNo, and one order by allotNo. All three are plain
 * strings, passed as given.
 */
package com.gartalix.gwms_client.api.model.new_public_fund;

import java.io.Serializable;

public class SecumWithdrawRequest implements Serializable {

    private String prodCode;
    private String prodtaNo;
    /**
     * Null until setAllotNo is called; nothing here rejects an empty or null number.
     */
    private String allotNo;

    public String getProdCode() {
        return prodCode;
    }

    public void setProdCode(String prodCode) {
        this.prodCode = prodCode;
    }

    public String getProdtaNo() {
        return prodtaNo;
    }

    public void setProdtaNo(String prodtaNo) {
        this.prodtaNo = prodtaNo;
    }

    public String getAllotNo() {
        return allotNo;
    }

    public void setAllotNo(String allotNo) {
        this.allotNo = allotNo;
    }
}
