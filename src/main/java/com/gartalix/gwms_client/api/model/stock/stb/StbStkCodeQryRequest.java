/*
 * Request body combining a status filter string, enStbtransStatus, with a PageRequest for paging.
 * This class checks neither, and both default to null.
 */
package com.gartalix.gwms_client.api.model.stock.stb;

import java.io.Serializable;
import com.gartalix.gwms_client.api.model.stock.option.PageRequest;

public class StbStkCodeQryRequest implements Serializable {

    private String enStbtransStatus;
    private PageRequest pageRequest;

    public String getEnStbtransStatus() {
        return enStbtransStatus;
    }

    public void setEnStbtransStatus(String enStbtransStatus) {
        this.enStbtransStatus = enStbtransStatus;
    }

    public PageRequest getPageRequest() {
        return pageRequest;
    }

    public void setPageRequest(PageRequest pageRequest) {
        this.pageRequest = pageRequest;
    }
}
