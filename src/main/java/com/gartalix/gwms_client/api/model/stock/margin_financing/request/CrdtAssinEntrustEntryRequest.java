/*
 * Extends CrdtEntrustBaseRequest with one debitStr string, so an instance carries all eight
 * inherited entrust fields plus this one.
 */
package com.gartalix.gwms_client.api.model.stock.margin_financing.request;

public class CrdtAssinEntrustEntryRequest extends CrdtEntrustBaseRequest {

    private String debitStr;

    public String getDebitStr() {
        return debitStr;
    }

    public void setDebitStr(String debitStr) {
        this.debitStr = debitStr;
    }
}
