/*
 * Turns short code strings into Chinese or currency-abbreviation display labels for five fields:
 * currency, security category, delisting status, trading-day flag and settlement-day flag. Each
 * lookup is a static function on the companion object, so callers need no instance and no call
 * order matters. Each function starts from the placeholder "--", overwrites it only when the input
 * exactly equals one of its keys, and returns it. Null, empty, unknown, padded or wrongly-cased
 * input all yield "--". The tables are independent, so one key can mean different things in
 * different functions.
 */
package com.gartalix.gwms_client.util

class StockHkConnectUtil {
    /**
     * Holding the functions in the companion lets them be called as
     * StockHkConnectUtil.getMoneyType(...) with no object created; there is no state, so calls can
     * run from any thread.
     */
    companion object{

        //币种
        fun getMoneyType(money_type: String?): String {
            // "--" is both the null result and the fallback for any code not listed below, so
            // callers cannot tell a missing value from an unrecognised one.
            var money_type_name = "--"
            // A null input would also fall through the when to "--", so this check only skips the
            // comparisons; the result is the same either way.
            if (money_type != null) {
                // Matching uses String equality and is case-sensitive: "2" gives the Hong Kong
                // dollar label, while "m" gives "--" because only upper-case "M" (EUR) is listed.
                // "f" maps to MYR here but to a different label in getStockType.
                when (money_type) {
                    "0" -> {
                        money_type_name = "人民币"
                    }
                    "1" -> {
                        money_type_name = "美元"
                    }
                    "2" -> {
                        money_type_name = "港币"
                    }
                    "f" -> {
                        money_type_name = "MYR"
                    }
                    "o" -> {
                        money_type_name = "澳门元"
                    }
                    "t" -> {
                        money_type_name = "SGD"
                    }
                    "w" -> {
                        money_type_name = "TWD"
                    }
                    "M" -> {
                        money_type_name = "EUR"
                    }
                    "E" -> {
                        money_type_name = "CAD"
                    }
                    "Q" -> {
                        money_type_name = "GBP"
                    }
                    "r" -> {
                        money_type_name = "瑞典克朗"
                    }
                    "k" -> {
                        money_type_name = "丹麦克朗"
                    }
                    "W" -> {
                        money_type_name = "JPY"
                    }
                    "S" -> {
                        money_type_name = "IDR"
                    }
                    "l" -> {
                        money_type_name = "PHP"
                    }
                    "v" -> {
                        money_type_name = "THB"
                    }
                    "6" -> {
                        money_type_name = "AUD"
                    }
                    "3" -> {
                        money_type_name = "SZ-HKD"
                    }
                }
            }
            // Always non-null: either a label from the table or "--".
            return money_type_name
        }

        //证券类别
        fun getStockType(stock_type: String?): String {
            // Same fallback as the currency lookup; any code outside the table, including
            // multi-character strings such as "10", returns "--".
            var stock_type_name = "--"
            if (stock_type != null) {
                // Digits, upper- and lower-case letters and the symbols "+", "-" and "~" are all
                // separate keys. For example "c" and "C" give different labels, and "x" and "X" do
                // too. Each key appears once, so the order of the branches does not change the
                // result.
                when (stock_type) {
                    "0" -> {
                        stock_type_name = "股票"
                    }
                    "1" -> {
                        stock_type_name = "基金"
                    }
                    "2" -> {
                        stock_type_name = "红利"
                    }
                    "3" -> {
                        stock_type_name = "配股权证"
                    }
                    "4" -> {
                        stock_type_name = "普通申购"
                    }
                    "5" -> {
                        stock_type_name = "申购回款"
                    }
                    "6" -> {
                        stock_type_name = "投资基金"
                    }
                    "7" -> {
                        stock_type_name = "增发申购"
                    }
                    "8" -> {
                        stock_type_name = "特殊业务"
                    }
                    "9" -> {
                        stock_type_name = "记账国债"
                    }
                    "+" -> {
                        stock_type_name = "企债购回"
                    }
                    "-" -> {
                        stock_type_name = "国债购回"
                    }
                    "c" -> {
                        stock_type_name = "创业板"
                    }
                    "d" -> {
                        stock_type_name = "存托凭证"
                    }
                    "f" -> {
                        // The same key "f" gives a currency label in getMoneyType, so a caller
                        // must pick the function that matches the field the code came from.
                        stock_type_name = "质押代码"
                    }
                    "z" -> {
                        stock_type_name = "报价股份"
                    }
                    "x" -> {
                        stock_type_name = "固收品种"
                    }
                    "h" -> {
                        stock_type_name = "H股"
                    }
                    "u" -> {
                        stock_type_name = "公司债"
                    }
                    "a" -> {
                        stock_type_name = "私募债"
                    }
                    "Z" -> {
                        stock_type_name = "国债回购"
                    }
                    "X" -> {
                        stock_type_name = "凭证国债"
                    }
                    "Y" -> {
                        stock_type_name = "企业转债"
                    }
                    "C" -> {
                        stock_type_name = "跨市转托"
                    }
                    "I" -> {
                        stock_type_name = "国债分销"
                    }
                    "H" -> {
                        stock_type_name = "国债回款"
                    }
                    "G" -> {
                        stock_type_name = "债券申购"
                    }
                    "P" -> {
                        stock_type_name = "配售申购"
                    }
                    "Q" -> {
                        stock_type_name = "企债回购"
                    }
                    "R" -> {
                        stock_type_name = "指定交易"
                    }
                    "S" -> {
                        stock_type_name = "认购款"
                    }
                    "T" -> {
                        stock_type_name = "ETF基金"
                    }
                    "U" -> {
                        stock_type_name = "企业债券"
                    }
                    "V" -> {
                        stock_type_name = "ETF资金"
                    }
                    "D" -> {
                        stock_type_name = "交易权证"
                    }
                    "E" -> {
                        stock_type_name = "申购配号"
                    }
                    "F" -> {
                        stock_type_name = "行权权证"
                    }
                    "L" -> {
                        stock_type_name = "LOF基金"
                    }
                    "M" -> {
                        stock_type_name = "ETF认购"
                    }
                    "N" -> {
                        stock_type_name = "ETF申赎"
                    }
                    "O" -> {
                        stock_type_name = "基金转换"
                    }
                    "A" -> {
                        stock_type_name = "基金申赎"
                    }
                    "B" -> {
                        stock_type_name = "基金设红"
                    }
                    "J" -> {
                        stock_type_name = "基金申购"
                    }
                    "K" -> {
                        stock_type_name = "基金认购"
                    }
                    "m" -> {
                        stock_type_name = "资管份额转让"
                    }
                    "i" -> {
                        stock_type_name = "货币ETF申赎"
                    }
                    "j" -> {
                        stock_type_name = "货币ETF基金"
                    }
                    "k" -> {
                        stock_type_name = "国债ETF申赎"
                    }
                    "l" -> {
                        stock_type_name = "国债ETF基金"
                    }
                    "w" -> {
                        stock_type_name = "国债预发行"
                    }
                    "~" -> {
                        stock_type_name = "信用划转"
                    }
                }
            }
            // Never null; unmatched or null input returns "--".
            return stock_type_name
        }

        //退市标志
        fun getDelistFlage(delist_flag: String?): String {
            // Only "0" and "1" are recognised; any other value, such as "2" or an empty string,
            // returns "--" instead of being treated as either status.
            var delist_flag_name = "--"
            if (delist_flag != null) {
                when (delist_flag) {
                    "0" -> {
                        delist_flag_name = "正常"
                    }
                    "1" -> {
                        delist_flag_name = "退市"
                    }
                }
            }
            return delist_flag_name
        }

        //交易日标志
        fun getTradeFlag(trade_date_flag: String?): String {
            // Two-valued flag: "1" gives the trading-day label and "0" the non-trading-day label;
            // anything else gives "--".
            var trade_date_flag_name = "--"
            if (trade_date_flag != null) {
                when (trade_date_flag) {
                    "0" -> {
                        trade_date_flag_name = "非交易日"
                    }
                    "1" -> {
                        trade_date_flag_name = "交易日"
                    }
                }
            }
            return trade_date_flag_name
        }

        //交收日标志
        fun getSettleFlag(settle_date_flag: String?): String {
            // Same two-valued scheme as getTradeFlag, but for settlement days: "1" gives the
            // settlement-day label and "0" the non-settlement-day label.
            var settle_date_flag_name = "--"
            if (settle_date_flag != null) {
                when (settle_date_flag) {
                    "0" -> {
                        settle_date_flag_name = "非交收日"
                    }
                    "1" -> {
                        settle_date_flag_name = "交收日"
                    }
                }
            }
            // Returns "--" for null or any value other than "0" or "1".
            return settle_date_flag_name
        }
    }
}
