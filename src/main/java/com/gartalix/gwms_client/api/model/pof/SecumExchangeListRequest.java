/*
 * Asks for exchange options by one outgoing ticker string, passed as given and null until set.
 */
package com.gartalix.gwms_client.api.model.pof;

import java.io.Serializable;

public class SecumExchangeListRequest implements Serializable {

    private String outTicker;

    public String getOutTicker() {
        return outTicker;
    }

    public void setOutTicker(String outTicker) {
        this.outTicker = outTicker;
    }
}
