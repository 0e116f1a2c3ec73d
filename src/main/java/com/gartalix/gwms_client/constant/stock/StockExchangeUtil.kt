/*
 * Translates exchange codes between the forms the app uses: lower-case market codes (sh, sz, hk,
 * gz), the SSE and SZSE names, the single-character entrust exchange types used for orders, and
 * Chinese display labels. The exchange-code mappers compare with case-insensitive equals(...,
 * true) and return "" for input they do not know. The exception is
 * getHkConnectStringFromStockAccountExchangeType, which passes unknown input through. getFullId
 * has two forms: one appends an upper-cased exchange suffix to a stock code, and the other resets
 * and adjusts a StockHeaderData before building its SpannableString title.
 */
package com.gartalix.gwms_client.constant.stock

import android.text.SpannableString
import android.text.TextUtils
import com.gartalix.zzt_module.detail.QuoteParser
import com.gartalix.zzt_module.detail.StockHeaderData

class StockExchangeUtil {
    companion object {
        val HK = "hk"
        val SH = "sh"
        val SZ = "sz"
        val GZ = "gz"

        val CAPITALIZED_SH = "SH"
        val CAPITALIZED_SZ = "SZ"

        val SSE = "SSE"
        val SZSE = "SZSE"

        /**
         * Entrust exchange types for orders. H, H0 and H1 are read only by
         * getHkEntrustNumFromStockAccountExchangeType, and G and S only by the entrust and connect
         * mappers below.
         */
        val ForEntrust_SH = "1"
        val ForEntrust_SZ = "2"
        val ForEntrust_HK = "K"
        val ForEntrust_HK_Connect_G = "G"
        val ForEntrust_HK_Connect_S = "S"
        val ForEntrust_H = "H"
        val ForEntrust_H0 = "H0"
        val ForEntrust_H1 = "H1"
        val ForEntrust_GZ_A = "9"
        val ForEntrust_GZ_B = "A"

        /**
         * Only sh, sz and hk, in any case, get a suffix, so getFullId("sh", "600000") gives
         * "600000.SH". For gz or any other exchange the code is returned unchanged.
         */
        fun getFullId(exchId: String, stkId: String): String {
            if (SH.equals(exchId, true) || SZ.equals(exchId,true) || HK.equals(exchId,true)) {
                var dot = ""
                if (!TextUtils.isEmpty(exchId)) {
                    dot += ".${exchId.toUpperCase()}"
                }
                return stkId + dot
            }

            return stkId
        }

        /**
         * The header's status is cleared first. For the options type, a null or empty name or code
         * is replaced with "" on the passed object itself before QuoteParser builds the title.
         */
        fun getFullId(headerData: StockHeaderData?, exchId: String? = ""): SpannableString {
            headerData?.clearStatus()

            if (IsGgqqStockType(headerData?.type)) {
                headerData?.name = if (headerData?.name.isNullOrEmpty()) "" else headerData?.name
                headerData?.code = if (headerData?.code.isNullOrEmpty()) "" else headerData?.code

                if (headerData?.type == 4) {
                    return SpannableString("波动性中断 ${headerData?.code}")
                }
            }

            return QuoteParser().buildTitle(headerData)
        }

        // 24832 is the stock type code of HK stock options
        fun IsGgqqStockType(stockType: Int?): Boolean {
            // A null stockType compares unequal and gives false.
            return try {
                stockType == 24832
            } catch (e: Exception) {
                false
            }
        }

        /**
         * sh maps to "SSE" and sz to "SZSE", ignoring case. hk, gz and null give "".
         */
        fun getCapitalFormExchCode(exchangeCode: String?) = when {

            SH.equals(exchangeCode, true) -> {
                "SSE"
            }
            SZ.equals(exchangeCode, true) -> {
                "SZSE"
            }
            else -> {
                ""
            }
        }

        /**
         * Inverse of getCapitalFormExchCode for the two mainland exchanges, so "sse" returns "sh".
         */
        fun getExchCodeFormCapital(exchangeCode: String) = when {
            SSE.equals(exchangeCode, true) -> {
                SH
            }
            SZSE.equals(exchangeCode, true) -> {
                SZ
            }
            else -> {
                ""
            }
        }

        /**
         * Only sh and sz have an entrust type here. gz is handled by getExchangeTypeByMarket, and
         * hk yields "".
         */
        fun getEntrustExchCode(exchangeCode: String?) = when {
            SH.equals(exchangeCode, true) -> {
                ForEntrust_SH
            }
            SZ.equals(exchangeCode, true) -> {
                ForEntrust_SZ
            }
            else -> {
                ""
            }
        }

        /**
         * Reverses the entrust types: "1" gives sh, "2" gives sz, K, G or S give hk, and 9 or A
         * give gz. Case is ignored, so "a" also gives gz.
         */
        fun getExchCodeFromEntrustNum(param: String?) = when {
            ForEntrust_SH.equals(param, true) -> {
                SH
            }
            ForEntrust_SZ.equals(param, true) -> {
                SZ
            }
            ForEntrust_HK.equals(param, true) || ForEntrust_HK_Connect_G.equals(param, true) || ForEntrust_HK_Connect_S.equals(param, true) -> {
                HK
            }
            ForEntrust_GZ_A.equals(param, true) || ForEntrust_GZ_B.equals(param, true) ->{
                GZ
            }
            else -> {
                ""
            }
        }

        /**
         * Unlike getExchCodeFromEntrustNum, only K yields the Hong Kong label here; G and S return
         * "".
         */
        fun getChineseExchNameFromEntrustNum(param: String?) = when {
            ForEntrust_SH.equals(param, true) -> {
                "上海"
            }
            ForEntrust_SZ.equals(param, true) -> {
                "深圳"
            }
            ForEntrust_HK.equals(param, true) -> {
                "香港"
            }
            ForEntrust_GZ_A.equals(param, true) || ForEntrust_GZ_B.equals(param, true) ->{
                "股转"
            }
            else -> {
                ""
            }
        }

        /**
         * The entrust exchange type of a market code: gz gives the first of the two gz types, sh
         * and sz as getEntrustExchCode, anything else "".
         */
        fun getExchangeTypeByMarket(marketCode: String?) =
            if (GZ.equals(marketCode, true)) ForEntrust_GZ_A else getEntrustExchCode(marketCode)

        /**
         * "1" gives G and "2" gives S. Any other value, such as K, is returned as it came, with
         * null becoming "".
         */
        fun getHkConnectStringFromStockAccountExchangeType(param: String?): String = when {
            ForEntrust_SH.equals(param, true) -> {
                ForEntrust_HK_Connect_G
            }
            ForEntrust_SZ.equals(param, true) -> {
                ForEntrust_HK_Connect_S
            }

            else -> {
                param ?: ""
            }
        }

        /**
         * Accepts either an HK entrust number or a market code: H or hk give H, H0 or sh give H0,
         * and H1 or sz give H1. Because case is ignored, "h0" returns "H0".
         */
        fun getHkEntrustNumFromStockAccountExchangeType(param: String?) = when {
            ForEntrust_H.equals(param, true) -> {
                ForEntrust_H
            }
            HK.equals(param, true) -> {
                ForEntrust_H
            }

            ForEntrust_H0.equals(param, true) -> {
                ForEntrust_H0
            }

            SH.equals(param, true) -> {
                ForEntrust_H0
            }

            ForEntrust_H1.equals(param, true) -> {
                ForEntrust_H1
            }

            SZ.equals(param, true) -> {
                ForEntrust_H1
            }

            else -> {
                ""
            }
        }

        /**
         * The label is chosen from the mainland entrust type "1" or "2"; G, S and K give "".
         */
        fun getHkTradeExchangeType(param: String?) = when {
            ForEntrust_SH.equals(param, true) -> {
                "沪港"
            }
            ForEntrust_SZ.equals(param, true) -> {
                "深港"
            }
            else -> {
                ""
            }
        }

        /**
         * Returns upper-case "SH" or "SZ", unlike getExchCodeFormCapital, which returns
         * lower-case; other input gives "".
         */
        fun getCapitalizedExchCode(exchangeCode: String?) = when {
            SSE.equals(exchangeCode, true) -> {
                CAPITALIZED_SH
            }
            SZSE.equals(exchangeCode, true) -> {
                CAPITALIZED_SZ
            }
            else -> {
                ""
            }
        }
    }
}
