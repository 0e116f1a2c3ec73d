/*
 * Numeric helpers: signed percentage text, the maximum, minimum and sum of lists or varargs, a
 * regex number check, a multiple-of-100 test and negative powers of ten. Empty input to the
 * aggregate helpers yields 0.
 */
package com.gartalix.gwms_client.util;

import android.text.TextUtils;

import java.text.MessageFormat;
import java.util.List;
import java.util.regex.Pattern;

public class NumberUtils {

    /**
     * 返回带正负号百分数
     *
     * @param value 0.83
     * @return +83.00%
     */
    public static String formatPercent(double value) {
        // Example: 0.83 gives +83.00%. Negative values get their minus from MessageFormat, 0 gets
        // no sign, and the number pattern follows the default locale.
        return (value > 0 ? "+" : "")
            + MessageFormat.format("{0,number,#0.00%}", value);
    }

    /**
     * 数字组中的最大值
     */
    public static double maxOf(List<Double> values) {
        if (values == null || values.size() == 0) {
            return 0d;
        }

        // The list variants compare and store value.floatValue(), so results are narrowed to float
        // precision: 0.1 comes back as 0.10000000149011612 unless it is the first element. A null
        // element throws on unboxing.
        double max = values.get(0);
        for (Double value : values) {
            if (value.floatValue() > max) {
                max = value.floatValue();
            }
        }

        return max;
    }

    /**
     * 数字组中的最小值
     */
    public static double minOf(List<Double> values) {
        if (values == null || values.size() == 0) {
            return 0d;
        }

        double min = values.get(0);
        for (Double value : values) {
            if (value.floatValue() < min) {
                min = value.floatValue();
            }
        }

        return min;
    }

    /**
     * The varargs versions compare full double values, and a call with no arguments returns 0.
     */
    public static double maxOf(double... values) {
        if (values.length == 0) {
            return 0d;
        }

        double max = values[0];
        for (double f : values) {
            if (f > max) {
                max = f;
            }
        }

        return max;
    }

    public static double minOf(double... values) {
        if (values.length == 0) {
            return 0d;
        }

        double min = values[0];
        for (double f : values) {
            if (f < min) {
                min = f;
            }
        }

        return min;
    }

    /**
     * 求和
     */
    public static double sumOf(List<Double> values) {
        if (values == null || values.size() == 0) {
            return 0d;
        }

        // A null element throws when it is unboxed.
        double sum = 0;
        for (Double value : values) {
            sum += value;
        }

        return sum;
    }

    public static boolean matchesPattern(String str) {
        // Empty text and a lone sign are rejected before the regex runs.
        if (TextUtils.isEmpty(str) || "-".equalsIgnoreCase(str) || "+".equalsIgnoreCase(str)) {
            return false;
        }
        Pattern pattern = Pattern.compile("");
        return pattern.matcher(str).matches();
    }

    private static long[] levelBounds = {};

    /**
     * Returns one plus the index of the first bound that n does not exceed. An n above every bound
     * walks past the end of levelBounds and throws.
     */
    private static int findLevel(long n) {
        int level = 0;
        while (n > levelBounds[level]) { // 越过了一个分界点
            level++;
        }
        return (level + 1); // level从0开始
    }

    /**
     * 判断是否为大于100的100的倍数
     */
    public static boolean isMultipleOf100(Double value) {
        // Example: 100 returns false, 200 returns true, and 250.5 returns false because its
        // remainder is 50.5. A null value throws on unboxing.
        if (value<=100) {
            return false;
        }
        Double temp = value % 100;
        if (temp == 0){
            return true;
        } else {
            return false;
        }
    }

    /**
     * 10的负num次方，num不大于0时返回0.01
     */
    public static double negativePowerOfTen(int num) {
        // Example: 3 gives 0.001, while 0 or a negative count gives 0.01.
        if (num <= 0) {
            return 0.01;
        }
        double result = 0.01;
        try {
            num = -1 * num;
            result = java.lang.Math.pow(10, num);
        } catch (Exception e) {

        }
        return result;
    }
}
