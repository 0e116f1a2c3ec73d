/*
 * Holds one portfolio row of a suitability result: the portfolio's id and name, its risk level,
 * investment duration, investment variety and expected revenue, each as Id and text strings, and
 * four isMatch strings, one per dimension. All values are plain strings passed through getters and
 * setters with no logic. WSCSuitInfo holds these rows in its rows list.
 */
package com.gartalix.gwms_client.api.model.wscgroup;

import java.io.Serializable;

/**
 * Serializable with no declared serialVersionUID, so the stream id follows the class shape and
 * changes when fields are added, removed or retyped.
 */
public class WSCSuitInfoRows implements Serializable {



    public void setProductExpectedRevenueId(String productExpectedRevenueId) {
        this.productExpectedRevenueId = productExpectedRevenueId;
    }

    public String getProductExpectedRevenueId() {
        return productExpectedRevenueId;
    }

    /**
     * The isMatch fields are strings, not booleans; this class accepts any value, so callers
     * decide which strings mean a match.
     */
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

    /**
     * Named portfolioId here but portfolio_id in WSCGroupProduct and WSCPostionInfo, so code
     * copying between them has to map the names explicitly.
     */
    public void setPortfolioId(String portfolioId) {
        this.portfolioId = portfolioId;
    }

    public String getPortfolioId() {
        return portfolioId;
    }

    public void setProductExpectedRevenue(String productExpectedRevenue) {
        this.productExpectedRevenue = productExpectedRevenue;
    }

    public String getProductExpectedRevenue() {
        return productExpectedRevenue;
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

    public void setPortfolioName(String portfolioName) {
        this.portfolioName = portfolioName;
    }

    public String getPortfolioName() {
        return portfolioName;
    }

    /**
     * isMatchRisk relates to productRiskLevel only by name; no code here compares the row against
     * a WSCSuitInfo.
     */
    public void setIsMatchRisk(String isMatchRisk) {
        this.isMatchRisk = isMatchRisk;
    }

    public String getIsMatchRisk() {
        return isMatchRisk;
    }

    /**
     * Fields are declared after the accessors; none is final and every field starts as null.
     */
    private String productRiskLevel;
    private String isMatchRisk;
    private String portfolioId;
    private String portfolioName;
    private String isMatchDuration;
    private String productInvestDuration;

    private String isMatchExpectedRevenue;
    private String productExpectedRevenue;

    private String productInvestVariety;
    private String isMatchVariety;

    /**
     * The four Id fields pair with productInvestVariety, productExpectedRevenue,
     * productInvestDuration and productRiskLevel; setting one does not update its partner.
     */
    private String productInvestVarietyId;
    private String productExpectedRevenueId;
    private String productInvestDurationId;
    private String productRiskLevelId;
}
