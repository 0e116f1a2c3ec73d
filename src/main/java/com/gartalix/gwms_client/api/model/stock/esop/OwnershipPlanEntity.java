package com.gartalix.gwms_client.api.model.stock.esop;

import java.io.Serializable;

public class OwnershipPlanEntity implements Serializable {

    private String planId;
    private String subEntityId;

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
