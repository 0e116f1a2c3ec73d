/*
 * Holds one chart point: a date label, a float perDay value, a standpoint label with an int count,
 * and a statistic date, all kept unchanged by plain accessors.
 */
package com.gartalix.gwms_client.api.model.stock;

public class StockResearchChartItem {
    /**
     * The upper-case field name is kept in getTDATE and setTDATE, so the property is read and
     * written under that exact name.
     */
    private String TDATE;
    private float perDay;
    private String standpoint;
    private int standpointCount;
    private String statisticDate;

    public String getStatisticDate() {
        return statisticDate;
    }

    public void setStatisticDate(String statisticDate) {
        this.statisticDate = statisticDate;
    }

    public float getPerDay() {
        return perDay;
    }

    public void setPerDay(float perDay) {
        this.perDay = perDay;
    }

    public String getStandpoint() {
        return standpoint;
    }

    public void setStandpoint(String standpoint) {
        this.standpoint = standpoint;
    }

    public int getStandpointCount() {
        return standpointCount;
    }

    public void setStandpointCount(int standpointCount) {
        this.standpointCount = standpointCount;
    }

    public String getTDATE() {
        return TDATE;
    }

    public void setTDATE(String TDATE) {
        this.TDATE = TDATE;
    }

}
