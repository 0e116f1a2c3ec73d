package com.gartalix.gwms_client.api.model.stock.stock_trade_universal;

import java.io.Serializable;

public class SysLoginResponse implements Serializable {

    private boolean reckoning;

    public boolean isReckoning() {
        return reckoning;
    }

    public void setReckoning(boolean reckoning) {
        this.reckoning = reckoning;
    }
}
