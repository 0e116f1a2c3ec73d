package com.gartalix.gwms_client.api.model.stock.crdt.response;

import java.io.Serializable;

public class SecuLoanDebitOrderQryResponse implements Serializable {

    private String stockName;
    private String stockCode;
    private double entrustPrice;
    private double entrustAmount;
    private double businessBalance;
    private double businessAmount;
    private String retEndDate;
    private String openDate;
    private double crdtRatio;
    private String compactId;
    private double businessFare;
    private String compactTypeName;
    private String compactStatusName;
    private double realCompactBalance;
    private double realCompactAmount;
    private double realCompactFare;
    private double realCompactInterest;
    private double repaidInterest;
    private double repaidAmount;
    private double repaidBalance;
    private double compactInterest;
    private double usedBailBalance;
    private double yearRate;
    private String dateClear;
    private String moneyTypeName;
    private String exchangeTypeName;
    private double totalDebit;
    private boolean expanded;

    public String getStockName() {
        return stockName;
    }

    public void setStockName(String stockName) {
        this.stockName = stockName;
    }

    public String getStockCode() {
        return stockCode;
    }

    public void setStockCode(String stockCode) {
        this.stockCode = stockCode;
    }

    public double getEntrustPrice() {
        return entrustPrice;
    }

    public void setEntrustPrice(double entrustPrice) {
        this.entrustPrice = entrustPrice;
    }

    public double getEntrustAmount() {
        return entrustAmount;
    }

    public void setEntrustAmount(double entrustAmount) {
        this.entrustAmount = entrustAmount;
    }

    public double getBusinessBalance() {
        return businessBalance;
    }

    public void setBusinessBalance(double businessBalance) {
        this.businessBalance = businessBalance;
    }

    public double getBusinessAmount() {
        return businessAmount;
    }

    public void setBusinessAmount(double businessAmount) {
        this.businessAmount = businessAmount;
    }

    public String getRetEndDate() {
        return retEndDate;
    }

    public void setRetEndDate(String retEndDate) {
        this.retEndDate = retEndDate;
    }

    public String getOpenDate() {
        return openDate;
    }

    public void setOpenDate(String openDate) {
        this.openDate = openDate;
    }

    public double getCrdtRatio() {
        return crdtRatio;
    }

    public void setCrdtRatio(double crdtRatio) {
        this.crdtRatio = crdtRatio;
    }

    public String getCompactId() {
        return compactId;
    }

    public void setCompactId(String compactId) {
        this.compactId = compactId;
    }

    public double getBusinessFare() {
        return businessFare;
    }

    public void setBusinessFare(double businessFare) {
        this.businessFare = businessFare;
    }

    public String getCompactTypeName() {
        return compactTypeName;
    }

    public void setCompactTypeName(String compactTypeName) {
        this.compactTypeName = compactTypeName;
    }

    public String getCompactStatusName() {
        return compactStatusName;
    }

    public void setCompactStatusName(String compactStatusName) {
        this.compactStatusName = compactStatusName;
    }

    public double getRealCompactBalance() {
        return realCompactBalance;
    }

    public void setRealCompactBalance(double realCompactBalance) {
        this.realCompactBalance = realCompactBalance;
    }

    public double getRealCompactAmount() {
        return realCompactAmount;
    }

    public void setRealCompactAmount(double realCompactAmount) {
        this.realCompactAmount = realCompactAmount;
    }

    public double getRealCompactFare() {
        return realCompactFare;
    }

    public void setRealCompactFare(double realCompactFare) {
        this.realCompactFare = realCompactFare;
    }

    public double getRealCompactInterest() {
        return realCompactInterest;
    }

    public void setRealCompactInterest(double realCompactInterest) {
        this.realCompactInterest = realCompactInterest;
    }

    public double getRepaidInterest() {
        return repaidInterest;
    }

    public void setRepaidInterest(double repaidInterest) {
        this.repaidInterest = repaidInterest;
    }

    public double getRepaidAmount() {
        return repaidAmount;
    }

    public void setRepaidAmount(double repaidAmount) {
        this.repaidAmount = repaidAmount;
    }

    public double getRepaidBalance() {
        return repaidBalance;
    }

    public void setRepaidBalance(double repaidBalance) {
        this.repaidBalance = repaidBalance;
    }

    public double getCompactInterest() {
        return compactInterest;
    }

    public void setCompactInterest(double compactInterest) {
        this.compactInterest = compactInterest;
    }

    public double getUsedBailBalance() {
        return usedBailBalance;
    }

    public void setUsedBailBalance(double usedBailBalance) {
        this.usedBailBalance = usedBailBalance;
    }

    public double getYearRate() {
        return yearRate;
    }

    public void setYearRate(double yearRate) {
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

    public double getTotalDebit() {
        return totalDebit;
    }

    public void setTotalDebit(double totalDebit) {
        this.totalDebit = totalDebit;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }
}
