/*
 * Adds one debitSource string to whatever CrdtEntrustBaseRequest already holds, with a plain
 * getter and setter.
 */
package com.gartalix.gwms_client.api.model.stock.margin_financing.request;

public class CrdtEntrustRequest extends CrdtEntrustBaseRequest {

    private String debitSource;

    public String getDebitSource() {
        return debitSource;
    }

    public void setDebitSource(String debitSource) {
        this.debitSource = debitSource;
    }
}
