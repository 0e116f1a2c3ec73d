/*
 * Holds one item of stock cost-analysis chart data. It has position cost, percentage of shares,
 * maximum, minimum and average cost, and maximum stock percentage. Each value is stored as text
 * through plain getters and setters.
 */
package com.gartalix.gwms_client.api.model.stock;

public class StockCostAnalyseChartItem {

    /**
     * All six fields are Strings, so numbers arrive as unparsed text. Code that charts or compares
     * them must parse them and handle null or non-numeric values.
     */
    private String costofposition;
    private String numofstockpercent;
    private String maxcost;
    private String mincost;
    private String avgcost;
    /**
     * Like numofstockpercent, this is held as text; no conversion or range check happens in this
     * class.
     */
    private String maxstockpercent;

    public void setCostofposition(String costofposition) {
        this.costofposition = costofposition;
    }

    public String getCostofposition() {
        return costofposition;
    }

    public void setNumofstockpercent(String numofstockpercent) {
        this.numofstockpercent = numofstockpercent;
    }

    public String getNumofstockpercent() {
        return numofstockpercent;
    }

    public void setMaxcost(String maxcost) {
        this.maxcost = maxcost;
    }

    public String getMaxcost() {
        return maxcost;
    }

    public void setMincost(String mincost) {
        this.mincost = mincost;
    }

    public String getMincost() {
        return mincost;
    }

    public void setAvgcost(String avgcost) {
        this.avgcost = avgcost;
    }

    public String getAvgcost() {
        return avgcost;
    }

    public void setMaxstockpercent(String maxstockpercent) {
        this.maxstockpercent = maxstockpercent;
    }

    public String getMaxstockpercent() {
        return maxstockpercent;
    }

}
