/*
 * Carries the per-order lower and upper limits of one fund as boxed Double values, so either one
 * is null until set.
 */
package com.gartalix.gwms_client.api.model.new_public_fund;

import java.io.Serializable;

/**
 * Purchase limits of one fund (getAmountLimitInfo). Field names are guesses: the new buy step D reads the minimum and maximum of one order.
 */
public class GetAmountLimitInfoResponse implements Serializable {

    /** lowest amount of one order */
    private Double minAmount;
    /** highest amount of one order */
    private Double maxAmount;

    /**
     * Nothing here ties minAmount to maxAmount; a caller checking an amount against both must
     * handle a null limit and an inverted pair itself.
     */
    public Double getMinAmount() {
        return minAmount;
    }

    public void setMinAmount(Double minAmount) {
        this.minAmount = minAmount;
    }

    public Double getMaxAmount() {
        return maxAmount;
    }

    public void setMaxAmount(Double maxAmount) {
        this.maxAmount = maxAmount;
    }
}
