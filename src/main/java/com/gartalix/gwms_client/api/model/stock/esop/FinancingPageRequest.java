package com.gartalix.gwms_client.api.model.stock.esop;

import java.io.Serializable;

public class FinancingPageRequest implements Serializable {

    private String pageSize;
    private int pageNo;

    public String getPageSize() {
        return pageSize;
    }

    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }

    public int getPageNo() {
        return pageNo;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }
}
