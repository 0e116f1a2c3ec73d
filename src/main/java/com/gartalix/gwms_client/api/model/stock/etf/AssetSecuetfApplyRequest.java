/*
 * Holds the exchange type, stock account, stock code and entrust amount of an ETF order, all as
 * unvalidated text. AssetSecuetfRedeemRequest inherits these fields and accessors, so any change
 * here alters both request types.
 */
package com.gartalix.gwms_client.api.model.stock.etf;

import java.io.Serializable;

public class AssetSecuetfApplyRequest implements Serializable {

    private String exchangeType;
    private String stockAccount;
    private String stockCode;
    /**
     * Text, not a number, so parsing and range checks are left to the caller.
     */
    private String entrustAmount;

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

    public String getEntrustAmount() {
        return entrustAmount;
    }

    public void setEntrustAmount(String entrustAmount) {
        this.entrustAmount = entrustAmount;
    }
}
