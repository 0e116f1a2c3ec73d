/*
 * Turns a money amount into a written-out form. The amount is rounded to whole cents, then its
 * digits are walked from the lowest position up, and for each one a digit symbol from DIGIT_CHARS
 * and a position unit from UNIT_CHARS are prepended. A run of zeros collapses into a single zero
 * symbol, and a group unit is added or held back depending on the three digits at and above it.
 * The double overload only wraps its argument and delegates.
 */
package com.gartalix.gwms_client.util;

import java.math.BigDecimal;

/**
 * 金额大写转换工具类
 */
public class CapitalAmountUtils {

    /**
     * 数字符号
     */
    private static final String[] DIGIT_CHARS =
        {"", "", "",
            "", "",
            "", "", "",
            "", ""};

    /**
     * 单位符号
     */
    private static final String[] UNIT_CHARS =
        {"", "", "",
            "", "",
            "", "", "", "",
            "", "",
            "", "", "",
            "", "",
            "", "" };

    private static final String NEGATIVE_PREFIX = "";

    private static final String ZERO_SUFFIX = "";

    /**
     * 小数点后保留两位小数位
     */
    private static final int DECIMAL_PLACES = 2;

    private static final String WHOLE_SUFFIX = "";

    /**
     * 将小写金额转换为大写金额
     *
     * @param amount 小写金额
     * @return 大写金额
     */
    public static String toChineseCapital(double amount) {
        // new BigDecimal(double) keeps the exact binary value, so an input such as 0.1 arrives
        // slightly off; the cent rounding in the other overload absorbs that.
        return toChineseCapital(new BigDecimal(amount));
    }

    /**
     * 将小写金额转换为大写金额
     *
     * @param amount 小写金额
     * @return 大写金额
     */
    public static String toChineseCapital(BigDecimal amount) {
        StringBuffer outputBuffer = new StringBuffer();
        int sign = amount.signum();
        if (sign == 0) {
            return "";
        }
        // Example: 12.345 becomes 1234.5, rounds half up to 1235 cents and loses its sign here,
        // because the sign is already kept in sign.
        long number = amount.movePointRight(DECIMAL_PLACES).setScale(0,
                BigDecimal.ROUND_HALF_UP).abs().longValue();
        // 精度裁剪，保留两位小数
        long scale = (long) Math.pow(10, DECIMAL_PLACES);
        // 小数位
        long numFraction = number % scale;
        // 待处理的数值
        long numInteger = number;
        // zeroCount counts consecutive zero digits since the last nonzero one. isDigit is true
        // while a zero symbol has just been written or a position was skipped, so a run of zeros
        // yields only one zero symbol.
        int zeroCount = 0;
        int i = 0;
        boolean isDigit = false;
        // 小数位全为0，跳过
        if (numFraction <= 0) {
            // For 1200 cents, numInteger becomes 12 and the loop starts at the units position with
            // isDigit set, so no fraction digits and no leading zero symbol are emitted.
            numInteger /= scale;
            i = DECIMAL_PLACES;
            isDigit = true;
        }
        // 最后一位小数为0，跳过
        if (numFraction > 0 && (numFraction % 10) <= 0) {
            // For 1250 cents, numFraction is 50, so its trailing 0 is dropped: numInteger becomes
            // 125 and the loop starts at index 1.
            numInteger /= 10;
            i = DECIMAL_PLACES - 1;
            isDigit = true;
        }
        // 循环用的索引
        int index = i;
        // Indices 0 and 1 are the two fraction positions, and index 2 onward are the integer
        // positions, one per power of ten.
        for (; index < UNIT_CHARS.length; index++) {
            if (numInteger <= 0) {
                // 金额已经全被处理完
                if (sign == -1) {
                    outputBuffer.insert(0, NEGATIVE_PREFIX);
                }
                // 小数位全为0时添加后缀
                if (numFraction <= 0) {
                    if (outputBuffer.length() > 0) {
                        outputBuffer.append(WHOLE_SUFFIX);
                    }
                }
                return outputBuffer.toString();
            }
            // 位上的整数
            long digit = numInteger % 10;
            // 位上的整数大于0
            if (digit > 0) {
                // 前面连续0的个数大于等于3时补上分组单位
                if (index == 9 && zeroCount >= 3) {
                    // Indices 9, 13 and 17 sit just above the group positions 6, 10 and 14. A
                    // zeroCount of 3 or more means that group's unit was held back by the group
                    // check below, so it is inserted now; for 10,000,000 this happens when the 1
                    // at index 9 is reached.
                    outputBuffer.insert(0, UNIT_CHARS[6]);
                }
                if (index == 13 && zeroCount >= 3) {
                    outputBuffer.insert(0, UNIT_CHARS[10]);
                }
                if (index == 17 && zeroCount >= 3) {
                    outputBuffer.insert(0, UNIT_CHARS[14]);
                }
                // 在最前面拼单位
                outputBuffer.insert(0, UNIT_CHARS[index]);
                // 在最前面拼数字
                outputBuffer.insert(0, DIGIT_CHARS[(int) digit]);
                zeroCount = 0;
                isDigit = false;
            } else { // 0的个数可以累加
                ++zeroCount;
                if (!isDigit) {
                    outputBuffer.insert(0, DIGIT_CHARS[(int) digit]);
                }
                // The units position takes its unit even when its digit is zero. At group
                // positions, numInteger % 1000 covers the zero digit and the two above it; for
                // 10,000,000 at index 6 that remainder is 0 (1000 % 1000), so the unit waits.
                if (index == 2) {
                    if (numInteger > 0) {
                        outputBuffer.insert(0, UNIT_CHARS[index]);
                    }
                } else if (((index - 2) % 4) == 0 && (numInteger % 1000) > 0) {
                    // 分组位上仅在低三位不全为0时添加单位
                    outputBuffer.insert(0, UNIT_CHARS[index]);
                }
                isDigit = true;
            }
            // 数量级向左一移位
            numInteger /= 10;
        }
        // Reached only when digits remain after index 17, that is, when the amount has more than
        // 16 integer digits.
        return "";
    }

    public static void main(String[] args) {
        // The double goes through new BigDecimal(double), so the exact binary value of 2020004.01
        // is rounded to 202000401 cents before conversion.
        double f = 2020004.01;
        String result = toChineseCapital(new BigDecimal(f));
        System.out.println("你输入的金额为：【"
            + f + "" + result.toString() + "]");
    }
}
