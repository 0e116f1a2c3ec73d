/*
 * Describes one search hit: a list of UserAssetFiles plus record fields. Only the file list has a
 * setter; the other fields are read-only and arrive only through reflection or deserialization.
 */
package com.gartalix.gwms_client.api.model.my;

import java.io.Serializable;
import java.util.List;

/**
 * One asset certification of searchAssetFile: its files (a list, as AssetCertifyListActivity
 * reads them) and the record fields AssetCertifyActivityNew shows (named as in AssetCertifyItem).
 */
public class AssetFileSearchItem implements Serializable {

    /**
     * The list reads null until set, so callers must check for null before iterating it.
     */
    private List<UserAssetFiles> userAssetFiles;
    private String entityId;
    private String assetType;
    /**
     * Boxed Integer, so a missing status reads null, and unboxing it throws NullPointerException.
     */
    private Integer status;
    private String createTime;
    private String expireTime;
    private String reason;

    public List<UserAssetFiles> getUserAssetFiles() {
        return userAssetFiles;
    }

    public void setUserAssetFiles(List<UserAssetFiles> userAssetFiles) {
        this.userAssetFiles = userAssetFiles;
    }

    public String getEntityId() {
        return entityId;
    }

    public String getAssetType() {
        return assetType;
    }

    public Integer getStatus() {
        return status;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getExpireTime() {
        return expireTime;
    }

    public String getReason() {
        return reason;
    }
}
