/*
 * Extends QualiQryBase with shortsellAllBalance and shortsellOneBalance, matching the two balance
 * fields FinancingQualiQryResponse adds; both are plain strings that start null and are never
 * parsed here.
 */
package com.gartalix.gwms_client.api.model.stock.margin_financing.response;

public class SecuLoanQualiQryResponse extends QualiQryBase {
    private String shortsellAllBalance;
    private String shortsellOneBalance;

    public String getShortsellAllBalance() {
        return shortsellAllBalance;
    }

    public void setShortsellAllBalance(String shortsellAllBalance) {
        this.shortsellAllBalance = shortsellAllBalance;
    }

    public String getShortsellOneBalance() {
        return shortsellOneBalance;
    }

    public void setShortsellOneBalance(String shortsellOneBalance) {
        this.shortsellOneBalance = shortsellOneBalance;
    }
}
