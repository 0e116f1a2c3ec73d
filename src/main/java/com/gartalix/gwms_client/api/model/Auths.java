/*
 * Holds one permission entry of resource code, action code, combined role and a has-permission
 * flag, all kept as Strings with plain accessors and no checks.
 */
package com.gartalix.gwms_client.api.model;

import java.io.Serializable;

public class Auths implements Serializable {

    private String resourceCode;
    private String actionCode;
    private String roleCombined;
    /**
     * hasThisAuth is text, not a boolean, so callers must compare its string value, and an entry
     * whose flag was never set reads null.
     */
    private String hasThisAuth;

    public String getResourceCode() {
        return resourceCode;
    }

    public void setResourceCode(String resourceCode) {
        this.resourceCode = resourceCode;
    }

    public String getActionCode() {
        return actionCode;
    }

    public void setActionCode(String actionCode) {
        this.actionCode = actionCode;
    }

    public String getRoleCombined() {
        return roleCombined;
    }

    public void setRoleCombined(String roleCombined) {
        this.roleCombined = roleCombined;
    }

    public String getHasThisAuth() {
        return hasThisAuth;
    }

    public void setHasThisAuth(String hasThisAuth) {
        this.hasThisAuth = hasThisAuth;
    }
}
