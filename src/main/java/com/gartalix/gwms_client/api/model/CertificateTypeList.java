/*
 * Despite the name, each instance is one certificate type entry, a displayName with its
 * interiorId, read through Gson's @SerializedName keys.
 */
package com.gartalix.gwms_client.api.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CertificateTypeList {
    @Expose
    @SerializedName("displayName")
    private String displayName;
    @Expose
    @SerializedName("interiorId")
    private String interiorId;


    public String getInteriorId() {
        return interiorId;
    }

    public void setInteriorId(String interiorId) {
        this.interiorId = interiorId;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }
}
