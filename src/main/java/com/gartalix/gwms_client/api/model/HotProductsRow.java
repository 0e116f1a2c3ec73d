package com.gartalix.gwms_client.api.model;

import java.io.Serializable;
import java.util.List;

public class HotProductsRow implements Serializable {

    public String type_name;
    private List<RowsBean> rows;

    public List<RowsBean> getRows() {
        return rows;
    }

    public void setRows(List<RowsBean> rows) {
        this.rows = rows;
    }

    public static class RowsBean implements Serializable {
        public String fund_code;


    }
}
