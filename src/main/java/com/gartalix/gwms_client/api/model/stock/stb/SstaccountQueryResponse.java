/*
 * Describes one account row from the Sstaccount query: fund and stock accounts, two dates, a
 * report type name, a remark and a status name. All are Strings with plain accessors that store
 * them unchanged, so a missing field stays null.
 */
package com.gartalix.gwms_client.api.model.stock.stb;

import java.io.Serializable;

public class SstaccountQueryResponse implements Serializable {

    private String fundAccount;
    /**
     * One of two dates held as text, with registerDate. Ordering them by string comparison works
     * only if both share one fixed-width format.
     */
    private String rightOpenDate;
    private String sstReportTypeName;
    private String stockAccount;
    private String registerDate;
    private String remark;
    /**
     * A display name, like sstReportTypeName, so any logic that branches on it must match the text
     * exactly.
     */
    private String sstacctStatusName;

    public String getFundAccount() {
        return fundAccount;
    }

    public void setFundAccount(String fundAccount) {
        this.fundAccount = fundAccount;
    }

    public String getRightOpenDate() {
        return rightOpenDate;
    }

    public void setRightOpenDate(String rightOpenDate) {
        this.rightOpenDate = rightOpenDate;
    }

    public String getSstReportTypeName() {
        return sstReportTypeName;
    }

    public void setSstReportTypeName(String sstReportTypeName) {
        this.sstReportTypeName = sstReportTypeName;
    }

    public String getStockAccount() {
        return stockAccount;
    }

    public void setStockAccount(String stockAccount) {
        this.stockAccount = stockAccount;
    }

    public String getRegisterDate() {
        return registerDate;
    }

    public void setRegisterDate(String registerDate) {
        this.registerDate = registerDate;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getSstacctStatusName() {
        return sstacctStatusName;
    }

    public void setSstacctStatusName(String sstacctStatusName) {
        this.sstacctStatusName = sstacctStatusName;
    }
}
