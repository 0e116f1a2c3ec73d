/*
 * Holds the chart palette as mutable static ints. KlinePaints and KlineView copy these values when
 * they are built, so a change reaches only instances created afterwards. applyTheme rewrites every
 * color for LIGHT or DARK, and the LIGHT branch restores exactly the initial values. setUpColor
 * and setDownColor replace one entry and are overwritten by the next applyTheme call.
 */
package com.gartalix.cicc_chartview.chartview.kline.style;

import com.gartalix.cicc_chartview.chartview.component.Theme;

/**
 * kline图颜色类
 * 通过修改此类设置配色
 */
public class KlineColors {

    /**
     * kline图 边框颜色
     */
    public static int borderColor = 0xffe3e3e3;

    /**
     * kline图 网格颜色
     */
    public static int gridColor = 0xffe3e3e3;
    /**
     * kline图 默认字体颜色
     */
    public static int textColor = 0xff666666;
    /**
     * kline图 背景色
     */
    public static int backgroundColor = 0xffffffff;

    /**
     * kline图 上涨颜色
     */
    public static int upColor = 0xfffb0000;

    /**
     * kline图 下跌颜色
     */
    public static int downColor = 0xff24b301;

    /**
     * kline图 高亮颜色
     */
    public static int highlightColor = 0xff007aff;
    /**
     * kline图 游标颜色
     */
    public static int crossLineColor = 0xffffbe1c;

    /**
     * kline图 坐标轴颜色
     */
    public static int axisLineColor = 0xffea1e17;

    /**
     * kline图 坐标文字颜色
     */
    public static int labelColor = 0xff666666;

    /**
     * kline图 标记颜色
     */
    public static int markColor = 0xffffbe1c;

    /**
     * kline图 选中标签颜色
     */
    public static int selectedColor = 0xff007aff;

    /**
     * kline图 标签背景颜色
     */
    public static int tagBackgroundColor = 0xfffe2eff;

    /**
     * kline图 MA10颜色
     */
    public static int ma10Color = 0xff01162e;

    /**
     * kline图 MA20颜色
     */
    public static int ma20Color = 0xff4eff35;

    /**
     * kline图 成交量颜色
     */
    public static int volumeColor = 0xffff8130;

    /**
     * kline图 零轴颜色
     */
    public static int dividerColor = 0xff666666;


    /**
     * Each branch assigns all seventeen colors, so nothing from the previous theme survives. A
     * Theme value with no case leaves the palette untouched, and a null theme makes the switch
     * throw NullPointerException.
     */
    public static void applyTheme(Theme theme) {
        switch (theme) {
            case LIGHT:
                borderColor = 0xffe3e3e3;
                gridColor = 0xffe3e3e3;
                textColor = 0xff666666;
                backgroundColor = 0xffffffff;
                upColor = 0xfffb0000;
                downColor = 0xff24b301;
                highlightColor = 0xff007aff;
                crossLineColor = 0xffffbe1c;
                axisLineColor = 0xffea1e17;
                labelColor = 0xff666666;
                markColor = 0xffffbe1c;
                selectedColor = 0xff007aff;
                tagBackgroundColor = 0xfffe2eff;
                ma10Color = 0xff01162e;
                ma20Color = 0xff4eff35;
                volumeColor = 0xffff8130;
                dividerColor = 0xff666666;
                break;
            case DARK:
                borderColor = 0xff252f39;
                gridColor = 0xff252f39;
                textColor = 0xff878787;
                backgroundColor = 0xff101419;
                upColor = 0xffff4433;
                downColor = 0xff32a632;
                highlightColor = 0xffa60000;
                crossLineColor = 0xffbe8c4b;
                axisLineColor = 0xff2482b8;
                // This copies the textColor assigned earlier in this branch, so labelColor and
                // ma10Color become 0xff878787. Moving these lines above that assignment would copy
                // the previous theme's text color instead.
                labelColor = textColor;
                markColor = 0xfffce62b;
                selectedColor = 0xff007aff;
                tagBackgroundColor = 0xffa606c4;
                ma10Color = textColor;
                ma20Color = 0xff39a618;
                volumeColor = 0xffff8130;
                dividerColor = 0xffffffff;
                break;
        }
    }

    /**
     * Changes only this entry, and only for readers that look it up after the call.
     */
    public static void setDownColor(int downColor) {
        KlineColors.downColor = downColor;
    }

    public static void setUpColor(int upColor) {
        KlineColors.upColor = upColor;
    }
}
