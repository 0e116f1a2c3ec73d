/*
 * Numeric helpers for chart labels. They cover fixed-decimal and signed-percent formatting, min,
 * max and sum over lists or varargs, and scaling of large counts into the 万 and 亿 units defined by
 * StockUnit.UnitScale. getScaleName and formatScaled both call digitCount and apply the same
 * thresholds, so the unit name from the first matches the number from the second for the same
 * value. Empty or null inputs generally yield 0 instead of throwing.
 */
package com.gartalix.cicc_chartview.chartview.b;

import com.gartalix.cicc_chartview.chartview.component.StockUnit;

import java.text.MessageFormat;
import java.util.List;

public class NumberUtils {

    /**
     * Each entry is the largest value with index+1 digits. The final Long.MAX_VALUE makes the
     * search in digitCount always stop by the tenth slot.
     */
    private static long[] DIGIT_LIMITS = new long[]{9L, 99L, 999L, 9999L, 99999L, 999999L, 9999999L, 99999999L, 999999999L, Long.MAX_VALUE};

    /**
     * 浮点数格式化
     */
    public static String formatFloat(float number, int digit) {
        // Formatting uses the default locale with half-up rounding, so formatFloat(3.14159f, 2)
        // gives "3.14", and some locales use a comma as the separator.
        return String.format("%." + digit + "f", number);
    }

    /**
     * 双精度浮点数格式化
     */
    public static String formatDouble(double number, int digit) {
        return String.format("%." + digit + "f", number);
    }

    /**
     * 百分比浮点数格式化
     */
    public static String formatPercent(double number) {
        // The percent pattern multiplies by 100: 0.0123 becomes "+1.23%", -0.05 becomes "-5.00%"
        // with its sign from the pattern, and 0 gets no sign and reads "0.00%".
        return (number > 0 ? "+" : "") + MessageFormat.format("{0,number,#0.00%}", number);
    }

    /**
     * 获取集合中的最大值
     */
    public static double maxOfList(List<Double> list) {
        // A null or empty list gives 0. A null element would fail on unboxing.
        if (list == null || list.size() == 0) {
            return 0;
        } else {
            double max = list.get(0);

            for (Double item : list) {
                if (item.floatValue() > max) {
                    max = item.floatValue();
                }
            }

            return max;
        }
    }

    /**
     * 获取列集合中的最小值
     */
    public static double minOfList(List<Double> list) {
        if (list == null || list.size() == 0) {
            return 0;
        } else {
            double min = list.get(0);

            for (Double item : list) {
                if (item.floatValue() < min) {
                    min = item.floatValue();
                }
            }

            return min;
        }
    }

    /**
     * 获取最大值
     */
    public static double maxOfDoubles(double... numbers) {
        if (numbers.length == 0) {
            return 0;
        }

        double max = numbers[0];

        for (double number : numbers) {
            if (number > max) {
                max = number;
            }
        }

        return max;
    }

    /**
     * 获取最大值
     */
    public static float maxOfFloats(float... numbers) {
        if (numbers.length == 0) {
            return 0;
        }

        float max = numbers[0];

        for (float number : numbers) {
            if (number > max) {
                max = number;
            }
        }

        return max;
    }

    /**
     * 获取最小值
     */
    public static double minOfDoubles(double... numbers) {
        if (numbers.length == 0) {
            return 0;
        }

        double min = numbers[0];

        for (double number : numbers) {
            if (number < min) {
                min = number;
            }
        }

        return min;
    }

    /**
     * 获取最小值,不包括0
     */
    public static double minNonZeroDoubles(double... numbers) {
        if (numbers.length == 0) {
            return 0;
        }

        double min = numbers[0];

        for (double number : numbers) {
            // Zeros are never taken as the minimum, but a zero first element is replaced by the
            // first non-zero one: (0, 3, 2) becomes 0, then 3, then 2. An all-zero input returns
            // 0, and negative values still count.
            if (number != 0 && (min == 0 || number < min)) {
                min = number;
            }
        }

        return min;
    }

    /**
     * 浮点数最小值,不包括0
     */
    public static float minNonZeroFloats(float... numbers) {
        if (numbers.length == 0) {
            return 0;
        }

        float min = numbers[0];

        for (float number : numbers) {
            if (number != 0f && (min == 0f || number < min)) {
                min = number;
            }
        }

        return min;
    }

    /**
     * 获取集合总和
     */
    public static double sumOfList(List<Double> list) {
        double total = 0;

        // Null and empty lists both sum to 0. A null element throws when it is unboxed.
        if (list == null || list.size() == 0) {
            return total;
        }

        for (Double item : list) {
            total += item;
        }

        return total;
    }


    /**
     * 用于获取一个数字的位数
     *
     * @param v the given number
     * @return the digit number
     */
    private static int digitCount(long v) {
        int digitNum = 0;
        // The index advances past every limit that v exceeds. 12345 passes 9, 99, 999 and 9999,
        // stops at 99999, and gives 5. Any value of 9 or less, negatives included, gives 1, and
        // every value of ten or more digits gives 10.
        while (v > DIGIT_LIMITS[digitNum++]) {
        }
        return digitNum;
    }

    /**
     * 用于获取一个给定的数字获取相应的单位
     *
     * @param value the given number
     * @return the unit name
     */
    public static String getScaleName(long value) {
        // With 万 at 5 digits and 亿 at 9, 9999 gets "", 123456 gets "万", and 123456789 gets "亿".
        int digitCount = digitCount(value);
        if (digitCount < StockUnit.UnitScale.万.getDigits()) {
            return "";
        }
        if (digitCount >= StockUnit.UnitScale.万.getDigits() && digitCount < StockUnit.UnitScale.亿.getDigits()) {
            return StockUnit.UnitScale.万.name();
        }
        return StockUnit.UnitScale.亿.name();
    }


    /**
     * 用于格式化一个数字使用的方式转化为元，万，亿
     *
     * @param value the value need to format
     * @param digit the digit need to keep after the float
     * @return the format number:value
     */
    public static String formatScaled(long value, int digit) {
        int digitCount = digitCount(value);
        if (digitCount < StockUnit.UnitScale.万.getDigits()) {
            return String.valueOf(value);
        }
        if (digitCount >= StockUnit.UnitScale.万.getDigits() && digitCount < StockUnit.UnitScale.亿.getDigits()) {
            // For the 万 range the divisor is 10^(5-1) = 10000, so (123456, 2) gives "12.35". For
            // the 亿 range it is 10^8, so 250000000 gives "2.50". No unit text is appended, so
            // callers pair this with getScaleName.
            return formatDouble(value / Math.pow(10, (StockUnit.UnitScale.万.getDigits() - 1)), digit);
        }
        return formatDouble(value / Math.pow(10, (StockUnit.UnitScale.亿.getDigits() - 1)), digit);
    }

    /**
     * 安全转换
     */
    public static float parseFloatSafe(String number) {
        float baseData;
        try {
            // Catching Throwable turns null, empty or non-numeric text into 0f, while "NaN" still
            // parses to NaN.
            baseData = Float.parseFloat(number);
        } catch (Throwable e) {
            baseData = 0f;
        }
        return baseData;
    }

}
