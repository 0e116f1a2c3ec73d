/*
 * Carries a file's name, type and content as three text fields for preview.
 */
package com.gartalix.gwms_client.api.model.my;

import java.io.Serializable;

public class AssetFilePreviewData implements Serializable {

    private String fileName;
    private String fileType;
    /**
     * fileContent is a String, so any binary content must already be encoded as text; the encoding
     * is not decided here.
     */
    private String fileContent;

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFileType() {
        return fileType;
    }

    public void setFileType(String fileType) {
        this.fileType = fileType;
    }

    public String getFileContent() {
        return fileContent;
    }

    public void setFileContent(String fileContent) {
        this.fileContent = fileContent;
    }
}
