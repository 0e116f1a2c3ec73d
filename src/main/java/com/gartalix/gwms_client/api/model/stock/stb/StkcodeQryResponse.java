/*
 * Extends StkcodeQryBase with eight more String fields: exchange type, status and type display
 * names, issue amount, begin, end and issue dates, and a price step. Every value is kept as
 * received, with no parsing, so callers convert dates and amounts themselves, and any field may be
 * null.
 */
package com.gartalix.gwms_client.api.model.stock.stb;

import com.gartalix.gwms_client.api.model.stock.hk_connect.StkcodeQryBase;

public class StkcodeQryResponse extends StkcodeQryBase {
    private String exchangeType;
    private String stbtransStatusName;
    /**
     * issueAmount is text, so arithmetic on it needs parsing, which fails on null or non-numeric
     * content.
     */
    private String issueAmount;
    /**
     * The three date fields are plain Strings with no format enforced here, so nothing in this
     * class checks that beginDate precedes endDate.
     */
    private String beginDate;
    private String endDate;
    private String issueDate;
    /**
     * priceStep is a String too; using it to step a price means parsing it first.
     */
    private String priceStep;
    private String stbtransTypeName;

    public String getExchangeType() {
        return exchangeType;
    }

    public void setExchangeType(String exchangeType) {
        this.exchangeType = exchangeType;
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

    public String getStbtransTypeName() {
        return stbtransTypeName;
    }

    public void setStbtransTypeName(String stbtransTypeName) {
        this.stbtransTypeName = stbtransTypeName;
    }
}
