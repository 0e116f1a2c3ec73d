package com.gartalix.gwms_client.api.model.stock.esop;

import java.io.Serializable;

public class OwnershipPlanEntities implements Serializable {

    private String plan;
    private String tradable;
    private String entityList;

    public String getPlan() {
        return plan;
    }

    public void setPlan(String plan) {
        this.plan = plan;
    }

    public String getTradable() {
        return tradable;
    }

    public void setTradable(String tradable) {
        this.tradable = tradable;
    }

    public String getEntityList() {
        return entityList;
    }

    public void setEntityList(String entityList) {
        this.entityList = entityList;
    }
}
