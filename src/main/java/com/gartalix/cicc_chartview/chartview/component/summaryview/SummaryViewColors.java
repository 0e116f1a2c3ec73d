/*
 * Holds the summary view's colors as mutable static fields that start with the light palette.
 * applyTheme swaps the whole palette for LIGHT or DARK. Each setter also makes SummaryViewPaints
 * copy the fields into its shared paints.
 */
package com.gartalix.cicc_chartview.chartview.component.summaryview;

import android.graphics.Color;

import com.gartalix.cicc_chartview.chartview.component.Theme;

public class SummaryViewColors {
    public static int riseColor = Color.rgb(251,0,0);    // 涨 红色
    public static int fallColor = Color.rgb(36,179,1);   // 跌 绿色
    public static int neutralColor = Color.rgb(102,102,102);  // 中性 灰色

    public static int titleColor = Color.rgb(131,131,135);
    /**
     * Set by applyTheme but not copied into any paint by refreshColors.
     */
    public static int backgroundColor = Color.WHITE;

    /**
     * Only sets the fields; the shared paints keep their old colors until refreshColors runs, for
     * example through one of the setters. A theme that matches neither case leaves every field
     * unchanged.
     */
    public static void applyTheme(Theme theme) {
        switch (theme) {
            case LIGHT:
                riseColor = Color.rgb(251,0,0);    // 涨 红色
                fallColor = Color.rgb(36,179,1);   // 跌 绿色
                titleColor = Color.rgb(131,131,135);
                neutralColor = Color.rgb(102,102,102);
                backgroundColor = Color.WHITE;
                break;
            case DARK:
                riseColor = Color.rgb(255,68,51);    // 涨 红色
                fallColor = Color.rgb(50,166,50);   // 跌 绿色
                titleColor = Color.rgb(136, 144, 151);
                neutralColor = Color.WHITE;        // 白色
                backgroundColor = Color.rgb(16, 20, 25);
                break;
        }
    }

    /**
     * Each setter stores the color and then refreshes the shared paints from these fields.
     */
    public static void setRiseColor(int riseColor) {
        SummaryViewColors.riseColor = riseColor;
        SummaryViewPaints paints = SummaryViewPaints.getInstance();
        paints.refreshColors();
    }

    public static void setFallColor(int fallColor) {
        SummaryViewColors.fallColor = fallColor;
        SummaryViewPaints paints = SummaryViewPaints.getInstance();
        paints.refreshColors();
    }

    public static void setNeutralColor(int neutralColor) {
        SummaryViewColors.neutralColor = neutralColor;
        SummaryViewPaints paints = SummaryViewPaints.getInstance();
        paints.refreshColors();
    }

    public static void setTitleColor(int titleColor) {
        SummaryViewColors.titleColor = titleColor;
        SummaryViewPaints paints = SummaryViewPaints.getInstance();
        paints.refreshColors();
    }
}
