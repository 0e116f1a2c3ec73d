/*
 * Bundles a queryType selector, an enEntrustProp filter, a PageRequest and an exchangeType as a
 * request body; every field stays null until set and none is checked here.
 */
package com.gartalix.gwms_client.api.model.stock.hk_connect;

import java.io.Serializable;
import com.gartalix.gwms_client.api.model.stock.option.PageRequest;

public class HktradeSecuprtRealtimeQryRequest implements Serializable {

    private String queryType;
    /**
     * Kept under the name enEntrustProp, distinct from the entrustProp field that response rows
     * carry.
     */
    private String enEntrustProp;
    /**
     * The same PageRequest type from the option package that the other query requests use.
     */
    private PageRequest pageRequest;
    private String exchangeType;

    public String getQueryType() {
        return queryType;
    }

    public void setQueryType(String queryType) {
        this.queryType = queryType;
    }

    public String getEnEntrustProp() {
        return enEntrustProp;
    }

    public void setEnEntrustProp(String enEntrustProp) {
        this.enEntrustProp = enEntrustProp;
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
