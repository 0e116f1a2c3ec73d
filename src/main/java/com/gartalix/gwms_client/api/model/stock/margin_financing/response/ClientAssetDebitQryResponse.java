/*
 * Serializable response bean for asset and debit figures: overall balances, finance and shortsell
 * quotas, debits and profits, the interest, fare and other debits, and an assure ratio. Most
 * amounts are strings, but assureAsset, totalDebit, financeProfit and shortsellProfit are boxed
 * Doubles. Callers must therefore handle both text and numeric forms, and a null for any value
 * left unset.
 */
package com.gartalix.gwms_client.api.model.stock.margin_financing.response;

import java.io.Serializable;

public class ClientAssetDebitQryResponse implements Serializable {

    private String enableReturnBalance;
    /**
     * Boxed Double rather than double, so a value that was never set stays null instead of
     * becoming 0.0. Unboxing it without a null check throws NullPointerException.
     */
    private Double assureAsset;
    /**
     * A Double like assureAsset, whereas financeDebit, shortsellDebit, interestDebit, fareDebit
     * and otherDebit are strings, so summing those parts to compare with this total needs each of
     * them parsed first.
     */
    private Double totalDebit;
    private String creditBalance;
    private String marketValueAll;
    private String enableBalance;
    private String fundAsset;
    private String financeMaxQuota;
    private String financeDebit;
    private String financeBailBalance;
    private String financeMarketValueAssure;
    /**
     * A Double here, while financeDebit and the other finance fields are strings;
     * FinancingDebitQryResponse keeps its own financeProfit as a String.
     */
    private Double financeProfit;
    private String shortsellMaxQuota;
    private String shortsellDebit;
    private String shortsellBailBalance;
    /**
     * A Double, matching financeProfit, unlike shortsellDebit and shortsellBailBalance, which stay
     * strings.
     */
    private Double shortsellProfit;
    private String interestDebit;
    private String fareDebit;
    private String otherDebit;
    /**
     * Held as text and never parsed in this class, so a caller comparing it with a threshold must
     * convert it and handle non-numeric or null values.
     */
    private String accAssureRatio;

    public String getEnableReturnBalance() {
        return enableReturnBalance;
    }

    public void setEnableReturnBalance(String enableReturnBalance) {
        this.enableReturnBalance = enableReturnBalance;
    }

    /**
     * Returns null on a fresh instance, so an expression such as double a = getAssureAsset()
     * throws NullPointerException until setAssureAsset has stored a value.
     */
    public Double getAssureAsset() {
        return assureAsset;
    }

    public void setAssureAsset(Double assureAsset) {
        this.assureAsset = assureAsset;
    }

    public Double getTotalDebit() {
        return totalDebit;
    }

    public void setTotalDebit(Double totalDebit) {
        this.totalDebit = totalDebit;
    }

    public String getCreditBalance() {
        return creditBalance;
    }

    public void setCreditBalance(String creditBalance) {
        this.creditBalance = creditBalance;
    }

    public String getMarketValueAll() {
        return marketValueAll;
    }

    public void setMarketValueAll(String marketValueAll) {
        this.marketValueAll = marketValueAll;
    }

    public String getEnableBalance() {
        return enableBalance;
    }

    public void setEnableBalance(String enableBalance) {
        this.enableBalance = enableBalance;
    }

    public String getFundAsset() {
        return fundAsset;
    }

    public void setFundAsset(String fundAsset) {
        this.fundAsset = fundAsset;
    }

    public String getFinanceMaxQuota() {
        return financeMaxQuota;
    }

    public void setFinanceMaxQuota(String financeMaxQuota) {
        this.financeMaxQuota = financeMaxQuota;
    }

    public String getFinanceDebit() {
        return financeDebit;
    }

    public void setFinanceDebit(String financeDebit) {
        this.financeDebit = financeDebit;
    }

    public String getFinanceBailBalance() {
        return financeBailBalance;
    }

    public void setFinanceBailBalance(String financeBailBalance) {
        this.financeBailBalance = financeBailBalance;
    }

    public String getFinanceMarketValueAssure() {
        return financeMarketValueAssure;
    }

    public void setFinanceMarketValueAssure(String financeMarketValueAssure) {
        this.financeMarketValueAssure = financeMarketValueAssure;
    }

    public Double getFinanceProfit() {
        return financeProfit;
    }

    public void setFinanceProfit(Double financeProfit) {
        this.financeProfit = financeProfit;
    }

    public String getShortsellMaxQuota() {
        return shortsellMaxQuota;
    }

    public void setShortsellMaxQuota(String shortsellMaxQuota) {
        this.shortsellMaxQuota = shortsellMaxQuota;
    }

    public String getShortsellDebit() {
        return shortsellDebit;
    }

    public void setShortsellDebit(String shortsellDebit) {
        this.shortsellDebit = shortsellDebit;
    }

    public String getShortsellBailBalance() {
        return shortsellBailBalance;
    }

    public void setShortsellBailBalance(String shortsellBailBalance) {
        this.shortsellBailBalance = shortsellBailBalance;
    }

    public Double getShortsellProfit() {
        return shortsellProfit;
    }

    public void setShortsellProfit(Double shortsellProfit) {
        this.shortsellProfit = shortsellProfit;
    }

    public String getInterestDebit() {
        return interestDebit;
    }

    public void setInterestDebit(String interestDebit) {
        this.interestDebit = interestDebit;
    }

    public String getFareDebit() {
        return fareDebit;
    }

    public void setFareDebit(String fareDebit) {
        this.fareDebit = fareDebit;
    }

    public String getOtherDebit() {
        return otherDebit;
    }

    public void setOtherDebit(String otherDebit) {
        this.otherDebit = otherDebit;
    }

    public String getAccAssureRatio() {
        return accAssureRatio;
    }

    public void setAccAssureRatio(String accAssureRatio) {
        this.accAssureRatio = accAssureRatio;
    }
}
