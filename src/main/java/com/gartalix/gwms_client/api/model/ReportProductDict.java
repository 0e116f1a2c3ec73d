/*
 * Holds a key, a name and a checked flag; checked is a primitive boolean, so an entry never set
 * reads false, and its getter uses the get prefix rather than is.
 */
package com.gartalix.gwms_client.api.model;

import java.io.Serializable;

public class ReportProductDict implements Serializable {

    private String key;
    private String name;
    private boolean checked;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public boolean getChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
