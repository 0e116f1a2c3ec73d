/*
 * Holds four attributes (investment variety, risk level, investment duration and expected
 * revenue), each as a text value paired with an id string, plus a list of SuitInfoRow entries. The
 * class only stores these values and compares nothing against the rows. Because SuitInfoRow is
 * Serializable as well, a filled instance can go through standard Java serialization as long as
 * the list passed to setRows is itself serializable.
 */
package com.gartalix.gwms_client.api.model.robo;

import java.io.Serializable;
import java.util.List;

public class SuitInfo implements Serializable {
    private String investVarietyId;
    private String riskLevel;
    private String riskLevelId;
    private String investDuration;
    private String investDurationId;
    private String expectedRevenue;
    private String expectedRevenueId;
    private String investVariety;
    /**
     * setRows stores the given list reference without copying it, and getRows returns that same
     * list, so changes made through either show in this object; it stays null until set.
     */
    private List<SuitInfoRow> rows;

    public void setRiskLevelId(String riskLevelId) {
        this.riskLevelId = riskLevelId;
    }
    public String getRiskLevelId() {
        return riskLevelId;
    }
    public void setRiskLevel(String riskLevel) {
        this.riskLevel = riskLevel;
    }
    public String getRiskLevel() {
        return riskLevel;
    }
    public void setInvestDurationId(String investDurationId) {
        this.investDurationId = investDurationId;
    }
    public String getInvestDurationId() {
        return investDurationId;
    }
    public void setInvestDuration(String investDuration) {
        this.investDuration = investDuration;
    }
    public String getInvestDuration() {
        return investDuration;
    }
    public void setInvestVarietyId(String investVarietyId) {
        this.investVarietyId = investVarietyId;
    }
    public String getInvestVarietyId() {
        return investVarietyId;
    }
    public void setInvestVariety(String investVariety) {
        this.investVariety = investVariety;
    }
    public String getInvestVariety() {
        return investVariety;
    }
    public void setExpectedRevenueId(String expectedRevenueId) {
        this.expectedRevenueId = expectedRevenueId;
    }
    public String getExpectedRevenueId() {
        return expectedRevenueId;
    }
    public void setExpectedRevenue(String expectedRevenue) {
        this.expectedRevenue = expectedRevenue;
    }
    public String getExpectedRevenue() {
        return expectedRevenue;
    }
    public void setRows(List<SuitInfoRow> rows) {
        this.rows = rows;
    }
    public List<SuitInfoRow> getRows() {
        return rows;
    }

}
