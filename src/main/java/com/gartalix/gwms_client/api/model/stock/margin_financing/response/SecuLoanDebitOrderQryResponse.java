/*
 * Extends DebitOrderQryBase with shortsellRightAmount and shortsellRightBalance, both kept as
 * unparsed strings with plain accessors.
 */
package com.gartalix.gwms_client.api.model.stock.margin_financing.response;

public class SecuLoanDebitOrderQryResponse extends DebitOrderQryBase {
    /**
     * Amount and balance are independent fields; nothing here keeps them consistent with each
     * other.
     */
    private String shortsellRightAmount;
    private String shortsellRightBalance;

    public String getShortsellRightAmount() {
        return shortsellRightAmount;
    }

    public void setShortsellRightAmount(String shortsellRightAmount) {
        this.shortsellRightAmount = shortsellRightAmount;
    }

    public String getShortsellRightBalance() {
        return shortsellRightBalance;
    }

    public void setShortsellRightBalance(String shortsellRightBalance) {
        this.shortsellRightBalance = shortsellRightBalance;
    }
}
