/*
 * Carries a single entityId, which can be set through the constructor or the setter.
 */
package com.gartalix.gwms_client.api.model.model;

import java.io.Serializable;

public class EsopNoticeEmployeeRequest implements Serializable {

    private String entityId;

    /**
     * The no-arg form leaves entityId null until setEntityId is called.
     */
    public EsopNoticeEmployeeRequest() {
    }

    public EsopNoticeEmployeeRequest(String entityId) {
        this.entityId = entityId;
    }

    public String getEntityId() {
        return entityId;
    }

    public void setEntityId(String entityId) {
        this.entityId = entityId;
    }
}
