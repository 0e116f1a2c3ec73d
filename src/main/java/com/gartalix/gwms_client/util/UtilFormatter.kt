/*
 * Turns numbers into display strings: grouped digits, fixed decimals, ratio or plain percentages,
 * signed changes, Chinese unit abbreviations, and masked card numbers. Most String, Float, Int and
 * Long overloads pass their input to a Double overload, and text that does not parse becomes 0.
 * Null becomes either 0 or the dash placeholder, depending on the method. The object holds no
 * mutable state, and each call builds a new DecimalFormat or format pattern.
 */
package com.gartalix.gwms_client.util

import android.text.TextUtils
import java.text.DecimalFormat
import java.text.MessageFormat
import kotlin.math.pow

/**
 * 数字格式化工具：千分位、固定小数位、百分比、大数单位缩写等。
 *
 * - 入参为 `null` 时，多数方法按 0 处理，部分方法返回占位符 [DASH_PLACEHOLDER]。
 */
object UtilFormatter {

    /**
     * Returned instead of a number by the methods that tell null apart from zero.
     */
    private const val DASH_PLACEHOLDER = "- -"

    /**
     * digit becomes the precision in the pattern, so it must be zero or more; digit 2 gives
     * "%.2f", and 3.456 becomes "3.46".
     */
    @JvmStatic
    fun getRoundedDecimalString(value: Double?, digit: Int): String =
        String.format("%.${digit}f", value ?: 0.0)

    /**
     * The comma flag adds grouping: 1234.5 with digit 1 gives "1,234.5".
     */
    @JvmStatic
    fun toThousandSeparate(value: Double?, digit: Int): String =
        String.format("%,.${digit}f", value ?: 0.0)

    /**
     * `null` 时显示占位符 [DASH_PLACEHOLDER]。
     */
    @JvmStatic
    fun toThousandSeparateWithNullString(value: Double?, digit: Int): String =
        if (value == null) {
            DASH_PLACEHOLDER
        } else {
            String.format("%,.${digit}f", value)
        }

    /**
     * isEmpty covers both null and "", so the !! is only reached for non-empty text; blank text
     * such as " " is returned unchanged.
     */
    @JvmStatic
    fun formatWithNullString(value: String?): String =
        if (TextUtils.isEmpty(value)) DASH_PLACEHOLDER else value!!

    /**
     * The plus sign is added only when the value is strictly positive; negative values already get
     * a minus from the formatter. toPercent scales by 100, so 0.1234f gives "+12.34%".
     */
    @JvmStatic
    fun getRisePercentString(percent: Float?): String {
        val sign = if ((percent ?: 0f) > 0f) "+" else ""
        return sign + toPercent(percent)
    }

    /**
     * Null is passed on to to3Percent, so the result is the placeholder, not "0.000%".
     */
    @JvmStatic
    fun getRise3PercentString(percent: Double?): String {
        val sign = if ((percent ?: 0.0) > 0.0) "+" else ""
        return sign + to3Percent(percent)
    }

    /**
     * Here the value is already in percent units and is not scaled: 5.5 with digit 1 gives
     * "+5.5%", and null gives "0.0%".
     */
    @JvmStatic
    fun getRoundedDecimalPercentStr(percent: Double?, digit: Int): String {
        val sign = if ((percent ?: 0.0) > 0) "+" else ""
        return sign + "${toThousandSeparate(percent, digit)}%"
    }

    /**
     * 解析 String 后按千分位两位小数格式化。
     */
    @JvmStatic
    fun toThousandSeparate(data: String?): String =
        toThousandSeparate(data?.toDoubleOrNull() ?: 0.0)

    /**
     * Unparsable or null text shows as "0.00 元".
     */
    @JvmStatic
    fun toThousandSeparateWithRMB(data: String?): String =
        toThousandSeparate(data?.toDoubleOrNull() ?: 0.0) + " 元"

    /** 与 DecimalFormat("#,##0.00") 等价 */
    @JvmStatic
    fun toThousandSeparate(data: Float?): String =
        DecimalFormat("#,##0.00").format(data ?: 0f)

    /**
     * DecimalFormat rounds half-even by default, so 0.125 gives "0.12".
     */
    @JvmStatic
    fun toThousandSeparate(data: Double?): String =
        DecimalFormat("#,##0.00").format(data ?: 0.0)

    @JvmStatic
    fun toThousandSeparate2(data: Int?): String =
        toThousandSeparate2((data ?: 0).toDouble())

    @JvmStatic
    fun toThousandSeparate2(data: Long?): String =
        toThousandSeparate2((data ?: 0L).toDouble())

    /** 千分位、两位小数 */
    @JvmStatic
    fun toThousandSeparate2(data: Double?): String =
        DecimalFormat("#,##0.00").format(data ?: 0.0)

    @JvmStatic
    fun toThousandSeparate2(data: String?): String =
        toThousandSeparate2(data?.toDoubleOrNull() ?: 0.0)

