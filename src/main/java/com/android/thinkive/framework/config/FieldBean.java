package com.android.thinkive.framework.config;

/**
 * One field of a quote packet (quote function XML): its number, name, type and byte length.
 */
public class FieldBean {
    private String serno;
    private String name;
    private String type;
    private String description;
    private int length;

    public String getSerno() {
        return serno;
    }

    public void setSerno(String serno) {
        this.serno = serno;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setLength(int length) {
        this.length = length;
    }
}
