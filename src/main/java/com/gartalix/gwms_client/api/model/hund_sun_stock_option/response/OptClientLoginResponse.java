/*
 * Returns the fund account and client name after login as two strings, each null until its setter
 * is called and held without any format check.
 */
package com.gartalix.gwms_client.api.model.hund_sun_stock_option.response;

import java.io.Serializable;

public class OptClientLoginResponse implements Serializable {

    private String fundAccount;
    private String clientName;

    public String getFundAccount() {
        return fundAccount;
    }

    public void setFundAccount(String fundAccount) {
        this.fundAccount = fundAccount;
    }

    public String getClientName() {
        return clientName;
    }

    public void setClientName(String clientName) {
        this.clientName = clientName;
    }
}
