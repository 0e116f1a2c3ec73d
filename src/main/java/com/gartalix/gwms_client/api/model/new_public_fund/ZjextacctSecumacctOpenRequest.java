/*
 * Names the fund whose account is to be opened by the same pair of strings the order requests use,
 * product code and prodtaNo. Both are null until set and are not checked here.
 */
package com.gartalix.gwms_client.api.model.new_public_fund;

import java.io.Serializable;

/**
 * Body of zjextacctSecumacctOpen (fund account at the TA), sent by the new buy step C; names as in the other requests.
 */
public class ZjextacctSecumacctOpenRequest implements Serializable {

    private String prodCode;
    private String prodtaNo;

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
