/*
 * Pairs a flag saying whether an information disclosure document exists with that document as a
 * ProductDocument. The two are set separately, so a reader should check the flag and still
 * null-check the document; the flag is a boxed Boolean and may itself be null.
 */
package com.gartalix.gwms_client.api.model.exchangefund;

import java.io.Serializable;
import com.gartalix.gwms_client.api.model.ProductDocument;

public class GetAllValueResponse implements Serializable {

    private Boolean hasInfoDisclosureDoc;
    private ProductDocument infoDisclosureDoc;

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
}
