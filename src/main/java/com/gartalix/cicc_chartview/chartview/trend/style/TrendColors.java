/*
 * Holds the trend chart colors as mutable statics shared by every user of the class; the field
 * initializers equal the LIGHT set. applyTheme overwrites all thirteen colors at once for LIGHT or
 * DARK, and the two setters change one color each. Paints from TrendPaints.create() copy these
 * values when they are built, so they do not follow later changes.
 */
package com.gartalix.cicc_chartview.chartview.trend.style;

import com.gartalix.cicc_chartview.chartview.component.Theme;

public class TrendColors {
    // 轴线&边框色 — Axis lines and borders
    public static int axisColor = 0xffe3e3e3;

    // 分割线
    public static int dividerColor = 0xffe3e3e3;

    // 文本色 — Text / label
    public static int textColor = 0xff666666;

    // 背景色 — Background (默认：白色)
    public static int backgroundColor = 0xffffffff;

    public static int upColor = 0xfffb0000;

    public static int downColor = 0xff24b301;

    public static int labelColor = 0xff666666;

    public static int labelBackgroundColor = 0xff666666;

    // 横纵轴虚线 — Dashed reference lines
    public static int dashColor = 0xff6a83d4;

    public static int highlightColor = 0xff4084c1;

    public static int accentColor = 0xffffbe1c;

    public static int fillColor = 0x7fcadff7;
    public static int fillColorHover = 0x7fd8eaf8;

    /**
     * Any other Theme value leaves every color unchanged, and a null type throws
     * NullPointerException at the switch. Both themes also replace colors set through setUpColor
     * and setDownColor.
     */
    public static void applyTheme(Theme type) {
        switch (type) {
            case LIGHT:
                axisColor = 0xffe3e3e3;
                dividerColor = 0xffe3e3e3;
                textColor = 0xff666666;
                backgroundColor = 0xffffffff;
                upColor = 0xfffb0000;
                downColor = 0xff24b301;
                labelColor = 0xff666666;
                labelBackgroundColor = 0xff666666;
                dashColor = 0xff6a83d4;
                highlightColor = 0xff4084c1;
                accentColor = 0xffffbe1c;
                fillColor = 0x7fcadff7;
                fillColorHover = 0x7fd8eaf8;
                break;
            case DARK:
                axisColor = 0xff252f39;
                dividerColor = 0xff252f39;
                textColor = 0xff878787;
                backgroundColor = 0xff101419;
                upColor = 0xffff4433;
                downColor = 0xff32a632;
                // Copies the DARK text color assigned just above, so labels use 0xff878787.
                labelColor = textColor;
                labelBackgroundColor = 0xffffffff;
                dashColor = 0xff778f78;
                highlightColor = 0xffbbe6ff;
                accentColor = 0xffdcb500;
                fillColor = 0x7f15222d;
                fillColorHover = 0x7f15222d;
                break;
        }
    }



    /**
     * Lasts until the next applyTheme call, which resets it; the same holds for setDownColor.
     */
    public static void setUpColor(int upColor) {
        TrendColors.upColor = upColor;
    }

    public static void setDownColor(int downColor) {
        TrendColors.downColor = downColor;
    }
}
