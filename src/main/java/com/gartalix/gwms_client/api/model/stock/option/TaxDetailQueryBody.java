/*
 * Wraps one PageRequest for the tax detail query, and the page stays null until setPageRequest is
 * called.
 */
package com.gartalix.gwms_client.api.model.stock.option;

import java.io.Serializable;

public class TaxDetailQueryBody implements Serializable {

    private PageRequest pageRequest;

    public PageRequest getPageRequest() {
        return pageRequest;
    }

    public void setPageRequest(PageRequest pageRequest) {
        this.pageRequest = pageRequest;
    }
}
