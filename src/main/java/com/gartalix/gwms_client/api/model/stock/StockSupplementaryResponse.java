package com.gartalix.gwms_client.api.model.stock;

import java.io.Serializable;

public class StockSupplementaryResponse implements Serializable {

    private String floatingProfit;

    public String getFloatingProfit() {
        return floatingProfit;
    }

    public void setFloatingProfit(String floatingProfit) {
        this.floatingProfit = floatingProfit;
    }
}
