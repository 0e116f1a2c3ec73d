/*
 * Serializable login result carrying a single String flag, isReckoning.
 */
package com.gartalix.gwms_client.api.model.stock.stock_trade_universal;

import java.io.Serializable;

public class SysLoginResponse implements Serializable {

    /**
     * "1" while the counter is settling (清算).
     */
    private String isReckoning;

    /**
     * Returns the String itself despite the is- prefix, so test it by comparing text, not as a
     * boolean.
     */
    public String isReckoning() {
        return isReckoning;
    }

    public void setReckoning(String isReckoning) {
        this.isReckoning = isReckoning;
    }
}
