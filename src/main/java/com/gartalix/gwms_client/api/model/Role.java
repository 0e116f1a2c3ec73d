/*
 * Holds a role's name, code, two flag strings and its list of Auths, and implements Serializable
 * so a Role can be written with Java serialization.
 */
package com.gartalix.gwms_client.api.model;

import java.io.Serializable;
import java.util.List;

public class Role implements Serializable{
    private String name;
    private String code;
    private String investFlag;
    private String ratingFlag;
    /**
     * Serializing a Role writes this list too, so the list implementation and each Auths element
     * must also be serializable, or writeObject throws NotSerializableException.
     */
    private List<Auths> auths;

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return this.name;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getCode() {
        return this.code;
    }

    public void setInvestFlag(String investFlag) {
        this.investFlag = investFlag;
    }

    public String getInvestFlag() {
        return this.investFlag;
    }

    public void setRatingFlag(String ratingFlag) {
        this.ratingFlag = ratingFlag;
    }

    public String getRatingFlag() {
        return this.ratingFlag;
    }

    public void setAuths(List<Auths> auths) {
        this.auths = auths;
    }

    public List<Auths> getAuths() {
        return this.auths;
    }

}
