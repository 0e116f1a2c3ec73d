/*
 * Holds a suitability result: one risk level, investment duration, investment variety and expected
 * revenue, each as an Id string beside a text string, plus a list of WSCSuitInfoRows that carry
 * per-portfolio values and match flags. The class only stores and returns values; it does no
 * matching itself.
 */
package com.gartalix.gwms_client.api.model.wscgroup;

import java.io.Serializable;
import java.util.List;

/**
 * Accessors come before the field declarations; serializing an instance also serializes rows and
 * every WSCSuitInfoRows in it.
 */
public class WSCSuitInfo implements Serializable {

    /**
     * Each Id setter and its text setter are independent, so nothing keeps an Id and its text in
     * step.
     */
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

    /**
     * Stores the given list reference, not a copy; null is accepted and getRows then returns null.
     */
    public void setRows(List<WSCSuitInfoRows> rows) {
        this.rows = rows;
    }

    public List<WSCSuitInfoRows> getRows() {
        return rows;
    }

    private String riskLevelId;
    private String riskLevel;
    private String investDurationId;
    private String investDuration;
    private String investVarietyId;
    private String investVariety;
    private String expectedRevenueId;
    private String expectedRevenue;
    private List<WSCSuitInfoRows> rows;
}
