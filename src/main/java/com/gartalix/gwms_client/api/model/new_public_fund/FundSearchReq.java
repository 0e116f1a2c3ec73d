/*
 * Request for a fund search: a connection id, a page request and the search text. The page request
 * is a FundSearchReqPageRequest, which is a PageRequestBean with nothing added, so every paging
 * field comes from that base.
 */
package com.gartalix.gwms_client.api.model.new_public_fund;

import java.io.Serializable;

public class FundSearchReq implements Serializable {

    private String connectionId;
    private FundSearchReqPageRequest pageRequest;
    private String searchContext;

    public String getConnectionId() {
        return connectionId;
    }

    public void setConnectionId(String connectionId) {
        this.connectionId = connectionId;
    }

    public FundSearchReqPageRequest getPageRequest() {
        return pageRequest;
    }

    public void setPageRequest(FundSearchReqPageRequest pageRequest) {
        this.pageRequest = pageRequest;
    }

    public String getSearchContext() {
        return searchContext;
    }

    public void setSearchContext(String searchContext) {
        this.searchContext = searchContext;
    }
}
