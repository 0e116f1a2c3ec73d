package com.gartalix.gwms_client.api.model.stock.esop;

import java.io.Serializable;

public class OwnershipPlanApplyResponse implements Serializable {

    private String tradeList;

    public String getTradeList() {
        return tradeList;
    }

    public void setTradeList(String tradeList) {
        this.tradeList = tradeList;
    }
}
