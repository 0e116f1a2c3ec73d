/*
 * Holds one holding entry with a pending release quantity, a status code and its description text,
 * a locked amount, plan id, market, release date, step number, stock code and name, and a cost.
 * Each value is reached through its own getter and setter with no derived fields.
 */
package com.gartalix.gwms_client.api.model.stock.option;

public class HoldList {
    /**
     * 待解锁股份数
     */
    private double rstkReleaseQty;

    /**
     * 股份解锁状态(0-待解锁 1-已解锁 2-发股份已报为0时的特殊状态 )
     */
    private String rstockStatus;

    /**
     * rstockStatusValue is text kept beside the rstockStatus code, each set separately, so they
     * can disagree if only one is changed.
     */
    private String rstockStatusValue;
    /**
     * 股份解锁状态描述
     */
    public String getRstockStatusValue() {
        return rstockStatusValue;
    }

    public void setRstockStatusValue(String rstockStatusValue) {
        this.rstockStatusValue = rstockStatusValue;
    }

    /**
     * 锁定的数量
     */
    private String rstockAmount;

    /**
     * 锁定的数量
     * @return rstockAmount
     */
    public String getRstockAmount() {
        // rstockAmount is a String while rstkReleaseQty is a double, so comparing the two needs
        // the string parsed first, and Double.parseDouble throws on null or non-numeric text.
        return rstockAmount;
    }

    public void setRstockAmount(String rstockAmount) {
        this.rstockAmount = rstockAmount;
    }

    /**
     * 行权编号
     */
    private String planId;

    /**
     * 交易市场
     */
    private String exchangeType;

    /**
     * 解锁时间
     */
    private String releaseDate;

    /**
     * 批次序号
     */
    private String stepNo;

    /**
     * 证券代码
     */
    private String stockCode;

    /**
     * 证券名称
     */
    private String stockName;

    /**
     * 证券价位
     */
    private double cost;

    public void setPlanId(String planId) {
        this.planId = planId;
    }

    public String getPlanId() {
        return planId;
    }

    public void setStepNo(String stepNo) {
        this.stepNo = stepNo;
    }

    public String getStepNo() {
        return stepNo;
    }

    public void setRstkReleaseQty(double rstkReleaseQty) {
        this.rstkReleaseQty = rstkReleaseQty;
    }

    public double getRstkReleaseQty() {
        return rstkReleaseQty;
    }

    public void setRstockStatus(String rstockStatus) {
        this.rstockStatus = rstockStatus;
    }

    public String getRstockStatus() {
        return rstockStatus;
    }

    /**
     * releaseDate is a plain string, so deciding whether a release is due requires parsing it in
     * the source's format; nothing here compares it with the current date.
     */
    public void setReleaseDate(String releaseDate) {
        this.releaseDate = releaseDate;
    }

    public String getReleaseDate() {
        return releaseDate;
    }

    public void setStockCode(String stockCode) {
        this.stockCode = stockCode;
    }

    public String getStockCode() {
        return stockCode;
    }

    public void setStockName(String stockName) {
        this.stockName = stockName;
    }

    public String getStockName() {
        return stockName;
    }

    public void setCost(double cost) {
        this.cost = cost;
    }

    public double getCost() {
        return cost;
    }

    public void setExchangeType(String exchangeType) {
        this.exchangeType = exchangeType;
    }

    public String getExchangeType() {
        return exchangeType;
    }

}
