package com.gartalix.gwms_client.api.model.stock;

import java.io.Serializable;

public class StockRankingsBean implements Serializable {

    private String stockInfoList;
    private String industryName;
    private String rank;
    private String avgValue;

    public String getStockInfoList() {
        return stockInfoList;
    }

    public void setStockInfoList(String stockInfoList) {
        this.stockInfoList = stockInfoList;
    }

    public String getIndustryName() {
        return industryName;
    }

    public void setIndustryName(String industryName) {
        this.industryName = industryName;
    }

    public String getRank() {
        return rank;
    }

    public void setRank(String rank) {
        this.rank = rank;
    }

    public String getAvgValue() {
        return avgValue;
    }

    public void setAvgValue(String avgValue) {
        this.avgValue = avgValue;
    }

    public static class StockInfoListBean implements Serializable {
    }
}
