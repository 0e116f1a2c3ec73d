/*
 * Identifies one asset file by an entity id, a fileUUID and a file name, with get/set pairs;
 * AssetFileSearchItem holds a list of these.
 */
package com.gartalix.gwms_client.api.model.my;

import java.io.Serializable;

public class UserAssetFiles implements Serializable {

    private String entityId;
    /**
     * fileUUID is a String, and no UUID format is checked here.
     */
    private String fileUUID;
    private String fileName;
    public String b_2;

    public String getEntityId() {
        return entityId;
    }

    public void setEntityId(String entityId) {
        this.entityId = entityId;
    }

    public String getFileUUID() {
        return fileUUID;
    }

    public void setFileUUID(String fileUUID) {
        this.fileUUID = fileUUID;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }
}
