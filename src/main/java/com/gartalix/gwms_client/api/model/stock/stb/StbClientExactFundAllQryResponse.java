/*
 * Serializable result carrying one balance value, enableBalance, kept as a String exactly as
 * received rather than parsed to a number.
 */
package com.gartalix.gwms_client.api.model.stock.stb;

import java.io.Serializable;

public class StbClientExactFundAllQryResponse implements Serializable {
    private String enableBalance;

    public String getEnableBalance() {
        return enableBalance;
    }

    public void setEnableBalance(String enableBalance) {
        this.enableBalance = enableBalance;
    }

}
