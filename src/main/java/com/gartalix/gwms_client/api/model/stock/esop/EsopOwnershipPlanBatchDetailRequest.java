package com.gartalix.gwms_client.api.model.stock.esop;

import java.io.Serializable;
import com.gartalix.gwms_client.api.model.stock.option.PageRequest;

public class EsopOwnershipPlanBatchDetailRequest implements Serializable {

    private PageRequest pageRequest;
    private String batchId;
    private String planId;
    private String subEntityId;

    public PageRequest getPageRequest() {
        return pageRequest;
    }

    public void setPageRequest(PageRequest pageRequest) {
        this.pageRequest = pageRequest;
    }

    public String getBatchId() {
        return batchId;
    }

    public void setBatchId(String batchId) {
        this.batchId = batchId;
    }

    public String getPlanId() {
        return planId;
    }

    public void setPlanId(String planId) {
        this.planId = planId;
    }

    public String getSubEntityId() {
        return subEntityId;
    }

    public void setSubEntityId(String subEntityId) {
        this.subEntityId = subEntityId;
    }
}
