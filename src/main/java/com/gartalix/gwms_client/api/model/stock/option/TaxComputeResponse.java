/*
 * Wraps a single estimated tax figure as a double, which reads 0.0 when never set.
 */
package com.gartalix.gwms_client.api.model.stock.option;

public class TaxComputeResponse {
    private double estimatedTax;

    public void setEstimatedTax(double estimatedTax) {
        this.estimatedTax = estimatedTax;
    }

    public double getEstimatedTax() {
        return estimatedTax;
    }
}
