/*
 * Bundles a list of WSCGroupProduct entries with a valid string and a flag for whether basic
 * information is complete. It is Serializable, and each value is set and read through its
 * accessor.
 */
package com.gartalix.gwms_client.api.model.wscgroup;

import java.io.Serializable;
import java.util.List;

public class WSCGroupDetail implements Serializable {
    private List<WSCGroupProduct> list;
    private String valid;
    private boolean basicInfoComplete;//基本资料是否完整,默认是false

    public boolean isBasicInfoComplete() {
        return basicInfoComplete;
    }

    public void setBasicInfoComplete(boolean basicInfoComplete) {
        this.basicInfoComplete = basicInfoComplete;
    }

    public void setList(List<WSCGroupProduct> list) {
        this.list = list;
    }

    /**
     * Returns the same list reference that was set, or null if no list was set.
     */
    public List<WSCGroupProduct> getList() {
        return list;
    }

    public void setValid(String valid) {
        this.valid = valid;
    }

    public String getValid() {
        return valid;
    }
}
