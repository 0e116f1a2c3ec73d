package com.gartalix.gwms_client.api.model.hund_sun_stock_option.request;

import java.io.Serializable;
import com.gartalix.gwms_client.api.model.stock.option.PageRequest;

public class OptHoldQryRequest implements Serializable {

    private PageRequest pageRequest;

    public PageRequest getPageRequest() {
        return pageRequest;
    }

    public void setPageRequest(PageRequest pageRequest) {
        this.pageRequest = pageRequest;
    }
}
