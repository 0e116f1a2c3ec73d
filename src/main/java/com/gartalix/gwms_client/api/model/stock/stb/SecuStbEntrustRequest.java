/*
 * Carries one entrust order in two groups. Three counterpart fields (conferNo, oppoStkaccount and
 * oppoSeatno) are declared first with their accessors, followed by the order's own seven fields.
 * Amount and price are boxed Long and Double, so unlike primitives they stay null until set. There
 * is only the default constructor, so every field is set one at a time.
 */
package com.gartalix.gwms_client.api.model.stock.stb;

import java.io.Serializable;

public class SecuStbEntrustRequest implements Serializable {
    private String conferNo;
    private String oppoStkaccount;
    private String oppoSeatno;

    public String getConferNo() {
        return conferNo;
    }

    public void setConferNo(String conferNo) {
        this.conferNo = conferNo;
    }

    public String getOppoStkaccount() {
        return oppoStkaccount;
    }

    public void setOppoStkaccount(String oppoStkaccount) {
        this.oppoStkaccount = oppoStkaccount;
    }

    public String getOppoSeatno() {
        return oppoSeatno;
    }

    public void setOppoSeatno(String oppoSeatno) {
        this.oppoSeatno = oppoSeatno;
    }


    /**
     * Boxed, so unboxing a null amount into a long throws a NullPointerException; check it before
     * any arithmetic.
     */
    private Long entrustAmount;
    private String entrustBs;
    /**
     * A boxed Double that may be null and, when set, may carry binary rounding error, so format it
     * before display.
     */
    private Double entrustPrice;
    private String stockAccount;
    private String stockCode;
    private String entrustProp;
    private String exchangeType;

    public Long getEntrustAmount() {
        return entrustAmount;
    }

    public void setEntrustAmount(Long entrustAmount) {
        this.entrustAmount = entrustAmount;
    }

    public String getEntrustBs() {
        return entrustBs;
    }

    public void setEntrustBs(String entrustBs) {
        this.entrustBs = entrustBs;
    }

    public Double getEntrustPrice() {
        return entrustPrice;
    }

    public void setEntrustPrice(Double entrustPrice) {
        this.entrustPrice = entrustPrice;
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

    public String getExchangeType() {
        return exchangeType;
    }

    public void setExchangeType(String exchangeType) {
        this.exchangeType = exchangeType;
    }
}
