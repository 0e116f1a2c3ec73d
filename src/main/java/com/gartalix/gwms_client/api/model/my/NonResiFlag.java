/*
 * Holds a displayName and an interiorId as two independent Strings; both start as null and each
 * setter stores its argument unchanged.
 */
package com.gartalix.gwms_client.api.model.my;

import java.io.Serializable;

public class NonResiFlag implements Serializable {
    private String displayName;
    private String interiorId;

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setInteriorId(String interiorId) {
        this.interiorId = interiorId;
    }

    public String getInteriorId() {
        return interiorId;
    }
}
