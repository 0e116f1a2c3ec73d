/*
 * Fund-flow data for one date. It holds total inflow and outflow as doubles and four inflow and
 * four outflow amounts by size band as floats, each with a getter and setter.
 */
package com.gartalix.gwms_client.api.model.stock;

public class StockFundFlowItem {

    private String date;
    /**
     * The totals are stored as double, but their setters accept only float. Values are widened on
     * the way in, and callers holding a double must narrow it first.
     */
    private double inFlowAmt;
    private double outFlowAmt;
    /**
     * Eight float band amounts with underscore names. Each defaults to 0.0f when never set, and no
     * code here checks that the bands add up to the totals.
     */
    private float  super_inflow_amount;
    private float  large_inflow_amount;
    private float  middle_inflow_amount;
    private float  small_inflow_amount;
    private float  super_outflow_amount;
    private float  large_outflow_amount;
    private float  middle_outflow_amount;
    private float  small_outflow_amount;
       
    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
    
    public double getInFlowAmt() {
        return inFlowAmt;
    }

    /**
     * A float argument widens to double here. The stored value has only float precision, for
     * example 0.1f is held as about 0.10000000149.
     */
    public void setInFlowAmt(float inFlowAmt) {
        this.inFlowAmt = inFlowAmt;
    }

    public double getOutFlowAmt() {
        return outFlowAmt;
    }

    /**
     * Same widening as setInFlowAmt: a float argument is stored in the double field.
     */
    public void setOutFlowAmt(float outFlowAmt) {
        this.outFlowAmt = outFlowAmt;
    }

    public float getSuper_inflow_amount() {
        return super_inflow_amount;
    }

    public void setSuper_inflow_amount(float super_inflow_amount) {
        this.super_inflow_amount = super_inflow_amount;
    }

    public float getLarge_inflow_amount() {
        return large_inflow_amount;
    }

    public void setLarge_inflow_amount(float large_inflow_amount) {
        this.large_inflow_amount = large_inflow_amount;
    }

    public float getMiddle_inflow_amount() {
        return middle_inflow_amount;
    }

    public void setMiddle_inflow_amount(float middle_inflow_amount) {
        this.middle_inflow_amount = middle_inflow_amount;
    }

    public float getSmall_inflow_amount() {
        return small_inflow_amount;
    }

    public void setSmall_inflow_amount(float small_inflow_amount) {
        this.small_inflow_amount = small_inflow_amount;
    }

    public float getSuper_outflow_amount() {
        return super_outflow_amount;
    }

    public void setSuper_outflow_amount(float super_outflow_amount) {
        this.super_outflow_amount = super_outflow_amount;
    }

    public float getLarge_outflow_amount() {
        return large_outflow_amount;
    }

    public void setLarge_outflow_amount(float large_outflow_amount) {
        this.large_outflow_amount = large_outflow_amount;
    }

    public float getMiddle_outflow_amount() {
        return middle_outflow_amount;
    }

    public void setMiddle_outflow_amount(float middle_outflow_amount) {
        this.middle_outflow_amount = middle_outflow_amount;
    }

    public float getSmall_outflow_amount() {
        return small_outflow_amount;
    }

    public void setSmall_outflow_amount(float small_outflow_amount) {
        this.small_outflow_amount = small_outflow_amount;
    }


    


}
