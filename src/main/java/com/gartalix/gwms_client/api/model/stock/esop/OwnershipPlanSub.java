/*
 * Extends OwnershipPlanBase with givenDate, planName, batchCode and a Long batchId, each set and
 * read unchanged.
 */
package com.gartalix.gwms_client.api.model.stock.esop;

public class OwnershipPlanSub extends OwnershipPlanBase {
    private String givenDate;
    private String planName;
    private String batchCode;
    /**
     * batchId is a boxed Long of the same type as the batchId on
     * EsopOwnershipPlanBatchDetailRequest, so it passes between them without conversion. It may
     * also be null.
     */
    private Long batchId;

    public String getPlanName() {
        return planName;
    }

    public void setPlanName(String planName) {
        this.planName = planName;
    }

    public String getBatchCode() {
        return batchCode;
    }

    public void setBatchCode(String batchCode) {
        this.batchCode = batchCode;
    }

    public Long getBatchId() {
        return batchId;
    }

    public void setBatchId(Long batchId) {
        this.batchId = batchId;
    }

    public String getGivenDate() {
        return givenDate;
    }

    public void setGivenDate(String givenDate) {
        this.givenDate = givenDate;
    }
}
