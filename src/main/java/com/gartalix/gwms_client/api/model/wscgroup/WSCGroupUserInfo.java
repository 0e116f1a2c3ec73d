/*
 * Serializable record of a user's contact and identity details: name, email, idNo, address, postal
 * code, telephone and mobile. Each is a String with a plain getter and setter, and none is
 * validated.
 */
package com.gartalix.gwms_client.api.model.wscgroup;

import java.io.Serializable;

public class WSCGroupUserInfo implements Serializable {

    private String name;
    private String email;
    /**
     * idNo is kept as text, so leading zeros or letters in it survive unchanged.
     */
    private String idNo;
    private String address;
    private String postalCode;
    /**
     * telephone and mobile are separate fields, neither formatted nor checked here, so either may
     * be empty or null independently of the other.
     */
    private String telephone;
    private String mobile;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getIdNo() {
        return idNo;
    }

    public void setIdNo(String idNo) {
        this.idNo = idNo;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getPostalCode() {
        return postalCode;
    }

    public void setPostalCode(String postalCode) {
        this.postalCode = postalCode;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
