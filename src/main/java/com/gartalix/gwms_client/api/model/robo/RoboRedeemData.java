/*
 * Wraps a list of RoboRedeemOrderDetail rows; setRows keeps the given list reference without
 * copying it, so later changes to that list show through getRows.
 */
package com.gartalix.gwms_client.api.model.robo;

import java.util.List;

public class RoboRedeemData {
    private List<RoboRedeemOrderDetail> rows;

    public void setRows(List<RoboRedeemOrderDetail> rows) {
        this.rows = rows;
    }
    public List<RoboRedeemOrderDetail> getRows() {
        return rows;
    }

}
