/*
 * Wraps a list of HotProductInfo rows under one type name.
 */
package com.gartalix.gwms_client.api.model.info;

import java.io.Serializable;
import java.util.List;
import com.gartalix.gwms_client.api.model.HotProductInfo;

public class InfoHotProductDetail implements Serializable {

    /**
     * Public and without accessors, unlike rows; code reads and writes it directly.
     */
    public String type_name;
    private List<HotProductInfo> rows;

    public List<HotProductInfo> getRows() {
        return rows;
    }

    public void setRows(List<HotProductInfo> rows) {
        this.rows = rows;
    }
}
