/*
 * Flat read-write holder for one account-level asset and debit snapshot: a client fills it through
 * the setters, typically from a deserialized reply, and reads it back through the getters. Every
 * monetary or quota figure is kept as the raw String it arrived as, except totalDebit, which is a
 * double. The fin and slo prefixes split most figures into two parallel sets with matching
 * suffixes: EnableQuota, UsedQuota, CompactBalance, CompactFare, CompactInterest, MarketValue,
 * Income and UsedBail. No method computes, validates or cross-checks any value.
 */
package com.gartalix.gwms_client.api.model.stock.crdt.response;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives the serialized version id from the class
 * structure. Adding, removing or retyping a field changes that id, and instances serialized under
 * the old shape can then no longer be read.
 */
public class ClientAssetDebitQryResponse implements Serializable {

    /**
     * These are account-wide figures, all Strings, and null means never set. Callers parse them
     * themselves: for example, new BigDecimal(getNetAsset()) throws on null or on non-numeric
     * text.
     */
    private String loanAmount;
    private String perAssurescaleValue;
    private String enableBailBalance;
    private String totalProfit;
    private String usedBailBalance;
    private String assureEnbuyBalance;
    private String finEnrepaidBalance;
    private String finEnbuyBalance;
    private String marketValue;
    private String enableOutAsset;
    /**
     * Declaration order does not group the fin and slo fields strictly. sloMaxQuota sits here,
     * while finMaxQuota and sloEnrepaidBalance come after totalDebit.
     */
    private String sloMaxQuota;
    /**
     * The fin set covers quota, compact balance, fare and interest, market value, income and used
     * bail, each stored verbatim.
     */
    private String finEnableQuota;
    private String finUsedQuota;
    private String finCompactBalance;
    private String finCompactFare;
    private String finCompactInterest;
    private String finMarketValue;
    private String finIncome;
    private String finUsedBail;
    /**
     * More account-wide String figures, placed between the fin and slo sets.
     */
    private String cashAsset;
    private String assureAsset;
    private String otherFare;
    private String netAsset;
    /**
     * The slo set mirrors the fin fields above suffix for suffix, plus sloSellBalance, which has
     * no fin twin.
     */
    private String sloEnableQuota;
    private String sloUsedQuota;
    private String sloCompactBalance;
    private String sloCompactFare;
    private String sloCompactInterest;
    private String sloMarketValue;
    private String sloIncome;
    private String sloUsedBail;
    private String sloSellBalance;
    /**
     * This is the only primitive figure. It defaults to 0.0, so an unset total reads the same as a
     * real zero, whereas the String fields read null. As a double it holds binary floating point,
     * so summing 0.1 and 0.2 gives 0.30000000000000004.
     */
    private double totalDebit;
    /**
     * finMaxQuota and sloEnrepaidBalance pair with sloMaxQuota and finEnrepaidBalance, which are
     * declared earlier.
     */
    private String finMaxQuota;
    private String sloEnrepaidBalance;

    /**
     * Each getter returns the stored reference as is, and each setter stores its argument
     * unchanged, null or empty included. Every accessor below follows this pattern.
     */
    public String getLoanAmount() {
        return loanAmount;
    }

    public void setLoanAmount(String loanAmount) {
        this.loanAmount = loanAmount;
    }

    public String getPerAssurescaleValue() {
        return perAssurescaleValue;
    }

    public void setPerAssurescaleValue(String perAssurescaleValue) {
        this.perAssurescaleValue = perAssurescaleValue;
    }

    public String getEnableBailBalance() {
        return enableBailBalance;
    }

    public void setEnableBailBalance(String enableBailBalance) {
        this.enableBailBalance = enableBailBalance;
    }

    public String getTotalProfit() {
        return totalProfit;
    }

    public void setTotalProfit(String totalProfit) {
        this.totalProfit = totalProfit;
    }

    public String getUsedBailBalance() {
        return usedBailBalance;
    }

    public void setUsedBailBalance(String usedBailBalance) {
        this.usedBailBalance = usedBailBalance;
    }

    public String getAssureEnbuyBalance() {
        return assureEnbuyBalance;
    }

    public void setAssureEnbuyBalance(String assureEnbuyBalance) {
        this.assureEnbuyBalance = assureEnbuyBalance;
    }

    public String getFinEnrepaidBalance() {
        return finEnrepaidBalance;
    }

    public void setFinEnrepaidBalance(String finEnrepaidBalance) {
        this.finEnrepaidBalance = finEnrepaidBalance;
    }

    public String getFinEnbuyBalance() {
        return finEnbuyBalance;
    }

    public void setFinEnbuyBalance(String finEnbuyBalance) {
        this.finEnbuyBalance = finEnbuyBalance;
    }

    public String getMarketValue() {
        return marketValue;
    }

    public void setMarketValue(String marketValue) {
        this.marketValue = marketValue;
    }

