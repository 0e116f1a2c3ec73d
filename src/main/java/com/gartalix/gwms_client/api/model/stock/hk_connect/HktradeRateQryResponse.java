/*
 * Holds a buy rate, a sell rate and a validDate, all as text; nothing converts the rates to
 * numbers or compares validDate with the current date.
 */
package com.gartalix.gwms_client.api.model.stock.hk_connect;

import java.io.Serializable;

public class HktradeRateQryResponse implements Serializable {

    /**
     * Buy and sell rates are separate strings; picking the one that matches a trade's direction is
     * left to the caller.
     */
    private String buyExchangeRate;
    private String sellExchangeRate;
    private String validDate;

    public String getBuyExchangeRate() {
        return buyExchangeRate;
    }

    public void setBuyExchangeRate(String buyExchangeRate) {
        this.buyExchangeRate = buyExchangeRate;
    }

    public String getSellExchangeRate() {
        return sellExchangeRate;
    }

    public void setSellExchangeRate(String sellExchangeRate) {
        this.sellExchangeRate = sellExchangeRate;
    }

    public String getValidDate() {
        return validDate;
    }

    public void setValidDate(String validDate) {
        this.validDate = validDate;
    }
}
