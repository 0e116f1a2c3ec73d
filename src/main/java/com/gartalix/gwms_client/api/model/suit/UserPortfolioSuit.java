/*
 * Serializable result listing portfolios alongside four memo Strings for risk, investment
 * duration, investment variety and expected revenue. Each list entry is a nested PortfolioInfo
 * holding a portfolio name and a risk level memo.
 */
package com.gartalix.gwms_client.api.model.suit;

import java.io.Serializable;
import java.util.List;

public class UserPortfolioSuit implements Serializable {

    /**
     * The setter keeps the given list itself rather than a copy, and the getter hands that same
     * reference back, so changes made through either are shared. The list is null until set.
     */
    private List<PortfolioInfo> portfolioInfoList;
    private String userRiskMemo;
    private String investDurationMemo;
    private String investVarietyMemo;
    private String expectedRevenueMemo;

    public List<PortfolioInfo> getPortfolioInfoList() {
        return portfolioInfoList;
    }

    public void setPortfolioInfoList(List<PortfolioInfo> portfolioInfoList) {
        this.portfolioInfoList = portfolioInfoList;
    }

    public String getUserRiskMemo() {
        return userRiskMemo;
    }

    public void setUserRiskMemo(String userRiskMemo) {
        this.userRiskMemo = userRiskMemo;
    }

    public String getInvestDurationMemo() {
        return investDurationMemo;
    }

    public void setInvestDurationMemo(String investDurationMemo) {
        this.investDurationMemo = investDurationMemo;
    }

    public String getInvestVarietyMemo() {
        return investVarietyMemo;
    }

    public void setInvestVarietyMemo(String investVarietyMemo) {
        this.investVarietyMemo = investVarietyMemo;
    }

    public String getExpectedRevenueMemo() {
        return expectedRevenueMemo;
    }

    public void setExpectedRevenueMemo(String expectedRevenueMemo) {
        this.expectedRevenueMemo = expectedRevenueMemo;
    }

    /** One portfolio suited to the client, with its risk memo. */
    public static class PortfolioInfo implements Serializable {
        /**
         * The nested type is static, so it needs no UserPortfolioSuit instance. It exposes getters
         * only and declares no constructor taking values.
         */
        private String portfolioName;
        private String riskLevelMemo;

        public String getPortfolioName() {
            return portfolioName;
        }

        public String getRiskLevelMemo() {
            return riskLevelMemo;
        }
    }
}
