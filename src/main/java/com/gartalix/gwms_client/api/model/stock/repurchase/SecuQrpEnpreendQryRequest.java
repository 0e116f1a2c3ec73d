/*
 * Query request carrying paging information and a queryType string. It declares its own
 * pageRequest field instead of extending RepurchaseBaseRequest, so it cannot be passed where that
 * type is expected.
 */
package com.gartalix.gwms_client.api.model.stock.repurchase;

/**
 * @ClassName SecuQrpEnpreendQryRequest
 * @Description 本人证券质押回购参考收益率查询请求
 */
public class SecuQrpEnpreendQryRequest {
    private RepurchasePageRequest pageRequest;

    private String queryType;

    public RepurchasePageRequest getPageRequest() {
        return pageRequest;
    }

    public void setPageRequest(RepurchasePageRequest pageRequest) {
        this.pageRequest = pageRequest;
    }

    public String getQueryType() {
        return queryType;
    }

    public void setQueryType(String queryType) {
        this.queryType = queryType;
    }
}
