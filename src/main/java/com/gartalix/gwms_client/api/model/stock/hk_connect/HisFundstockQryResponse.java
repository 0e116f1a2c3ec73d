/*
 * Extends FundstockQueryResponse with a serialNo and an entrustBs code, both text and unchecked;
 * the inherited members come unchanged from the parent.
 */
package com.gartalix.gwms_client.api.model.stock.hk_connect;

import com.gartalix.gwms_client.api.model.stock.margin_financing.response.FundstockQueryResponse;

public class HisFundstockQryResponse extends FundstockQueryResponse {

    private String serialNo;
    private String entrustBs;

    public String getSerialNo() {
        return serialNo;
    }

    public void setSerialNo(String serialNo) {
        this.serialNo = serialNo;
    }

    public String getEntrustBs() {
        return entrustBs;
    }

    public void setEntrustBs(String entrustBs) {
        this.entrustBs = entrustBs;
    }
}
