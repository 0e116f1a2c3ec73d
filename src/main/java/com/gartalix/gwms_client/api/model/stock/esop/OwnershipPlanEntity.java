/*
 * Adds a list of OwnershipPlanSub to the shared OwnershipPlanBase fields. The getter hands back
 * the stored list, which is null until set.
 */
package com.gartalix.gwms_client.api.model.stock.esop;

import java.util.List;

public class OwnershipPlanEntity extends OwnershipPlanBase {
    private List<OwnershipPlanSub> subList;

    public List<OwnershipPlanSub> getSubList() {
        return subList;
    }

    public void setSubList(List<OwnershipPlanSub> subList) {
        this.subList = subList;
    }
}
