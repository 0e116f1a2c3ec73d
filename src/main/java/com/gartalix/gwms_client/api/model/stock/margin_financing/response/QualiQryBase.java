/*
 * Common fields for the QualiQry rows: FinancingQualiQryResponse and SecuLoanQualiQryResponse both
 * extend it and each adds its own two balance strings.
 */
package com.gartalix.gwms_client.api.model.stock.margin_financing.response;

import java.io.Serializable;

/**
 * Fields are private, so subclasses read them only through these accessors; Serializable carries
 * over to both subclasses.
 */
public class QualiQryBase implements Serializable {

    private String stockCode;
    private String exchangeType;
    private String stockName;
    private String stockType;
    /**
     * todayEnable is a string, not a boolean, so whatever text is supplied is kept as is.
     */
    private String todayEnable;
    private String remark;
    /**
     * Primitive boolean defaulting to false; unlike the strings it cannot be null.
     */
    private boolean expanded;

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

    public String getStockType() {
        return stockType;
    }

    public void setStockType(String stockType) {
        this.stockType = stockType;
    }

    public String getTodayEnable() {
        return todayEnable;
    }

    public void setTodayEnable(String todayEnable) {
        this.todayEnable = todayEnable;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }
}
