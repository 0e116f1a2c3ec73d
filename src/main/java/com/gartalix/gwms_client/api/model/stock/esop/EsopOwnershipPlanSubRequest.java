/*
 * A request bean holding a PageRequest and two Long ids, planId and subEntityId. Each starts null
 * and is set and read unchanged.
 */
package com.gartalix.gwms_client.api.model.stock.esop;

import java.io.Serializable;
import com.gartalix.gwms_client.api.model.stock.option.PageRequest;

/**
 * EsopOwnershipPlanBatchDetailRequest extends this class, so a field added here also appears on
 * that request.
 */
public class EsopOwnershipPlanSubRequest implements Serializable {

    private PageRequest pageRequest;
    private Long planId;
    private Long subEntityId;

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

    public Long getSubEntityId() {
        return subEntityId;
    }

    public void setSubEntityId(Long subEntityId) {
        this.subEntityId = subEntityId;
    }
}
