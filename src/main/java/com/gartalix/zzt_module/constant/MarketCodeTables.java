package com.gartalix.zzt_module.constant;

/**
 * 市场代码表
 */
public interface MarketCodeTables {
    /**
     * 指数代码
     */
    String INDEX_CODES_A = "1A0001," +
            "2A01," +
            "399006,";

    /**
     * 指数代码|类型
     */
    String INDEX_CODE_PRICES = "1A0001|4352," +
            "2A01|4608," +
            "399006|4608,";

    /**
     * 港股指数代码表
     */
    String HK_INDEX_CODES = "HSI|8960," +
            "HSCCI|8960," +
            "HSCEI|8960";
    /**
     * 板块指数代码|类型
     */
    String BOARD_INDEX_CODES = "899001|4608," +
            "899002|4608," +
            "899003|4608," +
            "899301|4608," +
            "899302|4608," +
            "899303|4608," +
            "899304|4608,";
}
