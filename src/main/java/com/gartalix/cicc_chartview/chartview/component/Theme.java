package com.gartalix.cicc_chartview.chartview.component;

/**
 * Chart colour theme. ChartParams defaults to DARK.
 */
public enum Theme {
    DARK,  // Dark theme
    LIGHT; // Light theme
}