    @JvmStatic
    fun doubleToThousandSeparate3Decimal(data: Double?): String =
        DecimalFormat("#,##0.000").format(data ?: 0.0)

    /**
     * Only a real null shows the placeholder; the String overload below turns unparsable text into
     * 0.0 first, which shows "0".
     */
    @JvmStatic
    fun doubleToThousandSeparateInt(data: Double?): String =
        if (data == null) DASH_PLACEHOLDER else DecimalFormat("#,##0").format(data)

    @JvmStatic
    fun stringToThousandSeparate3Decimal(data: String?): String =
        doubleToThousandSeparate3Decimal(data?.toDoubleOrNull() ?: 0.0)

    @JvmStatic
    fun stringToThousandSeparateInt(data: String?): String =
        doubleToThousandSeparateInt(data?.toDoubleOrNull() ?: 0.0)

    @JvmStatic
    fun toThousandSeparateLong(data: Long?): String =
        DecimalFormat("#,##0").format(data ?: 0L)

    @JvmStatic
    fun toThousandSeparateLongWithNullString(data: Long?): String =
        if (data == null) DASH_PLACEHOLDER else DecimalFormat("#,##0").format(data)

    /**
     * The % in the MessageFormat subformat multiplies by 100: 0.05f gives "5.00%".
     */
    @JvmStatic
    fun toPercent(percent: Float?): String =
        MessageFormat.format("{0,number,#0.00%}", percent ?: 0f)

    /** 比例两位小数百分比，null -> 占位符 */
    @JvmStatic
    fun toPercent(percent: Double?): String =
        if (percent == null) DASH_PLACEHOLDER else MessageFormat.format("{0,number,#0.00%}", percent)

    /**
     * The value is scaled by hand, with no grouping and no sign: 0.1234 gives "12.34".
     */
    @JvmStatic
    fun toPercentWithoutSymbol(percent: Double?): String =
        if (percent == null) DASH_PLACEHOLDER else DecimalFormat("####0.00").format(percent * 100)

    /**
     * Null or unparsable text becomes 0.0, so this shows "0.00%" and never the placeholder.
     */
    @JvmStatic
    fun toPercent(percentString: String?): String =
        toPercent(percentString?.toDoubleOrNull() ?: 0.0)

    /** 比例值展示为百分比（三位小数），null -> 占位符 "- -" */
    @JvmStatic
    fun to3Percent(percent: Double?): String =
        if (percent == null) DASH_PLACEHOLDER else MessageFormat.format("{0,number,#0.000%}", percent)

    /** 比例值 (如 -0.0500) 展示为百分比字符串 (如 "-5.0000%")，null 按 0 处理 */
    @JvmStatic
    fun to4DecimalPercent(percent: Double?): String =
        MessageFormat.format("{0,number,#0.0000%}", percent ?: 0.0)

    @JvmStatic
    fun stringToThreeDecimal(value: String?): String =
        DecimalFormat("####0.000").format(value?.toDoubleOrNull() ?: 0.0)

    /**
     * The value is taken in percent units and grouped: 1234.5 gives "+1,234.50%".
     */
    @JvmStatic
    fun toAddPercentChar(percent: Double?): String {
        val v = percent ?: 0.0
        val sign = if (v > 0) "+" else ""
        return sign + DecimalFormat("#,##0.00").format(v) + "%"
    }

    /**
     * Unlike the Double overload, the parsed value is treated as a ratio and scaled by 100: "0.05"
     * gives "+5.00%".
     */
    @JvmStatic
    fun toAddPercentChar(percent: String?): String {
        val v = NumberParser.parseDouble(percent)
        val sign = if (v > 0) "+" else ""
        return sign + MessageFormat.format("{0,number,#0.00%}", v)
    }

    @JvmStatic
    fun toIntString(value: Float?): String =
        toIntString((value ?: 0f).toDouble())

    @JvmStatic
    fun appendPercentChar(percent: Float?): String =
        appendPercentChar((percent ?: 0f).toDouble())

    @JvmStatic
    fun appendPercentChar(percent: Double?): String =
        DecimalFormat("#,##0.00").format(percent ?: 0.0) + "%"

    /**
     * No scaling is done: 1.5f gives "1.5000%".
     */
    @JvmStatic
    fun appendPercentCharTo4Decimal(percent: Float?): String =
        DecimalFormat("#,##0.0000").format(percent ?: 0f) + "%"

    @JvmStatic
    fun getRounded4DecimalString(value: Float?): String =
        getRounded4DecimalString((value ?: 0f).toDouble())

    @JvmStatic
    fun getRounded4DecimalString(value: Double?): String =
        DecimalFormat("#0.0000").format(value ?: 0.0)

    @JvmStatic
    fun stringTo4Decimal(value: String?): String =
        DecimalFormat("####0.0000").format(value?.toDoubleOrNull() ?: 0.0)

