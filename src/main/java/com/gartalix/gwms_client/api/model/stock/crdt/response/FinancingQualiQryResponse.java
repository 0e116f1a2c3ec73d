/*
 * Per-stock row listing stockCode, exchangeType and stockName alongside the fin and slo status
 * names and ratios, plus a remark. Every value except the expanded flag is a String kept as given.
 */
package com.gartalix.gwms_client.api.model.stock.crdt.response;

import java.io.Serializable;

/**
 * Stands alone rather than extending DebitQryBase, though it repeats stockCode, stockName,
 * exchangeType and expanded with the same accessor names.
 */
public class FinancingQualiQryResponse implements Serializable {

    private String stockCode;
    private String exchangeType;
    private String stockName;
    private String finStatusName;
    private String sloStatusName;
    /**
     * finRatio, sloRatio and finFloatRatio are text, and their scale is not recorded here, so
     * parsing them is left to the caller.
     */
    private String finRatio;
    private String sloRatio;
    private String finFloatRatio;
    private String remark;
    /**
     * Defaults to false and changes only through setExpanded.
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

    public String getFinStatusName() {
        return finStatusName;
    }

    public void setFinStatusName(String finStatusName) {
        this.finStatusName = finStatusName;
    }

    public String getSloStatusName() {
        return sloStatusName;
    }

    public void setSloStatusName(String sloStatusName) {
        this.sloStatusName = sloStatusName;
    }

    public String getFinRatio() {
        return finRatio;
    }

    public void setFinRatio(String finRatio) {
        this.finRatio = finRatio;
    }

    public String getSloRatio() {
        return sloRatio;
    }

    public void setSloRatio(String sloRatio) {
        this.sloRatio = sloRatio;
    }

    public String getFinFloatRatio() {
        return finFloatRatio;
    }

    public void setFinFloatRatio(String finFloatRatio) {
        this.finFloatRatio = finFloatRatio;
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
