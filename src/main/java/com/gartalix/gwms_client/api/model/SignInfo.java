/*
 * Pairs a list of CertificateTypeList entries with a NetworkDoc; both are stored and returned as
 * given, and stay null until set.
 */
package com.gartalix.gwms_client.api.model;

import java.util.List;

public class SignInfo {
    /**
     * Uses the same element type as the lookup lists in ResumeCombined.
     */
    private List<CertificateTypeList> certificateTypeList;
    private NetworkDoc networkDoc;

    public void setCertificateTypeList(List<CertificateTypeList> certificateTypeList) {
        this.certificateTypeList = certificateTypeList;
    }

    public List<CertificateTypeList> getCertificateTypeList() {
        return this.certificateTypeList;
    }

    public void setNetworkDoc(NetworkDoc networkDoc) {
        this.networkDoc = networkDoc;
    }

    public NetworkDoc getNetworkDoc() {
        return this.networkDoc;
    }

}
