/*
 * Keeps three identifiers as independent get/set text fields; the same three names appear on
 * StockLoginRequest.
 */
package com.gartalix.gwms_client.api.model.login;

import java.io.Serializable;

public class CapitalAcctInfo implements Serializable {

    /**
     * No field is validated or defaulted, so each reads null until set.
     */
    private String mainCompanyId;
    private String connectionId;
    private String departmentId;

    public String getMainCompanyId() {
        return mainCompanyId;
    }

    public void setMainCompanyId(String mainCompanyId) {
        this.mainCompanyId = mainCompanyId;
    }

    public String getConnectionId() {
        return connectionId;
    }

    public void setConnectionId(String connectionId) {
        this.connectionId = connectionId;
    }

    public String getDepartmentId() {
        return departmentId;
    }

    public void setDepartmentId(String departmentId) {
        this.departmentId = departmentId;
    }
}
