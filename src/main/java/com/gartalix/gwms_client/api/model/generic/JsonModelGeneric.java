/*
 * Uses long for total and records but int for page; no value is checked against the others, so
 * rows.size() need not match records and page need not lie within total.
 */
package com.gartalix.gwms_client.api.model.generic;

import java.io.Serializable;
import java.util.List;

/**
 * A page of a list: total pages, current page, total record count and the rows of this page.
 */
public class JsonModelGeneric<T> implements Serializable {

    private long total;
    private int page;
    private long records;
    /**
     * Null until set; getRows returns the stored list itself, not a copy.
     */
    private List<T> rows;

    public long getTotal() {
        return total;
    }

    public void setTotal(long total) {
        this.total = total;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public long getRecords() {
        return records;
    }

    public void setRecords(long records) {
        this.records = records;
    }

    public List<T> getRows() {
        return rows;
    }

    public void setRows(List<T> rows) {
        this.rows = rows;
    }
}
