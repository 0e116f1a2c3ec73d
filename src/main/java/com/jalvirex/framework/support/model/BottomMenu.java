/*
 * Holds only a title; no other data is kept for a menu entry.
 */
package com.jalvirex.framework.support.model;

/**
 * One item of the bottom menu dialog.
 */
public class BottomMenu {
    private String title;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
