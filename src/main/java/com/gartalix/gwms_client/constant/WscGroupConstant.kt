/*
 * Maps group keys to Chinese display names and defines COMBINED_INFO as a separate string key.
 */
package com.gartalix.gwms_client.constant

object WscGroupConstant {

    /**
     * Looking up a key not listed here yields null.
     */
    val GROUP_NAME = mapOf(
        "wsc_01" to "安心回报组合",
        "wsc_02" to "平衡增长组合",
        "wsc_03" to "进取增利组合",
        "hs_300" to "沪深300",
        "china_debt" to "中债总财富",
        "china_security" to "中证全指"
    )

    val COMBINED_INFO = "COMBINED_INFO"
}
