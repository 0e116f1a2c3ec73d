/*
 * Reuses the stock.stb order request under the same simple name and adds a batch number string.
 */
package com.gartalix.gwms_client.api.model.new_otcmarket;

public class SecuStbEntrustRequest extends com.gartalix.gwms_client.api.model.stock.stb.SecuStbEntrustRequest {

    private String batchNo;

    public String getBatchNo() {
        return batchNo;
    }

    public void setBatchNo(String batchNo) {
        this.batchNo = batchNo;
    }
}
