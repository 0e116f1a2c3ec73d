/*
 * Serializable query bean that holds a PageRequestBean and a debitSource string, the same field
 * that CrdtEntrustRequest adds to its base.
 */
package com.gartalix.gwms_client.api.model.stock.margin_financing.request;

import java.io.Serializable;
import com.gartalix.gwms_client.api.model.stock.PageRequestBean;

public class SecuLoanDebitOrderQryRequest implements Serializable {

    private PageRequestBean pageRequest;
    /**
     * Null unless set, because the bean applies no default.
     */
    private String debitSource;

    public PageRequestBean getPageRequest() {
        return pageRequest;
    }

    public void setPageRequest(PageRequestBean pageRequest) {
        this.pageRequest = pageRequest;
    }

    public String getDebitSource() {
        return debitSource;
    }

    public void setDebitSource(String debitSource) {
        this.debitSource = debitSource;
    }
}
