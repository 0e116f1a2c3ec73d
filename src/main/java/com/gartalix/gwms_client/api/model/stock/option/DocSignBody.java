/*
 * Carries four string values for a document-signing request, each stored and returned as given and
 * null until set; the class does no validation, so any required combination of companyId,
 * contractId, fullPath and newVersion must be enforced by the caller.
 */
package com.gartalix.gwms_client.api.model.stock.option;

/**
 * 文件签署请求体
 */
public class DocSignBody {
    private String companyId;

    private String contractId;

    private String fullPath;

    private String newVersion;

    public String getNewVersion() {
        return newVersion;
    }

    public void setNewVersion(String newVersion) {
        this.newVersion = newVersion;
    }

    public String getContractId() {
        return contractId;
    }

    public void setContractId(String contractId) {
        this.contractId = contractId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }
    public String getCompanyId() {
        return companyId;
    }

    public void setFullPath(String fullPath) {
        this.fullPath = fullPath;
    }
    public String getFullPath() {
        return fullPath;
    }

}
