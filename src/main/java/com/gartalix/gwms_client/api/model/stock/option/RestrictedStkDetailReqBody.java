/*
 * Carries a plan id and a PageRequest as the parameters of a paged detail request. If never set,
 * planId reads 0, which cannot be told apart from a real id of 0, and pageRequest is null.
 */
package com.gartalix.gwms_client.api.model.stock.option;

public class RestrictedStkDetailReqBody {
    private PageRequest pageRequest;
    private long planId;

    public void setPageRequest(PageRequest pageRequest) {
        this.pageRequest = pageRequest;
    }

    public PageRequest getPageRequest() {
        return pageRequest;
    }

    public void setPlanId(long planId) {
        this.planId = planId;
    }

    public long getPlanId() {
        return planId;
    }
}
