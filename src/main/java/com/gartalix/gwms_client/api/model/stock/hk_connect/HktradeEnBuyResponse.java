/*
 * Holds one enableAmount value as text; it is not parsed here and stays null until set.
 */
package com.gartalix.gwms_client.api.model.stock.hk_connect;

import java.io.Serializable;

public class HktradeEnBuyResponse implements Serializable {

    private String enableAmount;

    public String getEnableAmount() {
        return enableAmount;
    }

    public void setEnableAmount(String enableAmount) {
        this.enableAmount = enableAmount;
    }
}
