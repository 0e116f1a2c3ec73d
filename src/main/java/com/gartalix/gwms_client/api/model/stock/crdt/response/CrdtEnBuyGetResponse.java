package com.gartalix.gwms_client.api.model.stock.crdt.response;

import java.io.Serializable;

public class CrdtEnBuyGetResponse implements Serializable {

    private String enableAmount;

    public String getEnableAmount() {
        return enableAmount;
    }

    public void setEnableAmount(String enableAmount) {
        this.enableAmount = enableAmount;
    }
}
