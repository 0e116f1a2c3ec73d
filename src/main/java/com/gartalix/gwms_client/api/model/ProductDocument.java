/*
 * Describes one file by full path, file name and fileUuid, all plain strings; GetAllValueResponse
 * embeds it, so adding fields here changes that response's serialized form as well.
 */
package com.gartalix.gwms_client.api.model;

import java.io.Serializable;

public class ProductDocument implements Serializable {

    private String fullPath;
    private String fileName;
    private String fileUuid;

    public String getFullPath() {
        return fullPath;
    }

    public void setFullPath(String fullPath) {
        this.fullPath = fullPath;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFileUuid() {
        return fileUuid;
    }

    public void setFileUuid(String fileUuid) {
        this.fileUuid = fileUuid;
    }
}
