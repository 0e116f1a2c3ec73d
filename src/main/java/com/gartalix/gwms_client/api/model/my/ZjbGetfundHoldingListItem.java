/*
 * Pairs a defaultFund text value with a sumUsableVol quantity.
 */
package com.gartalix.gwms_client.api.model.my;

import java.io.Serializable;

public class ZjbGetfundHoldingListItem implements Serializable {

    private String defaultFund;
    /**
     * Primitive double, so an unset volume reads 0.0 and cannot be told from a true zero.
     */
    private double sumUsableVol;

    public String getDefaultFund() {
        return defaultFund;
    }

    public void setDefaultFund(String defaultFund) {
        this.defaultFund = defaultFund;
    }

    public double getSumUsableVol() {
        return sumUsableVol;
    }

    public void setSumUsableVol(double sumUsableVol) {
        this.sumUsableVol = sumUsableVol;
    }
}
