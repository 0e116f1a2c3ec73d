/*
 * Holds a portfolio: its market value, the positions as a list of RoboPosition, and two revenue
 * figures. The money values are strings, so they are shown as sent and must be parsed before sums
 * or comparisons; nothing here checks that the positions add up to marketValue.
 */
package com.gartalix.gwms_client.api.model.robo;

import java.io.Serializable;
import java.util.List;

public class PofPortfolio implements Serializable {

    private String marketValue;
    private List<RoboPosition> rows;
    private String accumulativeRevenueAmt;
    private String revenueAmount;

    public String getMarketValue() {
        return marketValue;
    }

    public void setMarketValue(String marketValue) {
        this.marketValue = marketValue;
    }

    public List<RoboPosition> getRows() {
        return rows;
    }

    public void setRows(List<RoboPosition> rows) {
        this.rows = rows;
    }

    public String getAccumulativeRevenueAmt() {
        return accumulativeRevenueAmt;
    }

    public void setAccumulativeRevenueAmt(String accumulativeRevenueAmt) {
        this.accumulativeRevenueAmt = accumulativeRevenueAmt;
    }

    public String getRevenueAmount() {
        return revenueAmount;
    }

    public void setRevenueAmount(String revenueAmount) {
        this.revenueAmount = revenueAmount;
    }
}
