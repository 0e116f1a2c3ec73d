/*
 * Parses the trimmed text as a BigDecimal and scales it by the first unit that its absolute value
 * reaches.
 */
package com.gartalix.zzt_module.quotation.format;

import java.math.BigDecimal;

/**
 * Large quote values as text in 万 (10^4) and 亿 (10^8) units with two decimals; smaller numbers,
 * and text that is not a number, stay as given.
 */
public class ValueFormatter {

    public static String format(String value) {
        if (value == null) {
            return "";
        }
        BigDecimal number;
        try {
            number = new BigDecimal(value.trim());
        } catch (NumberFormatException e) {
            return value;
        }
        BigDecimal abs = number.abs();
        if (abs.compareTo(new BigDecimal("100000000")) >= 0) {
            // Dividing by a power of ten always terminates, so divide without a rounding mode
            // cannot throw here. 123456789 gives "1.23亿" and -25000 gives "-2.50万".
            return number.divide(new BigDecimal("100000000")).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "亿";
        }
        if (abs.compareTo(new BigDecimal("10000")) >= 0) {
            return number.divide(new BigDecimal("10000")).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "万";
        }
        // Below 10000, the untrimmed input is returned with any spaces it had.
        return value;
    }
}
