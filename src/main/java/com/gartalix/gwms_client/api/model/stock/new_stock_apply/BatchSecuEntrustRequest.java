package com.gartalix.gwms_client.api.model.stock.new_stock_apply;

import java.io.Serializable;

public class BatchSecuEntrustRequest implements Serializable {

    private String requests;

    public String getRequests() {
        return requests;
    }

    public void setRequests(String requests) {
        this.requests = requests;
    }
}
