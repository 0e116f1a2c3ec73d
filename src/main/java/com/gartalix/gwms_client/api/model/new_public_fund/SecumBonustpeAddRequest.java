/*
 * Names one fund by product code and prodtaNo, together with the dividend way to set for it. All
 * three are plain strings, and dividendWay is passed as given, with no list of allowed values
 * here.
 */
package com.gartalix.gwms_client.api.model.new_public_fund;

import java.io.Serializable;

public class SecumBonustpeAddRequest implements Serializable {

    private String dividendWay;
    private String prodCode;
    private String prodtaNo;

    public String getDividendWay() {
        return dividendWay;
    }

    public void setDividendWay(String dividendWay) {
        this.dividendWay = dividendWay;
    }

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
}
