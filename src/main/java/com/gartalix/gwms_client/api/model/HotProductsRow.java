package com.gartalix.gwms_client.api.model;

import java.io.Serializable;

public class HotProductsRow implements Serializable {

    public String type_name;
    private String rows;

    public String getRows() {
        return rows;
    }

    public void setRows(String rows) {
        this.rows = rows;
    }

    public static class RowsBean implements Serializable {
        public String fund_code;


    }
}
