/*
 * Pairs an internal id with the text shown for it. Both values go in through the only constructor,
 * since there is no no-argument one, and the setters can change either later.
 */
package com.gartalix.gwms_client.api.model;

/**
 * 全局基本静态信息
 */
public class GlobalConstInfo {

    private String interiorId;
    private String displayName;

    public GlobalConstInfo(String interiorId, String displayName) {
        this.interiorId = interiorId;
        this.displayName = displayName;
    }

    public String getInteriorId() {
        return interiorId;
    }

    public void setInteriorId(String interiorId) {
        this.interiorId = interiorId;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }
}
