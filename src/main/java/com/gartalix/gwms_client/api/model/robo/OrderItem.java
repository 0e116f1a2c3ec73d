/*
 * Describes one fund order line: fund code, taCode, an int operation type, and balance and share
 * changes kept as Strings. PortfolioOrder groups these lines in a list.
 */
package com.gartalix.gwms_client.api.model.robo;

import java.io.Serializable;

/**
 * With no declared serialVersionUID, Java derives one from the class shape. Adding or renaming a
 * field changes it, and instances serialized before the change no longer read back.
 */
public class OrderItem implements Serializable {

    private String fundCode;
    private String taCode;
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
