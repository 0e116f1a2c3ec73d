/*
 * Serializable result made of three independent String fields, stkcodeCtrlstr, stbtransType and
 * stbtransTypeName, each with a plain getter and setter. Nothing here links or validates them, and
 * each stays null until set, so callers check before use.
 */
package com.gartalix.gwms_client.api.model.stock.stb;

import java.io.Serializable;

public class StbSecuCodeEnterResponse implements Serializable {
    private String stkcodeCtrlstr;
    private String stbtransType;
    private String stbtransTypeName;

    public String getStkcodeCtrlstr() {
        return stkcodeCtrlstr;
    }

    public void setStkcodeCtrlstr(String stkcodeCtrlstr) {
        this.stkcodeCtrlstr = stkcodeCtrlstr;
    }

    public String getStbtransType() {
        return stbtransType;
    }

    public void setStbtransType(String stbtransType) {
        this.stbtransType = stbtransType;
    }

    public String getStbtransTypeName() {
        return stbtransTypeName;
    }

    public void setStbtransTypeName(String stbtransTypeName) {
        this.stbtransTypeName = stbtransTypeName;
    }

}
