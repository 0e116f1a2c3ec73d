/*
 * Turns single-character status and type codes from repurchase records into display labels. Each
 * function is a stateless lookup with exact, case-sensitive string matching. Any unlisted code,
 * null, or padded value such as " 2" yields the shared placeholder.
 */
package com.gartalix.gwms_client.activity.stock_repurchase

object StockRepurchaseUtil {

    /**
     * Placeholder that every lookup returns for null or unknown codes, so callers always get a
     * non-null string to show.
     */
    private var nullDataString: String = "--"

    // "0是不续作 1是续作"
    fun getPostponeFlagString(postponeFlag: String?): String {
        // For example, "0" and "1" each map to their label, while null or "2" fall through to
        // "--".
        return when (postponeFlag) {
            "0" -> "不续作"
            "1" -> "续作"
            else -> "$nullDataString"
        }
    }

    // "1买入 2卖出"
    fun getEntrustBsString(entrustBs: String?): String {
        return when (entrustBs) {
            "1" -> "买入"
            "2" -> "卖出"
            else -> "$nullDataString"
        }
    }

    // "0成交 2 废单"
    fun getEntrustStatusString(entrustStatus: String?): String {
        // Maps four codes: "0", "2", "3" and "4". The code "1", and anything else, returns the
        // placeholder.
        return when (entrustStatus) {
            "0" -> "成交"
            "2" -> "废单"
            "3" -> "补单时成交后废单"
            "4" -> "确认"
            else -> "$nullDataString"
        }
    }

    // "委托类别：\n0委托\n1查询\n2撤单\n3补单\n4确认\n5大宗\n6信用融资\n7信用融券\n8信用平仓\n9信用交易\n
    // A撤单补单\nB改单\nC组合买卖\nD组合转换\nE组合撤销\nF Manual Match\nG期权强制平仓\nH强制平仓"
    fun getEntrustTypeString(entrustType: String?): String {
        // Covers the digits 0 to 9 and the uppercase letters A to H. A lowercase "a" returns the
        // placeholder, not the A label.
        return when (entrustType) {
            "0" -> "委托"
            "1" -> "查询"
            "2" -> "撤单"
            "3" -> "补单"
            "4" -> "确认"
            "5" -> "大宗"
            "6" -> "信用融资"
            "7" -> "信用融券"
            "8" -> "信用平仓"
            "9" -> "信用交易"
            "A" -> "撤单补单"
            "B" -> "改单"
            "C" -> "组合买卖"
            "D" -> "组合转换"
            "E" -> "组合撤销"
            "F" -> "Manual Match"
            "G" -> "期权强制平仓"
            "H" -> "强制平仓"
            else -> "$nullDataString"
        }
    }

    // "申报状态：\n2 已报\n3 已报待撤\n4 部成待撤\n5 部撤\n6 已撤\n7 部成\n8 已成\n9 废单\nA已报待改\nB 预埋单撤单\nC 正报\nD 撤废\nE 部成待改\nF 预埋单废单\nG 单腿成交\nH 待审核\nJ 复核未通过\nM Wait for Confirming\nS 已报待改\nT 部成待改\nU 已确认待撤\nV 已确认\nW 待确认\nX 预成交\nY 购回待确认\nZ 已购回"
    fun getRealStatusString(realStatus: String?): String {
        // Covers 0 to 9, A to H, J, M and S to Z; letters such as "I", "K" or "N" return the
        // placeholder. "A" and "S" map to the same label, as do "E" and "T".
        return when (realStatus) {
            "0" -> "未报"
            "1" -> "待报"
            "2" -> "已报"
            "3" -> "已报待撤"
            "4" -> "部成待撤"
            "5" -> "部撤"
            "6" -> "已撤"
            "7" -> "部成"
            "8" -> "已成"
            "9" -> "废单"
            "A" -> "已报待改"
            "B" -> "预埋单撤单"
            "C" -> "正报"
            "D" -> "撤废"
            "E" -> "部成待改"
            "F" -> "预埋单废单"
            "G" -> "单腿成交"
            "H" -> "待审核"
            "J" -> "复核未通过"

            "M" -> "Wait for Confirming"
            "S" -> "已报待改"
            "T" -> "部成待改"
            "U" -> "已确认待撤"
            "V" -> "已确认"
            "W" -> "待确认"
            "X" -> "预成交"
            "Y" -> "购回待确认"
            "Z" -> "已购回"
            else -> "$nullDataString"
        }
    }

}
