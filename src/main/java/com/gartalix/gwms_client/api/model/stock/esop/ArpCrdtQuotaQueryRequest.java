/*
 * A request bean carrying one string, cbpacctType, which is set and read unchanged and stays null
 * until its setter is called.
 */
package com.gartalix.gwms_client.api.model.stock.esop;

import java.io.Serializable;

public class ArpCrdtQuotaQueryRequest implements Serializable {

    private String cbpacctType;

    public String getCbpacctType() {
        return cbpacctType;
    }

    public void setCbpacctType(String cbpacctType) {
        this.cbpacctType = cbpacctType;
    }
}
