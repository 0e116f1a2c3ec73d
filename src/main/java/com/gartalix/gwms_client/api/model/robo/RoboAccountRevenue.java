/*
 * Holds one dated revenue entry as text. The day's revenueAmount and the running
 * accumulativeRevenueAmt are stored separately, and nothing here recomputes the total from daily
 * amounts, so the two are only as consistent as the supplied data.
 */
package com.gartalix.gwms_client.api.model.robo;

public class RoboAccountRevenue {
    private String accumulativeRevenueAmt; //累计收益
    private String businessDate;        //日期
    private String revenueAmount;       //收益金额
    public void setRevenueAmount(String revenueAmount) {
        this.revenueAmount = revenueAmount;
    }

    public String getRevenueAmount() {
        return revenueAmount;
    }

    public void setAccumulativeRevenueAmt(String accumulativeRevenueAmt) {
        this.accumulativeRevenueAmt = accumulativeRevenueAmt;
    }

    public String getAccumulativeRevenueAmt() {
        return accumulativeRevenueAmt;
    }

    public void setBusinessDate(String businessDate) {
        this.businessDate = businessDate;
    }

    public String getBusinessDate() {
        return businessDate;
    }
}
