/*
 * Base request type holding only paging information in a pageRequest field, which stays null until
 * setPageRequest is called.
 */
package com.gartalix.gwms_client.api.model.stock.repurchase;

/**
 * @ClassName RepurchaseBaseRequest
 * @Description 请求基础类
 */
public class RepurchaseBaseRequest {
    //分页信息
    private RepurchasePageRequest pageRequest;

    public RepurchasePageRequest getPageRequest() {
        return pageRequest;
    }

    public void setPageRequest(RepurchasePageRequest pageRequest) {
        this.pageRequest = pageRequest;
    }
}
