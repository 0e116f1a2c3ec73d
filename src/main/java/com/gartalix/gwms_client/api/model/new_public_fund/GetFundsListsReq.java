/*
 * Request for a page of funds: a connection id, an investment type filter and a PageRequestBean.
 * Unlike FundSearchReq, it holds the base PageRequestBean directly rather than the fund-search
 * subclass.
 */
package com.gartalix.gwms_client.api.model.new_public_fund;

import java.io.Serializable;
import com.gartalix.gwms_client.api.model.stock.PageRequestBean;

public class GetFundsListsReq implements Serializable {

    private String connectionId;
    /**
     * A free-form string; no allowed set of values is checked here.
     */
    private String investmentType;
    private PageRequestBean pageRequest;

    public String getConnectionId() {
        return connectionId;
    }

    public void setConnectionId(String connectionId) {
        this.connectionId = connectionId;
    }

    public String getInvestmentType() {
        return investmentType;
    }

    public void setInvestmentType(String investmentType) {
        this.investmentType = investmentType;
    }

    public PageRequestBean getPageRequest() {
        return pageRequest;
    }

    public void setPageRequest(PageRequestBean pageRequest) {
        this.pageRequest = pageRequest;
    }
}
