/*
 * Holds one subscription or purchase order: the fund, by product code and prodtaNo, and the order
 * amount as a string. Nothing here checks that the amount is numeric or lies between
 * GetAmountLimitInfoResponse's minimum and maximum; that comparison is left to the caller.
 */
package com.gartalix.gwms_client.api.model.new_public_fund;

import java.io.Serializable;

/**
 * Body of secumSub (subscription) and secumApply (purchase), sent by the new buy step D; prodCode/prodtaNo as in the other requests, entrustBalance (the amount) a guess.
 */
public class SecumSubApplyRequest implements Serializable {

    private String prodCode;
    private String prodtaNo;
    /** order amount */
    private String entrustBalance;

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

    public String getEntrustBalance() {
        return entrustBalance;
    }

    public void setEntrustBalance(String entrustBalance) {
        this.entrustBalance = entrustBalance;
    }
}
