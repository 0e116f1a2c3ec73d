/*
 * Adds a nullable Long batchId to EsopOwnershipPlanSubRequest and inherits that class's page, plan
 * and sub-entity fields.
 */
package com.gartalix.gwms_client.api.model.stock.esop;

public class EsopOwnershipPlanBatchDetailRequest extends EsopOwnershipPlanSubRequest {
    private Long batchId;

    public Long getBatchId() {
        return batchId;
    }

    public void setBatchId(Long batchId) {
        this.batchId = batchId;
    }
}
