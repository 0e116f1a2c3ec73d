/*
 * One stock account entry with assetProp, seatNo and stockAccount, each a String stored as given
 * and null until set.
 */
package com.gartalix.gwms_client.api.model.stock.crdt.response;

import java.io.Serializable;

public class CrdtClientStkacctQryResponse implements Serializable {

    /**
     * assetProp is the same String field name that this package's SecuEntrustWithdrawRequest adds.
     */
    private String assetProp;
    private String seatNo;
    private String stockAccount;

    public String getAssetProp() {
        return assetProp;
    }

    public void setAssetProp(String assetProp) {
        this.assetProp = assetProp;
    }

    public String getSeatNo() {
        return seatNo;
    }

    public void setSeatNo(String seatNo) {
        this.seatNo = seatNo;
    }

    public String getStockAccount() {
        return stockAccount;
    }

    public void setStockAccount(String stockAccount) {
        this.stockAccount = stockAccount;
    }
}
