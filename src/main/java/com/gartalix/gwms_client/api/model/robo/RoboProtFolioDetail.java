/*
 * Holds a portfolio's descriptive and risk figures as read from JSON with Gson: horizon and
 * horizon level, id, name, risk level, two value-at-risk figures, volatility and weekly return.
 * Nine fields carry @SerializedName and @Expose. amountLow and isBasicInfoComplete carry neither,
 * so a Gson built to include only exposed fields leaves those two out of both reading and writing.
 * In that case they are filled only through their setters.
 */
package com.gartalix.gwms_client.api.model.robo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RoboProtFolioDetail {

    @SerializedName("investmentHorizon") @Expose private String investmentHorizon;
    @SerializedName("portfolioId") @Expose private String portfolioId;
    @SerializedName("portfolioName") @Expose private String portfolioName;
    @SerializedName("riskLevel") @Expose private String riskLevel;
    /**
     * var95 and var99 are Strings, while volatility and weeklyRets are doubles. Gson leaves a
     * double at 0.0 when its key is missing, so an absent value reads the same as a real zero.
     */
    @SerializedName("var95") @Expose private String var95;
    @SerializedName("var99") @Expose private String var99;
    @SerializedName("volatility") @Expose private double volatility;
    @SerializedName("weeklyRets") @Expose private double weeklyRets;
    @SerializedName("investmentHorizonLevel") @Expose private String investmentHorizonLevel;
    private String amountLow;
    /**
     * Kept as a String, unlike the boolean basicInfoCompleteFlag in RoboGroupDetail, so moving the
     * value between the two needs an explicit conversion.
     */
    private String isBasicInfoComplete;

    /**
     * The is prefix sits inside the get and set names, so bean tools that derive property names
     * from getters see isBasicInfoComplete as the property.
     */
    public String getIsBasicInfoComplete() {
        return isBasicInfoComplete;
    }

    public void setIsBasicInfoComplete(String isBasicInfoComplete) {
        this.isBasicInfoComplete = isBasicInfoComplete;
    }

    /**
     * @return The portfolioName
     */
    public String getPortfolioName() {
        return portfolioName;
    }

    /**
     * @param portfolioName The portfolioName
     */
    public void setPortfolioName(String portfolioName) {
        this.portfolioName = portfolioName;
    }

    /**
     *
     * @return
     * The portfolioId
     */
    public String getPortfolioId() {
        return portfolioId;
    }

    /**
     *
     * @param portfolioId
     * The portfolioId
     */
    public void setPortfolioId(String portfolioId) {
        this.portfolioId = portfolioId;
    }

    /**
     *
     * @return
     * The investmentHorizon
     */
    public String getInvestmentHorizon() {
        return investmentHorizon;
    }

    /**
     *
     * @param investmentHorizon
     * The investmentHorizon
     */
    public void setInvestmentHorizon(String investmentHorizon) {
        this.investmentHorizon = investmentHorizon;
    }

    /**
     *
     * @return
     * The riskLevel
     */
    public String getRiskLevel() {
        return riskLevel;
    }

    /**
     *
     * @param riskLevel
     * The riskLevel
     */
    public void setRiskLevel(String riskLevel) {
        this.riskLevel = riskLevel;
    }

    /**
     *
     * @return
     * The volatility
     */
    public double getVolatility() {
        return volatility;
    }

    /**
     *
     * @param volatility
     * The volatility
     */
    public void setVolatility(double volatility) {
        this.volatility = volatility;
    }

    /**
     *
     * @return
     * The var99
     */
    public String getVar99() {
        return var99;
    }

    /**
     *
     * @param var99
     * The var99
     */
    public void setVar99(String var99) {
        this.var99 = var99;
    }

    /**
     *
     * @return
     * The var95
     */
    public String getVar95() {
        return var95;
    }

    /**
     *
     * @param var95
     * The var95
     */
    public void setVar95(String var95) {
        this.var95 = var95;
    }

    /**
     *
     * @return
     * The weeklyRets
     */
    public double getWeeklyRets() {
        return weeklyRets;
    }

    /**
     *
     * @param weeklyRets
     * The weeklyRets
     */
    public void setWeeklyRets(double weeklyRets) {
        this.weeklyRets = weeklyRets;
    }

    /**
     *
     * @return
     * The investmentHorizonLevel
     */
    public String getInvestmentHorizonLevel() {
        return investmentHorizonLevel;
    }

    /**
     *
     * @param investmentHorizonLevel
     * The investmentHorizonLevel
     */
    public void setInvestmentHorizonLevel(String investmentHorizonLevel) {
        this.investmentHorizonLevel = investmentHorizonLevel;
    }

    public String getAmountLow() {
        return amountLow;
    }

    public void setAmountLow(String amountLow) {
        this.amountLow = amountLow;
    }
}
