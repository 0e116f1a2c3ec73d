/*
 * Pairs a next-step value with its URL in a mutable bean.
 */
package com.gartalix.gwms_client.api.model.stock.option;

public class SignResponse {
    /**
     * These fields have package-private access, so code in the same package can read or write them
     * directly without going through the accessors.
     */
    String nextStep;
    String nextStepUrl;

    public String getNextStep() {
        return nextStep;
    }

    public void setNextStep(String nextStep) {
        this.nextStep = nextStep;
    }

    public String getNextStepUrl() {
        return nextStepUrl;
    }

    public void setNextStepUrl(String nextStepUrl) {
        this.nextStepUrl = nextStepUrl;
    }
}
