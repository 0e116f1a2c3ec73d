/*
 * Holds one delivery row from history as five strings: a stock code, clear and settle amounts, a
 * clear balance and an init date, each null until set and never parsed here.
 */
package com.gartalix.gwms_client.api.model.hund_sun_stock_option.response;

import java.io.Serializable;

public class HisOptexedeliverQryResponse implements Serializable {

    private String stockCode;
    /**
     * clearAmount and settleAmount are kept apart, and no relation between them or with
     * clearBalance is computed or checked.
     */
    private String clearAmount;
    private String settleAmount;
    private String clearBalance;
    private String initDate;

    public String getStockCode() {
        return stockCode;
    }

    public void setStockCode(String stockCode) {
        this.stockCode = stockCode;
    }

    public String getClearAmount() {
        return clearAmount;
    }

    public void setClearAmount(String clearAmount) {
        this.clearAmount = clearAmount;
    }

    public String getSettleAmount() {
        return settleAmount;
    }

    public void setSettleAmount(String settleAmount) {
        this.settleAmount = settleAmount;
    }

    public String getClearBalance() {
        return clearBalance;
    }

    public void setClearBalance(String clearBalance) {
        this.clearBalance = clearBalance;
    }

    public String getInitDate() {
        return initDate;
    }

    public void setInitDate(String initDate) {
        this.initDate = initDate;
    }
}
