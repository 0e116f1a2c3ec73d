package com.gartalix.gwms_client.api.model.stock.margin_financing.request;

import java.io.Serializable;
import com.gartalix.gwms_client.api.model.stock.option.PageRequest;

public class SecuLoanDebitOrderQryRequest implements Serializable {

    private PageRequest pageRequest;
    private String debitSource;

    public PageRequest getPageRequest() {
        return pageRequest;
    }

    public void setPageRequest(PageRequest pageRequest) {
        this.pageRequest = pageRequest;
    }

    public String getDebitSource() {
        return debitSource;
    }

    public void setDebitSource(String debitSource) {
        this.debitSource = debitSource;
    }
}
