/*
 * Result holding one value, enableAmount, as an unparsed String that stays null until set.
 */
package com.gartalix.gwms_client.api.model.stock.stb;

import java.io.Serializable;

public class StbStockBuyableVolQryResponse implements Serializable {

    private String enableAmount;

    public String getEnableAmount() {
        return enableAmount;
    }

    public void setEnableAmount(String enableAmount) {
        this.enableAmount = enableAmount;
    }
}
