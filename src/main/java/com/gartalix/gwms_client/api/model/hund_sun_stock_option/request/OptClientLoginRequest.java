/*
 * Carries an accountContent and a password as plain strings for a login request; both are stored
 * and returned exactly as given, with no checks or transformation.
 */
package com.gartalix.gwms_client.api.model.hund_sun_stock_option.request;

import java.io.Serializable;

public class OptClientLoginRequest implements Serializable {

    private String accountContent;
    private String password;

    public String getAccountContent() {
        return accountContent;
    }

    public void setAccountContent(String accountContent) {
        this.accountContent = accountContent;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
