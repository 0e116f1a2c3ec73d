package com.gartalix.gwms_client.api.model.stock.stb;

import java.io.Serializable;

public class StkcodeQryResponse implements Serializable {

    private String stockCode;
    private String exchangeType;
    private String stockName;
    private String stbtransStatusName;
    private String issueAmount;
    private String upPrice;
    private String downPrice;
    private String highAmount;
    private String lowAmount;
    private String beginDate;
    private String endDate;
    private String issueDate;
    private String priceStep;
    private String buyUnit;
    private String stbtransTypeName;

    public String getStockCode() {
        return stockCode;
    }

    public void setStockCode(String stockCode) {
        this.stockCode = stockCode;
    }

    public String getExchangeType() {
        return exchangeType;
    }

    public void setExchangeType(String exchangeType) {
        this.exchangeType = exchangeType;
    }

    public String getStockName() {
        return stockName;
    }

    public void setStockName(String stockName) {
        this.stockName = stockName;
    }

    public String getStbtransStatusName() {
        return stbtransStatusName;
    }

    public void setStbtransStatusName(String stbtransStatusName) {
        this.stbtransStatusName = stbtransStatusName;
    }

    public String getIssueAmount() {
        return issueAmount;
    }

    public void setIssueAmount(String issueAmount) {
        this.issueAmount = issueAmount;
    }

    public String getUpPrice() {
        return upPrice;
    }

    public void setUpPrice(String upPrice) {
        this.upPrice = upPrice;
    }

    public String getDownPrice() {
        return downPrice;
    }

    public void setDownPrice(String downPrice) {
        this.downPrice = downPrice;
    }

    public String getHighAmount() {
        return highAmount;
    }

    public void setHighAmount(String highAmount) {
        this.highAmount = highAmount;
    }

    public String getLowAmount() {
        return lowAmount;
    }

    public void setLowAmount(String lowAmount) {
        this.lowAmount = lowAmount;
    }

    public String getBeginDate() {
        return beginDate;
    }

    public void setBeginDate(String beginDate) {
        this.beginDate = beginDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getIssueDate() {
        return issueDate;
    }

    public void setIssueDate(String issueDate) {
        this.issueDate = issueDate;
    }

    public String getPriceStep() {
        return priceStep;
    }

    public void setPriceStep(String priceStep) {
        this.priceStep = priceStep;
    }

    public String getBuyUnit() {
        return buyUnit;
    }

    public void setBuyUnit(String buyUnit) {
        this.buyUnit = buyUnit;
    }

    public String getStbtransTypeName() {
        return stbtransTypeName;
    }

    public void setStbtransTypeName(String stbtransTypeName) {
        this.stbtransTypeName = stbtransTypeName;
    }
}
