package com.gartalix.gwms_client.api.model.suit;

import java.io.Serializable;

public class UserPortfolioSuit implements Serializable {

    private String portfolioInfoList;
    private String userRiskMemo;
    private String investDurationMemo;
    private String investVarietyMemo;
    private String expectedRevenueMemo;

    public String getPortfolioInfoList() {
        return portfolioInfoList;
    }

    public void setPortfolioInfoList(String portfolioInfoList) {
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
}