    /**
     * Null gives the placeholder, but unparsable text gives "0.00".
     */
    @JvmStatic
    fun stringToTwoDecimal(value: String?): String {
        if (value == null) return DASH_PLACEHOLDER
        return DecimalFormat("####0.00").format(value.toDoubleOrNull() ?: 0.0)
    }

    @JvmStatic
    fun stringToOneDecimal(value: String?): String {
        if (value == null) return DASH_PLACEHOLDER
        return DecimalFormat("####0.0").format(value.toDoubleOrNull() ?: 0.0)
    }

    @JvmStatic
    fun doubleToTwoDecimal(value: Float?): String =
        DecimalFormat("####0.00").format(value ?: 0f)

    @JvmStatic
    fun doubleToTwoDecimal(value: Double?): String =
        DecimalFormat("####0.00").format(value ?: 0.0)

    @JvmStatic
    fun doubleToTwoDecimal(value: Int?): String =
        doubleToTwoDecimal((value ?: 0).toDouble())

    /** 与 doubleToTwoDecimal(Float?) 同格式 */
    @JvmStatic
    fun floatToTwoDecimal(value: Float?): String =
        DecimalFormat("####0.00").format(value ?: 0f)

    @JvmStatic
    fun toIntString(value: Double?): String =
        DecimalFormat("####0").format(value ?: 0.0)

    /** 一到两位小数 */
    @JvmStatic
    fun toDecimalString(value: Double?): String =
        DecimalFormat("#0.0#").format(value ?: 0.0)

    /** 按科学计数法的指数，每 4 位换一级单位（万、亿、万亿）缩写 */
    @JvmStatic
    fun toBigData(value: Double?): String {
        val v = value ?: 0.0
        // Scientific pattern with one integer digit, so 123456789.0 formats as "1.23457E8".
        val v2 = DecimalFormat("0.00###E0")
        val decimalFormat = DecimalFormat("###0.00")
        val stringEN = v2.format(v)
        val stringCN: String
        val eIndex = stringEN.indexOf("E")
        val power = stringEN.substring(eIndex + 1).toInt()
        // Integer division picks the suffix: power 8 gives index 2 (亿), and power 4 gives index 1
        // (万). For powers -1 to -3 it truncates to 0.
        val unitPower = power / UNIT_GROUP_SIZE
        if (unitPower >= 0 && unitPower < UNIT_SUFFIXES.size) {
            stringCN = UNIT_SUFFIXES[unitPower]
            // Leftover power within the group: 123456.0 is "1.23456E5", giving remainder 1, so the
            // result is 12.35 with 万, i.e. "12.35万". For 0.5 ("5.00E-1") the remainder is -1,
            // which gives "0.50".
            val unitValue = power % UNIT_GROUP_SIZE
            val base = stringEN.substring(0, stringEN.indexOf("E")).toFloat()
            return decimalFormat.format(base * 10.0.pow(unitValue.toDouble())) + stringCN
        }
        // Powers of -4 and below, or 16 and above, fall outside the suffix table and return the
        // raw scientific string.
        return stringEN
    }

    /** ≥1 万用「万」，否则原值 */
    @JvmStatic
    fun toLessThanOrMoreThan10Thousand(num: Double?): String {
        // Negative values are always below the limit, so they never get 万. 25000 gives "2.5万", and
        // trailing zeros are dropped up to 14 decimals.
        val v = num ?: 0.0
        return if (v < 10_000.0) {
            DecimalFormat("#.##############").format(num ?: 0.0)
        } else {
            DecimalFormat("#.##############").format((num ?: 0.0) / 10_000.0) + "万"
        }
    }

    /** 银行卡号打星，保留末 4 位 */
    @JvmStatic
    fun toHideBankCardNum(bankCardNumString: String?): String {
        // Text that is blank or four characters or shorter gives an empty string, not the
        // placeholder.
        if (bankCardNumString.isNullOrEmpty() || bankCardNumString.isBlank() || bankCardNumString.length <= 4) {
            return ""
        }
        var stars = ""
        // Adds one star for each hidden character, with a space after indices 3, 6, 9 and so on.
        // Twelve hidden characters give "**** *** *** **", followed by the last four characters.
        for (i in bankCardNumString.substring(0, bankCardNumString.length - 4).indices) {
            stars += "*"
            if (i != 0 && i % 3 == 0) {
                stars += " "
            }
        }
        return stars + bankCardNumString.substring(bankCardNumString.length - 4)
    }

    /**
     * Each suffix step covers four decimal exponents; used only by toBigData.
     */
    private const val UNIT_GROUP_SIZE = 4
    /**
     * Indexed by exponent / 4, so the table handles exponents from -3 to 15.
     */
    private val UNIT_SUFFIXES = arrayOf("", "万", "亿", "万亿")


}
