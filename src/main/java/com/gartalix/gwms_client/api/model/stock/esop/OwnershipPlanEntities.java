/*
 * Groups one OwnershipPlan, a tradable flag and an OwnershipPlanEntity list. The getters return
 * the stored references, not copies.
 */
package com.gartalix.gwms_client.api.model.stock.esop;

import java.io.Serializable;
import java.util.List;

public class OwnershipPlanEntities implements Serializable {

    private OwnershipPlan plan;
    /**
     * This tradable is separate from the tradable on OwnershipPlan, and nothing keeps the two
     * equal.
     */
    private Boolean tradable;
    private List<OwnershipPlanEntity> entityList;

    public OwnershipPlan getPlan() {
        return plan;
    }

    public void setPlan(OwnershipPlan plan) {
        this.plan = plan;
    }

    public Boolean getTradable() {
        return tradable;
    }

    public void setTradable(Boolean tradable) {
        this.tradable = tradable;
    }

    public List<OwnershipPlanEntity> getEntityList() {
        return entityList;
    }

    public void setEntityList(List<OwnershipPlanEntity> entityList) {
        this.entityList = entityList;
    }
}
