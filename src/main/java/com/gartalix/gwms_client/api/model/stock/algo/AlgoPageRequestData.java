/*
 * Wraps a pageable flag and a PageRequestBean; values are set only through the two-argument
 * constructor, since no setters are declared.
 */
package com.gartalix.gwms_client.api.model.stock.algo;

import com.gartalix.gwms_client.api.model.stock.PageRequestBean;

import java.io.Serializable;

/**
 * Paging body of the algo order lists: built as AlgoPageRequestData(true, page). The JSON names
 * (pageable, pageRequest) are a guess; pageRequest follows OMSTradeBean.
 */
public class AlgoPageRequestData implements Serializable {

    /**
     * Primitive boolean, so the no-argument constructor leaves it false and leaves pageRequest
     * null.
     */
    private boolean pageable;
    private PageRequestBean pageRequest;

    public AlgoPageRequestData() {
    }

    public AlgoPageRequestData(boolean pageable, PageRequestBean pageRequest) {
        this.pageable = pageable;
        this.pageRequest = pageRequest;
    }
}
