/*
 * Carries seven fields for one request. bkEnableBalance is a primitive double and the rest are
 * strings, entrustPrice included, so the price keeps its text form while the balance does not.
 * CrdtEnSellGetRequest has the same fields except entrustType, yet the two share no type.
 */
package com.gartalix.gwms_client.api.model.stock.margin_financing.request;

import java.io.Serializable;

public class CrdtEnBuyGetRequest implements Serializable {

    /**
     * Reads 0.0 until set, so an unset balance cannot be told from zero; a double may also fail to
     * hold a decimal such as 0.1 exactly.
     */
    private double bkEnableBalance;
    private String debitSource;
    private String entrustPrice;
    private String entrustProp;
    private String entrustType;
    private String exchangeType;
    private String stockCode;

    public double getBkEnableBalance() {
        return bkEnableBalance;
    }

    public void setBkEnableBalance(double bkEnableBalance) {
        this.bkEnableBalance = bkEnableBalance;
    }

    public String getDebitSource() {
        return debitSource;
    }

    public void setDebitSource(String debitSource) {
        this.debitSource = debitSource;
    }

    public String getEntrustPrice() {
        return entrustPrice;
    }

    public void setEntrustPrice(String entrustPrice) {
        this.entrustPrice = entrustPrice;
    }

    public String getEntrustProp() {
        return entrustProp;
    }

    public void setEntrustProp(String entrustProp) {
        this.entrustProp = entrustProp;
    }

    public String getEntrustType() {
        return entrustType;
    }

    public void setEntrustType(String entrustType) {
        this.entrustType = entrustType;
    }

    public String getExchangeType() {
        return exchangeType;
    }

    public void setExchangeType(String exchangeType) {
        this.exchangeType = exchangeType;
    }

    public String getStockCode() {
        return stockCode;
    }

    public void setStockCode(String stockCode) {
        this.stockCode = stockCode;
    }
}
