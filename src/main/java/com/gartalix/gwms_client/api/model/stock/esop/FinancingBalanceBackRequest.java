/*
 * Names the contract to repay early and the amount as a String and a double; an unset amount reads
 * 0.0, and nothing here rejects zero or negative amounts.
 */
package com.gartalix.gwms_client.api.model.stock.esop;

/**
 * 金融产品提前还款
 */

public class FinancingBalanceBackRequest {
    /*合约号*/
    private String contractId;
    /*金额*/
    private double repaidBalance;

    public String getContractId() {
        return contractId;
    }

    public void setContractId(String contractId) {
        this.contractId = contractId;
    }

    public double getRepaidBalance() {
        return repaidBalance;
    }

    public void setRepaidBalance(double repaidBalance) {
        this.repaidBalance = repaidBalance;
    }
}
