/*
 * Extends StockEntrustQueryItem with a stockAccount string and a primitive expandFlag, so one
 * object carries the inherited entrust-query fields plus these two.
 */
package com.gartalix.gwms_client.api.model.stock.margin_financing.response;

import com.gartalix.gwms_client.api.model.stock.trade.StockEntrustQueryItem;

public class SecuEntrustQryResponse extends StockEntrustQueryItem {
    private String stockAccount;
    /**
     * False on a new object until setExpandFlag is called.
     */
    private boolean expandFlag;

    public String getStockAccount() {
        return stockAccount;
    }

    public void setStockAccount(String stockAccount) {
        this.stockAccount = stockAccount;
    }

    public boolean isExpandFlag() {
        return expandFlag;
    }

    public void setExpandFlag(boolean expandFlag) {
        this.expandFlag = expandFlag;
    }
}
