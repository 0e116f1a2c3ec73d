/*
 * Pairs displayName with interiorId, both plain strings that stay null until set; the class never
 * checks one against the other, so callers must keep them consistent.
 */
package com.gartalix.gwms_client.api.model;

import java.io.Serializable;

public class RedeemToItem implements Serializable {

    private String displayName;
    private String interiorId;

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getInteriorId() {
        return interiorId;
    }

    public void setInteriorId(String interiorId) {
        this.interiorId = interiorId;
    }
}
