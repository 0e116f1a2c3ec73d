/*
 * Subclasses get their status bar coloured in onCreate from the statusColor, statusStyle and
 * titleColor intent extras. Each extra falls back to its field default when it is absent or empty.
 * titleColor is only stored here, for subclasses to use.
 */
package com.android.thinkive.viewlibrary.imageselector;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;

/**
 * Base of the image selector screens: reads the status bar colour, its style ("0": dark icons on a light bar,
 * otherwise light icons) and the title colour the page asked for, and colours the status bar with them.
 */
public class StatusBarActivity extends FragmentActivity {

    protected String statusColor = "#ffffffff";
    protected String statusStyle = "0";
    protected String titleColor = "#ff333333";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String color = getIntent().getStringExtra("statusColor");
        if (!TextUtils.isEmpty(color)) {
            statusColor = color;
        }
        String style = getIntent().getStringExtra("statusStyle");
        if (!TextUtils.isEmpty(style)) {
            statusStyle = style;
        }
        String title = getIntent().getStringExtra("titleColor");
        if (!TextUtils.isEmpty(title)) {
            titleColor = title;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Colouring the status bar needs API 21; an extra that Color.parseColor cannot read
            // throws IllegalArgumentException here.
            getWindow().setStatusBarColor(Color.parseColor(statusColor));
        }
        // Dark icons need API 23, so on older versions style "0" leaves the icons light.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && "0".equals(statusStyle)) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }
}
