/*
 * Result of a client login, carrying four String identifiers (fundAccount, clientName, branchNo
 * and clientId), all null until set.
 */
package com.gartalix.gwms_client.api.model.stock.crdt.response;

import java.io.Serializable;

public class CrdtClientLoginResponse implements Serializable {

    /**
     * Values are stored exactly as given; nothing checks their format or that they belong to the
     * same client.
     */
    private String fundAccount;
    private String clientName;
    private String branchNo;
    private String clientId;

    public String getFundAccount() {
        return fundAccount;
    }

    public void setFundAccount(String fundAccount) {
        this.fundAccount = fundAccount;
    }

    public String getClientName() {
        return clientName;
    }

    public void setClientName(String clientName) {
        this.clientName = clientName;
    }

    public String getBranchNo() {
        return branchNo;
    }

    public void setBranchNo(String branchNo) {
        this.branchNo = branchNo;
    }

    public String getClientId() {
        return clientId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }
}
