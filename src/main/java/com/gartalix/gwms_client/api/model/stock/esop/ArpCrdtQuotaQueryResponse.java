/*
 * Holds the result of an ArpCrdt quota query as seven strings, each behind a plain getter and
 * setter. Quotas, rates, counts and the flag all stay as strings and are never parsed or checked
 * here.
 */
package com.gartalix.gwms_client.api.model.stock.esop;

import java.io.Serializable;

public class ArpCrdtQuotaQueryResponse implements Serializable {

    private String fundAccount;
    private String arpCreditQuota;
    private String arpCreditRate;
    private String enableQuota;
    /**
     * currBreakTimes and blackTimes are strings, so comparing them numerically needs parsing
     * first, because "10" sorts lexically before "9".
     */
    private String currBreakTimes;
    private String blackTimes;
    /**
     * blacklistFlag is a string, not a boolean, so callers must compare it against exact text
     * instead of testing it as true or false.
     */
    private String blacklistFlag;

    public String getFundAccount() {
        return fundAccount;
    }

    public void setFundAccount(String fundAccount) {
        this.fundAccount = fundAccount;
    }

    public String getArpCreditQuota() {
        return arpCreditQuota;
    }

    public void setArpCreditQuota(String arpCreditQuota) {
        this.arpCreditQuota = arpCreditQuota;
    }

    public String getArpCreditRate() {
        return arpCreditRate;
    }

    public void setArpCreditRate(String arpCreditRate) {
        this.arpCreditRate = arpCreditRate;
    }

    public String getEnableQuota() {
        return enableQuota;
    }

    public void setEnableQuota(String enableQuota) {
        this.enableQuota = enableQuota;
    }

    public String getCurrBreakTimes() {
        return currBreakTimes;
    }

    public void setCurrBreakTimes(String currBreakTimes) {
        this.currBreakTimes = currBreakTimes;
    }

    public String getBlackTimes() {
        return blackTimes;
    }

    public void setBlackTimes(String blackTimes) {
        this.blackTimes = blackTimes;
    }

    public String getBlacklistFlag() {
        return blacklistFlag;
    }

    public void setBlacklistFlag(String blacklistFlag) {
        this.blacklistFlag = blacklistFlag;
    }
}
