/*
 * Groups product rows under a type name: the outer object holds the list and type_name, and each
 * RowsBean holds one product's code, name, return figures and tags as strings.
 */
package com.gartalix.gwms_client.api.model;

import java.io.Serializable;
import java.util.List;

public class HotProductsRow implements Serializable {

    /**
     * Public with no accessor, so it is read and written directly as a field.
     */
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
        private String product_name;
        private String product_return;
        private String product_return_description;
        private String product_tags;

        /**
         * RowsBean has getters only and nothing in this class assigns its fields, so they are
         * filled from outside the class.
         */
        public String getFund_code() {
            return fund_code;
        }

        public String getProduct_name() {
            return product_name;
        }

        public String getProduct_return() {
            return product_return;
        }

        public String getProduct_return_description() {
            return product_return_description;
        }

        public String getProduct_tags() {
            return product_tags;
        }
    }
}
