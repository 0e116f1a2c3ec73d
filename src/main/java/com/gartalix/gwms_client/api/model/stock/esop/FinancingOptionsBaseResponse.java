/*
 * Holds a single double ratio from a qualified-securities query; it reads 0.0 until its setter is
 * called.
 */
package com.gartalix.gwms_client.api.model.stock.esop;

/**
 * 金融产品合格证券查询
 */

public class FinancingOptionsBaseResponse {
    /*担保比例折算率*/
    private double marginRatio;

    public void setMarginRatio(double marginRatio) {
        this.marginRatio = marginRatio;
    }
    public double getMarginRatio() {
        return this.marginRatio;
    }
}
