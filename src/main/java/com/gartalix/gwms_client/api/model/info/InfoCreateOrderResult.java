/*
 * Carries an error code and an error message as plain strings with no default, so either reads
 * null until set.
 */
package com.gartalix.gwms_client.api.model.info;

import java.io.Serializable;

public class InfoCreateOrderResult implements Serializable {

    private String errorCode;
    private String errorInfo;

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    public void setErrorInfo(String errorInfo) {
        this.errorInfo = errorInfo;
    }
}
