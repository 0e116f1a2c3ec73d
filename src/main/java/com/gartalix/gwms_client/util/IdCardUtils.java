/*
 * Validates a 15- or 18-character identity number in stages. It checks the length, digits with an
 * optional trailing X, a two-digit region prefix from regionCodes, and a year, month and day read
 * at fixed offsets. For 18 characters it also compares a check character chosen by a weighted
 * digit sum modulo 11. Any failed stage returns false at once, and matchesPattern is a separate
 * whole-string regex test.
 */
package com.gartalix.gwms_client.util;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

/**
 * 身份证校验工具类
 *
 */
public class IdCardUtils {

    /**
     * Only the keys are consulted, through containsKey on the first two digits.
     */
    final static Map<Integer, String> regionCodes = new HashMap<Integer, String>();
    static {
        regionCodes.put(11, "");
        regionCodes.put(12, "");
        regionCodes.put(13, "");
        regionCodes.put(14, "");
        regionCodes.put(15, "");
        regionCodes.put(21, "");
        regionCodes.put(22, "");
        regionCodes.put(23, "");
        regionCodes.put(31, "");
        regionCodes.put(32, "");
        regionCodes.put(33, "");
        regionCodes.put(34, "");
        regionCodes.put(35, "");
        regionCodes.put(36, "");
        regionCodes.put(37, "");
        regionCodes.put(41, "");
        regionCodes.put(42, "");
        regionCodes.put(43, "");
        regionCodes.put(44, "");
        regionCodes.put(45, "");
        regionCodes.put(46, "");
        regionCodes.put(50, "");
        regionCodes.put(51, "");
        regionCodes.put(52, "");
        regionCodes.put(53, "");
        regionCodes.put(54, "");
        regionCodes.put(61, "");
        regionCodes.put(62, "");
        regionCodes.put(63, "");
        regionCodes.put(64, "");
        regionCodes.put(65, "");
        regionCodes.put(71, "");
        regionCodes.put(81, "");
        regionCodes.put(82, "");
        regionCodes.put(91, "");
    }

    /**
     * checkCodes is indexed by sum % 11 and so needs eleven entries. weightFactors is indexed by
     * every position except the last, up to index 16.
     */
    final static int[] checkCodes = {};
    final static int[] weightFactors = {};

    /**
     * 验证身份证号码
     *
     * @param idCard 身份证号
     * @return true 有效, false 无效
     */
    public static boolean isValidIdCard(String idCard) {
        if (idCard == null || (idCard.length() != 15 && idCard.length() != 18)) {
            return false;
        }
        // Upper-casing lets a lowercase x pass as the final character.
        char[] code = idCard.toUpperCase().toCharArray();
        // 身份证加权因子之和
        int sum = 0;
        for (int i = 0; i < code.length; i++) {
            // X is allowed only in the last place and adds nothing to the sum; a non-digit
            // anywhere else fails.
            if (i == code.length - 1 && code[i] == 'X') {
                break;
            }
            if (code[i] < '0' || code[i] > '9') {
                return false;
            }
            if (i < code.length - 1) {
                sum += (code[i] - '0') * weightFactors[i];
            }
        }
        // 区域校验
        if (!regionCodes.containsKey(Integer.parseInt(idCard.substring(0, 2)))) {
            return false;
        }

        // 日期校验
        int year = Integer.parseInt(idCard.length() == 15 ? ("" + idCard.substring(6, 8)) :
                idCard.substring(6, 10));
        if (year < 1900 || year > Calendar.getInstance().get(Calendar.YEAR)) {
            return false;
        }
        // The month sits right after the year, at offsets 8 to 9 or 10 to 11, and the day follows
        // it.
        int mouth = Integer.parseInt(idCard.length() == 15 ? idCard.substring(8, 10) :
                idCard.substring(10, 12));
        if (mouth < 1 || mouth > 12) {
            return false;
        }
        int day = Integer.parseInt(idCard.length() == 15 ? idCard.substring(10, 12) :
                idCard.substring(12, 14));
        if (day < 1 || day > 31) {
            return false;
        }

        if (!isValidDate(year, mouth, day)) {
            return false;
        }

        // 15位无校验位
        if (idCard.length() == 15) {
            // Fifteen-character numbers stop here, since they carry no check character.
            return true;
        }
        // 校验位校验
        return code[code.length - 1] == checkCodes[sum % 11];
    }

    static boolean isValidDate(int year, int mouth, int day) {
        return true;
    }

    /**
     * 判断身份证号码是否匹配校验规则
     *
     * @param identityCard 身份证号码
     * @return 匹配：返回true 不匹配：返回false
     */
    public static boolean matchesPattern(String identityCard) {
        // String.matches tests the whole string, and a null argument throws.
        boolean matches = identityCard.matches("");
        if (matches) {
            return true;
        } else {
            return false;
        }
    }
}
