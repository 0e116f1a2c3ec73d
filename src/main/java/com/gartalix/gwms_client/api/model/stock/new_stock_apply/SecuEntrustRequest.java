/*
 * Carries one entrust order, with all eight values set by the single constructor. There are no
 * getters or setters, so apart from reflection an instance is fixed once it has been constructed.
 */
package com.gartalix.gwms_client.api.model.stock.new_stock_apply;

import java.io.Serializable;

/**
 * One entry of /security/batchSecuEntrust, built as (amount, price, account, code, exchange type,
 * entrustBs, entrustProp, meeting number). Names follow AssetSecuprtTradeRequest, the same vote
 * sent on the other counter; cbpconferId for the meeting is a guess.
 */
public class SecuEntrustRequest implements Serializable {

    /**
     * A primitive long count, so it can never be null, while the price beside it is text and may
     * be null.
     */
    private long entrustAmount;
    private String entrustPrice;
    private String stockAccount;
    private String stockCode;
    private String exchangeType;
    private String entrustBs;
    private String entrustProp;
    private String cbpconferId;

    public SecuEntrustRequest(long entrustAmount, String entrustPrice, String stockAccount, String stockCode,
                              String exchangeType, String entrustBs, String entrustProp, String cbpconferId) {
        this.entrustAmount = entrustAmount;
        this.entrustPrice = entrustPrice;
        this.stockAccount = stockAccount;
        this.stockCode = stockCode;
        this.exchangeType = exchangeType;
        this.entrustBs = entrustBs;
        this.entrustProp = entrustProp;
        this.cbpconferId = cbpconferId;
    }
}
