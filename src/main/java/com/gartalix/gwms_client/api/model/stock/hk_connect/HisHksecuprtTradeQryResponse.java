/*
 * Adds an initDate and an exchangeRate, both text, to the HksecuprtTradeQryBase fields. The rate
 * is not parsed, so any conversion needs the caller to parse it first.
 */
package com.gartalix.gwms_client.api.model.stock.hk_connect;

public class HisHksecuprtTradeQryResponse extends HksecuprtTradeQryBase {
    private String initDate;
    private String exchangeRate;

    public String getInitDate() {
        return initDate;
    }

    public void setInitDate(String initDate) {
        this.initDate = initDate;
    }

    public String getExchangeRate() {
        return exchangeRate;
    }

    public void setExchangeRate(String exchangeRate) {
        this.exchangeRate = exchangeRate;
    }
}
