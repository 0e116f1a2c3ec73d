package com.gartalix.gwms_client.api.model.stock.margin_financing.response;

import java.io.Serializable;

public class SecuLoanDebitQryResponse implements Serializable {

    private String exchangeType;
    private String stockCode;
    private String stockName;
    private String stockAccount;
    private String enableReturnAmount;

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

    public String getStockName() {
        return stockName;
    }

    public void setStockName(String stockName) {
        this.stockName = stockName;
    }

    public String getStockAccount() {
        return stockAccount;
    }

    public void setStockAccount(String stockAccount) {
        this.stockAccount = stockAccount;
    }

    public String getEnableReturnAmount() {
        return enableReturnAmount;
    }

    public void setEnableReturnAmount(String enableReturnAmount) {
        this.enableReturnAmount = enableReturnAmount;
    }
}
