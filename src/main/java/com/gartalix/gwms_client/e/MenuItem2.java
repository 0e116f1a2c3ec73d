/*
 * Mutable menu entry pairing a drawable resource id with a title; the fields are public and also
 * have getters and setters.
 */
package com.gartalix.gwms_client.e;

import android.support.annotation.DrawableRes;

public class MenuItem2 {
    public MenuItem2(int icon, String title) {
        this.icon = icon;
        this.title = title;
    }

    public String title;
    public @DrawableRes int icon;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }
}
