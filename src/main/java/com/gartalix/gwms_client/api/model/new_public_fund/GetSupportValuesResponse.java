package com.gartalix.gwms_client.api.model.new_public_fund;

import java.io.Serializable;
import com.gartalix.gwms_client.api.model.ProductDocument;

public class GetSupportValuesResponse implements Serializable {

    private String fundName;
    private Boolean hasInfoDisclosureDoc;
    private ProductDocument infoDisclosureDoc;
    private String clientRatingAvailable;
    private String proFlag;

    public String getFundName() {
        return fundName;
    }

    public void setFundName(String fundName) {
        this.fundName = fundName;
    }

    public Boolean getHasInfoDisclosureDoc() {
        return hasInfoDisclosureDoc;
    }

    public void setHasInfoDisclosureDoc(Boolean hasInfoDisclosureDoc) {
        this.hasInfoDisclosureDoc = hasInfoDisclosureDoc;
    }

    public ProductDocument getInfoDisclosureDoc() {
        return infoDisclosureDoc;
    }

    public void setInfoDisclosureDoc(ProductDocument infoDisclosureDoc) {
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
