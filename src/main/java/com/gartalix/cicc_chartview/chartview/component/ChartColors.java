/*
 * Shared color ints: RED as an opaque ARGB literal, and a dark grey parsed from hex when the class
 * loads.
 */
package com.gartalix.cicc_chartview.chartview.component;

import android.graphics.Color;

public class ChartColors {

    public static final int RED = 0xFFFF0000;

    public static final int DEFAULT_TEXT_COLOR = Color.parseColor("#333333");
}
