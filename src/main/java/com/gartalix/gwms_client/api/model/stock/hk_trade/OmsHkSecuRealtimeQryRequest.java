/*
 * Same shape as OmsHkSecuEntrustQryRequest: a PageRequestBean held by reference plus an
 * exchangeType string, both null until set. The two types are unrelated, so neither can stand in
 * for the other.
 */
package com.gartalix.gwms_client.api.model.stock.hk_trade;

import java.io.Serializable;
import com.gartalix.gwms_client.api.model.stock.PageRequestBean;

public class OmsHkSecuRealtimeQryRequest implements Serializable {

    private PageRequestBean pageRequest;
    private String exchangeType;

    public PageRequestBean getPageRequest() {
        return pageRequest;
    }

    public void setPageRequest(PageRequestBean pageRequest) {
        this.pageRequest = pageRequest;
    }

    public String getExchangeType() {
        return exchangeType;
    }

    public void setExchangeType(String exchangeType) {
        this.exchangeType = exchangeType;
    }
}
