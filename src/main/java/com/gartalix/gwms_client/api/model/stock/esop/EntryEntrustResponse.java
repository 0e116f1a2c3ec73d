/*
 * Holds the two String identifiers returned by a financing buy entrust, each null until its setter
 * is called.
 */
package com.gartalix.gwms_client.api.model.stock.esop;

/**
 * 融资买入接口
 */

public class EntryEntrustResponse {
    /*合约号*/
    private String contractId;
    /*委托编号*/
    private String entrustNo;

    public void setContractId(String contractId) {
        this.contractId = contractId;
    }

    public String getContractId() {
        return this.contractId;
    }

    public void setEntrustNo(String entrustNo) {
        this.entrustNo = entrustNo;
    }

    public String getEntrustNo() {
        return this.entrustNo;
    }
}
