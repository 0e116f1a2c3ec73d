/*
 * Pairs a result status with an error message as two text fields. No method interprets the status,
 * so what its values mean is left to the code that reads it.
 */
package com.gartalix.gwms_client.api.model.model;

import java.io.Serializable;

public class EsopNoticeEmployeeResponse implements Serializable {

    private String resultStatus;
    private String errorMsg;

    public String getResultStatus() {
        return resultStatus;
    }

    public void setResultStatus(String resultStatus) {
        this.resultStatus = resultStatus;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }
}
