/*
 * Lays out a row of equally wide text tabs inside a rounded, outlined frame and keeps one selected
 * index. setText rebuilds the tabs and resets the selection. Each tab's click handler updates
 * selectedTab, recolours the tabs through updateTabs and then tells the listener. The constructor
 * adds no tabs, so the switch shows nothing until setText is called.
 */
package com.gartalix.gwms_client.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A segmented switch: one tab per text, exactly one selected (the first at the start). Tapping
 * another tab selects it and tells the listener its position and text.
 */
public class SwitchMultiButton extends LinearLayout {

    public interface OnSwitchListener {
        void onSwitch(int position, String tabText);
    }

    /**
     * One colour is used for the frame stroke, the selected tab's background and the unselected
     * tabs' text, so the selected tab looks like the inverse of the others.
     */
    private static final int SELECTED_COLOR = Color.parseColor("#1E6FD9");

    private OnSwitchListener onSwitchListener;
    private int selectedTab = 0;

    public SwitchMultiButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        GradientDrawable frame = new GradientDrawable();
        // Math.max keeps the border at least one pixel wide even where one dp rounds to zero.
        frame.setStroke(Math.max(1, dp(1)), SELECTED_COLOR);
        frame.setCornerRadius(dp(3));
        setBackground(frame);
    }

    /**
     * Replaces the tabs with one per text and selects the first.
     */
    public SwitchMultiButton setText(String... texts) {
        // Clearing first makes a second call replace the tabs instead of adding to them.
        removeAllViews();
        selectedTab = 0;
        for (int i = 0; i < texts.length; i++) {
            // i changes on every pass, so each click handler captures its own copy of the index.
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setGravity(Gravity.CENTER);
            tab.setSingleLine(true);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            tab.setPadding(dp(4), dp(6), dp(4), dp(6));
            tab.setText(texts[i]);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap on the tab that is already selected does nothing, and the listener is
                    // not called.
                    if (position != selectedTab) {
                        selectedTab = position;
                        updateTabs();
                        if (onSwitchListener != null) {
                            onSwitchListener.onSwitch(position, texts[position]);
                        }
                    }
                }
            });
            // Width 0 with weight 1 gives every tab the same width, whatever the length of its
            // text.
            addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
        // The first tab is coloured as selected here; with no texts there are no children and
        // nothing is coloured.
        updateTabs();
        return this;
    }

    public SwitchMultiButton setOnSwitchListener(OnSwitchListener onSwitchListener) {
        this.onSwitchListener = onSwitchListener;
        return this;
    }

    private void updateTabs() {
        for (int i = 0; i < getChildCount(); i++) {
            // Every child is cast to TextView, which holds while setText is the only thing that
            // adds children.
            TextView tab = (TextView) getChildAt(i);
            boolean selected = i == selectedTab;
            tab.setBackgroundColor(selected ? SELECTED_COLOR : Color.TRANSPARENT);
            tab.setTextColor(selected ? Color.WHITE : SELECTED_COLOR);
        }
    }

    private int dp(float value) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics()));
    }
}
