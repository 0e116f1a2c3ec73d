/*
 * Holds the fields shared by entrust query rows, and SecuStbEntrustQryResponse extends it with
 * price, amount and type. All reply values are Strings passed through unchanged. The boolean
 * expanded is extra per-row state whose meaning is not shown in this class. Because the shared
 * fields live here, a change to them reaches every subclass.
 */
package com.gartalix.gwms_client.api.model.stock.stb;

import java.io.Serializable;

public class SecuStbEntrustQryBase implements Serializable {

    private String stockName;
    private String stockCode;
    private String entrustProp;
    private String entrustStatus;
    private String reportTime;
    private String entrustNo;
    /**
     * Its accessors sit at the end of the class, after those of expanded, rather than next to the
     * other fields.
     */
    private String exchangeType;
    private String stockAccount;
    /**
     * A raw value as received, which the class maps to nothing.
     */
    private String entrustBs;
    private String propSeatNo;
    /**
     * Starts false and changes only through setExpanded. It is part of the inherited state of
     * every subclass row.
     */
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

    public String getEntrustProp() {
        return entrustProp;
    }

    public void setEntrustProp(String entrustProp) {
        this.entrustProp = entrustProp;
    }

    public String getEntrustStatus() {
        return entrustStatus;
    }

    public void setEntrustStatus(String entrustStatus) {
        this.entrustStatus = entrustStatus;
    }

    public String getReportTime() {
        return reportTime;
    }

    public void setReportTime(String reportTime) {
        this.reportTime = reportTime;
    }

    public String getEntrustNo() {
        return entrustNo;
    }

    public void setEntrustNo(String entrustNo) {
        this.entrustNo = entrustNo;
    }

    public String getStockAccount() {
        return stockAccount;
    }

    public void setStockAccount(String stockAccount) {
        this.stockAccount = stockAccount;
    }

    public String getEntrustBs() {
        return entrustBs;
    }

    public void setEntrustBs(String entrustBs) {
        this.entrustBs = entrustBs;
    }

    public String getPropSeatNo() {
        return propSeatNo;
    }

    public void setPropSeatNo(String propSeatNo) {
        this.propSeatNo = propSeatNo;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    public String getExchangeType() {
        return exchangeType;
    }

    public void setExchangeType(String exchangeType) {
        this.exchangeType = exchangeType;
    }
}
