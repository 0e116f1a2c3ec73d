package com.gartalix.gwms_client.api.model.stock.crdt.response;

import java.io.Serializable;

public class FinancingDebitOrderQryResponse implements Serializable {

    private String compactId;
    private String stockCode;
    private double totalDebit;
    private String openDate;
    private String stockName;
    private String compactTypeName;
    private String retEndDate;
    private String entrustPrice;
    private String entrustAmount;
    private String businessBalance;
    private String businessAmount;
    private String crdtRatio;
    private String businessFare;
    private String compactStatusName;
    private String realCompactBalance;
    private String realCompactAmount;
    private String realCompactFare;
    private String realCompactInterest;
    private String repaidInterest;
    private String repaidAmount;
    private String repaidBalance;
    private String compactInterest;
    private String usedBailBalance;
    private String yearRate;
    private String dateClear;
    private String moneyTypeName;
    private String exchangeTypeName;
    private boolean expanded;

    public String getCompactId() {
        return compactId;
    }

    public void setCompactId(String compactId) {
        this.compactId = compactId;
    }

    public String getStockCode() {
        return stockCode;
    }

    public void setStockCode(String stockCode) {
        this.stockCode = stockCode;
    }

    public double getTotalDebit() {
        return totalDebit;
    }

    public void setTotalDebit(double totalDebit) {
        this.totalDebit = totalDebit;
    }

    public String getOpenDate() {
        return openDate;
    }

    public void setOpenDate(String openDate) {
        this.openDate = openDate;
    }

    public String getStockName() {
        return stockName;
    }

    public void setStockName(String stockName) {
        this.stockName = stockName;
    }

    public String getCompactTypeName() {
        return compactTypeName;
    }

    public void setCompactTypeName(String compactTypeName) {
        this.compactTypeName = compactTypeName;
    }

    public String getRetEndDate() {
        return retEndDate;
    }

    public void setRetEndDate(String retEndDate) {
        this.retEndDate = retEndDate;
    }

    public String getEntrustPrice() {
        return entrustPrice;
    }

    public void setEntrustPrice(String entrustPrice) {
        this.entrustPrice = entrustPrice;
    }

    public String getEntrustAmount() {
        return entrustAmount;
    }

    public void setEntrustAmount(String entrustAmount) {
        this.entrustAmount = entrustAmount;
    }

    public String getBusinessBalance() {
        return businessBalance;
    }

    public void setBusinessBalance(String businessBalance) {
        this.businessBalance = businessBalance;
    }

    public String getBusinessAmount() {
        return businessAmount;
    }

    public void setBusinessAmount(String businessAmount) {
        this.businessAmount = businessAmount;
    }

    public String getCrdtRatio() {
        return crdtRatio;
    }

    public void setCrdtRatio(String crdtRatio) {
        this.crdtRatio = crdtRatio;
    }

    public String getBusinessFare() {
        return businessFare;
    }

    public void setBusinessFare(String businessFare) {
        this.businessFare = businessFare;
    }

    public String getCompactStatusName() {
        return compactStatusName;
    }

    public void setCompactStatusName(String compactStatusName) {
        this.compactStatusName = compactStatusName;
    }

    public String getRealCompactBalance() {
        return realCompactBalance;
    }

    public void setRealCompactBalance(String realCompactBalance) {
        this.realCompactBalance = realCompactBalance;
    }

    public String getRealCompactAmount() {
        return realCompactAmount;
    }

    public void setRealCompactAmount(String realCompactAmount) {
        this.realCompactAmount = realCompactAmount;
    }

    public String getRealCompactFare() {
        return realCompactFare;
    }

    public void setRealCompactFare(String realCompactFare) {
        this.realCompactFare = realCompactFare;
    }

    public String getRealCompactInterest() {
        return realCompactInterest;
    }

    public void setRealCompactInterest(String realCompactInterest) {
        this.realCompactInterest = realCompactInterest;
    }

    public String getRepaidInterest() {
        return repaidInterest;
    }

    public void setRepaidInterest(String repaidInterest) {
        this.repaidInterest = repaidInterest;
    }

    public String getRepaidAmount() {
        return repaidAmount;
    }

    public void setRepaidAmount(String repaidAmount) {
        this.repaidAmount = repaidAmount;
    }

    public String getRepaidBalance() {
        return repaidBalance;
    }

    public void setRepaidBalance(String repaidBalance) {
        this.repaidBalance = repaidBalance;
    }

    public String getCompactInterest() {
        return compactInterest;
    }

    public void setCompactInterest(String compactInterest) {
        this.compactInterest = compactInterest;
    }

    public String getUsedBailBalance() {
        return usedBailBalance;
    }

    public void setUsedBailBalance(String usedBailBalance) {
        this.usedBailBalance = usedBailBalance;
    }

    public String getYearRate() {
        return yearRate;
    }

    public void setYearRate(String yearRate) {
        this.yearRate = yearRate;
    }

    public String getDateClear() {
        return dateClear;
    }

    public void setDateClear(String dateClear) {
        this.dateClear = dateClear;
    }

    public String getMoneyTypeName() {
        return moneyTypeName;
    }

    public void setMoneyTypeName(String moneyTypeName) {
        this.moneyTypeName = moneyTypeName;
    }

    public String getExchangeTypeName() {
        return exchangeTypeName;
    }

    public void setExchangeTypeName(String exchangeTypeName) {
        this.exchangeTypeName = exchangeTypeName;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }
}
