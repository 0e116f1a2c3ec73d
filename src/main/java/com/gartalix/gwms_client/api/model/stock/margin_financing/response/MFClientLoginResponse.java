/*
 * Two-field serializable result holding accountContent and clientName as strings with plain
 * accessors; both are null until set and nothing checks their content.
 */
package com.gartalix.gwms_client.api.model.stock.margin_financing.response;

import java.io.Serializable;

public class MFClientLoginResponse implements Serializable {

    private String accountContent;
    private String clientName;

    public String getAccountContent() {
        return accountContent;
    }

    public void setAccountContent(String accountContent) {
        this.accountContent = accountContent;
    }

    public String getClientName() {
        return clientName;
    }

    public void setClientName(String clientName) {
        this.clientName = clientName;
    }
}
