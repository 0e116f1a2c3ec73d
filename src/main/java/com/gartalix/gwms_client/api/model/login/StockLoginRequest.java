/*
 * Collects the values of a stock login as independent get/set text fields. Nothing here validates,
 * links or encodes them, so the request carries exactly what the caller set. Three of its fields
 * share names with CapitalAcctInfo.
 */
package com.gartalix.gwms_client.api.model.login;

import java.io.Serializable;

public class StockLoginRequest implements Serializable {

    private String account;
    /**
     * Held as a plain, non-transient String, so it is part of any Java serialization of the
     * object.
     */
    private String password;
    private String accountType;
    private String mainCompanyId;
    private String deviceInfo;
    private String connectionId;
    private String departmentId;
    /**
     * Like the other fields, imei and deviceInfo are free text, and no format is checked here.
     */
    private String imei;

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getAccountType() {
        return accountType;
    }

    public void setAccountType(String accountType) {
        this.accountType = accountType;
    }

    public String getMainCompanyId() {
        return mainCompanyId;
    }

    public void setMainCompanyId(String mainCompanyId) {
        this.mainCompanyId = mainCompanyId;
    }

    public String getDeviceInfo() {
        return deviceInfo;
    }

    public void setDeviceInfo(String deviceInfo) {
        this.deviceInfo = deviceInfo;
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

    public String getImei() {
        return imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }
}
