/*
 * Holds a user's basic profile with a Role and a CapitalAccount held by reference. The getters
 * return those same nested objects, not copies, so changes made through them show up in this user.
 */
package com.gartalix.gwms_client.api.model;

import java.io.Serializable;

public class BasicCurrentUser implements Serializable {

    /**
     * Java serialization of this object also writes role and capitalAccount, so a non-null Role
     * that is not Serializable makes writeObject throw.
     */
    private Role role;
    private String name;
    private String typeId;
    private String clientId;
    private CapitalAccount capitalAccount;
    private String department;

    public Role getRole() {
        return role;
    }

    public void setRole(Role role) {
        this.role = role;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTypeId() {
        return typeId;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    public String getClientId() {
        return clientId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public CapitalAccount getCapitalAccount() {
        return capitalAccount;
    }

    public void setCapitalAccount(CapitalAccount capitalAccount) {
        this.capitalAccount = capitalAccount;
    }

    public String getDepartment() {
        return department;
    }

    public void setDepartment(String department) {
        this.department = department;
    }
}
