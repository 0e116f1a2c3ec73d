package com.gartalix.gwms_client.api.model.info;

import java.io.Serializable;

public class InfoHotProductDetail implements Serializable {

    public String type_name;
    private String rows;

    public String getRows() {
        return rows;
    }

    public void setRows(String rows) {
        this.rows = rows;
    }
}
