/*
 * Serializable response bean that links a client id, fund account, branch number and stock
 * account, each with a plain getter and setter.
 */
package com.gartalix.gwms_client.api.model.stock.margin_financing.response;

import java.io.Serializable;

public class CrdtAcctRelationQryResponse implements Serializable {

    private String clientId;
    private String fundAccount;
    /**
     * Boxed Integer, the only field here that is not a string, so an unset branch reads as null
     * rather than 0.
     */
    private Integer branchNo;
    private String stockAccount;

    public String getClientId() {
        return clientId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public String getFundAccount() {
        return fundAccount;
    }

    public void setFundAccount(String fundAccount) {
        this.fundAccount = fundAccount;
    }

    public Integer getBranchNo() {
        return branchNo;
    }

    public void setBranchNo(Integer branchNo) {
        this.branchNo = branchNo;
    }

    public String getStockAccount() {
        return stockAccount;
    }

    public void setStockAccount(String stockAccount) {
        this.stockAccount = stockAccount;
    }
}
