package com.jalvirex.android.rxandmvplib.jsonbean;

import java.util.List;

/**
 * The envelope of a framework server reply: error_no (0 is success), error_info, dsName (the names of the result
 * sets) and, kept by the network factory, the reply's whole text.
 */
public class BaseJsonbean {
    private int error_no;
    private String error_info;
    private List<String> dsName;
    private transient String resultStr;

    public int getError_no() {
        return error_no;
    }

    public String getError_info() {
        return error_info;
    }

    public List<String> getDsName() {
        return dsName;
    }

    public String getResultStr() {
        return resultStr;
    }

    public void setResultStr(String resultStr) {
        this.resultStr = resultStr;
    }
}
