/*
 * Extends SecuStockQryBase with incomeBalance and profitRatio, both kept as Strings as received;
 * any numeric use needs parsing by the caller, and either may be null when not set.
 */
package com.gartalix.gwms_client.api.model.stock.stb;

import com.gartalix.gwms_client.api.model.stock.hk_connect.SecuStockQryBase;

public class StbSecuStockQryResponse extends SecuStockQryBase {
    private String incomeBalance;
    private String profitRatio;

    public String getIncomeBalance() {
        return incomeBalance;
    }

    public void setIncomeBalance(String incomeBalance) {
        this.incomeBalance = incomeBalance;
    }

    public String getProfitRatio() {
        return profitRatio;
    }

    public void setProfitRatio(String profitRatio) {
        this.profitRatio = profitRatio;
    }
}
