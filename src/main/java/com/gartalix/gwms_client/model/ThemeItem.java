/*
 * Holds a display label and its theme value, both fixed by the constructor and read only through
 * the getters.
 */
package com.gartalix.gwms_client.model;

/**
 * One theme choice: the label shown and the theme value ThemeUtils stores ("default", "light").
 */
public class ThemeItem {

    private String name;
    private String value;

    public ThemeItem(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }
}
