package com.gartalix.gwms_client.api.model.stock.esop;

import java.io.Serializable;
import java.util.List;

public class OwnershipPlanEntity implements Serializable {

    private String planId;
    private String subEntityId;
    private List<OwnershipPlanSub> subList;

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

    public List<OwnershipPlanSub> getSubList() {
        return subList;
    }

    public void setSubList(List<OwnershipPlanSub> subList) {
        this.subList = subList;
    }
}
