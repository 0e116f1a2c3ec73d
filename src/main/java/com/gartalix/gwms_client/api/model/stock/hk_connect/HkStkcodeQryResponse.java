package com.gartalix.gwms_client.api.model.stock.hk_connect;

import java.io.Serializable;

public class HkStkcodeQryResponse implements Serializable {

    private boolean expandFlag;
    private String stockName;
    private String stockCode;
    private String buyUnit;
    private String stockType;
    private String delistFlag;
    private String storeUnit;
    private String parValue;
    private String upPrice;
    private String downPrice;
    private String highAmount;
    private String lowAmount;
    private String delistDate;

    public boolean isExpandFlag() {
        return expandFlag;
    }

    public void setExpandFlag(boolean expandFlag) {
        this.expandFlag = expandFlag;
    }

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

    public String getBuyUnit() {
        return buyUnit;
    }

    public void setBuyUnit(String buyUnit) {
        this.buyUnit = buyUnit;
    }

    public String getStockType() {
        return stockType;
    }

    public void setStockType(String stockType) {
        this.stockType = stockType;
    }

    public String getDelistFlag() {
        return delistFlag;
    }

    public void setDelistFlag(String delistFlag) {
        this.delistFlag = delistFlag;
    }

    public String getStoreUnit() {
        return storeUnit;
    }

    public void setStoreUnit(String storeUnit) {
        this.storeUnit = storeUnit;
    }

    public String getParValue() {
        return parValue;
    }

    public void setParValue(String parValue) {
        this.parValue = parValue;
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

    public String getDelistDate() {
        return delistDate;
    }

    public void setDelistDate(String delistDate) {
        this.delistDate = delistDate;
    }
}
