package com.gartalix.gwms_client.api.model.stock.repurchase;

import java.io.Serializable;

public class RepurchasePageRequest implements Serializable {

    private String pageNo;
    private String pageSize;

    public String getPageNo() {
        return pageNo;
    }

    public void setPageNo(String pageNo) {
        this.pageNo = pageNo;
    }

    public String getPageSize() {
        return pageSize;
    }

    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }
}
