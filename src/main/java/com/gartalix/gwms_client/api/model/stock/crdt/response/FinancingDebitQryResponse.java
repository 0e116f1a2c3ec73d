/*
 * Response model of a financing debit query that adds two string fields, finIncome and
 * repaidBalance, to those of DebitQryBase, with getters for both.
 */
package com.gartalix.gwms_client.api.model.stock.crdt.response;

public class FinancingDebitQryResponse extends DebitQryBase {
    private String finIncome;
    // 卖出还款金额, the money counterpart of SecuLoanDebitQryResponse's repaidAmount (买入还券数量).
    private String repaidBalance;

    public String getFinIncome() {
        return finIncome;
    }

    public void setFinIncome(String finIncome) {
        this.finIncome = finIncome;
    }

    public String getRepaidBalance() {
        return repaidBalance;
    }
}
