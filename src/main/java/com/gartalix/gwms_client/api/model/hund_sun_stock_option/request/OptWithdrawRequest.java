/*
 * Names one order to withdraw by its entrustNo, with assetProp and exchangeType alongside, in a
 * mutable bean of three strings.
 */
package com.gartalix.gwms_client.api.model.hund_sun_stock_option.request;

import java.io.Serializable;

public class OptWithdrawRequest implements Serializable {

    /**
     * Stored as text, so leading zeros or other formatting in the number survive unchanged.
     */
    private String entrustNo;
    private String assetProp;
    private String exchangeType;

    public String getEntrustNo() {
        return entrustNo;
    }

    public void setEntrustNo(String entrustNo) {
        this.entrustNo = entrustNo;
    }

    public String getAssetProp() {
        return assetProp;
    }

    public void setAssetProp(String assetProp) {
        this.assetProp = assetProp;
    }

    public String getExchangeType() {
        return exchangeType;
    }

    public void setExchangeType(String exchangeType) {
        this.exchangeType = exchangeType;
    }
}
