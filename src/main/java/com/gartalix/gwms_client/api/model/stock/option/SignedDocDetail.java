/*
 * Describes one signed document as a serializable bean. It holds identifiers for the contract,
 * company and file, the file's name and paths, and the same nextStep and nextStepUrl pair that
 * SignResponse carries. Each accessor stores or returns its string unchanged, so nothing checks
 * that fileFullPath agrees with filePath and fileName.
 */
package com.gartalix.gwms_client.api.model.stock.option;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the runtime computes one from the class structure, and any
 * field change breaks reading earlier serialized instances. All fields are String, so the object
 * serializes without extra work.
 */
public class SignedDocDetail implements Serializable {
    private String contractId;
    private String fileCompanyId;
    private String fileFullPath;
    private String fileName;
    private String filePath;
    private String fileUuid;
    private String nextStep;
    private String nextStepUrl;

    public String getNextStepUrl() {
        return nextStepUrl;
    }

    public void setNextStepUrl(String nextStepUrl) {
        this.nextStepUrl = nextStepUrl;
    }

    public String getNextStep() {
        return nextStep;
    }

    public void setNextStep(String nextStep) {
        this.nextStep = nextStep;
    }

    public String getContractId() {
        return contractId;
    }

    public void setContractId(String contractId) {
        this.contractId = contractId;
    }

    public void setFileCompanyId(String fileCompanyId) {
        this.fileCompanyId = fileCompanyId;
    }

    public String getFileCompanyId() {
        return fileCompanyId;
    }

    public void setFileFullPath(String fileFullPath) {
        this.fileFullPath = fileFullPath;
    }

    public String getFileFullPath() {
        return fileFullPath;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFileUuid(String fileUuid) {
        this.fileUuid = fileUuid;
    }

    public String getFileUuid() {
        return fileUuid;
    }
}
