package com.gartalix.zzt_module.constant;

/**
 * 列标签
 */
public interface ColumnLabels {
    /**
     * 名称
     */
    String LABEL_NAME= "名称";
    /**
     * 最新
     */
    String LABEL_LATEST = "最新";
    /**
     * 涨跌幅
     */
    String LABEL_CHANGE_PCT = "幅度";
    /**
     * 涨跌
     */
    String LABEL_CHANGE = "涨跌";

    /**
     * 无排序
     */
    int MODE_NONE = 0;
    /**
     * 升序
     */
    int MODE_ASC = 1;
    /**
     * 降序
     */
    int MODE_DESC = 2;
    /**
     * 第三模式
     */
    int MODE_THIRD = 3;
}
