/*
 * Names one fund for the support-values query by its product code and its prodtaNo, both strings
 * the caller supplies and nothing here checks.
 */
package com.gartalix.gwms_client.api.model.new_public_fund;

import java.io.Serializable;

public class GetSupportValuesRequest implements Serializable {

    private String prodtaNo;
    private String prodCode;

    public String getProdtaNo() {
        return prodtaNo;
    }

    public void setProdtaNo(String prodtaNo) {
        this.prodtaNo = prodtaNo;
    }

    public String getProdCode() {
        return prodCode;
    }

    public void setProdCode(String prodCode) {
        this.prodCode = prodCode;
    }
}
