/*
 * A page of RoboRecord rows, with the record count as a primitive int that reads 0 when unset; the
 * count is stored, not derived from rows.size().
 */
package com.gartalix.gwms_client.api.model.robo;

import java.io.Serializable;
import java.util.List;

public class RecordResult implements Serializable {

    private int records;
    private List<RoboRecord> rows;

    public int getRecords() {
        return records;
    }

    public void setRecords(int records) {
        this.records = records;
    }

    public List<RoboRecord> getRows() {
        return rows;
    }

    public void setRows(List<RoboRecord> rows) {
        this.rows = rows;
    }
}
