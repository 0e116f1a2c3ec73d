/*
 * Generic over the row type, so one class can page any kind of announcement. total is a primitive
 * int, so it reads 0 when unset, and rows is null until set.
 */
package com.gartalix.gwms_client.api.model.robo;

import java.io.Serializable;
import java.util.List;

/**
 * A page of announcements: the rows and the total page count.
 */
public class AnnRows<T> implements Serializable {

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
