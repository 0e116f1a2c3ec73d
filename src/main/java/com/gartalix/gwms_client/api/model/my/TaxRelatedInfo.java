/*
 * Carries tax-related fields for one clientId as a Serializable bean, where nonResiFlag appears as
 * a single String, as a list of NonResiFlag entries and as a separate name. No method links these
 * three, so whoever fills the object must keep them consistent.
 */
package com.gartalix.gwms_client.api.model.my;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TaxRelatedInfo implements Serializable {

    private String clientId;

    /**
     * crsFlag is a primitive int, so an object that was never given a value reports 0 rather than
     * null.
     */
    private int crsFlag;

    private String nonResiFlag;
    private ArrayList<NonResiFlag> nonResiFlagList;
    private String nonResiFlagName;

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public String getClientId() {
        return clientId;
    }

    public void setCrsFlag(int crsFlag) {
        this.crsFlag = crsFlag;
    }

    public int getCrsFlag() {
        return crsFlag;
    }

    public void setNonResiFlag(String nonResiFlag) {
        this.nonResiFlag = nonResiFlag;
    }

    public String getNonResiFlag() {
        return nonResiFlag;
    }

    /**
     * The setter requires an ArrayList but the getter exposes it as a List; the reference is
     * stored as given, so later changes to the caller's list show through getNonResiFlagList.
     */
    public void setNonResiFlagList(ArrayList<NonResiFlag> nonResiFlagList) {
        this.nonResiFlagList = nonResiFlagList;
    }

    public List<NonResiFlag> getNonResiFlagList() {
        return nonResiFlagList;
    }

    public void setNonResiFlagName(String nonResiFlagName) {
        this.nonResiFlagName = nonResiFlagName;
    }

    public String getNonResiFlagName() {
        return nonResiFlagName;
    }
}
