/*
 * Holds one redemption order: the fund, by prodCode and prodtaNo; the holding, by taserialno; and
 * how many shares to redeem. The share count is a string rather than a number, so the caller
 * formats it, and nothing here checks that it is positive or within the usable volume.
 */
package com.gartalix.gwms_client.api.model.new_public_fund;

import java.io.Serializable;

/**
 * Body of secumRedeem, sent by the new redeem step; prodCode/prodtaNo as in the other requests, taserialno and entrustAmount (shares) guesses.
 */
public class SecumRedeemRequest implements Serializable {

    private String prodCode;
    private String prodtaNo;
    private String taserialno;
    /** shares to redeem */
    private String entrustAmount;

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

    public String getTaserialno() {
        return taserialno;
    }

    public void setTaserialno(String taserialno) {
        this.taserialno = taserialno;
    }

    public String getEntrustAmount() {
        return entrustAmount;
    }

    public void setEntrustAmount(String entrustAmount) {
        this.entrustAmount = entrustAmount;
    }
}
