package com.gartalix.gwms_client.api.model.my;

import java.io.Serializable;

public class AssetFileSearchItem implements Serializable {

    private UserAssetFiles userAssetFiles;

    public UserAssetFiles getUserAssetFiles() {
        return userAssetFiles;
    }

    public void setUserAssetFiles(UserAssetFiles userAssetFiles) {
        this.userAssetFiles = userAssetFiles;
    }
}
