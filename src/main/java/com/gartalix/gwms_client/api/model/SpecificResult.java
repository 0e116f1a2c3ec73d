/*
 * Carries just the investFlag and ratingFlag strings, the same two flags Role holds, read and
 * written unchanged and null until set.
 */
package com.gartalix.gwms_client.api.model;

public class SpecificResult {
    private String investFlag;
    private String ratingFlag;

    public void setInvestFlag(String investFlag) {
        this.investFlag = investFlag;
    }

    public String getInvestFlag() {
        return this.investFlag;
    }

    public void setRatingFlag(String ratingFlag) {
        this.ratingFlag = ratingFlag;
    }

    public String getRatingFlag() {
        return this.ratingFlag;
    }

}
