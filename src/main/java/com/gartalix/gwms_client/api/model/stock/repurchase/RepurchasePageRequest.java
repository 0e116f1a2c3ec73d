package com.gartalix.gwms_client.api.model.stock.repurchase;

import java.io.Serializable;

public class RepurchasePageRequest implements Serializable {

    private int pageNo;
    private String pageSize;

    public int getPageNo() {
        return pageNo;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public String getPageSize() {
        return pageSize;
    }

    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }
}
