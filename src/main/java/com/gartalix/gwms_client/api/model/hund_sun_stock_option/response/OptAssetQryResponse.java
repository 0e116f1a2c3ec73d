/*
 * Holds an account's asset summary as ten strings: totals, market value, fund asset, current and
 * enable balances, used and enable bail, two risk degrees and an income balance. Every figure is
 * text, so no total is recalculated from its parts, and callers must convert values before doing
 * arithmetic.
 */
package com.gartalix.gwms_client.api.model.hund_sun_stock_option.response;

import java.io.Serializable;

public class OptAssetQryResponse implements Serializable {

    /**
     * No sum is formed here, so totalAsset is whatever text was set and is not derived from the
     * other fields.
     */
    private String totalAsset;
    private String dynaMarketValue;
    private String fundAsset;
    private String currentBalance;
    private String enableBalance;
    /**
     * usedBailBalance and enableBailBalance are separate strings, and neither is computed from the
     * other.
     */
    private String usedBailBalance;
    private String enableBailBalance;
    /**
     * riskDegree and realRiskDegree are independent, and any percent sign or decimal form in the
     * text is kept exactly, so parse with that in mind.
     */
    private String riskDegree;
    private String realRiskDegree;
    /**
     * incomeBalance may be negative text such as -12.50, and it stays a string until the caller
     * parses it.
     */
    private String incomeBalance;

    public String getTotalAsset() {
        return totalAsset;
    }

    public void setTotalAsset(String totalAsset) {
        this.totalAsset = totalAsset;
    }

    public String getDynaMarketValue() {
        return dynaMarketValue;
    }

    public void setDynaMarketValue(String dynaMarketValue) {
        this.dynaMarketValue = dynaMarketValue;
    }

    public String getFundAsset() {
        return fundAsset;
    }

    public void setFundAsset(String fundAsset) {
        this.fundAsset = fundAsset;
    }

    public String getCurrentBalance() {
        return currentBalance;
    }

    public void setCurrentBalance(String currentBalance) {
        this.currentBalance = currentBalance;
    }

    public String getEnableBalance() {
        return enableBalance;
    }

    public void setEnableBalance(String enableBalance) {
        this.enableBalance = enableBalance;
    }

    public String getUsedBailBalance() {
        return usedBailBalance;
    }

    public void setUsedBailBalance(String usedBailBalance) {
        this.usedBailBalance = usedBailBalance;
    }

    public String getEnableBailBalance() {
        return enableBailBalance;
    }

    public void setEnableBailBalance(String enableBailBalance) {
        this.enableBailBalance = enableBailBalance;
    }

    public String getRiskDegree() {
        return riskDegree;
    }

    public void setRiskDegree(String riskDegree) {
        this.riskDegree = riskDegree;
    }

    public String getRealRiskDegree() {
        return realRiskDegree;
    }

    public void setRealRiskDegree(String realRiskDegree) {
        this.realRiskDegree = realRiskDegree;
    }

    public String getIncomeBalance() {
        return incomeBalance;
    }

    public void setIncomeBalance(String incomeBalance) {
        this.incomeBalance = incomeBalance;
    }
}
