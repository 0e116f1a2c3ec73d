/*
 * Holds the chart's colors as static ARGB ints shared by every view, starting from the light-theme
 * values. applyTheme swaps in a preset set of colors. Each setter changes one color and at once
 * recolors the shared TransactionPaints.
 */
package com.gartalix.cicc_chartview.chartview.component.transactionview;

import com.gartalix.cicc_chartview.chartview.component.Theme;

public class ChartColors {
    public static int ascColor = 0xfffb0000;
    public static int descColor = 0xff24b301;
    public static int neutralColor = 0xff666666;
    public static int titleColor = 0xff838387;
    public static int backgroundColor = 0xffffffff;

    /**
     * Only the fields change here. The paints pick the new colors up on the next applyColors call,
     * for example through one of the setters below. A theme other than DARK or LIGHT leaves every
     * color as it is.
     */
    public static void applyTheme(Theme theme) {
        switch (theme) {
            case DARK:
                ascColor = 0xffff4433;
                descColor = 0xff32a632;
                titleColor = 0xff889097;
                // The dark theme reuses the title gray for neutral text.
                neutralColor = titleColor;
                backgroundColor = 0xff101419;
                break;
            case LIGHT:
                ascColor = 0xfffb0000;
                descColor = 0xff24b301;
                titleColor = 0xff838387;
                neutralColor = 0xff666666;
                backgroundColor = 0xffffffff;
                break;
            default:
                break;
        }
    }

    /**
     * Each setter writes the static field and then recolors the shared paints, so the change
     * reaches every view that draws with them.
     */
    public static void setAscColor(int ascColor) {
        ChartColors.ascColor = ascColor;
        TransactionPaints.getInstance().applyColors();
    }

    public static void setDescColor(int descColor) {
        ChartColors.descColor = descColor;
        TransactionPaints.getInstance().applyColors();
    }

    public static void setNeutralColor(int neutralColor) {
        ChartColors.neutralColor = neutralColor;
        TransactionPaints.getInstance().applyColors();
    }

    public static void setTitleColor(int titleColor) {
        ChartColors.titleColor = titleColor;
        TransactionPaints.getInstance().applyColors();
    }
}
