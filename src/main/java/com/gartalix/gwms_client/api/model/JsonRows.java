/*
 * total is an int and rows is the list itself; nothing ties total to rows.size(), so the two can
 * differ.
 */
package com.gartalix.gwms_client.api.model;

import java.io.Serializable;
import java.util.List;

/**
 * A list answer holding its rows and the total count.
 */
public class JsonRows<T> implements Serializable {

    private int total;
    private List<T> rows;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<T> getRows() {
        return rows;
    }

    public void setRows(List<T> rows) {
        this.rows = rows;
    }
}
