/*
 * Fixed sizes for the chart's parts as plain ints, with no density conversion here. KlinePaints
 * passes LINE_WIDTH, BORDER_WIDTH and CURSOR_LINE_WIDTH straight to setStrokeWidth, and
 * TEXT_HEIGHT and LABEL_HEIGHT to setTextSize, where Android reads them as pixels. The same number
 * therefore looks smaller on denser screens.
 */
package com.gartalix.cicc_chartview.chartview.kline.style;

public class KlineDimens {

    public static final int MAIN_CHART_HEIGHT = 90;

    /**
     * 蜡烛图底部和底部边界的间隔
     */
    public static final int BAR_GAP = 5;

    /**
     * 轴线宽度
     */
    public static final int AXIS_WIDTH = 35;

    /**
     * 直线宽度
     */
    public static final int LINE_WIDTH = 1;

    /**
     * 边界宽度
     */
    public static final int BORDER_WIDTH = 1;


    /**
     * 文本高度
     */
    public static final int TEXT_HEIGHT = 35;

    /**
     * Equal to TEXT_HEIGHT but a separate constant, so changing one leaves the other alone.
     */
    public static final int AXIS_TEXT_HEIGHT = 35;


    /**
     * 基础高度（数据绘制区）
     */
    public static final int VOLUME_HEIGHT = 70;


    /**
     * 标签高度
     */
    public static final int TAG_HEIGHT = 20;


    /**
     * 标签内容距离四边的距离
     */
    public static final int TAG_PADDING = 10;


    /**
     * 提示文字高度
     */
    public static final int LABEL_HEIGHT = 30;


    /**
     * 标记半径
     */
    public static final int MARK_RADIUS = 2;


    /**
     * 十字游标轮廓半径
     */
    public static final int CROSS_RADIUS = 2;


    /**
     * K线图中蜡烛图的最小宽度
     */
    public static final int CANDLE_MIN_WIDTH = 6;

    public static final int INDEX_HEIGHT = 30;

    public static final int INDEX_TEXT_HEIGHT = 30;

    public static final int CURSOR_HEIGHT = 60;

    /**
     * 十字游标宽度
     */
    public static final int CURSOR_LINE_WIDTH = 2;

    public static final int OPTION_HEIGHT = 30;

    /**
     * 配置距离边界的距离
     *
     */
    public static final int OPTION_PADDING = 6;

    public static final int OPTION_TEXT_HEIGHT = 35;

    public static final int DIVIDER_WIDTH = 2;


    /**
     * 最高指标距离顶边的距离
     */
    public static final int TOP_PADDING = 70;

    public static final int BOTTOM_PADDING = 70;

}
