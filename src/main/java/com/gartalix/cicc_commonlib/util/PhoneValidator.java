/*
 * Matches with precompiled regular expressions; every check returns false for null input. The
 * extra method names all delegate to isMobileNumber or isEmail and give the same results.
 */
package com.gartalix.cicc_commonlib.util;

import java.util.regex.Pattern;

/**
 * Checks for a mainland mobile number (11 digits starting with 13 to 19) and for an e-mail
 * address. Callers reach the two checks under several names.
 */
public class PhoneValidator {

    /**
     * Accepts exactly 11 digits: a leading 1, then 3 to 9, then nine more digits; for example,
     * 13812345678 passes and 12812345678 fails.
     */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    /**
     * Requires a local part of word characters, dots, plus signs or hyphens, then an @, then a
     * domain with at least one dot-separated label.
     */
    private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");

    public static boolean isMobileNumber(String number) {
        return number != null && MOBILE.matcher(number).matches();
    }

    public static boolean isValid(String number) {
        return isMobileNumber(number);
    }

    public static boolean isValidMobile(String number) {
        return isMobileNumber(number);
    }

    public static boolean isValidPhone(String number) {
        return isMobileNumber(number);
    }

    public static boolean isValidPhoneNumber(String number) {
        return isMobileNumber(number);
    }

    public static boolean isEmail(String address) {
        return address != null && EMAIL.matcher(address).matches();
    }

    public static boolean isValidEmail(String address) {
        return isEmail(address);
    }
}
