package com.gartalix.gwms_client.api.model.hund_sun_stock_option.request;

import java.io.Serializable;
import com.gartalix.gwms_client.api.model.stock.option.PageRequest;

public class OptRealtimeQryRequest implements Serializable {

    private PageRequest pageRequest;
    private String sortDirection;

    public PageRequest getPageRequest() {
        return pageRequest;
    }

    public void setPageRequest(PageRequest pageRequest) {
        this.pageRequest = pageRequest;
    }

    public String getSortDirection() {
        return sortDirection;
    }

    public void setSortDirection(String sortDirection) {
        this.sortDirection = sortDirection;
    }
}
