/*
 * Holds one record of portfolio activity as ten String fields, each reached through a plain setter
 * and getter pair with no validation, conversion or checks across fields. Amounts, volumes and the
 * creation time stay as text, so callers parse them themselves. Every field is a String, so the
 * Serializable marker lets instances go through standard Java object streams.
 */
package com.gartalix.gwms_client.api.model.robo;

import java.io.Serializable;

public class RoboRecord implements Serializable {
    /**
     * Underscore names carry into the accessors, so JavaBeans introspection sees properties named
     * portfolio_id and portfolio_name rather than camel-case ones.
     */
    private String portfolio_id;
    private String batchNo;
    /**
     * amount and vol are kept as text, so a value such as "1,000.00" passes through unchanged and
     * any parsing falls to the reader; like every field here, each is null until its setter runs.
     */
    private String amount;
    private String vol;
    private String createdTime;
    private String taskflag;
    private String portfolio_name;
    private String status;
    private String withdrawFlag;
    private String originaltask;
    public void setPortfolio_id(String portfolio_id) {
        this.portfolio_id = portfolio_id;
    }
    public String getPortfolio_id() {
        return portfolio_id;
    }
    public void setBatchNo(String batchNo) {
        this.batchNo = batchNo;
    }
    public String getBatchNo() {
        return batchNo;
    }
    public void setAmount(String amount) {
        this.amount = amount;
    }
    public String getAmount() {
        return amount;
    }
    public void setVol(String vol) {
        this.vol = vol;
    }
    public String getVol() {
        return vol;
    }
    public void setCreatedTime(String createdTime) {
        this.createdTime = createdTime;
    }
    public String getCreatedTime() {
        return createdTime;
    }
    public void setTaskflag(String taskflag) {
        this.taskflag = taskflag;
    }
    public String getTaskflag() {
        return taskflag;
    }

    public String getPortfolio_name() {
        return portfolio_name;
    }

    public void setPortfolio_name(String portfolio_name) {
        this.portfolio_name = portfolio_name;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getWithdrawFlag() {
        return withdrawFlag;
    }

    public void setWithdrawFlag(String withdrawFlag) {
        this.withdrawFlag = withdrawFlag;
    }

    public String getOriginaltask() {
        return originaltask;
    }

    public void setOriginaltask(String originaltask) {
        this.originaltask = originaltask;
    }

}
