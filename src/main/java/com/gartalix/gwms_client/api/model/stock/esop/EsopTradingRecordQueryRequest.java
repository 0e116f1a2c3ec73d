/*
 * A request bean holding a PageRequest and a planId, both set and read unchanged.
 */
package com.gartalix.gwms_client.api.model.stock.esop;

import java.io.Serializable;
import com.gartalix.gwms_client.api.model.stock.option.PageRequest;

public class EsopTradingRecordQueryRequest implements Serializable {

    private PageRequest pageRequest;
    /**
     * Unlike the Long used elsewhere, planId is a primitive long, so it defaults to 0 and can
     * never be null.
     */
    private long planId;

    public PageRequest getPageRequest() {
        return pageRequest;
    }

    public void setPageRequest(PageRequest pageRequest) {
        this.pageRequest = pageRequest;
    }

    public long getPlanId() {
        return planId;
    }

    public void setPlanId(long planId) {
        this.planId = planId;
    }
}
