/*
 * Plain holder of an action sheet entry: name is the text the menu shows, and action is carried
 * untouched for the listener to read.
 */
package com.android.thinkive.viewlibrary.actionsheet;

/**
 * One line of an ActionSheet: the text shown and the action its listener is told.
 */
public class SheetItem {

    private String name;
    private String action;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }
}
