/*
 * Queries by one product code, with a PageRequestBean for paging. Both fields are null until set,
 * and the product code is passed through as given, with no format check here.
 */
package com.gartalix.gwms_client.api.model.new_public_fund;

import java.io.Serializable;

import com.gartalix.gwms_client.api.model.stock.PageRequestBean;

public class SecumProdcodeSimplyQryRequest implements Serializable {

    private PageRequestBean pageRequest;
    private String prodCode;

    public PageRequestBean getPageRequest() {
        return pageRequest;
    }

    public void setPageRequest(PageRequestBean pageRequest) {
        this.pageRequest = pageRequest;
    }

    public String getProdCode() {
        return prodCode;
    }

    public void setProdCode(String prodCode) {
        this.prodCode = prodCode;
    }
}
