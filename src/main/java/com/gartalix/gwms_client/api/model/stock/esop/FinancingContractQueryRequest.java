/*
 * Query input for contracts that combines a paging object with a contract number and a status
 * filter, all null until set.
 */
package com.gartalix.gwms_client.api.model.stock.esop;

/**
 * 合约查询接口
 */

public class FinancingContractQueryRequest {
    /**
     * The setter stores the reference it is given without copying, so later changes to that same
     * FinancingPageRequest object show through this request.
     */
    private FinancingPageRequest pageRequest;
    private String contractId;
    /*合约状态*/
    private String enContractStatus;

    public FinancingPageRequest getPageRequest() {
        return pageRequest;
    }

    public void setPageRequest(FinancingPageRequest pageRequest) {
        this.pageRequest = pageRequest;
    }

    public String getContractId() {
        return contractId;
    }

    public void setContractId(String contractId) {
        this.contractId = contractId;
    }

    public String getEnContractStatus() {
        return enContractStatus;
    }

    public void setEnContractStatus(String enContractStatus) {
        this.enContractStatus = enContractStatus;
    }
}
