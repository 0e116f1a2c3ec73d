/*
 * Shared parameters of an entrust order: amount, exchange type, account, stock code, entrust prop
 * and entrustBs. RequestParamForEntrust extends it with a price.
 */
package com.gartalix.gwms_client.api.model.stock.stock_trade_universal;

import java.io.Serializable;

public class EntrustParamBase implements Serializable {

    /**
     * A primitive long, so an unset amount reads 0 rather than null; callers can't tell "never
     * set" from zero by this field alone.
     */
    private long entrustAmount;
    private String exchangeType;
    private String stockAccount;
    private String stockCode;
    /**
     * entrustProp and entrustBs are raw Strings; no value is checked here, so any text passes
     * through.
     */
    private String entrustProp;
    private String entrustBs;

    public long getEntrustAmount() {
        return entrustAmount;
    }

    public void setEntrustAmount(long entrustAmount) {
        this.entrustAmount = entrustAmount;
    }

    public String getExchangeType() {
        return exchangeType;
    }

    public void setExchangeType(String exchangeType) {
        this.exchangeType = exchangeType;
    }

    public String getStockAccount() {
        return stockAccount;
    }

    public void setStockAccount(String stockAccount) {
        this.stockAccount = stockAccount;
    }

    public String getStockCode() {
        return stockCode;
    }

    public void setStockCode(String stockCode) {
        this.stockCode = stockCode;
    }

    public String getEntrustProp() {
        return entrustProp;
    }

    public void setEntrustProp(String entrustProp) {
        this.entrustProp = entrustProp;
    }

    public String getEntrustBs() {
        return entrustBs;
    }

    public void setEntrustBs(String entrustBs) {
        this.entrustBs = entrustBs;
    }
}
