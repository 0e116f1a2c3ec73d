/*
 * Holds a fund code and name together with that product's variety, risk level, investment duration
 * and expected revenue, each as a text value with an id, plus four isMatch flags, one per
 * attribute. All fourteen fields are Strings with plain accessors, so the flags are text rather
 * than booleans, and no method works them out from the ids; whoever fills the row sets each flag.
 * The four attributes mirror those on SuitInfo, which holds a list of these rows.
 */
package com.gartalix.gwms_client.api.model.robo;

import java.io.Serializable;

public class SuitInfoRow implements Serializable {
    /**
     * The isMatch fields are strings, so their exact values come from whoever fills the row, and
     * any comparison against them must use that same text.
     */
    private String isMatchVariety;
    private String productInvestVarietyId;
    private String productInvestVariety;
    private String productRiskLevel;
    /**
     * productRiskLevel and productRiskLevelId are set separately, so an id and its text can
     * disagree; nothing here keeps them paired, and the same holds for the other value and id
     * pairs.
     */
    private String productRiskLevelId;
    private String fundCode;
    private String fundName;
    private String isMatchExpectedRevenue;
    private String productExpectedRevenue;
    private String productExpectedRevenueId;
    private String isMatchRisk;
    private String productInvestDuration;
    private String productInvestDurationId;
    /**
     * Like the other flags, isMatchDuration stays null until set, so a reader must treat null
     * apart from any match or mismatch value.
     */
    private String isMatchDuration;

    public void setProductExpectedRevenueId(String productExpectedRevenueId) {
        this.productExpectedRevenueId = productExpectedRevenueId;
    }
    public String getProductExpectedRevenueId() {
        return productExpectedRevenueId;
    }
    public void setIsMatchDuration(String isMatchDuration) {
        this.isMatchDuration = isMatchDuration;
    }
    public String getIsMatchDuration() {
        return isMatchDuration;
    }
    public void setProductInvestDurationId(String productInvestDurationId) {
        this.productInvestDurationId = productInvestDurationId;
    }
    public String getProductInvestDurationId() {
        return productInvestDurationId;
    }
    public void setProductInvestVarietyId(String productInvestVarietyId) {
        this.productInvestVarietyId = productInvestVarietyId;
    }
    public String getProductInvestVarietyId() {
        return productInvestVarietyId;
    }
    public void setProductInvestDuration(String productInvestDuration) {
        this.productInvestDuration = productInvestDuration;
    }
    public String getProductInvestDuration() {
        return productInvestDuration;
    }
    public void setProductRiskLevelId(String productRiskLevelId) {
        this.productRiskLevelId = productRiskLevelId;
    }
    public String getProductRiskLevelId() {
        return productRiskLevelId;
    }
    public void setProductExpectedRevenue(String productExpectedRevenue) {
        this.productExpectedRevenue = productExpectedRevenue;
    }
    public String getProductExpectedRevenue() {
        return productExpectedRevenue;
    }
    public void setFundCode(String fundCode) {
        this.fundCode = fundCode;
    }
    public String getFundCode() {
        return fundCode;
    }
    public void setIsMatchVariety(String isMatchVariety) {
        this.isMatchVariety = isMatchVariety;
    }
    public String getIsMatchVariety() {
        return isMatchVariety;
    }
    public void setProductRiskLevel(String productRiskLevel) {
        this.productRiskLevel = productRiskLevel;
    }
    public String getProductRiskLevel() {
        return productRiskLevel;
    }
    public void setIsMatchExpectedRevenue(String isMatchExpectedRevenue) {
        this.isMatchExpectedRevenue = isMatchExpectedRevenue;
    }
    public String getIsMatchExpectedRevenue() {
        return isMatchExpectedRevenue;
    }
    public void setProductInvestVariety(String productInvestVariety) {
        this.productInvestVariety = productInvestVariety;
    }
    public String getProductInvestVariety() {
        return productInvestVariety;
    }
    public void setFundName(String fundName) {
        this.fundName = fundName;
    }
    public String getFundName() {
        return fundName;
    }
    public void setIsMatchRisk(String isMatchRisk) {
        this.isMatchRisk = isMatchRisk;
    }
    public String getIsMatchRisk() {
        return isMatchRisk;
    }

}
