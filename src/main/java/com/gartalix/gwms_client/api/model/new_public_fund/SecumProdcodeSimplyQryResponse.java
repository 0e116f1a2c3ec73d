/*
 * Returns a single prodtaNo string; several requests in this package take a prodtaNo alongside a
 * product code.
 */
package com.gartalix.gwms_client.api.model.new_public_fund;

import java.io.Serializable;

public class SecumProdcodeSimplyQryResponse implements Serializable {

    private String prodtaNo;

    public String getProdtaNo() {
        return prodtaNo;
    }

    public void setProdtaNo(String prodtaNo) {
        this.prodtaNo = prodtaNo;
    }
}
