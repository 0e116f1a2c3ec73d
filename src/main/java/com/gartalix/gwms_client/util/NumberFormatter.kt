/*
 * Turns numbers or numeric text into display strings. Every formatter goes through decimalOf,
 * which makes an exact BigDecimal or null, and then through format, which builds a Locale.US
 * DecimalFormat with HALF_UP rounding for the grouping and decimal places asked for. The wrappers
 * fixed, fixedOrDash and fixedOrEmpty differ only in what unreadable input becomes, while
 * ratioPercent and sign add the scaling by 100 and the plus sign. Many public names give the same
 * digits and grouping. Extension functions at the end expose some of the formatters on any
 * receiver, null included.
 */
package com.gartalix.gwms_client.util

import java.math.BigDecimal
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

/**
 * 数字展示格式化：千分位、固定小数位、百分比、正负号、占位符。
 *
 * - 入参可以是数字（Int/Long/Float/Double/BigDecimal）或数字字符串，统一按十进制处理，四舍五入。
 * - 名字带 OrDash 的方法在 `null`、空串或无法解析时返回 [DASH]；带 Safe 的返回空串；其余按 0 处理。
 * - 名字里的 Percent（不带 Grouped）把比例乘以 100 后加 "%"（0.05 -> "5.00%"）；
 *   Grouped...Percent 的入参已是百分数，只分组并加 "%"（5 -> "5.00%"）。
 */
object NumberFormatter {

    /**
     * Placeholder text for missing values, returned by the OrDash formatters and by orDashIfEmpty.
     */
    private const val DASH = "--"

    /** 数字或数字字符串转 BigDecimal；null、空串、NaN、无穷、无法解析时为 null */
    private fun decimalOf(value: Any?): BigDecimal? = when (value) {
        // Double and Float go through toString, so the BigDecimal holds the printed decimal and
        // not the binary expansion: 2.675 stays exactly 2.675 and rounds HALF_UP to 2.68. Strings
        // are trimmed, so " 12.5 " reads as 12.5, while grouped text such as "1,234" cannot be
        // read. Other Number types use their toString without trimming.
        null -> null
        is BigDecimal -> value
        is Double -> if (value.isNaN() || value.isInfinite()) null else BigDecimal(value.toString())
        is Float -> if (value.isNaN() || value.isInfinite()) null else BigDecimal(value.toString())
        is Int -> BigDecimal.valueOf(value.toLong())
        is Long -> BigDecimal.valueOf(value)
        is Short -> BigDecimal.valueOf(value.toLong())
        is Byte -> BigDecimal.valueOf(value.toLong())
        is Number -> value.toString().toBigDecimalOrNull()
        else -> value.toString().trim().toBigDecimalOrNull()
    }

    /**
     * The pattern is "#,##0" or "0", plus a point and one zero per digit. So 3 grouped digits give
     * "#,##0.000", and 1234567.8915 prints as "1,234,567.892". Zero or fewer digits give no
     * decimal part. Locale.US keeps "." and "," whatever the device locale, and a new formatter is
     * built on every call.
     */
    private fun format(value: BigDecimal, digits: Int, grouped: Boolean): String {
        val pattern = StringBuilder(if (grouped) "#,##0" else "0")
        if (digits > 0) {
            pattern.append('.')
            repeat(digits) { pattern.append('0') }
        }
        val df = DecimalFormat(pattern.toString(), DecimalFormatSymbols(Locale.US))
        df.roundingMode = RoundingMode.HALF_UP
        return df.format(value)
    }

    /**
     * Unreadable input counts as zero, so null with two grouped digits gives "0.00".
     */
    private fun fixed(value: Any?, digits: Int, grouped: Boolean): String =
        format(decimalOf(value) ?: BigDecimal.ZERO, digits, grouped)

    /**
     * Unreadable input gives "--" without any number formatting.
     */
    private fun fixedOrDash(value: Any?, digits: Int, grouped: Boolean): String =
        decimalOf(value)?.let { format(it, digits, grouped) } ?: DASH

    /**
     * Unreadable input gives an empty string; the Safe formatters use this.
     */
    private fun fixedOrEmpty(value: Any?, digits: Int, grouped: Boolean): String =
        decimalOf(value)?.let { format(it, digits, grouped) } ?: ""

