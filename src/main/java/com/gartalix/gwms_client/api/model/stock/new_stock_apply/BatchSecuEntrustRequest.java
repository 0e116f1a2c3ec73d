/*
 * Serializable wrapper around a list of SecuEntrustRequest; the setter keeps the caller's list
 * reference and the getter returns that same list, so later changes to it show here.
 */
package com.gartalix.gwms_client.api.model.stock.new_stock_apply;

import java.io.Serializable;
import java.util.List;

public class BatchSecuEntrustRequest implements Serializable {

    private List<SecuEntrustRequest> requests;

    public List<SecuEntrustRequest> getRequests() {
        return requests;
    }

    public void setRequests(List<SecuEntrustRequest> requests) {
        this.requests = requests;
    }
}
