/*
 * Describes one result row of the ExtsecuStbipoaskresult query: stock, price, confirmed amount,
 * business date and time, ids, a clearing date, the account and a kind name. All reply fields are
 * Strings with plain accessors. The one boolean, expanded, is per-row state that starts false, and
 * nothing in this class ties it to any reply value.
 */
package com.gartalix.gwms_client.api.model.stock.stb;

import java.io.Serializable;

public class ExtsecuStbipoaskresultQryResponse implements Serializable {

    private String stockName;
    private String stockCode;
    /**
     * Price and amount stay text, so price times amount needs both parsed first: "2.50" and "400"
     * give 1000.
     */
    private String businessPrice;
    private String confirmAmount;
    /**
     * Business date and time are split across two fields, so a caller building one timestamp must
     * join them.
     */
    private String businessDate;
    private String businessTime;
    /**
     * A third date alongside businessDate and dateClear. The class never relates the three.
     */
    private String initDate;
    private String businessId;
    private String contractId;
    /**
     * The accessors keep the trailing 2 as it stands: getBusinessAmount2 and setBusinessAmount2.
     */
    private String businessAmount2;
    private String dateClear;
    private String stockAccount;
    private String returnbusinKindName;
    /**
     * Starts false, and within this class only setExpanded changes it.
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

    public String getBusinessPrice() {
        return businessPrice;
    }

    public void setBusinessPrice(String businessPrice) {
        this.businessPrice = businessPrice;
    }

    public String getConfirmAmount() {
        return confirmAmount;
    }

    public void setConfirmAmount(String confirmAmount) {
        this.confirmAmount = confirmAmount;
    }

    public String getBusinessDate() {
        return businessDate;
    }

    public void setBusinessDate(String businessDate) {
        this.businessDate = businessDate;
    }

    public String getBusinessTime() {
        return businessTime;
    }

    public void setBusinessTime(String businessTime) {
        this.businessTime = businessTime;
    }

    public String getInitDate() {
        return initDate;
    }

    public void setInitDate(String initDate) {
        this.initDate = initDate;
    }

    public String getBusinessId() {
        return businessId;
    }

    public void setBusinessId(String businessId) {
        this.businessId = businessId;
    }

    public String getContractId() {
        return contractId;
    }

    public void setContractId(String contractId) {
        this.contractId = contractId;
    }

    public String getBusinessAmount2() {
        return businessAmount2;
    }

    public void setBusinessAmount2(String businessAmount2) {
        this.businessAmount2 = businessAmount2;
    }

    public String getDateClear() {
        return dateClear;
    }

    public void setDateClear(String dateClear) {
        this.dateClear = dateClear;
    }

    public String getStockAccount() {
        return stockAccount;
    }

    public void setStockAccount(String stockAccount) {
        this.stockAccount = stockAccount;
    }

    public String getReturnbusinKindName() {
        return returnbusinKindName;
    }

    public void setReturnbusinKindName(String returnbusinKindName) {
        this.returnbusinKindName = returnbusinKindName;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }
}
