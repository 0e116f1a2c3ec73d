/*
 * Wraps a list of revenue rows; getRows returns the stored list itself, which is null until
 * setRows is called.
 */
package com.gartalix.gwms_client.api.model.robo;

import java.util.List;

public class RoboAccountData {
    private List<RoboAccountRevenue> rows;

    public void setRows(List<RoboAccountRevenue> rows) {
        this.rows = rows;
    }

    public List<RoboAccountRevenue> getRows() {
        return rows;
    }
}
