/*
 * Groups stock checks in a companion object; its one check accepts every stock type, whatever is
 * passed.
 */
package com.gartalix.gwms_client.helper

class StockHelper {
    companion object {

        /**
         * 判断该股票类型能否交易。
         * 目前所有股票类型都允许交易，始终返回 true。
         */
        fun isCanTrade(stockType: String?): Boolean {
            return true
        }

    }
}