    /** 比例 -> 百分数文本，0.05 -> "5.00%" */
    private fun ratioPercent(ratio: BigDecimal, digits: Int): String =
        format(ratio.movePointRight(2), digits, false) + "%"

    /**
     * Only a positive value gets "+": a negative one already has "-" from DecimalFormat, and zero
     * gets nothing. The sign is read from the value before rounding, so 0.00001 as a signed
     * two-place percent prints "+0.00%".
     */
    private fun sign(value: BigDecimal): String = if (value.signum() > 0) "+" else ""

    // ---- 千分位 ----

    /** 千分位、digits 位小数；null 按 0 */
    @JvmStatic
    fun toGroupedFixedDecimalString(value: Any?, digits: Int): String = fixed(value, digits, true)

    /** 千分位、digits 位小数；null 或无法解析 -> "--" */
    @JvmStatic
    fun toGroupedFixedDecimalOrDash(value: Any?, digits: Int): String = fixedOrDash(value, digits, true)

    /** 千分位、digits 位小数 */
    @JvmStatic
    fun formatNumber(value: Any?, digits: Int): String = fixed(value, digits, true)

    /**
     * 1234567.005 rounds HALF_UP to "1,234,567.01"; unreadable input gives "0.00".
     */
    @JvmStatic
    fun toThousandSeparate2Decimal(value: Any?): String = fixed(value, 2, true)

    /** 千分位两位小数；null 或无法解析 -> 空串 */
    @JvmStatic
    fun toThousandSeparate2DecimalSafe(value: Any?): String = fixedOrEmpty(value, 2, true)

    @JvmStatic
    fun toThousandSeparate3Decimal(value: Any?): String = fixed(value, 3, true)

    /** 千分位整数；null 或无法解析 -> "--" */
    @JvmStatic
    fun toThousandSeparateIntOrDash(value: Any?): String = fixedOrDash(value, 0, true)

    /**
     * Fractions are rounded, not cut off: 1234.5 gives "1,235".
     */
    @JvmStatic
    fun toThousandSeparateLong(value: Any?): String = fixed(value, 0, true)

    @JvmStatic
    fun toThousandSeparateLongOrDash(value: Any?): String = fixedOrDash(value, 0, true)

    /** 金额：千分位两位小数 */
    @JvmStatic
    fun formatAmount(value: Any?): String = fixed(value, 2, true)

    /**
     * Gives the same output as formatAmount and toThousandSeparate2Decimal.
     */
    @JvmStatic
    fun formatDecimal(value: Any?): String = fixed(value, 2, true)

    /** 盈亏：千分位，至多两位小数，12.5 -> "12.5" */
    @JvmStatic
    fun formatProfit(value: Any?): String {
        // The "#" places drop trailing zeros: 3 gives "3" and 1234.567 gives "1,234.57".
        // Unreadable input gives "0".
        val df = DecimalFormat("#,##0.##", DecimalFormatSymbols(Locale.US))
        df.roundingMode = RoundingMode.HALF_UP
        return df.format(decimalOf(value) ?: BigDecimal.ZERO)
    }

    // ---- 字符串解析后格式化（无法解析按 0） ----

    @JvmStatic
    fun parseToThousandSeparateInt(value: Any?): String = fixed(value, 0, true)

    @JvmStatic
    fun parseToThousandSeparate2Decimal(value: Any?): String = fixed(value, 2, true)

    /** 无法解析 -> 空串 */
    @JvmStatic
    fun parseToThousandSeparate2DecimalSafe(value: Any?): String = fixedOrEmpty(value, 2, true)

    /**
     * Unreadable input still gives "0.00元".
     */
    @JvmStatic
    fun parseToThousandSeparate2DecimalYuan(value: Any?): String = fixed(value, 2, true) + "元"

    @JvmStatic
    fun parseToThousandSeparate3Decimal(value: Any?): String = fixed(value, 3, true)

    /**
     * No grouping: 1234.5 gives "1234.50".
     */
    @JvmStatic
    fun parseToFixed2Decimal(value: Any?): String = fixed(value, 2, false)

