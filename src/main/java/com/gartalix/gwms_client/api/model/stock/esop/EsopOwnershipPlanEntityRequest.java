/*
 * A request bean pairing a PageRequest with a Long planId. Both start null and are set and read
 * unchanged.
 */
package com.gartalix.gwms_client.api.model.stock.esop;

import java.io.Serializable;

import com.gartalix.gwms_client.api.model.stock.option.PageRequest;

public class EsopOwnershipPlanEntityRequest implements Serializable {
    /**
     * These two fields repeat those of EsopOwnershipPlanSubRequest but are declared separately,
     * with no shared base class.
     */
    private PageRequest pageRequest;
    private Long planId;

    public PageRequest getPageRequest() {
        return pageRequest;
    }

    public void setPageRequest(PageRequest pageRequest) {
        this.pageRequest = pageRequest;
    }

    public Long getPlanId() {
        return planId;
    }

    public void setPlanId(Long planId) {
        this.planId = planId;
    }
}
