/*
 * Pairs a list of record-detail rows with an integer record count; the two are set separately, so
 * nothing here keeps records equal to rows.size().
 */
package com.gartalix.gwms_client.api.model.robo;

import java.io.Serializable;
import java.util.List;

public class RoboRecordDetailData implements Serializable {

    private List<RecordDetail> rows;
    /**
     * Primitive int, so a count never set reads 0 rather than null.
     */
    private int records;

    public List<RecordDetail> getRows() {
        return rows;
    }

    public void setRows(List<RecordDetail> rows) {
        this.rows = rows;
    }

    public int getRecords() {
        return records;
    }

    public void setRecords(int records) {
        this.records = records;
    }
}
