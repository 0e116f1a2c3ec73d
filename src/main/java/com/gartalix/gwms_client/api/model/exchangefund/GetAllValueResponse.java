package com.gartalix.gwms_client.api.model.exchangefund;

import java.io.Serializable;

public class GetAllValueResponse implements Serializable {

    private String hasInfoDisclosureDoc;
    private String infoDisclosureDoc;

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
}
