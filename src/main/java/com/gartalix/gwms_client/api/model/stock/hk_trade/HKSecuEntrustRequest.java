/*
 * Carries one entrust's inputs as seven fields: entrustAmount is a long and entrustPrice a double,
 * while the other five are strings. The two primitives read 0 and 0.0 until set, so an unset
 * amount or price cannot be told apart from a real zero.
 */
package com.gartalix.gwms_client.api.model.stock.hk_trade;

import java.io.Serializable;

public class HKSecuEntrustRequest implements Serializable {

    private long entrustAmount;
    private String entrustBs;
    /**
     * A double cannot hold most decimal prices exactly; 0.1, for example, is stored as a nearby
     * binary value. Format or round it before use wherever exact decimals matter.
     */
    private double entrustPrice;
    private String entrustProp;
    private String exchangeType;
    private String moneyType;
    private String stockCode;

    public long getEntrustAmount() {
        return entrustAmount;
    }

    public void setEntrustAmount(long entrustAmount) {
        this.entrustAmount = entrustAmount;
    }

    public String getEntrustBs() {
        return entrustBs;
    }

    public void setEntrustBs(String entrustBs) {
        this.entrustBs = entrustBs;
    }

    public double getEntrustPrice() {
        return entrustPrice;
    }

    public void setEntrustPrice(double entrustPrice) {
        this.entrustPrice = entrustPrice;
    }

    public String getEntrustProp() {
        return entrustProp;
    }

    public void setEntrustProp(String entrustProp) {
        this.entrustProp = entrustProp;
    }

    public String getExchangeType() {
        return exchangeType;
    }

    public void setExchangeType(String exchangeType) {
        this.exchangeType = exchangeType;
    }

    public String getMoneyType() {
        return moneyType;
    }

    public void setMoneyType(String moneyType) {
        this.moneyType = moneyType;
    }

    public String getStockCode() {
        return stockCode;
    }

    public void setStockCode(String stockCode) {
        this.stockCode = stockCode;
    }
}
