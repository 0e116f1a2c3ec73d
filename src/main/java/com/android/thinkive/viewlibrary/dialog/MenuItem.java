/*
 * Plain holder of a bottom menu row: title becomes the row's text, and tag is also set as the row
 * view's tag.
 */
package com.android.thinkive.viewlibrary.dialog;

/**
 * One row of {@link BottomMenuDialog}: the text shown and the tag handed back on a click.
 */
public class MenuItem {
    private String title;
    private String tag;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }
}
