/*
 * Extends QualiQryBase with two more text fields, so one object holds the inherited QualiQryBase
 * fields plus financeAllBalance and financeOneBalance, all kept as unparsed strings.
 */
package com.gartalix.gwms_client.api.model.stock.margin_financing.response;

public class FinancingQualiQryResponse extends QualiQryBase {
    private String financeAllBalance;
    private String financeOneBalance;

    public String getFinanceAllBalance() {
        return financeAllBalance;
    }

    public void setFinanceAllBalance(String financeAllBalance) {
        this.financeAllBalance = financeAllBalance;
    }

    public String getFinanceOneBalance() {
        return financeOneBalance;
    }

    public void setFinanceOneBalance(String financeOneBalance) {
        this.financeOneBalance = financeOneBalance;
    }
}
