package com.gartalix.gwms_client.api.model.stock.hk_connect;

import java.io.Serializable;

public class SecuHkstockQryResponse implements Serializable {

    private String stockName;
    private String stockCode;
    private String marketValue;
    private String currentAmount;
    private String enableAmount;
    private String costPrice;
    private String lastPrice;
    private double incomeBalance;
    private String profixRatio;
    private String fundAccount;
    private String avBuyPrice;
    private String uncomeBuyAmount;
    private String delistFlag;
    private String stockAccount;
    private String realBuyAmount;
    private String delistDate;
    private String entrustSellAmount;
    private String realSellAmount;
    private String parValue;
    private boolean expandFlag;
    private String exchangeType;

    public String getStockName() {
        return stockName;
    }

    public void setStockName(String stockName) {
        this.stockName = stockName;
    }

    public String getMarketValue() {
        return marketValue;
    }

    public void setMarketValue(String marketValue) {
        this.marketValue = marketValue;
    }

    public String getCurrentAmount() {
        return currentAmount;
    }

    public void setCurrentAmount(String currentAmount) {
        this.currentAmount = currentAmount;
    }

    public String getEnableAmount() {
        return enableAmount;
    }

    public void setEnableAmount(String enableAmount) {
        this.enableAmount = enableAmount;
    }

    public String getCostPrice() {
        return costPrice;
    }

    public void setCostPrice(String costPrice) {
        this.costPrice = costPrice;
    }

    public String getLastPrice() {
        return lastPrice;
    }

    public void setLastPrice(String lastPrice) {
        this.lastPrice = lastPrice;
    }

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

    public String getStockAccount() {
        return stockAccount;
    }

    public void setStockAccount(String stockAccount) {
        this.stockAccount = stockAccount;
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

    public String getExchangeType() {
        return exchangeType;
    }

    public void setExchangeType(String exchangeType) {
        this.exchangeType = exchangeType;
    }

    public String getStockCode() {
        return stockCode;
    }

    public void setStockCode(String stockCode) {
        this.stockCode = stockCode;
    }
}
