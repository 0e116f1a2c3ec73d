/*
 * Wraps the fund-search results as a list of FundSearchRspContent; the list is null until set, so
 * check it before iterating.
 */
package com.gartalix.gwms_client.api.model.new_public_fund;

import java.io.Serializable;
import java.util.List;

public class FundSearchRsp implements Serializable {

    private List<FundSearchRspContent> content;

    public List<FundSearchRspContent> getContent() {
        return content;
    }

    public void setContent(List<FundSearchRspContent> content) {
        this.content = content;
    }
}
