package com.gartalix.gwms_client.api.model.stock.crdt.request;

import java.io.Serializable;

public class ClientAssetDebitQryRequest implements Serializable {

    private String moneyType;

    public String getMoneyType() {
        return moneyType;
    }

    public void setMoneyType(String moneyType) {
        this.moneyType = moneyType;
    }
}
