/*
 * Carries four query strings, exchangeType, lockDirection, fundAccountOpt and optionAccount, each
 * set through its own setter. Nothing here marks any of them as required or checks their values,
 * so an unset field stays null and is passed on as null to whatever consumes the request.
 */
package com.gartalix.gwms_client.api.model.hund_sun_stock_option.request;

import java.io.Serializable;

public class OptCoveredQryRequest implements Serializable {

    private String exchangeType;
    private String lockDirection;
    private String fundAccountOpt;
    private String optionAccount;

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
