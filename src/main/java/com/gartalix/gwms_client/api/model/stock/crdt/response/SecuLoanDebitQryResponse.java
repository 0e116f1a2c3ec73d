/*
 * Adds four string fields to DebitQryBase. sloIncome and repaidAmount have both a getter and a
 * setter, while stockAccount and enableReturnAmount have only getters in this class's API.
 */
package com.gartalix.gwms_client.api.model.stock.crdt.response;

public class SecuLoanDebitQryResponse extends DebitQryBase {
    private String sloIncome;
    private String repaidAmount;
    // Read by CrdtMFcrdtSecuReturnActivity; names as in the margin_financing model of the same endpoint.
    private String stockAccount;
    /**
     * With no setter, enableReturnAmount can be read but not assigned through this class. Because
     * it is a string, it needs parsing before any arithmetic.
     */
    private String enableReturnAmount;

    public String getSloIncome() {
        return sloIncome;
    }

    public void setSloIncome(String sloIncome) {
        this.sloIncome = sloIncome;
    }

    public String getRepaidAmount() {
        return repaidAmount;
    }

    public void setRepaidAmount(String repaidAmount) {
        this.repaidAmount = repaidAmount;
    }

    public String getStockAccount() {
        return stockAccount;
    }

    public String getEnableReturnAmount() {
        return enableReturnAmount;
    }
}
