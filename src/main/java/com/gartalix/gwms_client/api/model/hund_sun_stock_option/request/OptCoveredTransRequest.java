package com.gartalix.gwms_client.api.model.hund_sun_stock_option.request;

import java.io.Serializable;

public class OptCoveredTransRequest implements Serializable {

    private String entrustAmount;
    private String exchangeType;
    private String lockDirection;
    private String stockCode;
    private String fundAccountOpt;
    private String optionAccount;

    public String getEntrustAmount() {
        return entrustAmount;
    }

    public void setEntrustAmount(String entrustAmount) {
        this.entrustAmount = entrustAmount;
    }

    public String getExchangeType() {
        return exchangeType;
    }

    public void setExchangeType(String exchangeType) {
        this.exchangeType = exchangeType;
    }

    public String getLockDirection() {
        return lockDirection;
    }

    public void setLockDirection(String lockDirection) {
        this.lockDirection = lockDirection;
    }

    public String getStockCode() {
        return stockCode;
    }

    public void setStockCode(String stockCode) {
        this.stockCode = stockCode;
    }

    public String getFundAccountOpt() {
        return fundAccountOpt;
    }

    public void setFundAccountOpt(String fundAccountOpt) {
        this.fundAccountOpt = fundAccountOpt;
    }

    public String getOptionAccount() {
        return optionAccount;
    }

    public void setOptionAccount(String optionAccount) {
        this.optionAccount = optionAccount;
    }
}
