/*
 * Identifies the entrust to withdraw by its entrust number and exchange type, both as text;
 * neither is checked here, and a value never set stays null.
 */
package com.gartalix.gwms_client.api.model.stock.after_hour_trading;

import java.io.Serializable;

public class AssetSecuprtTradeWthdrawRequest implements Serializable {

    private String entrustNo;
    private String exchangeType;

    public String getEntrustNo() {
        return entrustNo;
    }

    public void setEntrustNo(String entrustNo) {
        this.entrustNo = entrustNo;
    }

    public String getExchangeType() {
        return exchangeType;
    }

    public void setExchangeType(String exchangeType) {
        this.exchangeType = exchangeType;
    }
}
