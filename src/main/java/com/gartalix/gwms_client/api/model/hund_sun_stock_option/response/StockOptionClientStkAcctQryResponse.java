/*
 * Carries one account record from a stock-option client account query as five independent text
 * fields with get/set pairs; nothing relates or validates them.
 */
package com.gartalix.gwms_client.api.model.hund_sun_stock_option.response;

import java.io.Serializable;

public class StockOptionClientStkAcctQryResponse implements Serializable {

    private String exchangeType;
    private String fundAccount;
    private String stockAccount;
    private String counterId;
    /**
     * mainFlag is free text with no values defined here, so any check on it depends on strings
     * decided outside this class.
     */
    private String mainFlag;

    public String getExchangeType() {
        return exchangeType;
    }

    public void setExchangeType(String exchangeType) {
        this.exchangeType = exchangeType;
    }

    public String getFundAccount() {
        return fundAccount;
    }

    public void setFundAccount(String fundAccount) {
        this.fundAccount = fundAccount;
    }

    public String getStockAccount() {
        return stockAccount;
    }

    public void setStockAccount(String stockAccount) {
        this.stockAccount = stockAccount;
    }

    public String getCounterId() {
        return counterId;
    }

    public void setCounterId(String counterId) {
        this.counterId = counterId;
    }

    public String getMainFlag() {
        return mainFlag;
    }

    public void setMainFlag(String mainFlag) {
        this.mainFlag = mainFlag;
    }
}
