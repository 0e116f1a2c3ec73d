package com.gartalix.gwms_client.api.model.stock.crdt.response;

import java.io.Serializable;

public class CrdtEnSellGetResponse implements Serializable {

    private String enableAmount;

    public String getEnableAmount() {
        return enableAmount;
    }

    public void setEnableAmount(String enableAmount) {
        this.enableAmount = enableAmount;
    }
}