    @JvmStatic
    fun parseToFixed3Decimal(value: Any?): String = fixed(value, 3, false)

    /** 比例字符串 -> 百分数，"0.05" -> "5.00%" */
    @JvmStatic
    fun parseToPercent2Decimal(value: Any?): String = ratioPercent(decimalOf(value) ?: BigDecimal.ZERO, 2)

    /** 比例字符串 -> 带正号百分数，"0.05" -> "+5.00%" */
    @JvmStatic
    fun parseToSignedPercent2Decimal(value: Any?): String {
        // Unreadable input gives "0.00%" with no sign, because zero gets none.
        val v = decimalOf(value) ?: BigDecimal.ZERO
        return sign(v) + ratioPercent(v, 2)
    }

    /**
     * Two places with no grouping: 3245.678 gives "3245.68".
     */
    @JvmStatic
    fun formatIndexValue(value: Any?): String = fixed(value, 2, false)

    /** 已是百分数的字符串，"12.345" -> "12.35%" */
    @JvmStatic
    fun formatRawPercent(value: Any?): String = fixed(value, 2, false) + "%"

    // ---- 不分组的固定小数 ----

    @JvmStatic
    fun toFixedDecimalString(value: Any?, digits: Int): String = fixed(value, digits, false)

    /**
     * A scale of zero or less gives a whole number.
     */
    @JvmStatic
    fun formatWithScale(value: Any?, scale: Int): String = fixed(value, scale, false)

    @JvmStatic
    fun toFixedInt(value: Any?): String = fixed(value, 0, false)

    @JvmStatic
    fun toFixedIntFromFloat(value: Any?): String = fixed(value, 0, false)

    /**
     * toFixed2Decimal, toFixed2DecimalNonNull, toFixed2DecimalFromInteger, formatValue and
     * parseToFixed2Decimal all give the same text, and "0.00" for unreadable input.
     */
    @JvmStatic
    fun toFixed2Decimal(value: Any?): String = fixed(value, 2, false)

    @JvmStatic
    fun toFixed2DecimalNonNull(value: Any?): String = fixed(value, 2, false)

    @JvmStatic
    fun toFixed2DecimalFromInteger(value: Any?): String = fixed(value, 2, false)

    /** 四位小数；null 或无法解析 -> "--" */
    @JvmStatic
    fun toFixed4Decimal(value: Any?): String = fixedOrDash(value, 4, false)

    @JvmStatic
    fun formatValue(value: Any?): String = fixed(value, 2, false)

    /** 至多两位小数、不分组，可再用 Double.parseDouble 读回，1500.0 -> "1500" */
    @JvmStatic
    fun toOptionalDecimal(value: Any?): String {
        // With no "#," in the pattern there are no commas, and that is what keeps the text
        // readable by parseDouble. 2.005 gives "2.01", and unreadable input gives "0".
        val df = DecimalFormat("0.##", DecimalFormatSymbols(Locale.US))
        df.roundingMode = RoundingMode.HALF_UP
        return df.format(decimalOf(value) ?: BigDecimal.ZERO)
    }

    // ---- 百分比：比例乘以 100 ----

    @JvmStatic
    fun formatPercent(value: Any?): String = ratioPercent(decimalOf(value) ?: BigDecimal.ZERO, 2)

    @JvmStatic
    fun toPercent2Decimal(value: Any?): String = ratioPercent(decimalOf(value) ?: BigDecimal.ZERO, 2)

    /**
     * 0.1234565 moves to 12.34565 and rounds HALF_UP to "12.3457%".
     */
    @JvmStatic
    fun toPercent4Decimal(value: Any?): String = ratioPercent(decimalOf(value) ?: BigDecimal.ZERO, 4)

    /**
     * The "--" fallback has no percent sign.
     */
    @JvmStatic
    fun toPercent2DecimalOrDash(value: Any?): String = decimalOf(value)?.let { ratioPercent(it, 2) } ?: DASH

    /**
     * 0.012345 gives "1.235%" by HALF_UP.
     */
    @JvmStatic
    fun toPercent3DecimalOrDash(value: Any?): String = decimalOf(value)?.let { ratioPercent(it, 3) } ?: DASH

