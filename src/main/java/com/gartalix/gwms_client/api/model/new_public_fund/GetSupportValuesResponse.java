package com.gartalix.gwms_client.api.model.new_public_fund;

import java.io.Serializable;

public class GetSupportValuesResponse implements Serializable {

    private String fundName;
    private String hasInfoDisclosureDoc;
    private String infoDisclosureDoc;
    private String clientRatingAvailable;
    private String proFlag;

    public String getFundName() {
        return fundName;
    }

    public void setFundName(String fundName) {
        this.fundName = fundName;
    }

    public String getHasInfoDisclosureDoc() {
        return hasInfoDisclosureDoc;
    }

    public void setHasInfoDisclosureDoc(String hasInfoDisclosureDoc) {
        this.hasInfoDisclosureDoc = hasInfoDisclosureDoc;
    }

    public String getInfoDisclosureDoc() {
        return infoDisclosureDoc;
    }

    public void setInfoDisclosureDoc(String infoDisclosureDoc) {
        this.infoDisclosureDoc = infoDisclosureDoc;
    }

    public String getClientRatingAvailable() {
        return clientRatingAvailable;
    }

    public void setClientRatingAvailable(String clientRatingAvailable) {
        this.clientRatingAvailable = clientRatingAvailable;
    }

    public String getProFlag() {
        return proFlag;
    }

    public void setProFlag(String proFlag) {
        this.proFlag = proFlag;
    }
}
