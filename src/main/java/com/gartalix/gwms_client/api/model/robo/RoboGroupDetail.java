/*
 * Holds one client's group detail exactly as callers set it: basic client info, suitability info,
 * lists of portfolio, position and recommended products, a minimum amount, a portfolio name, fund
 * company names and several flags. No field is derived from another, and nothing checks that the
 * lists and flags agree with each other.
 */
package com.gartalix.gwms_client.api.model.robo;

import java.io.Serializable;
import java.util.LinkedHashSet;
import java.util.List;

/**
 * Accessors stand before or between the fields they serve; this ordering has no effect on
 * behaviour.
 */
public class RoboGroupDetail  implements Serializable {
    public RoboClientBasicInfo getClientBasicInfo() {
        return clientBasicInfo;
    }

    public void setClientBasicInfo(RoboClientBasicInfo clientBasicInfo) {
        this.clientBasicInfo = clientBasicInfo;
    }

    public List<PortfolioProduct> getPortfolioList() {
        return portfolioList;
    }

    public void setPortfolioList(List<PortfolioProduct> portfolioList) {
        this.portfolioList = portfolioList;
    }

    public SuitInfo getSuitInfo() {
        return suitInfo;
    }

    public void setSuitInfo(SuitInfo suitInfo) {
        this.suitInfo = suitInfo;
    }

    public List<PositionProduct> getPositionList() {
        return positionList;
    }

    public void setPositionList(List<PositionProduct> positionList) {
        this.positionList = positionList;
    }

    public List<RecommendProduct> getRecommendList() {
        return recommendList;
    }

    public void setRecommendList(List<RecommendProduct> recommendList) {
        this.recommendList = recommendList;
    }

    public void setOrgan(boolean organ){
        this.organ = organ;
    }

    /**
     * Uses the get prefix for a boolean, as getClientRatingCalc does, while basicInfoCompleteFlag
     * and proFlag use is. Code that looks accessors up by name must use these exact names.
     */
    public boolean getOrgan(){
        return this.organ;
    }

    private RoboClientBasicInfo clientBasicInfo;
    private List<PortfolioProduct> portfolioList;
    private SuitInfo suitInfo;
    private List<PositionProduct> positionList;
    private List<RecommendProduct> recommendList;
    private String amountLow;
    /**
     * Every boolean field here starts false until set, so an unset flag reads the same as one set
     * to false.
     */
    private boolean basicInfoCompleteFlag;
    /**
     * A LinkedHashSet keeps names in the order they were first added and drops repeats, so adding
     * the same company twice leaves one entry.
     */
    private LinkedHashSet<String> fundCompanyNames;
    private boolean proFlag;
    private boolean clientRatingCalc;
    public void setClientRatingCalc(boolean flag){
        clientRatingCalc = flag;
    }

    public boolean getClientRatingCalc(){return clientRatingCalc;}
    private String portfolioName;
    public void setPortfolioName(String portfolioName){
        this.portfolioName = portfolioName;
    }
    public String getPortfolioName(){return portfolioName;}
    private boolean organ;


    public String getAmountLow() {
        return amountLow;
    }

    public void setAmountLow(String AmountLow) {
        this.amountLow = AmountLow;
    }

    public boolean isBasicInfoCompleteFlag() {
        return basicInfoCompleteFlag;
    }

    public void setBasicInfoCompleteFlag(boolean basicInfoComplete) {
        this.basicInfoCompleteFlag = basicInfoComplete;
    }

    public LinkedHashSet<String> getFundCompanyNames() {
        return fundCompanyNames;
    }

    public void setFundCompanyNames(LinkedHashSet<String> fundCompanyNames) {
        this.fundCompanyNames = fundCompanyNames;
    }

    public boolean isProFlag() {
        return proFlag;
    }

    public void setProFlag(boolean proFlag) {
        this.proFlag = proFlag;
    }
}
