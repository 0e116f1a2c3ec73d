/*
 * Pairs each exchange type code with its market name. getExchangeName scans the constants to find
 * a code.
 */
package com.gartalix.gwms_client.helper

/**
 * 交易类别（委托用的市场代码）及其市场名称；代码与 StockExchangeUtil 的 ForEntrust_* 一致。
 */
enum class ExchangeType(val code: String, val displayName: String) {
    上海("1", "上海"),
    深圳("2", "深圳"),
    香港("K", "香港"),
    沪HK("G", "沪港通"),
    深HK("S", "深港通"),
    /**
     * 特转A and 特转B share the name 股转, so their names alone do not tell them apart.
     */
    特转A("9", "股转"),
    特转B("A", "股转");

    companion object {

        /**
         * 交易类别代码对应的市场名称，比较时忽略大小写；未知代码或 null 返回 null。
         */
        fun getExchangeName(code: String?): String? =
            values().firstOrNull { it.code.equals(code, true) }?.displayName
    }
}
