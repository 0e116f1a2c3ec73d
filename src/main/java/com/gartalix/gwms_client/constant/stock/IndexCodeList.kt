/*
 * Supplies a fixed list of index codes and the K-line page sizes. @JvmStatic lets Java call these
 * as static methods, and every call to getIndexCodes returns a new list.
 */
package com.gartalix.gwms_client.constant.stock

/**
 * 行情页的三个指数及K线分页大小。
 */
object IndexCodeList {

    /**
     * 上证指数、深证成指、创业板指的行情代码，顺序与页面上三个指数 tab 的顺序一致
     * （与行情模块的 INDEX_CODES_A 相同）。
     */
    @JvmStatic
    fun getIndexCodes(): List<String> = listOf("1A0001", "2A01", "399006")

    /**
     * Both sizes are 100, but the futures K-line size is read separately from the general one.
     */
    object PageSizeProvider {

        /** 每次请求的K线条数 */
        @JvmStatic
        fun getPageSize(): Int = 100

        /** 期货详情每次请求的K线条数 */
        @JvmStatic
        fun getKlinePageSize(): Int = 100
    }
}
