/*
 * Adds one String, finIncome, to the debit row fields inherited from DebitQryBase.
 */
package com.gartalix.gwms_client.api.model.stock.crdt.response;

public class FinancingDebitQryResponse extends DebitQryBase {
    private String finIncome;

    public String getFinIncome() {
        return finIncome;
    }

    public void setFinIncome(String finIncome) {
        this.finIncome = finIncome;
    }
}
