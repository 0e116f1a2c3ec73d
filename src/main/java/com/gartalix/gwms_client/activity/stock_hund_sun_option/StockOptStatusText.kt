/*
 * Each function is a plain lookup: a when expression on one code string in which exact matches
 * give a fixed label and everything else, null included, falls through to the else branch. Nothing
 * is cached and nothing is thrown, so any server value, however unexpected, yields a string.
 */
package com.gartalix.gwms_client.activity.stock_hund_sun_option

/**
 * Turns the short codes returned for option orders and holdings into display labels. An unknown or
 * null code gives "--", except where noted.
 */
object StockOptStatusText {

    /**
     * Fallback label used by every mapper except getEntrustOcString.
     */
    private var nullDataString = "--"

    /**
     * Only "C" and "P" are recognised, and matching is case-sensitive.
     */
    fun getOptionTypeString(optionType: String?): String {
        return when(optionType){
            "C"-> "认购"
            "P"-> "认沽"
            else-> nullDataString
        }
    }

    /**
     * Three hold kinds, "0" to "2": for example "2" gives 备兑仓 and "3" gives "--".
     */
    fun getOptHoldTypeString(optHoldType: String?): String {
        return when (optHoldType) {
            "0" -> "权利仓"
            "1" -> "义务仓"
            "2" -> "备兑仓"
            else -> nullDataString
        }
    }

    /**
     * The first three codes give Chinese currency names and the rest give currency codes; for
     * example "6" gives "AUD", and "4" gives "--".
     */
    fun getMoneyTypeString(moneyType: String?): String {
        return when(moneyType){
            "0"-> "人民币"
            "1"-> "美元"
            "2"-> "港币"
            "3"-> "SZ-HKD"
            "6"-> "AUD"
            "E"-> "CAD"
            "Q"-> "GBP"
            else-> nullDataString
        }
    }

    /**
     * Matching is case-sensitive, so "x" is a separate code from "X".
     */
    fun getBusinessStatusString(businessStatus: String?): String {
        return when(businessStatus){
            "A"-> "待报"
            "x"-> "待确定"
            "0"-> "未报"
            "1"-> "已报"
            "2"-> "成功"
            "3"-> "作废"
            "4"-> "待撤"
            "5"-> "撤销"
            "7"-> "待冲正"
            "8"-> "已冲正"
            "P"-> "正报"
            "Q"-> "已确认"
            else-> nullDataString
        }
    }

    /**
     * Unlike the other mappers, an unknown or null code gives "其他" here instead of "--".
     */
    fun getEntrustOcString(entrustOc: String?): String {
        return when(entrustOc){
            "O"-> "开仓"
            "C"-> "平仓"
            "X"-> "行权"
            "A"-> "自动行权"
            else-> "其他"
        }
    }

    /**
     * Only "1" marks the holding as covered; every other value, including null, gives "--".
     */
    fun getCoveredFlagString(coveredFlag: String?): String {
        return when{
            coveredFlag == "1" -> "备兑"
            else-> nullDataString
        }
    }

    /**
     * Code "1" has no label here, so it gives "--" like any unknown value.
     */
    fun getBktransStatusString(bktransStatus: String?): String {
        return when(bktransStatus){
            "0"-> "成交"
            "2"-> "废单"
            "3"-> "补单时成交后废单"
            "4"-> "确认"
            else-> nullDataString
        }
    }
}
