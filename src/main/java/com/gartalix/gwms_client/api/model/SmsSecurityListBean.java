/*
 * Holds a single fund name string, null until set, with no other data.
 */
package com.gartalix.gwms_client.api.model;

import java.io.Serializable;

public class SmsSecurityListBean implements Serializable {

    private String fundName;

    public String getFundName() {
        return fundName;
    }

    public void setFundName(String fundName) {
        this.fundName = fundName;
    }
}
