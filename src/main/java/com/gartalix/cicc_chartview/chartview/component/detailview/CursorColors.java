/*
 * Holds the crosshair bar's colours as mutable statics with light defaults; CursorPaints copies
 * them into its paints, and drawCursor reads the background directly.
 */
package com.gartalix.cicc_chartview.chartview.component.detailview;

import android.graphics.Color;

import com.gartalix.cicc_chartview.chartview.component.Theme;

// 十字光标颜色配置
public class CursorColors {

    // 上涨颜色
    public static int colorRise = 0xfffb0000;

    // 下跌颜色
    public static int colorFall = 0xff24b301;

    // 中性/标题文字颜色
    public static int colorNeutral = 0xff666666;

    // 标签文字颜色
    public static int colorAxis = 0xff838387;

    // 背景色
    public static int colorBackground = 0xffffffff;

    // 应用主题配色
    public static void applyTheme(Theme theme) {
        // Changes only the statics; the shared paints keep their old colours until applyColors
        // runs, for example through one of the setters. Themes other than DARK and LIGHT change
        // nothing.
        switch (theme) {
            case DARK:
                colorRise = 0xffff4433;
                colorFall = 0xff32a632;
                colorAxis = 0xff889097;

                colorNeutral = Color.WHITE;
                colorBackground = 0xff101419;
                break;
            case LIGHT:
                colorRise = 0xfffb0000;
                colorFall = 0xff24b301;

                colorAxis = 0xff838387;
                colorNeutral = 0xff666666;
                colorBackground = Color.WHITE;
                break;
        }
    }

    public static void setColorRise(int color) {
        // Each setter updates one colour, then recolours the singleton's paints so the next draw
        // uses it; colorBackground has no setter and is read directly at draw time.
        colorRise = color;
        CursorPaints.getInstance().applyColors();
    }

    public static void setColorFall(int color) {
        colorFall = color;
        CursorPaints.getInstance().applyColors();
    }

    public static void setColorNeutral(int color) {
        colorNeutral = color;
        CursorPaints.getInstance().applyColors();
    }

    public static void setColorAxis(int color) {
        colorAxis = color;
        CursorPaints.getInstance().applyColors();
    }
}