    /** 比例 -> 两位小数百分数，不带 "%"；null -> "--" */
    @JvmStatic
    fun toPercentWithoutSymbol(value: Any?): String =
        decimalOf(value)?.let { format(it.movePointRight(2), 2, false) } ?: DASH

    /**
     * A negative ratio keeps DecimalFormat's minus: -0.0123 gives "-1.23%".
     */
    @JvmStatic
    fun toSignedPercent2Decimal(value: Any?): String {
        val v = decimalOf(value) ?: BigDecimal.ZERO
        return sign(v) + ratioPercent(v, 2)
    }

    @JvmStatic
    fun toSignedPercent3Decimal(value: Any?): String {
        val v = decimalOf(value) ?: BigDecimal.ZERO
        return sign(v) + ratioPercent(v, 3)
    }

    // ---- 百分比：入参已是百分数 ----

    @JvmStatic
    fun toGrouped2DecimalPercent(value: Any?): String = fixed(value, 2, true) + "%"

    /**
     * The input is already a percent, so 12345.6 gives "12,345.6000%".
     */
    @JvmStatic
    fun toGrouped4DecimalPercent(value: Any?): String = fixed(value, 4, true) + "%"

    @JvmStatic
    fun toSignedGrouped2DecimalPercent(value: Any?): String = toSignedGroupedPercent(value, 2)

    /**
     * There is no scaling by 100: 1234.5 with 1 digit gives "+1,234.5%".
     */
    @JvmStatic
    fun toSignedGroupedPercent(value: Any?, digits: Int): String {
        val v = decimalOf(value) ?: BigDecimal.ZERO
        return sign(v) + format(v, digits, true) + "%"
    }

    // ---- 其他 ----

    /** 大数按中文单位：>= 1 亿用「亿」，>= 1 万用「万」，至多两位小数，120000000 -> "1.2亿" */
    @JvmStatic
    fun toChineseUnitString(value: Any?): String {
        val v = decimalOf(value) ?: BigDecimal.ZERO
        val df = DecimalFormat("#,##0.##", DecimalFormatSymbols(Locale.US))
        df.roundingMode = RoundingMode.HALF_UP
        val abs = v.abs()
        // The thresholds compare the absolute value, so negative numbers get units too: -150000
        // becomes "-15万". 123456789 moves eight places to 1.23456789 and prints "1.23亿".
        return when {
            abs >= BigDecimal("100000000") -> df.format(v.movePointLeft(8)) + "亿"
            abs >= BigDecimal("10000") -> df.format(v.movePointLeft(4)) + "万"
            else -> df.format(v)
        }
    }

    /** 空或 null -> "--"，否则原样 */
    @JvmStatic
    fun orDashIfEmpty(value: String?): String = if (value.isNullOrEmpty()) DASH else value

    /** 银行卡号只留末 4 位，"6222020200001234" -> "**** 1234"；不足 5 位原样返回 */
    @JvmStatic
    fun maskBankCardNumber(cardNo: String?): String {
        // Null returns "", so this never returns null.
        if (cardNo == null || cardNo.length <= 4) return cardNo ?: ""
        return "**** " + cardNo.substring(cardNo.length - 4)
    }
}

/**
 * The receivers are Any?, so these extensions also work on null: null.toThousandSeparateLong()
 * gives "0".
 */
fun Any?.toGroupedFixedDecimalString(digits: Int): String = NumberFormatter.toGroupedFixedDecimalString(this, digits)

fun Any?.toGroupedFixedDecimalOrDash(digits: Int): String = NumberFormatter.toGroupedFixedDecimalOrDash(this, digits)

fun Any?.toThousandSeparate2DecimalSafe(): String = NumberFormatter.toThousandSeparate2DecimalSafe(this)

fun Any?.toThousandSeparate3Decimal(): String = NumberFormatter.toThousandSeparate3Decimal(this)

fun Any?.toThousandSeparateLong(): String = NumberFormatter.toThousandSeparateLong(this)

fun Any?.toThousandSeparateLongOrDash(): String = NumberFormatter.toThousandSeparateLongOrDash(this)
