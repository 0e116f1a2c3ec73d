/*
 * Bundles a queryKind selector, a PageRequest and an exchangeType filter as a request body; each
 * stays null until set and none is validated.
 */
package com.gartalix.gwms_client.api.model.stock.hk_connect;

import java.io.Serializable;
import com.gartalix.gwms_client.api.model.stock.option.PageRequest;

public class AssetHksecuprtTradeQryRequest implements Serializable {

    private String queryKind;
    /**
     * The same PageRequest type that the ETF and realtime query requests use, imported from the
     * option package.
     */
    private PageRequest pageRequest;
    private String exchangeType;

    public String getQueryKind() {
        return queryKind;
    }

    public void setQueryKind(String queryKind) {
        this.queryKind = queryKind;
    }

    public PageRequest getPageRequest() {
        return pageRequest;
    }

    public void setPageRequest(PageRequest pageRequest) {
        this.pageRequest = pageRequest;
    }

    public String getExchangeType() {
        return exchangeType;
    }

    public void setExchangeType(String exchangeType) {
        this.exchangeType = exchangeType;
    }
}