    public String getEnableOutAsset() {
        return enableOutAsset;
    }

    public void setEnableOutAsset(String enableOutAsset) {
        this.enableOutAsset = enableOutAsset;
    }

    public String getSloMaxQuota() {
        return sloMaxQuota;
    }

    public void setSloMaxQuota(String sloMaxQuota) {
        this.sloMaxQuota = sloMaxQuota;
    }

    public String getFinEnableQuota() {
        return finEnableQuota;
    }

    public void setFinEnableQuota(String finEnableQuota) {
        this.finEnableQuota = finEnableQuota;
    }

    public String getFinUsedQuota() {
        return finUsedQuota;
    }

    public void setFinUsedQuota(String finUsedQuota) {
        this.finUsedQuota = finUsedQuota;
    }

    public String getFinCompactBalance() {
        return finCompactBalance;
    }

    public void setFinCompactBalance(String finCompactBalance) {
        this.finCompactBalance = finCompactBalance;
    }

    public String getFinCompactFare() {
        return finCompactFare;
    }

    public void setFinCompactFare(String finCompactFare) {
        this.finCompactFare = finCompactFare;
    }

    public String getFinCompactInterest() {
        return finCompactInterest;
    }

    public void setFinCompactInterest(String finCompactInterest) {
        this.finCompactInterest = finCompactInterest;
    }

    public String getFinMarketValue() {
        return finMarketValue;
    }

    public void setFinMarketValue(String finMarketValue) {
        this.finMarketValue = finMarketValue;
    }

    public String getFinIncome() {
        return finIncome;
    }

    public void setFinIncome(String finIncome) {
        this.finIncome = finIncome;
    }

    public String getFinUsedBail() {
        return finUsedBail;
    }

    public void setFinUsedBail(String finUsedBail) {
        this.finUsedBail = finUsedBail;
    }

    public String getCashAsset() {
        return cashAsset;
    }

    public void setCashAsset(String cashAsset) {
        this.cashAsset = cashAsset;
    }

    public String getAssureAsset() {
        return assureAsset;
    }

    public void setAssureAsset(String assureAsset) {
        this.assureAsset = assureAsset;
    }

    public String getOtherFare() {
        return otherFare;
    }

    public void setOtherFare(String otherFare) {
        this.otherFare = otherFare;
    }

    public String getNetAsset() {
        return netAsset;
    }

    public void setNetAsset(String netAsset) {
        this.netAsset = netAsset;
    }

    public String getSloEnableQuota() {
        return sloEnableQuota;
    }

    public void setSloEnableQuota(String sloEnableQuota) {
        this.sloEnableQuota = sloEnableQuota;
    }

    public String getSloUsedQuota() {
        return sloUsedQuota;
    }

    public void setSloUsedQuota(String sloUsedQuota) {
        this.sloUsedQuota = sloUsedQuota;
    }

    public String getSloCompactBalance() {
        return sloCompactBalance;
    }

    public void setSloCompactBalance(String sloCompactBalance) {
        this.sloCompactBalance = sloCompactBalance;
    }

    public String getSloCompactFare() {
        return sloCompactFare;
    }

    public void setSloCompactFare(String sloCompactFare) {
        this.sloCompactFare = sloCompactFare;
    }

    public String getSloCompactInterest() {
        return sloCompactInterest;
    }

    public void setSloCompactInterest(String sloCompactInterest) {
        this.sloCompactInterest = sloCompactInterest;
    }

    public String getSloMarketValue() {
        return sloMarketValue;
    }

    public void setSloMarketValue(String sloMarketValue) {
        this.sloMarketValue = sloMarketValue;
    }

    public String getSloIncome() {
        return sloIncome;
    }

    public void setSloIncome(String sloIncome) {
        this.sloIncome = sloIncome;
    }

    public String getSloUsedBail() {
        return sloUsedBail;
    }

    public void setSloUsedBail(String sloUsedBail) {
        this.sloUsedBail = sloUsedBail;
    }

    public String getSloSellBalance() {
        return sloSellBalance;
    }

    public void setSloSellBalance(String sloSellBalance) {
        this.sloSellBalance = sloSellBalance;
    }

    /**
     * Returns 0.0 until setTotalDebit is called.
     */
    public double getTotalDebit() {
        return totalDebit;
    }

    /**
     * Accepts any double, including negative values, NaN or infinity, without checks.
     */
    public void setTotalDebit(double totalDebit) {
        this.totalDebit = totalDebit;
    }

    public String getFinMaxQuota() {
        return finMaxQuota;
    }

    public void setFinMaxQuota(String finMaxQuota) {
        this.finMaxQuota = finMaxQuota;
    }

    public String getSloEnrepaidBalance() {
        return sloEnrepaidBalance;
    }

    public void setSloEnrepaidBalance(String sloEnrepaidBalance) {
        this.sloEnrepaidBalance = sloEnrepaidBalance;
    }
}
