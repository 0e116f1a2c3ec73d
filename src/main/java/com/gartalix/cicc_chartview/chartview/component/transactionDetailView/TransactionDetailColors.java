/*
 * Holds the transaction detail view's colors as mutable static fields that start with the light
 * palette. applyTheme replaces the palette for LIGHT or DARK without touching the paints. Each
 * setter stores one color and then has TransactionDetailPaints copy all the fields into its
 * paints.
 */
package com.gartalix.cicc_chartview.chartview.component.transactionDetailView;

import android.graphics.Color;

import com.gartalix.cicc_chartview.chartview.component.Theme;

public class TransactionDetailColors {

    public static int riseColor = Color.rgb(251,0,0);    // 涨 红色
    public static int fallColor = Color.rgb(36,179,1);   // 跌 绿色
    public static int neutralColor = Color.rgb(102,102,102);  // 中性 灰色

    public static int titleColor = Color.rgb(131,131,135);
    public static int backgroundColor = Color.WHITE;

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
                // In this dark palette neutral values use the same gray as titles, while the
                // summary view's dark palette uses white.
                neutralColor = Color.rgb(136, 144, 151);
                backgroundColor = Color.rgb(16, 20, 25);
                break;
        }
    }

    /**
     * The paints are one shared set, so a color set here changes what every transaction detail
     * view draws from then on.
     */
    public static void setRiseColor(int riseColor) {
        TransactionDetailColors.riseColor = riseColor;
        TransactionDetailPaints paints = TransactionDetailPaints.getInstance();
        paints.refreshColors();
    }

    public static void setFallColor(int fallColor) {
        TransactionDetailColors.fallColor = fallColor;
        TransactionDetailPaints paints = TransactionDetailPaints.getInstance();
        paints.refreshColors();
    }

    public static void setNeutralColor(int neutralColor) {
        TransactionDetailColors.neutralColor = neutralColor;
        TransactionDetailPaints paints = TransactionDetailPaints.getInstance();
        paints.refreshColors();
    }

    public static void setTitleColor(int titleColor) {
        TransactionDetailColors.titleColor = titleColor;
        TransactionDetailPaints paints = TransactionDetailPaints.getInstance();
        paints.refreshColors();
    }
}
