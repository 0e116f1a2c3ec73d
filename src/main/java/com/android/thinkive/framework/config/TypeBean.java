/*
 * Holds a market type's number and description as strings, both null until set.
 * QuotationConfigBean keeps these in a list.
 */
package com.android.thinkive.framework.config;

/**
 * One market type of the quote function XML.
 */
public class TypeBean {
    private String serno;
    private String description;

    public void setSerno(String serno) {
        this.serno = serno;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
