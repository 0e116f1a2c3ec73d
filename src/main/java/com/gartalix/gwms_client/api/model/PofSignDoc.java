/*
 * Holds a file name and a full path as independent strings, the same shape as NetworkDoc; neither
 * value is validated or derived here.
 */
package com.gartalix.gwms_client.api.model;

import java.io.Serializable;

public class PofSignDoc implements Serializable {

    private String fileName;
    private String fullPath;

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFullPath() {
        return fullPath;
    }

    public void setFullPath(String fullPath) {
        this.fullPath = fullPath;
    }
}
