/*
 * Serializable holder for a single assureStatus string, null until set and returned unchanged by
 * its getter.
 */
package com.gartalix.gwms_client.api.model.stock.margin_financing.response;

import java.io.Serializable;

public class SecuEnsureQualiQryResponse implements Serializable {

    private String assureStatus;

    public String getAssureStatus() {
        return assureStatus;
    }

    public void setAssureStatus(String assureStatus) {
        this.assureStatus = assureStatus;
    }
}
