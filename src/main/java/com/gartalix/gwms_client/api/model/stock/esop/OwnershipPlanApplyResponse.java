/*
 * A response bean wrapping one list of OwnershipPlanTradingRecord. The getter returns the stored
 * list reference itself, and the list is null until set.
 */
package com.gartalix.gwms_client.api.model.stock.esop;

import java.io.Serializable;
import java.util.List;

public class OwnershipPlanApplyResponse implements Serializable {

    private List<OwnershipPlanTradingRecord> tradeList;

    public List<OwnershipPlanTradingRecord> getTradeList() {
        return tradeList;
    }

    public void setTradeList(List<OwnershipPlanTradingRecord> tradeList) {
        this.tradeList = tradeList;
    }
}
