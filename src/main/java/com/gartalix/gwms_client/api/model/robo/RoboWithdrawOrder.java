/*
 * Holds a fund code, a taCode, an int optType and two update values kept as text, each read and
 * written through a bare setter and getter.
 */
package com.gartalix.gwms_client.api.model.robo;

public class RoboWithdrawOrder {
    private String fundCode;
    private String taCode;
    /**
     * As a primitive int, optType defaults to 0 rather than null when never set, so an unset value
     * cannot be told apart from an explicit 0.
     */
    private int optType;
    private String updateBal;
    private String updateShare;
    public void setFundCode(String fundCode) {
        this.fundCode = fundCode;
    }
    public String getFundCode() {
        return fundCode;
    }
    public void setTaCode(String taCode) {
        this.taCode = taCode;
    }
    public String getTaCode() {
        return taCode;
    }
    public void setOptType(int optType) {
        this.optType = optType;
    }
    public int getOptType() {
        return optType;
    }
    public void setUpdateBal(String updateBal) {
        this.updateBal = updateBal;
    }
    public String getUpdateBal() {
        return updateBal;
    }
    public void setUpdateShare(String updateShare) {
        this.updateShare = updateShare;
    }
    public String getUpdateShare() {
        return updateShare;
    }



}
