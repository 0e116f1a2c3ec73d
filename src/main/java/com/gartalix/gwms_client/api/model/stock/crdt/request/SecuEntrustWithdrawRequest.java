package com.gartalix.gwms_client.api.model.stock.crdt.request;

import java.io.Serializable;

public class SecuEntrustWithdrawRequest implements Serializable {

    private String entrustNo;
    private String exchangeType;
    private String assetProp;

    public String getEntrustNo() {
        return entrustNo;
    }

    public void setEntrustNo(String entrustNo) {
        this.entrustNo = entrustNo;
    }

    public String getExchangeType() {
        return exchangeType;
    }

    public void setExchangeType(String exchangeType) {
        this.exchangeType = exchangeType;
    }

    public String getAssetProp() {
        return assetProp;
    }

    public void setAssetProp(String assetProp) {
        this.assetProp = assetProp;
    }
}
