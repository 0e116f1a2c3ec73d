package com.gartalix.gwms_client.api.model.new_public_fund;

import java.io.Serializable;

public class FundSearchReqPageRequest implements Serializable {

    private int pageNo;
    private int pageSize;

    public int getPageNo() {
        return pageNo;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
