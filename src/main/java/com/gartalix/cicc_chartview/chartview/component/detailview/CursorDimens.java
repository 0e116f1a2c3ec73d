package com.gartalix.cicc_chartview.chartview.component.detailview;

// 十字光标视图尺寸常量
public class CursorDimens {

    // 左侧内边距
    public static final int PADDING_START = 15;

    // 右侧内边距
    public static final int PADDING_END = 15;

    // 标题文字大小
    public static final int TITLE_TEXT_SIZE = 35;

    // 数值文字大小
    public static final int VALUE_TEXT_SIZE = 50;

    // 标签文字大小
    public static final int LABEL_TEXT_SIZE = 50;
}
