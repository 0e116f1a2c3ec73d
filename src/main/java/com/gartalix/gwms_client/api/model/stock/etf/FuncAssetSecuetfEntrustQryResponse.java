/*
 * Holds one entrust row as text: status and type names, entrust number, date and time, amount and
 * balance, buy/sell code and name, property name, previous balance, and stock name and code. All
 * values, even amounts and balances, are Strings stored without parsing or checks, so a missing
 * value stays null. FuncHisSecuetfEntrustQryResponse extends this class without adding fields, so
 * any change here also reshapes that history row.
 */
package com.gartalix.gwms_client.api.model.stock.etf;

import java.io.Serializable;

public class FuncAssetSecuetfEntrustQryResponse implements Serializable {

    private String statusName;
    private String typeName;
    /**
     * entrustBalance, entrustAmount and prevBalance are independent strings; none is computed from
     * another here.
     */
    private String entrustBalance;
    private String entrustAmount;
    /**
     * bsName and entrustBs are stored separately; nothing keeps the name consistent with the code.
     */
    private String bsName;
    private String entrustBs;
    /**
     * Date and time arrive as separate strings and are never combined or parsed here.
     */
    private String entrustDate;
    private String entrustTime;
    /**
     * Matches, together with entrustDate, the two fields that
     * FuncAssetSecuetfEntrustWithdrawRequest holds.
     */
    private String entrustNo;
    private String propName;
    private String prevBalance;
    private String stockName;
    private String stockCode;

    public String getStatusName() {
        return statusName;
    }

    public void setStatusName(String statusName) {
        this.statusName = statusName;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getEntrustBalance() {
        return entrustBalance;
    }

    public void setEntrustBalance(String entrustBalance) {
        this.entrustBalance = entrustBalance;
    }

    public String getEntrustAmount() {
        return entrustAmount;
    }

    public void setEntrustAmount(String entrustAmount) {
        this.entrustAmount = entrustAmount;
    }

    public String getBsName() {
        return bsName;
    }

    public void setBsName(String bsName) {
        this.bsName = bsName;
    }

    public String getEntrustBs() {
        return entrustBs;
    }

    public void setEntrustBs(String entrustBs) {
        this.entrustBs = entrustBs;
    }

    public String getEntrustDate() {
        return entrustDate;
    }

    public void setEntrustDate(String entrustDate) {
        this.entrustDate = entrustDate;
    }

    public String getEntrustTime() {
        return entrustTime;
    }

    public void setEntrustTime(String entrustTime) {
        this.entrustTime = entrustTime;
    }

    public String getEntrustNo() {
        return entrustNo;
    }

    public void setEntrustNo(String entrustNo) {
        this.entrustNo = entrustNo;
    }

    public String getPropName() {
        return propName;
    }

    public void setPropName(String propName) {
        this.propName = propName;
    }

    public String getPrevBalance() {
        return prevBalance;
    }

    public void setPrevBalance(String prevBalance) {
        this.prevBalance = prevBalance;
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
}
