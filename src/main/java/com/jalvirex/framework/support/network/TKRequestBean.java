/*
 * Adds one field to the framework's RequestBean. It reads NETWORK until setDataResource changes
 * it, so a cache path must set CACHE itself.
 */
package com.jalvirex.framework.support.network;

import com.android.thinkive.framework.network.RequestBean;

/**
 * A framework request that records where its answer came from.
 */
public class TKRequestBean extends RequestBean {
    private DataResource dataResource = DataResource.NETWORK;

    public DataResource getDataResource() {
        return dataResource;
    }

    public void setDataResource(DataResource dataResource) {
        this.dataResource = dataResource;
    }
}
