/*
 * Groups six FundPosition values under separate Gson keys, together with type and purchase-type
 * strings, and supports Java serialization with a fixed serialVersionUID. The accessors only read
 * and write fields.
 */
package com.gartalix.gwms_client.api.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MyCombinePosition implements Serializable {
    /**
     * Keeping this constant fixed lets previously serialized instances load after compatible
     * changes.
     */
    private static final long serialVersionUID = -7737932789700739030L;
    @Expose
    @SerializedName("type")
    private String type;
    @Expose
    @SerializedName("purchaseType")
    private String purchaseType;
    /**
     * Each FundPosition field is null when its key is absent from the JSON, so readers must check
     * every one. Java serialization also needs FundPosition to be serializable whenever a value is
     * set.
     */
    @Expose
    @SerializedName("pfInfo")
    private FundPosition pfInfo;
    @Expose
    @SerializedName("lnInfo")
    private FundPosition lnInfo;
    @Expose
    @SerializedName("pofInfo")
    private FundPosition pofInfo;
    @Expose
    @SerializedName("insInfo")
    private FundPosition insInfo;
    @Expose
    @SerializedName("mini50Info")
    private FundPosition mini50Info;
    @Expose
    @SerializedName("bkInfo")
    private FundPosition bkInfo;

    public FundPosition getBkInfo() {
        return bkInfo;
    }

    public void setBkInfo(FundPosition bkInfo) {
        this.bkInfo = bkInfo;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getPurchaseType() {
        return purchaseType;
    }

    public void setPurchaseType(String purchaseType) {
        this.purchaseType = purchaseType;
    }

    public FundPosition getPfInfo() {
        return pfInfo;
    }

    public void setPfInfo(FundPosition pfInfo) {
        this.pfInfo = pfInfo;
    }

    public FundPosition getLnInfo() {
        return lnInfo;
    }

    public void setLnInfo(FundPosition lnInfo) {
        this.lnInfo = lnInfo;
    }

    public FundPosition getPofInfo() {
        return pofInfo;
    }

    public void setPofInfo(FundPosition pofInfo) {
        this.pofInfo = pofInfo;
    }

    public FundPosition getInsInfo() {
        return insInfo;
    }

    public void setInsInfo(FundPosition insInfo) {
        this.insInfo = insInfo;
    }

    public FundPosition getMini50Info() {
        return mini50Info;
    }

    public void setMini50Info(FundPosition mini50Info) {
        this.mini50Info = mini50Info;
    }
}
