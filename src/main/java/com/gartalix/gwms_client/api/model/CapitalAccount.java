/*
 * Mutable Serializable bean for one capital account: names, status, ids and connectionId are
 * Strings stored without checks, and fundType is the only primitive.
 */
package com.gartalix.gwms_client.api.model;

import java.io.Serializable;

public class CapitalAccount implements Serializable {

    private String acctName;
    private String status;
    private String acctId;
    private String connectionId;
    /**
     * fundType is an int, so an instance that was never given one reads 0 rather than null, and a
     * stored 0 cannot be told apart from an unset value.
     */
    private int fundType;
    private String oldPassword;

    public String getAcctName() {
        return acctName;
    }

    public void setAcctName(String acctName) {
        this.acctName = acctName;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getAcctId() {
        return acctId;
    }

    public void setAcctId(String acctId) {
        this.acctId = acctId;
    }

    public String getConnectionId() {
        return connectionId;
    }

    public void setConnectionId(String connectionId) {
        this.connectionId = connectionId;
    }

    public int getFundType() {
        return fundType;
    }

    public void setFundType(int fundType) {
        this.fundType = fundType;
    }

    public String getOldPassword() {
        return oldPassword;
    }

    public void setOldPassword(String oldPassword) {
        this.oldPassword = oldPassword;
    }
}
