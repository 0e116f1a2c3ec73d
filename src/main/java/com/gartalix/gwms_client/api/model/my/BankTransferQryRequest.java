/*
 * Makes up a bank-transfer query from a sort direction plus a PageRequest for paging.
 */
package com.gartalix.gwms_client.api.model.my;

import java.io.Serializable;
import com.gartalix.gwms_client.api.model.stock.option.PageRequest;

public class BankTransferQryRequest implements Serializable {

    /**
     * Free text with no accepted values defined here, and nothing replaces a null direction.
     */
    private String sortDirection;
    private PageRequest pageRequest;

    public String getSortDirection() {
        return sortDirection;
    }

    public void setSortDirection(String sortDirection) {
        this.sortDirection = sortDirection;
    }

    public PageRequest getPageRequest() {
        return pageRequest;
    }

    public void setPageRequest(PageRequest pageRequest) {
        this.pageRequest = pageRequest;
    }
}
