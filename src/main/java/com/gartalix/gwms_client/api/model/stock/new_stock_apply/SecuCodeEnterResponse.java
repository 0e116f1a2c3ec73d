package com.gartalix.gwms_client.api.model.stock.new_stock_apply;

import java.io.Serializable;

public class SecuCodeEnterResponse implements Serializable {
    // 可用数量 (read by ExchangeFundRedemptionActivity)
    private String enableAmount;

    public String getEnableAmount() {
        return enableAmount;
    }

    public void setEnableAmount(String enableAmount) {
        this.enableAmount = enableAmount;
    }
}
