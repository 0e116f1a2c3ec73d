/*
 * Keeps a name and a mobile number as two get/set text fields; the number is held as text and no
 * format is checked.
 */
package com.gartalix.gwms_client.api.model.my;

import java.io.Serializable;

public class MyIcInfo implements Serializable {

    private String chineseName;
    private String mobile;

    public String getChineseName() {
        return chineseName;
    }

    public void setChineseName(String chineseName) {
        this.chineseName = chineseName;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
