// Stand-in for MPAndroidChart: the chart's description text (drawn bottom right when enabled and not empty).
package com.github.mikephil.charting.components;

/**
 * Holds the description text, which starts empty here, unlike the library's non-empty default
 * label.
 */
public class Description extends ComponentBase {
    private String text = "";

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text == null ? "" : text;
    }
}
