/*
 * Records one asset certification as get/set fields: file and asset types, a file name, a status,
 * creation, effective and expiry times, a reason and an entity id. The fields are independent, and
 * nothing checks that the times are in order or that a reason goes with any status.
 */
package com.gartalix.gwms_client.api.model.my;

import java.io.Serializable;

public class AssetCertifyItem implements Serializable {

    private String fileType;
    private String assetType;
    /**
     * Boxed Integer, so an unset status is null rather than 0; unboxing it into an int throws
     * NullPointerException.
     */
    private Integer status;
    private String fileName;
    /**
     * Times are kept as unparsed strings with no enforced format.
     */
    private String createTime;
    private String effectiveTime;
    private String expireTime;
    private String reason;
    private String entityId;

    public String getFileType() {
        return fileType;
    }

    public void setFileType(String fileType) {
        this.fileType = fileType;
    }

    public String getAssetType() {
        return assetType;
    }

    public void setAssetType(String assetType) {
        this.assetType = assetType;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getEffectiveTime() {
        return effectiveTime;
    }

    public void setEffectiveTime(String effectiveTime) {
        this.effectiveTime = effectiveTime;
    }

    public String getExpireTime() {
        return expireTime;
    }

    public void setExpireTime(String expireTime) {
        this.expireTime = expireTime;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getEntityId() {
        return entityId;
    }

    public void setEntityId(String entityId) {
        this.entityId = entityId;
    }
}
