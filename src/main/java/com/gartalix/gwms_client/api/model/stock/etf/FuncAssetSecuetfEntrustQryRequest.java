/*
 * Bundles two query selectors, queryKind and queryType, with a PageRequest for paging; all three
 * stay null until set and none is checked here.
 */
package com.gartalix.gwms_client.api.model.stock.etf;

import java.io.Serializable;
import com.gartalix.gwms_client.api.model.stock.option.PageRequest;

public class FuncAssetSecuetfEntrustQryRequest implements Serializable {

    private String queryKind;
    private String queryType;
    /**
     * Shared type from the option package; an unset value leaves the request with no paging
     * details.
     */
    private PageRequest pageRequest;

    public String getQueryKind() {
        return queryKind;
    }

    public void setQueryKind(String queryKind) {
        this.queryKind = queryKind;
    }

    public String getQueryType() {
        return queryType;
    }

    public void setQueryType(String queryType) {
        this.queryType = queryType;
    }

    public PageRequest getPageRequest() {
        return pageRequest;
    }

    public void setPageRequest(PageRequest pageRequest) {
        this.pageRequest = pageRequest;
    }
}
