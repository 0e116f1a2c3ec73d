/*
 * Extends SecuStockQryBase with more holding fields, so one instance carries both the inherited
 * name, code, amount and price strings and the fields declared here. Only incomeBalance is
 * numeric, a double that reads 0.0 until set, and expandFlag is a boolean that starts false; every
 * other value stays an unparsed string. The base class keeps its fields private, so code here and
 * in callers reaches them only through the inherited getters and setters.
 */
package com.gartalix.gwms_client.api.model.stock.hk_connect;

public class SecuHkstockQryResponse extends SecuStockQryBase {
    /**
     * A primitive double, so a missing value cannot be told apart from a real 0.0, and binary
     * floating point may not hold a decimal amount such as 0.1 exactly.
     */
    private double incomeBalance;
    private String profixRatio;
    private String fundAccount;
    private String avBuyPrice;
    private String uncomeBuyAmount;
    private String delistFlag;
    private String realBuyAmount;
    private String delistDate;
    private String entrustSellAmount;
    private String realSellAmount;
    private String parValue;
    /**
     * Starts false on construction and is independent of the other fields; nothing in this class
     * sets it from them.
     */
    private boolean expandFlag;

    public double getIncomeBalance() {
        return incomeBalance;
    }

    public void setIncomeBalance(double incomeBalance) {
        this.incomeBalance = incomeBalance;
    }

    public String getProfixRatio() {
        return profixRatio;
    }

    public void setProfixRatio(String profixRatio) {
        this.profixRatio = profixRatio;
    }

    public String getFundAccount() {
        return fundAccount;
    }

    public void setFundAccount(String fundAccount) {
        this.fundAccount = fundAccount;
    }

    public String getAvBuyPrice() {
        return avBuyPrice;
    }

    public void setAvBuyPrice(String avBuyPrice) {
        this.avBuyPrice = avBuyPrice;
    }

    public String getUncomeBuyAmount() {
        return uncomeBuyAmount;
    }

    public void setUncomeBuyAmount(String uncomeBuyAmount) {
        this.uncomeBuyAmount = uncomeBuyAmount;
    }

    public String getDelistFlag() {
        return delistFlag;
    }

    public void setDelistFlag(String delistFlag) {
        this.delistFlag = delistFlag;
    }

    public String getRealBuyAmount() {
        return realBuyAmount;
    }

    public void setRealBuyAmount(String realBuyAmount) {
        this.realBuyAmount = realBuyAmount;
    }

    public String getDelistDate() {
        return delistDate;
    }

    public void setDelistDate(String delistDate) {
        this.delistDate = delistDate;
    }

    public String getEntrustSellAmount() {
        return entrustSellAmount;
    }

    public void setEntrustSellAmount(String entrustSellAmount) {
        this.entrustSellAmount = entrustSellAmount;
    }

    public String getRealSellAmount() {
        return realSellAmount;
    }

    public void setRealSellAmount(String realSellAmount) {
        this.realSellAmount = realSellAmount;
    }

    public String getParValue() {
        return parValue;
    }

    public void setParValue(String parValue) {
        this.parValue = parValue;
    }

    public boolean isExpandFlag() {
        return expandFlag;
    }

    public void setExpandFlag(boolean expandFlag) {
        this.expandFlag = expandFlag;
    }
}
