/*
 * Holds one account's rules for a product: identifiers, a minimum amount and step as doubles, and
 * three yes/no flags. The accessors only copy values, except the two Safely getters, which drop
 * the sign.
 */
package com.gartalix.gwms_client.api.model;

import java.io.Serializable;

public class AccountProductInfo implements Serializable {
    private String accountId;//资金账号
    private String clientId;//客户号
    private String fundCode;//产品代码
    private double minAmt;//最低
    private double minStep;//最低步长
    /**
     * Primitive booleans start false, so a new instance reports false for this flag and for the
     * two below until a setter runs.
     */
    private boolean firstFlag;//能否首次购买
    private boolean indiOrInst;//个人和机构
    private boolean subOrPurFlag;//认购和申购


    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public String getClientId() {
        return clientId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public String getFundCode() {
        return fundCode;
    }

    public void setFundCode(String fundCode) {
        this.fundCode = fundCode;
    }

    public double getMinAmt() {
        return minAmt;
    }

    /**
     * Returns the magnitude of minAmt, so a stored -500.0 reads as 500.0 here while getMinAmt
     * still returns -500.0; 0.0 stays 0.0 and NaN stays NaN.
     */
    public double getMinAmtSafely() {
        return Math.abs(minAmt);
    }

    public void setMinAmt(double minAmt) {
        this.minAmt = minAmt;
    }

    public double getMinStep() {
        return minStep;
    }

    /**
     * Strips the sign the same way: a minStep of -0.01 comes back as 0.01, and the raw getter
     * keeps the sign.
     */
    public double getMinStepSafely() {
        return Math.abs(minStep);
    }

    public void setMinStep(double minStep) {
        this.minStep = minStep;
    }

    public boolean isFirstFlag() {
        return firstFlag;
    }

    public void setFirstFlag(boolean firstFlag) {
        this.firstFlag = firstFlag;
    }

    public boolean isIndiOrInst() {
        return indiOrInst;
    }

    public void setIndiOrInst(boolean indiOrInst) {
        this.indiOrInst = indiOrInst;
    }

    public boolean isSubOrPurFlag() {
        return subOrPurFlag;
    }

    public void setSubOrPurFlag(boolean subOrPurFlag) {
        this.subOrPurFlag = subOrPurFlag;
    }
}
